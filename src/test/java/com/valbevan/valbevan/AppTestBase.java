package com.valbevan.valbevan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbevan.valbevan.app.GoazApp;
import com.valbevan.valbevan.ui.MainActivity;
import com.valbevan.valbevan.ws.retrofit.client.GoazClient;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import replacement.ApiServer;

/**
 * Runs the app as Android would under Robolectric: the manifest's Application, its lifecycle
 * provider, then activities, talking to the replacement server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    /**
     * The platform installs the manifest's providers before the app runs; Robolectric doesn't. Its
     * static state outlives each test's Application, so the process lifecycle starts afresh here.
     */
    @Before
    public void installLifecycleProvider() throws Exception {
        Field guard = Class.forName("android.arch.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        guard.setAccessible(true);
        ((AtomicBoolean) guard.get(null)).set(false);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(ProcessLifecycleOwner.get(), field.getType() == int.class ? 0 : true);
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : mControllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
        if (server != null) server.stop();
        // the next test's process has its own Application
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((GoazApp) RuntimeEnvironment.getApplication());
    }

    /** Starts the replacement server on data and points the app's clients at it. */
    protected ApiServer serve(String json) throws Exception {
        return point(ApiServer.start(json, 0));
    }

    protected ApiServer serve(File data) throws Exception {
        return point(ApiServer.start(data, 0));
    }

    private ApiServer point(ApiServer started) throws Exception {
        server = started;
        System.setProperty("goaz.api.url", server.goazUrl());
        System.setProperty("viator.api.url", server.viatorUrl());
        // each test has a new Application: the clients cached for an earlier one are dropped
        Field clients = GoazClient.class.getDeclaredField("mClients");
        clients.setAccessible(true);
        ((SimpleArrayMap<?, ?>) clients.get(null)).clear();
        Field okHttp = GoazOkHttpClient.class.getDeclaredField("mOkHttpClient");
        okHttp.setAccessible(true);
        okHttp.set(null, null);
        return server;
    }

    protected <A extends android.app.Activity> A start(ActivityController<A> controller) {
        mControllers.add(controller);
        return controller.setup().get();
    }

    protected MainActivity launch() {
        return start(Robolectric.buildActivity(MainActivity.class));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's delayed steps run, advancing the clock. */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger's tap at (x, y) of the view: a down, an up, then the main looper runs. */
    protected static void tocar(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The first shown text view with exactly this text, or null. */
    protected static View viewWithText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts the screen shows (on screen, not in pages scrolled away), in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
