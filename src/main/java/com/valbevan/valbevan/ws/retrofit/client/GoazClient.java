/*
 * Builds and caches one Retrofit-backed client per Apis constant. Each subclass constructor calls
 * the protected constructor here. That constructor creates a Retrofit proxy for the interface T
 * over the shared OkHttp client and the shared Jackson converter factory. Subclasses reach their
 * instance through getClient, which builds it on the first request and returns the same object
 * afterwards. The static token and player-id setters act on interceptors of the shared OkHttp
 * client, so they reach every client at once. trim drops the cache and the factory, and the next
 * getClient rebuilds both.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.valbevan.valbevan.GoazOkHttpClient;
import com.valbevan.valbevan.interceptors.GoazInterceptor;

import java.util.List;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class GoazClient<T> {

    /**
     * Keyed by API constant and only touched inside the synchronized getClient and trim; trim can
     * set it to null, so getClient recreates it before use.
     */
    private static volatile SimpleArrayMap<Apis, GoazClient> mClients;
    private static JacksonConverterFactory mJacksonConverterFactory;

    static {

        mClients = new SimpleArrayMap<>(Apis.values().length);
        // A single factory is shared by every client, so all of them get its enum setting.
        mJacksonConverterFactory = createConverterFactory();
    }

    protected T mRetrofit;

    /**
     * Leaves mRetrofit null; no Retrofit proxy is built.
     */
    protected GoazClient() {
    }

    protected GoazClient(Context context, Class<T> api, String... baseUrl) {
        // Only the first base URL argument is used. With none, the URL comes from the goaz.api.url
        // system property or its built-in default. The OkHttp client is obtained with the
        // application context rather than the caller's.
        mRetrofit = new Retrofit.Builder().baseUrl(baseUrl != null && baseUrl.length > 0 ? baseUrl[0] : System.getProperty("goaz.api.url", "https://api.travel-social.example/api/"))
                .addConverterFactory(mJacksonConverterFactory)
                .client(GoazOkHttpClient.getInstance(context.getApplicationContext()))
                .build()
                .create(api);
    }

    /**
     * Pushes the token into every GoazInterceptor on the shared OkHttp client, so requests from
     * all clients pick it up. Any exception is printed and swallowed, so the caller is never told
     * of a failure.
     */
    public static void setTokenGoaz(Context context, String token) {
        try {
            List<Interceptor> interceptors = GoazOkHttpClient.getInstance(context).interceptors();
            for (Interceptor interceptor : interceptors) {

                if (interceptor instanceof GoazInterceptor) ((GoazInterceptor) interceptor).setTokenGoaz(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Actualiza el playerid por cada request que hagamos con el cliente goaz.
     */
    public static void setGoazPlayerId(@NonNull Context context, @Nullable String goazPlayerId) {
        // Same pattern as setTokenGoaz; a null id is handed to each interceptor as is.
        try {
            List<Interceptor> interceptors = GoazOkHttpClient.getInstance(context).interceptors();
            for (Interceptor interceptor : interceptors) {

                if (interceptor instanceof GoazInterceptor) {
                    ((GoazInterceptor) interceptor).setGoazPlayerId(goazPlayerId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the static initializer and again by getClient after trim has cleared the field.
     */
    private static JacksonConverterFactory createConverterFactory() {
        //Para que ignore los enums desconocidos y devuelva el por defecto
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE);
        return JacksonConverterFactory.create(objectMapper);
    }

    @SuppressWarnings("unchecked")
    static synchronized <C extends GoazClient> C getClient(@NonNull Context context, @NonNull Apis client) {
        GoazClient goazClient;
        if (mClients == null) {
            mClients = new SimpleArrayMap<>(Apis.values().length);
        }
        if (mJacksonConverterFactory == null) {
            mJacksonConverterFactory = createConverterFactory();
        }
        // An entry stored as null also counts as missing, so construction is tried again.
        if (!mClients.containsKey(client) || mClients.get(client) == null) {

            goazClient = null;
            if (client == Apis.COMMENT) {
                goazClient = new CommentClient(context);
            } else if (client == Apis.GUIDES) {
                goazClient = new ExperienceClient(context);
            } else if (client == Apis.EXPLORE) {
                goazClient = new ExploreClient(context);
            } else if (client == Apis.FEED) {
                goazClient = new FeedClient(context);
            } else if (client == Apis.HOME) {
                goazClient = new HomeClient(context);
            } else if (client == Apis.HOTEL) {
                goazClient = new HotelLookClient(context);
            } else if (client == Apis.PHOTO) {
                goazClient = new PhotoClient(context);
            } else if (client == Apis.PLACES) {
                goazClient = new PlaceClient(context);
            } else if (client == Apis.POINT) {
                goazClient = new PointClient(context);
            } else if (client == Apis.POSTAL) {
                goazClient = new PostalClient(context);
            } else if (client == Apis.USER) {
                goazClient = new UserClient(context);
            } else if (client == Apis.VIATOR) {
                goazClient = new ViatorClient(context);
            } else if (client == Apis.WALLET) {
                goazClient = new WalletClient(context);
            } else if (client == Apis.SAVES) {
                goazClient = new SavesClient(context);
            } else if (client == Apis.HASHTAGS) {
                goazClient = new HashtagsClient(context);
            } else if (client == Apis.ALBUMVIAJE) {
                goazClient = new PaperAlbumClient(context);
            } else if (client == Apis.MARKETPLACE) {
                goazClient = new MarketPlaceClient(context);
            } else if (client == Apis.BUSINESS) {
                goazClient = new BusinessClient(context);
            }
            mClients.put(client, goazClient);
        } else {
            goazClient = mClients.get(client);
        }
        return (C) goazClient;
    }

    /**
     * Callers still holding a client keep using its Retrofit proxy. Only the cache and factory are
     * dropped, and the next getClient builds fresh instances with a new factory.
     */
    public static synchronized void trim() {

        if (mClients != null && mClients.size() > 0) {
            mClients.clear();
            mClients = null;
        }

        if (mJacksonConverterFactory != null) {
            mJacksonConverterFactory = null;
        }
    }

    /**
     * Each constant records its client class, exposed through getApiType; getClient does not read
     * it and picks the subclass through its own chain of comparisons.
     */
    enum Apis {

        GUIDES(ExperienceClient.class),
        EXPLORE(ExploreClient.class),
        FEED(FeedClient.class),
        HOME(HomeClient.class),
        HOTEL(HotelLookClient.class),
        PHOTO(PhotoClient.class),
        PLACES(PlaceClient.class),
        POINT(PointClient.class),
        POSTAL(PostalClient.class),
        USER(UserClient.class),
        VIATOR(ViatorClient.class),
        COMMENT(CommentClient.class),
        WALLET(WalletClient.class),
        SAVES(SavesClient.class),
        HASHTAGS(HashtagsClient.class),
        ALBUMVIAJE(PaperAlbumClient.class),
        MARKETPLACE(MarketPlaceClient.class),
        BUSINESS(BusinessClient.class);

        private final Class<? extends GoazClient> apiClass;

        Apis(Class<? extends GoazClient> apiClass) {
            this.apiClass = apiClass;
        }

        @SuppressWarnings("all")
        Class<? extends GoazClient> getApiType() {
            return apiClass;
        }
    }

}
