/*
 * Application class that starts process-wide services when the process is created. onCreate
 * installs a logging bridge, plants a Timber tree, registers this object as a process-lifecycle
 * observer, then sets up EmojiCompat and Mapbox. Each annotated setup method places its work
 * between a ParameterPrinter call and a ResultPrinter call that logs the method name and the
 * elapsed milliseconds. Library setup runs inside try/catch, so a failing step prints its stack
 * trace and startup continues with the next step. Process-wide foreground and background events
 * register and unregister a connectivity receiver held in mNetworkReceiver, and getLoginInfo
 * lazily creates the login state that the memory-trim callback can drop.
 */
package com.valbevan.valbevan.app;

import act.TrackingReceiver;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.ComponentCallbacks2;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.support.text.emoji.EmojiCompat;
import android.support.text.emoji.FontRequestEmojiCompatConfig;
import android.support.v4.provider.FontRequest;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.timber.NotLoggingTree;
import com.valbevan.valbevan.model.LoginInfo;
import com.valbevan.valbevan.receivers.NetworkChangeReceiver;
import com.valbevan.valbevan.ws.retrofit.client.GoazClient;
import com.gardevo.library.debug.HunterDebugImpl;
import com.gardevo.library.debug.HunterLoggerHandler;
import com.gardevo.library.debug.ParameterPrinter;
import com.gardevo.library.debug.ResultPrinter;
import com.kochava.base.Tracker;
import com.mapbox.mapboxsdk.Mapbox;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

public class GoazApp extends MultiDexApplication implements LifecycleObserver {

    /**
     * Non-null only while a receiver is registered; it is set to null after each unregister so the
     * same instance is never unregistered twice, which would throw IllegalArgumentException.
     */
    private NetworkChangeReceiver mNetworkReceiver;
    /**
     * Created on demand by getLoginInfo and set back to null by the memory-trim callback, so it
     * can be rebuilt many times over one process lifetime.
     */
    private LoginInfo mLoginInfo;

    @HunterDebugImpl
    @Override
    public void onCreate() {
        new ParameterPrinter(GoazApp.class.getSimpleName(), "onCreate").printWithCustomLogger();
        // Start time for the duration passed to ResultPrinter; for example, a start of 1000 ms and
        // an end of 1250 ms logs 250 with the result "void".
        long startTime = System.currentTimeMillis();

        super.onCreate();

        setupHunterLogger();
        setupTimber();
        // Observes the whole process lifecycle, not a single activity, so onForeground and
        // onBackground run when the app as a whole enters or leaves the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        setupEmoji();
        setupMapbox();
        setupClients();

        ResultPrinter.printWithCustomLogger(GoazApp.class.getSimpleName(), "onCreate", System.currentTimeMillis() - startTime, "void");
    }

    private void setupStrictMode() {
    }

