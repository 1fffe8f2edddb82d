/*
 * Robolectric tests of the tours tab against served JSON: its sort and category dialogs,
 * pull-to-refresh, a tour's detail screens and booking link, and its photo grid and gallery.
 * abrirTours serves the data, launches, opens the tab and keeps the feed fragment in mFeed, which
 * arriba, accion and tirar read. Views are found by walking the decor view tree with vistas. tocar
 * taps by visible text, and pantalla reads the texts of the screen on top. Assertions read what is
 * shown, so card order is taken from the on-screen titles.
 */
package com.valbevan.valbevan.tours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevan.valbevan.AppTestBase;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ui.MainActivity;
import com.valbevan.valbevan.ui.fotos.galeria.FotosGaleriaFragment;
import com.valbevan.valbevan.ui.viajes.tours.ToursFeedFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import replacement.ApiServer;

/** Tab 4: the tours feed with its sort and category dialogs, a tour's detail and its photos. */
@Config(qualifiers = "h2000dp")
public class ToursTest extends AppTestBase {

    /**
     * Four products. T1 and T3 are in category 3 ("Barco") and T2 in 12 ("Cultura"). X has
     * destination 1 and no price or rating, and the feed shows only the three with destination
     * 4216.
     */
    private static final String DATA = "{\"tours\":{"
            + "\"categories\":[{\"id\":3,\"groupName\":\"Barco\"},{\"id\":12,\"groupName\":\"Cultura\"}],"
            + "\"products\":["
            + tour("T1", "Barco al sur", "50.00", 4.5, 3, "") + ","
            + tour("T2", "Talayots", "20.00", 4.9, 12, ",\"description\":\"Visita <b>guiada</b>\","
                    + "\"departurePoint\":\"Ciutadella\",\"ratingCounts\":{\"1\":0,\"2\":0,\"3\":0,\"4\":0,\"5\":1},"
                    + "\"reviews\":[{\"ownerName\":\"Marta\",\"publishedDate\":\"2019-06-02\",\"rating\":5,\"review\":\"Precioso\"}],"
                    + "\"productPhotos\":[{\"photoMediumResURL\":\"/img/a.png\",\"title\":\"Naveta\"},"
                    + "{\"photoMediumResURL\":\"/img/b.png\",\"title\":\"Taula\"}]") + ","
            + tour("T3", "Kayak", "35.00", 3.0, 3, "") + ","
            + "{\"code\":\"X\",\"title\":\"Otra isla\",\"primaryDestinationId\":1,\"catIds\":[3]}"
            + "]}}";

    /**
     * more is appended right after catIds, so a non-empty value must start with a comma, as T2's
     * does.
     */
    private static String tour(String code, String title, String price, double rating, int cat, String more) {
        return "{\"code\":\"" + code + "\",\"title\":\"" + title + "\",\"shortDescription\":\"Sobre " + title
                + "\",\"price\":\"" + price + "\",\"currencyCode\":\"EUR\",\"rating\":" + rating
                + ",\"reviewCount\":1,\"photoCount\":2,\"webURL\":\"https://tours.example/" + code
                + "\",\"primaryDestinationId\":4216,\"catIds\":[" + cat + "]" + more + "}";
    }

    private MainActivity mActivity;
    private ToursFeedFragment mFeed;

    @Test
    public void feedSortsFiltersAndRefreshes() throws Exception {
        abrirTours();
        assertTrue(pantalla().containsAll(List.of("Talayots", "1 reseñas", "20.00€", "Sobre Talayots")));
        // The initial order follows rating from high to low: 4.9, 4.5, 3.0.
        assertEquals(List.of("Talayots", "Barco al sur", "Kayak"), titulos());

        accion(0);
        elegir(RuntimeEnvironment.getApplication().getString(R.string.tour_orden_baratos));
        // Sorted by price: 20.00, 35.00, 50.00.
        waitFor("cheapest first", () -> titulos().equals(List.of("Talayots", "Kayak", "Barco al sur")));

        accion(1);
        assertEquals(List.of(RuntimeEnvironment.getApplication().getString(R.string.todas), "Barco", "Cultura"), opciones());
        elegir("Barco");
        // Category 3 keeps T1 and T3, still cheapest first: Kayak at 35.00, then Barco al sur at
        // 50.00.
        waitFor("only boat tours", () -> titulos().equals(List.of("Kayak", "Barco al sur")));

        // the server now holds a changed tour: a pull reloads, in the same order and category
        ApiServer antes = server;
        // The changed data is served before the old server is stopped. Replacing "Kayak" also
        // changes T3's shortDescription.
        serve(DATA.replace("Kayak", "Kayak nocturno"));
        antes.stop();
        tirar();
        // The reload keeps both the price order and the "Barco" category chosen before.
        waitFor("the reloaded list", () -> titulos().equals(List.of("Kayak nocturno", "Barco al sur")));
    }

