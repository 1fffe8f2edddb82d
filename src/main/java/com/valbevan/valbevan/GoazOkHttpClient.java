/*
 * Holds one process-wide OkHttpClient in a static volatile field, built lazily on the first
 * getInstance call. The private constructor does the building and writes the result into that
 * static field, so the instance object itself keeps no state. The client gets a disk cache in the
 * app cache directory, a five-thread dispatcher, a connection pool and three interceptors.
 * addAuthenticator and removeAuthenticator swap the stored client for a newBuilder copy that
 * differs only in its authenticator, so callers still holding an earlier reference keep using the
 * old copy.
 */
package com.valbevan.valbevan;

import android.content.Context;

import com.valbevan.valbevan.interceptors.ConnectivityInterceptor;
import com.valbevan.valbevan.interceptors.HeadersInterceptor;
import com.valbevan.valbevan.interceptors.cache.OnlineInterceptor;

import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.mock.Behavior;
import okhttp3.mock.MockInterceptor;

public class GoazOkHttpClient {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of HTTP response cache on disk.
     */
    private static final int CACHE_SIZE_BYTES = 10 * 1024 * 1024;//10MB
    /**
     * Writes may take up to 120 seconds, while connecting and reading each stop after 30.
     */
    private static final int WRITE_TIME_OUT =120;
    private static final int READ_TIME_OUT =30;
    private static final int CONNECTION_TIME_OUT =30;
    /**
     * Volatile so a thread that sees a non-null value in the unlocked check also sees the fully
     * built client.
     */
    private static volatile OkHttpClient mOkHttpClient;

    //We use the singleton pattern to not instantiate twice
    public static OkHttpClient getInstance(Context context){
        // The first check skips the lock once the client exists; the second check inside the lock
        // stops two threads that both saw null from building two clients.
        if(mOkHttpClient == null){
            synchronized(GoazOkHttpClient.class){
                if(mOkHttpClient == null){
                    // The new object is discarded; only its side effect of assigning mOkHttpClient
                    // matters.
                    new GoazOkHttpClient(context);
                }
            }
        }
        return mOkHttpClient;
    }

    private GoazOkHttpClient (Context context){
        if(mOkHttpClient != null){
            return;
        }
        // The dispatcher runs calls on this executor, so at most five calls execute at once and
        // the rest wait in the executor's queue, even though the limits below allow 50.
        final ExecutorService executor = Executors.newFixedThreadPool(5);
        Dispatcher dispatcher = new Dispatcher(executor);
        dispatcher.setMaxRequests(50);
        dispatcher.setMaxRequestsPerHost(50);

        // Application interceptors run in the order added, so the connectivity check runs before
        // headers are added; the network interceptor runs only for requests that reach the
        // network, not for cache hits.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .cache(new Cache(context.getCacheDir(), CACHE_SIZE_BYTES))
                .dispatcher(dispatcher)
                .connectionPool(new ConnectionPool(50, 1, TimeUnit.MINUTES))
                .addNetworkInterceptor(new OnlineInterceptor())
                .addInterceptor(new ConnectivityInterceptor(context))
                .addInterceptor(new HeadersInterceptor(context))
                .connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true);

        mOkHttpClient = okHttpClientBuilder.build();

    }

    private Interceptor createMockInterceptor(Context context) {
        final MockInterceptor mockInterceptor = new MockInterceptor(Behavior.RELAYED);

        mockInterceptor.addRule()
                .get()
                .pathMatches(Pattern.compile("/api/experience/(\\w+)"))
                .delay(10000L)
                .respond(HttpURLConnection.HTTP_INTERNAL_ERROR);

        return mockInterceptor;
    }

    /**
     * Para añadir un authenticador como WSAuthenticator para los encabezados
     * @param context
     * @param authenticator
     */
    public static void addAuthenticator(Context context,Authenticator authenticator){
        // getInstance builds the base client first if needed; the copy shares its dispatcher, pool
        // and cache.
        mOkHttpClient = getInstance(context)
                .newBuilder()
                    .authenticator(authenticator)
                .build();
    }

    /**
     * Para quitar el authenticador, reconstruyendo el cliente sin él
     * @param context
     */
    public static void removeAuthenticator(Context context){
        // Takes the same class lock that getInstance uses while building.
        synchronized(GoazOkHttpClient.class){
            // newBuilder keeps the existing dispatcher, connection pool and cache
            mOkHttpClient = getInstance(context)
                    .newBuilder()
                        .authenticator(Authenticator.NONE)
                    .build();
        }
    }

}
