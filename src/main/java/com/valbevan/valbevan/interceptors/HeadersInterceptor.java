/*
 * OkHttp interceptor that copies each request and sets a JSON Accept header on it, plus
 * Authorization and X-Player-Id headers when they are set. Those two values come from fields the
 * app can change at any time through the GoazInterceptor setters.
 */
package com.valbevan.valbevan.interceptors;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the Accept header to every request, and the token and player id once they are set.
 */
public class HeadersInterceptor implements GoazInterceptor {

    /**
     * Volatile, so a value set from another thread is seen by the network thread on its next
     * request.
     */
    private volatile String mTokenGoaz;
    private volatile String mGoazPlayerId;

    public HeadersInterceptor(Context context) {
    }

    @Override
    public void setTokenGoaz(String token) {
        mTokenGoaz = token;
    }

    @Override
    public void setGoazPlayerId(String goazPlayerId) {
        mGoazPlayerId = goazPlayerId;
    }

    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("Accept", "application/json");
        // Same form as UserClient.borrarOneSignalPlayerId: "GoazToken <token>".
        if (!TextUtils.isEmpty(mTokenGoaz)) builder.header("Authorization", "GoazToken " + mTokenGoaz);
        // A null or empty value leaves the header out, and header() replaces any value of that
        // name already on the request.
        if (!TextUtils.isEmpty(mGoazPlayerId)) builder.header("X-Player-Id", mGoazPlayerId);
        return chain.proceed(builder.build());
    }
}
