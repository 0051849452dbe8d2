package com.lordatix.lib_net.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvobex.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class BaseUrlInterceptorTest {

    private final List<Request> sent = new ArrayList<>();
    /**
     * Application interceptors run in the order they are added, so the recorder sees the request
     * after BaseUrlInterceptor has changed it.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new BaseUrlInterceptor())
            .addInterceptor(chain -> {
                sent.add(chain.request());
                return chain.proceed(chain.request());
            })
            .build();

    @Before
    public void setUp() {
        ApiServer.start();
        ApiServer.clearReceived();
    }

    /**
     * Passing null leaves the header out entirely.
     */
    private Response post(String urlname) throws IOException {
        Request.Builder builder = new Request.Builder().url("http://guide-api.example/api")
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "r=center/auth-url&uid=10001"));
        if (urlname != null) {
            builder.header("urlname", urlname);
        }
        return client.newCall(builder.build()).execute();
    }

    @Test
    public void baseAbsentOrUnknownHeaderGoToApiExample() throws IOException {
        String[] headers = {"base", null, "other"};
        // Each post adds one entry to sent and one to received, so index i in both lists belongs
        // to headers[i].
        for (int i = 0; i < headers.length; i++) {
            // Closing the response releases the connection before the next call.
            try (Response response = post(headers[i])) {
                assertTrue(response.body().string().contains("http://api.example/auth?uid=10001"));
            }
            assertEquals("https://api.example/api", sent.get(i).url().toString());
            assertNull(sent.get(i).header("urlname"));
            assertEquals("api.example", ApiServer.received().get(i).headers.get("Host").get(0));
            assertTrue(ApiServer.received().get(i).secure);
        }
    }

    @Test
    public void pushHeaderGoesToPushHost() throws IOException {
        post("push").close();
        assertEquals("https://push.example/api", sent.get(0).url().toString());
        assertNull(sent.get(0).header("urlname"));
        assertEquals("push.example", ApiServer.received().get(0).headers.get("Host").get(0));
        assertTrue(ApiServer.received().get(0).secure);
    }
}
