/*
 * Robolectric tests cover MainActivity's start-up, its five bottom-navigation tabs with per-tab
 * back stacks, and the first-time explanation overlays, all fed by the JSON in DATA. start()
 * checks the tab adapter's fragment types, application-level set-up through a temporary Timber
 * tree and reflection, and that the network receiver is registered only while the activity is
 * resumed. tabsAndBack() steps through opening screens on tabs 0 and 2 and the Back chain that
 * ends in finishing the activity. guias() polls until the guides list has items and is called
 * before most assertions, since the content loads asynchronously.
 */
package com.valbevan.valbevan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.text.emoji.EmojiCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.mapbox.mapboxsdk.Mapbox;
import com.valbevan.valbevan.AppTestBase;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.home.MainAdapter;
import com.valbevan.valbevan.receivers.NetworkChangeReceiver;
import com.valbevan.valbevan.ui.MainActivity;
import com.valbevan.valbevan.ui.business.BusinessFragment;
import com.valbevan.valbevan.ui.business.lista.AlojamientosListFragment;
import com.valbevan.valbevan.ui.business.lista.RestaurantesListFragment;
import com.valbevan.valbevan.ui.explorador.experiencias.GuiasRegionFragment;
import com.valbevan.valbevan.ui.explorador.lugares.ExploradorMapaFragment;
import com.valbevan.valbevan.ui.goaz.GoazExplicacionFragment;
import com.valbevan.valbevan.ui.guias.visor.ExperienciaFragment;
import com.valbevan.valbevan.ui.viajes.tours.ToursFeedFragment;
import com.valbevan.valbevan.utils.LoginInfoUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import timber.log.Timber;

/** The start, the five tabs with their back stacks and Back, and the first-time explanations. */
public class MainTest extends AppTestBase {

    /**
     * One official experience with a cover image, a region and one group with a single entry, plus
     * one restaurant with a photo; the tests find the experience by "Calas del sur" and the
     * restaurant by "Es Cranc".
     */
    private static final String DATA = "{\"experiences\":[{\"id\":1,\"name\":\"Calas del sur\",\"description\":\"Aguas turquesa\","
            + "\"owner\":{\"official\":true},\"coverImages\":[{\"id\":9,\"thumbnail\":\"/img/p.png\",\"original\":\"/img/p.png\"}],"
            + "\"region\":{\"name\":\"Menorca\",\"location\":{\"lat\":39.95,\"lng\":4.11}},"
            + "\"groups\":[{\"id\":11,\"name\":\"Vírgenes\",\"entries\":[{\"id\":21,\"name\":\"Cala Macarella\",\"lat\":39.937,\"lng\":3.937}]}]}],"
            + "\"restaurants\":[{\"id\":201,\"name\":\"Es Cranc\",\"description\":\"Caldereta\",\"lat\":40.05,\"lng\":4.13,\"price\":\"€€\","
            + "\"photos\":[{\"url\":\"/img/c.png\",\"text\":\"El comedor\"}]}]}";

