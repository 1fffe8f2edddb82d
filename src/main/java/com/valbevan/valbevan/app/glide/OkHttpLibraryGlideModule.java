/*
 * Sends Glide's network image loads through OkHttp instead of HttpUrlConnection.
 * registerComponents swaps the loader for GlideUrl-to-InputStream for an OkHttpUrlLoader factory
 * wrapping the client from getOkHttpClient. That client adds a 10 MB HTTP cache in the app cache
 * directory, a dispatcher running on ten threads, and a pool of reused connections.
 */
package com.valbevan.valbevan.app.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Replaces HTTP layer from built in HttpUrlConnection to one based on OkHttp library
 */
@GlideModule
public final class OkHttpLibraryGlideModule extends LibraryGlideModule {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static final int CACHE_SIZE_BYTES = 10 * 1024 * 1024;

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, Registry registry) {
        // replace drops the loaders registered earlier for this model and data pair, so only
        // OkHttp serves GlideUrl loads.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(getOkHttpClient(context)));
    }

    private OkHttpClient getOkHttpClient(Context context) {

        Dispatcher dispatcher;
        // At most ten calls run at once. The 100-request limits let the dispatcher hand up to 100
        // calls to this pool, and the rest wait in its queue.
        dispatcher = new Dispatcher(Executors.newFixedThreadPool(10));
        dispatcher.setMaxRequests(100);
        dispatcher.setMaxRequestsPerHost(100);

        return new OkHttpClient.Builder()
                .cache(new Cache(context.getCacheDir(), CACHE_SIZE_BYTES))
                .dispatcher(dispatcher)
                .connectionPool(new ConnectionPool(100, 1, TimeUnit.MINUTES))
                .followRedirects(true)
                .followSslRedirects(true)
                .build();
    }
}
