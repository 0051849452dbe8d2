package com.lordatix.lib_net.interceptor;

import android.text.TextUtils;

import c.aa;
import c.ac;
import c.t;
import c.u;

import java.io.IOException;
import java.util.List;

public class BaseUrlInterceptor implements u {

    @Override
    public ac a(u.a_2 chain) throws IOException {
        ac originalResponse = null;

        String domainUrl = null;

        aa originalRequest = chain.a();

        t httpUrl = originalRequest.a();

        aa.a_2 builder = originalRequest.e();

        List<String> headerValues = originalRequest.b("urlname");
        if (headerValues != null && !headerValues.isEmpty()) {
            builder.b("urlname");
            String headerValue = headerValues.get(0);
            if (!TextUtils.isEmpty(headerValue)) {
                switch (headerValue) {
                    case "base":
                        domainUrl = "http://api.example/";
                        break;
                    case "push":
                        domainUrl = "https://push.example/";
                        break;
                    default:
                        domainUrl = "http://api.example/";
                        break;
                }
            }

            t newBaseUrl = t.e(domainUrl);

            t newFullUrl = httpUrl
                    .o()
                    .a(newBaseUrl.b())
                    .d(newBaseUrl.f())
                    .a(newBaseUrl.g())
                    .c();
            originalResponse = chain.a(builder.a(newFullUrl).a());
        } else {
            domainUrl = "http://api.example/";
            t newBaseUrl = t.e(domainUrl);

            t newFullUrl = httpUrl
                    .o()
                    .a(newBaseUrl.b())
                    .d(newBaseUrl.f())
                    .a(newBaseUrl.g())
                    .c();
            originalResponse = chain.a(builder.a(newFullUrl).a());
        }

        return originalResponse;

    }
}
