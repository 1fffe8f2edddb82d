package com.valbevan.valbevan.interceptors;

import okhttp3.Interceptor;

/**
 * Interceptor that carries the session token and the push player id on the API requests.
 */
public interface GoazInterceptor extends Interceptor {

    void setTokenGoaz(String token);

    void setGoazPlayerId(String goazPlayerId);
}
