/*
 * Checks how BaseStringObserver routes results: status 0 goes to onSuccess, -1 to onAbort, 7 to
 * onFailure, and request errors to onFailure with a null result. Calls go through a Retrofit
 * interface whose host BaseUrlInterceptor rewrites to ApiServer. Each callback appends a line to
 * events, so the assertions can check the order of the calls.
 */
package com.lordatix.lib_net.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordatix.lib_base.entity.BaseResult;
import com.lordatix.lib_net.converter.GsonConverterFactory;
import com.lordatix.lib_net.interceptor.BaseUrlInterceptor;
import com.selvobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class BaseStringObserverTest {

    interface Api {
        @POST("api")
        Observable<BaseResult<String>> call(@Body RequestBody body);

        @POST("img/none")
        Observable<BaseResult<String>> missing(@Body RequestBody body);
    }

    private final List<String> events = new ArrayList<>();
    /**
     * onFailure prints null when it is given no result, which is what every entry in
     * errorsGoToDispatchError expects.
     */
    private final BaseStringObserver observer = new BaseStringObserver() {
        @Override
        public void onSuccess(BaseResult<String> result) {
            events.add("success " + result.getStatus());
        }

        @Override
        public void onFailure(BaseResult<String> result) {
            events.add("failure " + (result == null ? null : result.getStatus()));
        }

        @Override
        public void onAbort() {
            events.add("abort");
        }
    };
    /**
     * Without a scheduler, the RxJava2 call adapter runs each call on the subscribing thread, so
     * subscribe returns only after the callback has fired and events stay in call order.
     */
    private final Api api = new Retrofit.Builder().baseUrl("http://guide-api.example/")
            .client(new OkHttpClient.Builder().addInterceptor(new BaseUrlInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(new Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(Api.class);

    @Before
    public void setUp() {
        ApiServer.start();
    }

    /**
     * Restarts the server that errorsGoToDispatchError stops, then resets its data, so the next
     * test starts against a running server.
     */
    @After
    public void tearDown() {
        ApiServer.start();
        ApiServer.resetData();
    }

    /**
     * The uid picks the server's answer: 10001 gives status 0, and 99999 gives status 2, as noted
     * in the test below.
     */
    private static RequestBody form(String uid) {
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "r=center/cancel-permission&uid=" + uid);
    }

    private static BaseResult<String> result(int status) {
        return new Gson().fromJson("{\"status\":" + status + "}", new TypeToken<BaseResult<String>>() {
        }.getType());
    }

    @Test
    public void statusDispatch() {
        // The real call adds "success 0", then the two onNext calls feed -1 and 7 straight in to
        // reach abort and failure.
        api.call(form("10001")).subscribe(observer);
        observer.onNext(result(-1));
        observer.onNext(result(7));
        assertEquals(List.of("success 0", "abort", "failure 7"), events);
    }

    @Test
    public void errorsGoToDispatchError() {
        api.call(form("99999")).subscribe(observer);   // status 2 -> ApiException
        api.missing(form("10001")).subscribe(observer); // HTTP 404 -> HttpException
        ApiServer.stop();
        api.call(form("10001")).subscribe(observer);   // no server -> ConnectException
        assertEquals(List.of("failure null", "failure null", "failure null"), events);
    }
}
