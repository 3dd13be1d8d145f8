package app.wiring;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import http.HttpResponse;
import http.RequestInterceptor;
import httpchain.InterceptorChain;
import requests.RequestBuilder;

/**
 * Adds JSON content headers, the user agent and the language to every request, then passes the
 * rebuilt request down the chain.
 */
public final class HeaderInterceptor implements RequestInterceptor {
    public final String userAgent;
    public final String acceptLanguage;
    public final LinkedHashMap extraHeaders;

    public HeaderInterceptor(String userAgent, String acceptLanguage, LinkedHashMap extraHeaders) {
        this.userAgent = userAgent;
        this.acceptLanguage = acceptLanguage;
        this.extraHeaders = extraHeaders;
    }

    @Override // http.RequestInterceptor
    public final HttpResponse addHeaders(InterceptorChain chain) {
        String userAgent = this.userAgent;
        String acceptLanguage = this.acceptLanguage;
        LinkedHashMap extraHeaders = this.extraHeaders;
        RequestBuilder builder = chain.request.newBuilder();
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("User-Agent", userAgent);
        builder.addHeader("Accept-Language", acceptLanguage);
        // Extra headers are added after the fixed ones, in the map's insertion order. A key or
        // value that is not a String throws ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) extraHeaders.entrySet()) {
            builder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
