package com.valbevan.valbevan.interceptors;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import goaz.social.ConnectivityUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request early when the device has no network, and tells apart a server that can't be
 * reached. GoazCallback shows "no internet" for both.
 */
public class ConnectivityInterceptor implements Interceptor {

    private final Context mContext;

    public ConnectivityInterceptor(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (!ConnectivityUtils.isNetworkAvailable(mContext)) {
            throw new NoConnectivityException();
        }
        try {
            return chain.proceed(chain.request());
        } catch (UnknownHostException | ConnectException e) {
            throw new NoInternetException(e);
        }
    }

    /**
     * El dispositivo no tiene ninguna red.
     */
    public static class NoConnectivityException extends IOException {
        public NoConnectivityException() {
            super("Sin conexión de red");
        }
    }

    /**
     * Hay red pero el servidor no se alcanza.
     */
    public static class NoInternetException extends IOException {
        public NoInternetException(Throwable cause) {
            super("Sin acceso a internet", cause);
        }
    }
}