    @Test
    public void start() throws Exception {
        List<String> log = new ArrayList<>();
        // Collects every logged message so the test can look for the start-up trace of
        // MainActivity.onCreate.
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                log.add(message);
            }
        };
        Timber.plant(tree);
        try {
            serve(DATA);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
            MainActivity activity = start(controller);
            guias(activity);

            List<String> texts = texts(activity.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Calas del sur", "Aguas turquesa")));
            // The last five texts on screen are the bottom navigation labels, in tab order.
            assertEquals(Arrays.asList("Guías", "Lugares", "Restaurantes", "Alojamientos", "Tours"),
                    texts.subList(texts.size() - 5, texts.size()));
            MainAdapter adapter = adapter(activity);
            Class<?>[] tabs = {GuiasRegionFragment.class, ExploradorMapaFragment.class, RestaurantesListFragment.class,
                    AlojamientosListFragment.class, ToursFeedFragment.class};
            assertEquals(5, adapter.getCount());
            // The adapter's fragment at each index must be of the listed class, so reordering tabs
            // changes both lists.
            for (int i = 0; i < 5; i++) assertTrue(tabs[i].isInstance(adapter.getGoazFragment(i)));

            // GoazApp's setup: the debug printers reach Timber, Mapbox and EmojiCompat are set up
            assertTrue(log.toString(), log.contains("HunterLogger: MainActivity ⇢ onCreate(savedInstanceState=null)"));
            // Mapbox keeps its context in a private singleton, read by reflection to check it was
            // set up with the application.
            Field instance = Mapbox.class.getDeclaredField("INSTANCE"), context = Mapbox.class.getDeclaredField("context");
            instance.setAccessible(true);
            context.setAccessible(true);
            assertSame(RuntimeEnvironment.getApplication(), context.get(instance.get(null)));
            // EmojiCompat.get() throws if EmojiCompat was never initialised, so this call alone is
            // the check.
            EmojiCompat.get();

            // one NetworkChangeReceiver while the app is in the foreground, none in the background
            assertEquals(1, networkReceivers());
            // The receiver count drops to zero only after pause and stop, stays zero after start,
            // and returns to one only after resume.
            controller.pause().stop();
            idleFor(1000);
            assertEquals(0, networkReceivers());
            controller.start();
            assertEquals(0, networkReceivers());
            controller.resume();
            assertEquals(1, networkReceivers());
        } finally {
            // The tree is uprooted in finally so its collector does not keep receiving logs from
            // later tests if an assertion fails.
            Timber.uproot(tree);
        }
    }

    @Test
    public void tabsAndBack() throws Exception {
        serve(DATA);
        MainActivity activity = launch();
        AHBottomNavigation nav = activity.findViewById(R.id.bottom_navigation);
        ViewPager pager = activity.findViewById(R.id.vp_main);
        MainAdapter adapter = adapter(activity);

        // a guide opens on tab 0's stack, with the bar and a white status bar; Back pops it
        guias(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Each tab has its own child FragmentManager; opening the guide adds exactly one
        // back-stack entry to tab 0's.
        FragmentManager tab0 = adapter.getChildFragmentManager(0);
        waitFor("the guide", () -> tab0.getBackStackEntryCount() == 1);
        Fragment top = tab0.findFragmentById(R.id.fragmentContainer);
        assertTrue(top instanceof ExperienciaFragment);
        assertTrue(texts(top.getView()).contains("Calas del sur"));
        assertFalse(nav.isHidden());
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        back(activity);
        assertEquals(0, tab0.getBackStackEntryCount());
        // Popping the guide restores the dark status bar colour 0xFF212121 from white.
        assertEquals(0xFF212121, activity.getWindow().getStatusBarColor());

        // tab 2: a restaurant opens full screen (bar hidden, transparent status bar); Back brings the bar back
        nav.getViewAtPosition(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        waitFor("the restaurants", () -> texts(activity.getWindow().getDecorView()).contains("Es Cranc"));
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Calas del sur"));
        RecyclerView restaurantes = adapter.getGoazFragment(2).getView().findViewById(R.id.rv);
        restaurantes.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The restaurant detail is pushed onto tab 2's own stack, hides the bottom navigation and
        // makes the status bar transparent.
        assertTrue(adapter.getChildFragmentManager(2).findFragmentById(R.id.fragmentContainer) instanceof BusinessFragment);
        assertEquals(1, adapter.getChildFragmentManager(2).getBackStackEntryCount());
        assertTrue(nav.isHidden());
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        back(activity);
        assertEquals(0, adapter.getChildFragmentManager(2).getBackStackEntryCount());
        assertFalse(nav.isHidden());

        // Back on another tab's root goes to tab 0; there the first Back warns and the second leaves
        back(activity);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, nav.getCurrentItem());
        back(activity);
        // On tab 0 with nothing to pop, the first Back only shows the confirm-exit toast; the
        // second finishes the activity.
        assertEquals(activity.getString(R.string.confirmar_salir_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void explanationsOncePerKey() throws Exception {
        // Marks the login info as first time so the explanation overlays are shown at all.
        LoginInfoUtils.getLoginInfo(RuntimeEnvironment.getApplication()).setPrimeraVez(true);
        serve(DATA);
        MainActivity activity = launch();
        guias(activity);
        AHBottomNavigation nav = activity.findViewById(R.id.bottom_navigation);
        View screen = activity.getWindow().getDecorView();
        String guias = activity.getString(R.string.onboarding_guias_descripcion);
        String lugares = activity.getString(R.string.onboarding_lugares_description);

        assertTrue(texts(screen).contains(guias));
        cerrar(activity, "onboarding_guias");
        assertFalse(texts(screen).contains(guias));

        nav.getViewAtPosition(1).performClick();
        idle();
        assertTrue(texts(screen).contains(lugares));
        cerrar(activity, "onboarding_lugares");

        // Leaving and re-entering tab 1 must not bring back either explanation once its key has
        // been closed.
        nav.getViewAtPosition(0).performClick();
        nav.getViewAtPosition(1).performClick();
        idle();
        assertFalse(texts(screen).contains(guias));
        assertFalse(texts(screen).contains(lugares));
    }

    /**
     * Expects exactly one explanation fragment to be shown, tagged "GoazExplicacionFragment_" plus
     * the key, and closes it with its close button.
     */
    private static void cerrar(MainActivity activity, String key) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof GoazExplicacionFragment) shown.add(f);
        assertEquals(1, shown.size());
        assertSame(shown.get(0), activity.getSupportFragmentManager().findFragmentByTag("GoazExplicacionFragment_" + key));
        shown.get(0).getView().findViewById(R.id.btn_cerrar).performClick();
        idle();
    }

    private static void back(MainActivity activity) {
        activity.onBackPressed();
        idle();
    }

    private static MainAdapter adapter(MainActivity activity) {
        return (MainAdapter) ((ViewPager) activity.findViewById(R.id.vp_main)).getAdapter();
    }

    /**
     * Counts registered NetworkChangeReceiver instances whose filter includes CONNECTIVITY_ACTION.
     */
    private static int networkReceivers() {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof NetworkChangeReceiver
                    && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) n++;
        }
        return n;
    }

    private static RecyclerView guias(MainActivity activity) {
        // A one-element array lets the polling lambda hand back the RecyclerView, since a local
        // variable it assigns would have to be effectively final.
        RecyclerView[] rv = new RecyclerView[1];
        waitFor("the guides", () -> {
            rv[0] = activity.findViewById(R.id.rv);
            // Ready means the list exists, has an adapter and holds at least one item.
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() > 0;
        });
        return rv[0];
    }
}
