/*
 * Rewrites the caching headers on network responses so that OkHttp's response cache can reuse
 * them. Any request whose encoded path contains "taxonomy/locations" gets a response that may be
 * cached for one day, whatever its method. Other GET requests get 60 seconds in two cases: they
 * have no "limit" or "page" query parameter and their own Cache-Control is absent or refuses
 * reuse, or their path matches one of the find endpoints. Every other response passes through
 * unchanged.
 */
package com.valbevan.valbevan.interceptors.cache;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OnlineInterceptor implements Interceptor {


    @Override
    @NonNull
    public Response intercept(@NonNull final Chain chain) throws IOException {

        final Request request = chain.request();

        // This check runs before the GET check, so a non-GET request to this path is also marked
        // cacheable. The value is 24 * 60 * 60 = 86400 seconds.
        if (isBuscadorTours(request)) {
            return chain.proceed(request)
                    .newBuilder()
                    .header("Cache-Control", "public, max-age=" + (24 * 60 * 60))
                    .removeHeader("Pragma")
                    .build();
        }

        // For example, GET /place/find?page=2 is paginable, so the first clause fails, but
        // isBuscador matches and the response is cached. GET /list?page=1 matches neither clause
        // and passes through untouched.
        if ((isGet(request) && (!isPaginable(request) && isCacheNotDefined(request))) || (isGet(request) && isBuscador(request))) {
            return chain.proceed(request)
                    .newBuilder()
                    .header("Cache-Control", "public, max-age= " + 60)
                    .removeHeader("Pragma")
                    .build();
        }

        return chain.proceed(request);
    }

    private boolean isBuscador(Request request) {
        String path = request.url().encodedPath();

        return path.contains("place/find") || path.contains("experience/find/") || path.contains("user/find/");
    }

    private boolean isBuscadorTours(Request request) {
        String path = request.url().encodedPath();

        return path.contains("taxonomy/locations");
    }

    private boolean isGet(Request request) {
        return request.method().equalsIgnoreCase("get");
    }

    /**
     * Substring matching means any header containing one of these directives counts, even when it
     * also carries other directives.
     */
    private boolean isCacheNotDefined(Request request) {
        String cacheControl = request.header("Cache-Control");

        return (cacheControl == null || cacheControl.contains("no-store") || cacheControl.contains("no-cache") ||
                cacheControl.contains("must-revalidate") || cacheControl.contains("max-age=0"));
    }

    private boolean isPaginable(Request request) {
        // Names are matched exactly against the decoded query parameter names, and their values
        // are ignored.
        Set<String> params = request.url().queryParameterNames();

        return params.contains("limit") || params.contains("page");
    }
}