    @HunterDebugImpl
    private void setupMapbox() {
        new ParameterPrinter(GoazApp.class.getSimpleName(), "setupMapbox").printWithCustomLogger();
        long startTime = System.currentTimeMillis();

        try {
            Timber.d("Iniciando configuración de Mapbox");
            // Mapbox.getInstance sets up the SDK singleton with the application context and access
            // token; it must run before any map view or Mapbox service is used.
            Mapbox.getInstance(GoazApp.this, "YOUR_MAPBOX_ACCESS_TOKEN");
            Timber.d("Configuración de Mapbox terminada");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultPrinter.printWithCustomLogger(GoazApp.class.getSimpleName(), "setupMapbox", System.currentTimeMillis() - startTime, "void");
    }

    @HunterDebugImpl
    private void setupTrackingReceiver() {
        new ParameterPrinter(GoazApp.class.getSimpleName(), "setupTrackingReceiver").printWithCustomLogger();
        long startTime = System.currentTimeMillis();

        try {
            Timber.d("Iniciando configuración de TrackingReceiver");
            TrackingReceiver.init(this);
            Timber.d("Configuración de TrackingReceiver terminada");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultPrinter.printWithCustomLogger(GoazApp.class.getSimpleName(), "setupTrackingReceiver", System.currentTimeMillis() - startTime, "void");
    }

    @HunterDebugImpl
    private void setupPlaces() {
        new ParameterPrinter(GoazApp.class.getSimpleName(), "setupPlaces").printWithCustomLogger();
        long startTime = System.currentTimeMillis();

        ResultPrinter.printWithCustomLogger(GoazApp.class.getSimpleName(), "setupPlaces", System.currentTimeMillis() - startTime, "void");
    }

    @HunterDebugImpl
    private void setupFabric() {
        new ParameterPrinter(GoazApp.class.getSimpleName(), "setupFabric").printWithCustomLogger();
        long startTime = System.currentTimeMillis();

        try {
            Timber.d("Iniciando configuración de Fabric");
            // Starts Crashlytics through Fabric with its core explicitly not disabled, so crash
            // reporting is active once this call returns.
            Fabric.with(this,
                    new Crashlytics.Builder()
                            .core(new CrashlyticsCore.Builder()
                                    .disabled(false)
                                    .build())
                            .build());
            Timber.d("Configuración de Fabric terminada");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultPrinter.printWithCustomLogger(GoazApp.class.getSimpleName(), "setupFabric", System.currentTimeMillis() - startTime, "void");
    }

    @HunterDebugImpl
    private void setupKochava() {
        new ParameterPrinter(GoazApp.class.getSimpleName(), "setupKochava").printWithCustomLogger();
        long startTime = System.currentTimeMillis();

        try {
            Timber.d("Iniciando configuración de Kochava");
            // Builds the tracker configuration with log level 0 and the app GUID;
            // Tracker.configure must receive it before any tracking call.
            final Tracker.Configuration kochavaConfig = new Tracker.Configuration(GoazApp.this).setLogLevel(0).setAppGuid("YOUR_KOCHAVA_APP_GUID");
            Tracker.configure(kochavaConfig);
            Timber.d("Configuración de Kochava terminada");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultPrinter.printWithCustomLogger(GoazApp.class.getSimpleName(), "setupKochava", System.currentTimeMillis() - startTime, "void");
    }

    @HunterDebugImpl
    private void setupEmoji() {
        new ParameterPrinter(GoazApp.class.getSimpleName(), "setupEmoji").printWithCustomLogger();
        long startTime = System.currentTimeMillis();

        try {
            // EmojiCompat fetches the emoji font through the downloadable fonts provider, checked
            // against the certificate array resource; setReplaceAll(true) makes it render every
            // emoji with that font, not only the ones the system font lacks.
            Timber.d("Iniciando configuración de Emoji");
            // Set up the Emoji Compatibility request
            FontRequest fontRequest =
                    new FontRequest(
                            "com.google.android.gms.fonts",
                            "com.google.android.gms",
                            "Noto Color Emoji Compat",
                            R.array.com_google_android_gms_fonts_certs);

            // Configure Application to use EmojiCompat in lieu of the framework
            EmojiCompat.Config config =
                    new FontRequestEmojiCompatConfig(GoazApp.this, fontRequest)
                            .setReplaceAll(true);
            // init returns at once and the font loads in the background, so emoji rendered before
            // loading finishes fall back to the system font.
            EmojiCompat.init(config);
            Timber.d("Configuración de Emoji terminada");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultPrinter.printWithCustomLogger(GoazApp.class.getSimpleName(), "setupEmoji", System.currentTimeMillis() - startTime, "void");
    }


    private void registerOnLowMemory() {
        // Only TRIM_MEMORY_BACKGROUND and TRIM_MEMORY_COMPLETE free state; every other level,
        // including TRIM_MEMORY_MODERATE between them, only logs.
        GoazApp.this.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                switch (level) {
                    case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                        Timber.d("ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE: The process is not an expendable background process, but the device is running moderately low on memory. Your running process may want to release some unneeded resources for use elsewhere.");
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                        Timber.d("ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:  the process is not an expendable background process, but the device is running low on memory. Your running process should free up unneeded resources to allow that memory to be used elsewhere.");
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                        Timber.d("ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL: the process is not an expendable background process, but the device is running extremely low on memory and is about to not be able to keep any background processes running. Your running process should free up as many non-critical resources as it can to allow that memory to be used elsewhere. The next thing that will happen after this is onLowMemory() called to report that nothing at all can be kept in the background, a situation that can start to notably impact the user.");
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                        Timber.d("ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN: the process had been showing a user interface, and is no longer doing so. Large allocations with the UI should be released at this point to allow memory to be better managed.");
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                        Timber.d("ComponentCallbacks2.TRIM_MEMORY_BACKGROUND: the process has gone on to the LRU list. This is a good opportunity to clean up resources that can efficiently and quickly be re-built if the user returns to the app.");
                        // Dropping the reference makes the next getLoginInfo call return a new
                        // empty LoginInfo, so anything held in the old one is lost;
                        // GoazClient.trim releases the client's own cached state.
                        GoazApp.this.mLoginInfo = null;
                        GoazClient.trim();
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                        Timber.d("ComponentCallbacks2.TRIM_MEMORY_MODERATE: the process is around the middle of the background LRU list; freeing memory can help the system keep other processes running later in the list for better overall performance.");
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                        Timber.d("ComponentCallbacks2.TRIM_MEMORY_COMPLETE: the process is nearing the end of the background LRU list, and if more memory isn't found soon it will be killed.");
                        GoazApp.this.mLoginInfo = null;
                        GoazClient.trim();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onConfigurationChanged(Configuration configuration) {
                Timber.d("onLowMemory()");
            }

            @Override
            public void onLowMemory() {
                Timber.d("onLowMemory()");
            }
        });
    }

    private void setupHunterLogger() {
        // Installs a handler that forwards each tag and message to Timber.d with a "HunterLogger:"
        // prefix, so output written through the custom logger goes wherever the planted Timber
        // trees send it.
        HunterLoggerHandler.installLogImpl(new HunterLoggerHandler() {
            @Override
            protected void log(String tag, String msg) {
                Timber.d("HunterLogger: %s %s", tag, msg);
            }
        });
    }


    public
    @NonNull
    LoginInfo getLoginInfo() {
        // Lazy creation means the method never returns null, which matches @NonNull even after a
        // trim has cleared the field.
        if (mLoginInfo == null) mLoginInfo = new LoginInfo();
        return mLoginInfo;
    }

    @HunterDebugImpl
    private void setupClients() {
        new ParameterPrinter(GoazApp.class.getSimpleName(), "setupClients").printWithCustomLogger();
        long startTime = System.currentTimeMillis();

        ResultPrinter.printWithCustomLogger(GoazApp.class.getSimpleName(), "setupClients", System.currentTimeMillis() - startTime, "void");
    }

    @HunterDebugImpl
    private void setupTimber() {
        new ParameterPrinter(GoazApp.class.getSimpleName(), "setupTimber").printWithCustomLogger();
        long startTime = System.currentTimeMillis();

        try {
            // Timber.plant adds a tree; each Timber call made later in the process goes through
            // every planted tree.
            Timber.plant(new NotLoggingTree());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultPrinter.printWithCustomLogger(GoazApp.class.getSimpleName(), "setupTimber", System.currentTimeMillis() - startTime, "void");
    }

    /**
     * Unregisters any earlier receiver before creating a new one, so at most one
     * NetworkChangeReceiver is registered however many ON_RESUME events arrive; the new one
     * listens only for CONNECTIVITY_ACTION broadcasts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onForeground() {
        try {
            if (mNetworkReceiver != null) {
                unregisterReceiver(mNetworkReceiver);
                mNetworkReceiver = null;
            }
            mNetworkReceiver = new NetworkChangeReceiver();
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the receiver on ON_STOP means connectivity changes are not delivered while the app
     * is in the background; onForeground registers a fresh one on return.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onBackground() {
        try {
            if (mNetworkReceiver != null) {
                unregisterReceiver(mNetworkReceiver);
                mNetworkReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
