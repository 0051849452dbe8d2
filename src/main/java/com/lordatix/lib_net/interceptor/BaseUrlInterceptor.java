/*
 * An OkHttp interceptor that rewrites the scheme, host and port of each request according to an
 * optional urlname header, keeping the path and query as they were. The header is removed before
 * the request is passed on. A value of push selects the push host, base or any other nonempty
 * value selects the api host, and a request with no header also goes to the api host.
 */
package com.lordatix.lib_net.interceptor;

import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = null;

        String domainUrl = null;

        Request originalRequest = chain.request();

        HttpUrl httpUrl = originalRequest.url();

        Request.Builder builder = originalRequest.newBuilder();

        List<String> headerValues = originalRequest.headers("urlname");
        if (headerValues != null && !headerValues.isEmpty()) {
            builder.removeHeader("urlname");
            // Only the first urlname value is read when the header appears more than once.
            String headerValue = headerValues.get(0);
            if (!TextUtils.isEmpty(headerValue)) {
                switch (headerValue) {
                    case "base":
                        domainUrl = "https://api.example/";
                        break;
                    case "push":
                        domainUrl = "https://push.example/";
                        break;
                    default:
                        domainUrl = "https://api.example/";
                        break;
                }
            }

            HttpUrl newBaseUrl = HttpUrl.parse(domainUrl);

            HttpUrl newFullUrl = httpUrl
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
            originalResponse = chain.proceed(builder.url(newFullUrl).build());
        } else {
            domainUrl = "https://api.example/";
            HttpUrl newBaseUrl = HttpUrl.parse(domainUrl);

            HttpUrl newFullUrl = httpUrl
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
            originalResponse = chain.proceed(builder.url(newFullUrl).build());
        }

        return originalResponse;

    }
}
