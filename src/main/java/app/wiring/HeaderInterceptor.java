/*
 * Adds a fixed set of headers to every outgoing OkHttp request, then passes the rebuilt request
 * down the chain. JSON Accept and Content-Type go first, then the stored user agent and language,
 * then each extra header in the map's insertion order.
 */
package app.wiring;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final String userAgent;
    public final String acceptLanguage;
    public final LinkedHashMap extraHeaders;

    public HeaderInterceptor(String userAgent, String acceptLanguage, LinkedHashMap extraHeaders) {
        this.userAgent = userAgent;
        this.acceptLanguage = acceptLanguage;
        this.extraHeaders = extraHeaders;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String userAgent = this.userAgent;
        String acceptLanguage = this.acceptLanguage;
        LinkedHashMap extraHeaders = this.extraHeaders;
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("User-Agent", userAgent);
        builder.addHeader("Accept-Language", acceptLanguage);
        for (Map.Entry entry : (Set<Map.Entry>) extraHeaders.entrySet()) {
            // addHeader appends rather than replaces, so a name already on the request or repeated
            // here is sent more than once. Keys and values must be Strings, or the cast fails.
            builder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