    @Test
    public void detalleConSusPantallasYReserva() throws Exception {
        abrirTours();
        tocar("Talayots");
        // The HTML description "Visita <b>guiada</b>" is shown as plain "Visita guiada".
        waitFor("the detail", () -> pantalla().contains("Visita guiada"));
        assertTrue(pantalla().containsAll(List.of("Talayots", "20.00€", "1 opiniones")));

        tocar("Visita guiada");
        // The description screen shows exactly these three texts, in order.
        assertEquals(List.of("Talayots", "Visita guiada", "Reservar"), pantalla());
        atras();
        tocar("Horario");
        assertTrue(pantalla().contains("Ciutadella"));
        atras();
        tocar("Opiniones");
        assertTrue(pantalla().containsAll(List.of("Marta", "Precioso")));
        atras();

        tocar("Reservar");
        // "Reservar" starts an ACTION_VIEW intent for T2's webURL.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://tours.example/T2", web.getDataString());
    }

    @Test
    public void fotosEnRejillaYGaleria() throws Exception {
        abrirTours();
        tocar("Talayots");
        // "2 fotos" comes from photoCount 2. The grid must then show one cell per productPhotos
        // entry.
        tocar("2 fotos");
        RecyclerView rejilla = arriba().getView().findViewById(R.id.rv);
        waitFor("the photos", () -> rejilla.getChildCount() == 2);

        rejilla.getChildAt(1).performClick();
        idle();
        assertTrue(arriba() instanceof FotosGaleriaFragment);
        // Opening the second photo shows its title, "Taula".
        assertTrue(pantalla().contains("Taula"));
    }

    private void abrirTours() throws Exception {
        serve(DATA);
        mActivity = launch();
        tocar("Tours");
        waitFor("the tours", () -> titulos().size() == 3);
        // mFeed stays null if no ToursFeedFragment is attached, and the helpers that read it then
        // throw.
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments())
            if (f instanceof ToursFeedFragment) mFeed = (ToursFeedFragment) f;
    }

    /** The screen on top of the tab: the last one pushed, or the feed. */
    private Fragment arriba() {
        // The last child fragment with a view wins, so a screen pushed over the feed is returned
        // instead of the feed.
        Fragment arriba = mFeed;
        for (Fragment f : mFeed.getChildFragmentManager().getFragments())
            if (f.getView() != null) arriba = f;
        return arriba;
    }

    private List<String> pantalla() {
        return texts(arriba().getView());
    }

    /** The cards' titles, in order. */
    private List<String> titulos() {
        List<String> titulos = new ArrayList<>();
        for (View v : vistas(mActivity.getWindow().getDecorView(), new ArrayList<>()))
            if (v.getId() == R.id.tv_name && v.isShown()) titulos.add(((TextView) v).getText().toString());
        return titulos;
    }

    private static List<View> vistas(View view, List<View> out) {
        // Preorder: a parent comes before its children, and siblings come in child order.
        out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) vistas(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** Taps the clickable view that shows the text (the last one drawn, so the one on top). */
    private void tocar(String texto) {
        View view = null;
        for (View v : vistas(mActivity.getWindow().getDecorView(), new ArrayList<>()))
            if (v instanceof TextView && v.isShown() && texto.equals(((TextView) v).getText().toString())) view = v;
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private void atras() {
        mActivity.onBackPressed();
        idle();
    }

    /** Taps an icon of the feed's toolbar (0 sort, 1 categories). */
    private void accion(int index) {
        List<View> iconos = new ArrayList<>();
        // Icons are collected in tree order, so index 0 is the sort icon and 1 the categories
        // icon.
        for (View v : vistas(mFeed.getView().findViewById(R.id.toolbar), new ArrayList<>()))
            if (v instanceof ActionMenuItemView) iconos.add(v);
        iconos.get(index).performClick();
        idle();
    }

    private static List<String> opciones() {
        // Reads the items of the most recently shown AlertDialog's list, in adapter order.
        ListView lista = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> opciones = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) opciones.add(lista.getAdapter().getItem(i).toString());
        return opciones;
    }

    private static void elegir(String opcion) {
        ListView lista = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position comes from the same dialog's items, so the row's child and position agree.
        int pos = opciones().indexOf(opcion);
        lista.performItemClick(lista.getChildAt(pos), pos, pos);
        idle();
    }

    /** Pulls the feed down as a finger does. */
    private void tirar() throws Exception {
        ViewGroup swipe = null;
        for (View v : vistas(mFeed.getView(), new ArrayList<>()))
            if (v instanceof SwipeRefreshLayout) swipe = (ViewGroup) v;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Down at y=100, then 23 moves from y=120 to 1000 in 40-pixel steps, then up at 1000: a
        // 900-pixel drag.
        for (int y = 120; y <= 1000; y += 40)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        // The layout calls its listener when the spinner's animation ends. Robolectric draws no
        // frames, so no view animation ends by itself: end it as the last frame would.
        Method fin = View.class.getDeclaredMethod("onAnimationEnd");
        // View.onAnimationEnd is protected, so it must be made accessible before it can be
        // invoked.
        fin.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++)
            if (swipe.getChildAt(i).getAnimation() != null) fin.invoke(swipe.getChildAt(i));
    }
}
