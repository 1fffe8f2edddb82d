/*
 * Drives the guides tab from app launch against the replacement server: the paged list, its grid
 * and refresh, guides hidden by remote config, the offline placeholder, the guide viewer, its map,
 * an entry's detail and the photo gallery. lista starts the server and the app and stores the
 * tab's GuiasRegionFragment in mLista. arriba and tocar read that fragment's child stack, so lista
 * must run first; visor and mapa call it in a chain (mapa calls visor, and visor calls lista).
 * Private fields of the app and libraries are reached by reflection through campo.
 */
package com.valbevan.valbevan.guias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.valbevan.valbevan.AppTestBase;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ui.MainActivity;
import com.valbevan.valbevan.ui.explorador.experiencias.GuiasRegionFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazMapaFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazPlacesMapaFragment;
import com.valbevan.valbevan.ui.turbo.TurboActivity;
import com.valbevan.valbevan.ws.responses.goaz.Place;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Guides tab: list, viewer, guide map, entry detail and photo gallery, from the start. */
public class GuiasTest extends AppTestBase {

    /** A guide with two groups: Macarella (photos, tip, access info) and Turqueta, then Son Bou. */
    private static final String GUIA = "{\"id\":1,\"name\":\"Calas del sur\",\"description\":\"Aguas turquesa\",\"groupable\":true,"
            + "\"owner\":{\"official\":true},\"coverImages\":[{\"id\":9,\"thumbnail\":\"/img/p.png\",\"original\":\"/img/p.png\"}],"
            + "\"region\":{\"name\":\"Menorca\",\"location\":{\"lat\":39.95,\"lng\":4.11}},"
            + "\"contentCounters\":{\"tips\":1,\"photos\":2,\"entries\":3},\"groups\":["
            + "{\"id\":11,\"name\":\"Vírgenes\",\"entries\":[{\"id\":21,\"placeId\":\"p21\",\"name\":\"Cala Macarella\","
            + "\"lat\":39.937,\"lng\":3.937,\"claim\":\"La más fotografiada\",\"images\":["
            + "{\"id\":31,\"thumbnail\":\"/img/a.png\",\"original\":\"/img/a.png\",\"text\":\"Vista\"},"
            + "{\"id\":32,\"thumbnail\":\"/img/b.png\",\"original\":\"/img/b.png\",\"text\":\"Orilla\"}],"
            + "\"accessInfo\":{\"text\":\"Autobús desde Ciutadella\"},\"tips\":{\"advice\":[{\"id\":41,\"text\":\"Llega temprano\"}]}},"
            + "{\"id\":23,\"placeId\":\"p23\",\"name\":\"Cala Turqueta\",\"lat\":39.933,\"lng\":3.915}]},"
            + "{\"id\":12,\"name\":\"Con servicios\",\"entries\":[{\"id\":22,\"placeId\":\"p22\",\"name\":\"Son Bou\",\"lat\":39.899,\"lng\":4.077}]}]}";

    /**
     * Set by lista. Used for the started-activity checks, the snackbar, the location service and
     * the decor view.
     */
    private MainActivity mActivity;
    /**
     * The guides tab, found by its class among the activity's fragments.
     */
    private GuiasRegionFragment mLista;

    /**
     * Builds a list of guides with ids 1 to cuantas, named "Guía i". Each guide after the first is
     * preceded by a comma.
     */
    private static String guias(int cuantas) {
        StringBuilder json = new StringBuilder("{\"experiences\":[");
        for (int i = 1; i <= cuantas; i++)
            json.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"Guía ").append(i)
                    .append("\",\"owner\":{\"official\":true},\"region\":{\"location\":{\"lat\":39.95,\"lng\":4.11}}}");
        return json.append("]}").toString();
    }

    /** Starts the app on the data; the guides tab's list once its first answer is in. */
    private RecyclerView lista(String json) throws Exception {
        // The server is started before launch, so the app's clients point at it.
        serve(json);
        mActivity = launch();
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments())
            if (f instanceof GuiasRegionFragment) mLista = (GuiasRegionFragment) f;
        RecyclerView rv = mLista.getView().findViewById(R.id.rv);
        // Rows come from a network answer, so the looper is idled until the adapter is no longer
        // empty.
        waitFor("the guides", () -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** The screen on top of the guides tab, null for the list itself. */
    private Fragment arriba() {
        // Returns null while only the list is shown, since nothing has been pushed on the stack.
        return mLista.getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Unlike the inherited tocar(View, float, float), this version clicks the view and returns the
     * screen the click opened.
     */
    private Fragment tocar(View vista) {
        // The previous top is kept so the wait can tell when a different screen has arrived.
        Fragment antes = arriba();
        vista.performClick();
        // Waits for a new top fragment whose view exists, because fragment views are created after
        // the transaction commits.
        waitFor("the next screen", () -> arriba() != antes && arriba() != null && arriba().getView() != null);
        return arriba();
    }

    private Fragment visor() throws Exception {
        Fragment visor = tocar(lista("{\"experiences\":[" + GUIA + "]}").getChildAt(0));
        // "2 fotos" comes from the guide's photos counter, so seeing it means the guide's details
        // have loaded.
        waitFor("the guide's details", () -> texts(visor.getView()).contains("2 fotos"));
        return visor;
    }

    private Fragment mapa() throws Exception {
        Fragment mapa = tocar(visor().getView().findViewById(R.id.iv_mapa_foreground));
        // The cards adapter being set marks the map screen as ready.
        waitFor("the map's cards", () -> ((RecyclerView) mapa.getView().findViewById(R.id.rv_entradas)).getAdapter() != null);
        return mapa;
    }

    /** The user scrolls the viewer's header away. */
    private static void plegarCabecera(Fragment visor) {
        ((AppBarLayout) visor.getView().findViewById(R.id.appbar)).setExpanded(false, false);
        // The condition is always true, so this idles the main looper once and lets the collapsed
        // layout run.
        waitFor("the layout", () -> true);
    }

    /** Robolectric draws no frames, so a pager's smooth scroll is finished here. */
    private static void asentar(ViewPager pager) {
        // Moves the clock past the smooth scroll's duration.
        idleFor(1000);
        // Without frames, nothing else calls computeScroll. These calls take the place of the
        // drawing passes that would move the pager to where its scroller ends.
        pager.computeScroll();
        pager.computeScroll();
    }

    /**
     * Collects the shown menu icons depth-first, so their index follows the toolbar's layout
     * order.
     */
    private static List<View> iconosMenu(View vista, List<View> iconos) {
        if (vista.isShown() && vista instanceof ActionMenuItemView) iconos.add(vista);
        for (int i = 0; vista instanceof ViewGroup && i < ((ViewGroup) vista).getChildCount(); i++)
            iconosMenu(((ViewGroup) vista).getChildAt(i), iconos);
        return iconos;
    }

    private static Field campo(Class<?> clase, String nombre) throws Exception {
        Field campo = clase.getDeclaredField(nombre);
        campo.setAccessible(true);
        return campo;
    }

    @Test
    public void listaPaginadaEnCuadriculaYRefrescada() throws Exception {
        // 41 guides with a page of 40 leave one guide for page 2.
        RecyclerView rv = lista(guias(41));
        assertEquals(40, rv.getAdapter().getItemCount());
        List<Integer> insertadas = new ArrayList<>();
        // Records where each insertion starts, to check that page 2 is appended and the list is
        // not replaced.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int desde, int cuantas) {
                insertadas.add(desde);
            }
        });

        rv.scrollBy(0, 100000);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 41);
        // One insertion at position 40: the new guide is added after the existing 40.
        assertEquals(List.of(40), insertadas);
        rv.scrollBy(0, 100000);
        // Idles the looper once so the scrolled rows are laid out.
        waitFor("the layout", () -> true);
        assertTrue(texts(rv).contains("Guía 41"));

        // The first toolbar icon switches the list to a grid.
        iconosMenu(mLista.getView().findViewById(R.id.toolbar), new ArrayList<>()).get(0).performClick();
        rv.scrollToPosition(0);
        waitFor("the layout", () -> true);
        // In the grid, rows 0 and 1 sit side by side: same top, and row 0 further left.
        assertEquals(rv.getChildAt(0).getTop(), rv.getChildAt(1).getTop());
        assertTrue(rv.getChildAt(0).getLeft() < rv.getChildAt(1).getLeft());

        // what the pull hands on once the spinner is let go
        View tirar = rv;
        while (!(tirar instanceof SwipeRefreshLayout)) tirar = (View) tirar.getParent();
        ((SwipeRefreshLayout.OnRefreshListener) campo(SwipeRefreshLayout.class, "mListener").get(tirar)).onRefresh();
        // A refresh loads page 1 again and drops page 2: 40 rows.
        waitFor("page 1 again", () -> rv.getAdapter().getItemCount() == 40);
    }

    @Test
    public void listaSinLasGuiasRetiradasParaMenorca() throws Exception {
        // The remote-config singleton is replaced through its static field, so the app reads this
        // stub.
        Field instancia = campo(FirebaseRemoteConfig.class, "sInstance");
        instancia.set(null, new FirebaseRemoteConfig() {
            @Override
            public String getString(String clave) {
                // Only the "menorca" entry applies here. Guides 2 and 41 are hidden, and guide 1,
                // listed under another flavor, stays.
                return "[{\"flavor\":\"otra\",\"guides\":[1]},{\"flavor\":\"menorca\",\"guides\":[2,41]}]";
            }
        });
        // The finally block resets the static field, so the stub does not reach later tests.
        try {
            RecyclerView rv = lista(guias(42));
            // Page 1 holds ids 1 to 40 without id 2: 39 rows.
            assertEquals(39, rv.getAdapter().getItemCount());
            assertTrue(texts(rv).contains("Guía 1"));
            // page 2 is filtered too
            rv.scrollBy(0, 100000);
            // Page 2 holds ids 41 and 42 without 41, adding one row: 40.
            waitFor("page 2", () -> rv.getAdapter().getItemCount() == 40);
            rv.scrollBy(0, 100000);
            idle();
            assertTrue(texts(rv).contains("Guía 42"));
            assertFalse(texts(rv).contains("Guía 41"));
        } finally {
            instancia.set(null, null);
        }
    }

    @Test
    public void listaSinServidorMuestraElPlaceholder() throws Exception {
        // The server stops at once, but the URLs still point at its port, so the first request
        // fails.
        serve(guias(1)).stop();
        mActivity = launch();
        waitFor("the placeholder", () -> mActivity.findViewById(R.id.ll_placeholder).isShown());
        assertFalse(mActivity.findViewById(R.id.rv).isShown());
    }

    @Test
    public void visorMuestraLaGuiaSusGruposYEntradas() throws Exception {
        Fragment visor = visor();
        // The counters read 3 entries, 1 tip and 2 photos, and the region name is Menorca.
        assertTrue(texts(visor.getView()).containsAll(List.of("Calas del sur", "Menorca", "3 lugares · ", "1 consejos · ", "2 fotos")));
        waitFor("the cover", () -> ((ImageView) visor.getView().findViewById(R.id.iv_portada)).getDrawable() != null);
        // Collapsing the header brings the group pages onto the screen, where texts can see them.
        plegarCabecera(visor);
        // Page 0 of the groups pager belongs to "Vírgenes".
        View pagina = ((ViewPager) visor.getView().findViewById(R.id.vp_grupos)).getChildAt(0);
        assertTrue(texts(visor.getView()).containsAll(List.of("Vírgenes", "Con servicios", "Cala Macarella", "La más fotografiada")));
        // Macarella's two images.
        assertEquals(2, ((RecyclerView) pagina.findViewById(R.id.rv_fotos)).getAdapter().getItemCount());

        // "Leer más" expands the entry, showing its tip and access info further down.
        viewWithText(pagina, "Leer más").performClick();
        ((RecyclerView) pagina.findViewById(R.id.rv)).scrollBy(0, 10000);
        waitFor("the access info", () -> texts(pagina).containsAll(List.of("Llega temprano", "Autobús desde Ciutadella")));

        // Tapping the second group's tab starts a smooth scroll, which asentar finishes.
        viewWithText(visor.getView(), "Con servicios").performClick();
        asentar(visor.getView().findViewById(R.id.vp_grupos));
        waitFor("group 2", () -> texts(visor.getView()).contains("Son Bou"));
        // Once group 2 is shown, page 1's entries are no longer on screen.
        assertFalse(texts(visor.getView()).contains("Cala Macarella"));
    }

    @Test
    public void visorDeUnaGuiaQueYaNoExisteVuelveALaLista() throws Exception {
        RecyclerView rv = lista("{\"experiences\":[" + GUIA + "]}");
        // the guide goes from the server while the list shows it
        server.stop();
        // A new server with no guides. serve also drops the cached clients, so the viewer's
        // request goes to this server.
        serve("{\"experiences\":[]}");
        rv.getChildAt(0).performClick();
        // The viewer reports the missing guide in a snackbar and then returns to the list.
        waitFor("the snackbar", () -> texts(mActivity.getWindow().getDecorView()).contains("Esta guía ya no existe"));
        waitFor("back to the list", () -> arriba() == null);
    }

    @Test
    public void mapaDeLaGuia() throws Exception {
        // Location permissions are granted before the map opens, so the GPS action can ask for
        // updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Fragment mapa = mapa();
        GoazPlacesMapaFragment mapaFragment = (GoazPlacesMapaFragment) mapa.getChildFragmentManager().findFragmentByTag("mapa");
        SymbolManager marcadores = (SymbolManager) campo(GoazMapaFragment.class, "mSymbolManager").get(mapaFragment);
        List<LatLng> posiciones = new ArrayList<>();
        for (int i = 0; i < marcadores.getAnnotations().size(); i++) posiciones.add(marcadores.getAnnotations().valueAt(i).getLatLng());
        // Markers follow the entries' order across both groups: Macarella, Turqueta, Son Bou.
        assertEquals(List.of(new LatLng(39.937, 3.937), new LatLng(39.933, 3.915), new LatLng(39.899, 4.077)), posiciones);

        // a tap on Macarella's marker brings its card
        MapboxMap mapboxMap = mapaFragment.getMapboxMap();
        // Converts Macarella's position to map-view pixels for the inherited tap helper.
        PointF punto = mapboxMap.getProjection().toScreenLocation(new LatLng(39.937, 3.937));
        tocar(mapaFragment.getView(), punto.x, punto.y);
        waitFor("the card", () -> texts(mapa.getView().findViewById(R.id.rv_entradas)).contains("Cala Macarella"));
        assertEquals("Cala Macarella", mapaFragment.getMarkerResaltado().getNombre());

        // fit: the group's two places
        List<View> iconos = iconosMenu(mapa.getView().findViewById(R.id.toolbar), new ArrayList<>());
        // The second icon fits the camera to the highlighted entry's group.
        iconos.get(1).performClick();
        CameraPosition camara = mapboxMap.getCameraPosition();
        // Macarella (39.937, 3.937) and Turqueta (39.933, 3.915) centre at (39.935, 3.926).
        assertEquals(39.935, camara.target.getLatitude(), 1e-6);
        assertEquals(3.926, camara.target.getLongitude(), 1e-6);

        // GPS: the camera goes to the user
        iconos.get(0).performClick();
        // Idles the looper once so the location request is registered before the fix arrives.
        waitFor("the location request", () -> true);
        Location aqui = new Location(LocationManager.GPS_PROVIDER);
        aqui.setLatitude(39.95);
        aqui.setLongitude(4.05);
        aqui.setAccuracy(10);
        aqui.setTime(System.currentTimeMillis());
        // The fix gets a current time and elapsed-realtime stamp and an accuracy.
        aqui.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Robolectric's location manager delivers the fix to the registered listeners.
        shadowOf((LocationManager) mActivity.getSystemService(LocationManager.class)).simulateLocation(aqui);
        waitFor("the camera on the user", () -> mapboxMap.getCameraPosition().target.equals(new LatLng(39.95, 4.05)));
    }

    @Test
    public void detalleDeEntradaDesdeElMapa() throws Exception {
        Fragment mapa = mapa();
        // Tapping the cover shows the cards.
        mapa.getView().findViewById(R.id.ll_ayuda).performClick();
        waitFor("the cards", () -> viewWithText(mapa.getView(), "Cala Macarella") != null);
        // The card is the grandparent of its name text view.
        Fragment detalle = tocar((View) viewWithText(mapa.getView(), "Cala Macarella").getParent().getParent());
        waitFor("the tips", () -> texts(detalle.getView()).containsAll(List.of("Cala Macarella", "Vírgenes",
                "La más fotografiada", "Llega temprano")));
        ((View) detalle.getView().findViewById(R.id.rv_tips).getParent().getParent()).scrollBy(0, 10000);
        waitFor("the access info", () -> texts(detalle.getView()).contains("Autobús desde Ciutadella"));
        assertEquals(2, ((RecyclerView) detalle.getView().findViewById(R.id.rv_fotos)).getAdapter().getItemCount());

        // a finger tap at the navigate button's centre, with the bottom bar shown, opens the entry's map
        View navegar = detalle.getView().findViewById(R.id.btn_navegar);
        int[] xy = new int[2];
        navegar.getLocationInWindow(xy);
        // The tap goes through the decor view, so it reaches the button only if nothing drawn on
        // top, such as the bottom bar, catches it first.
        tocar(mActivity.getWindow().getDecorView(), xy[0] + navegar.getWidth() / 2f, xy[1] + navegar.getHeight() / 2f);
        Intent turbo = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(TurboActivity.class.getName(), turbo.getComponent().getClassName());
        assertEquals("Cala Macarella", ((Place) turbo.getParcelableExtra("extra_place")).getNombre());
    }

    @Test
    public void galeriaDesdeLaFotoTocada() throws Exception {
        Fragment visor = visor();
        plegarCabecera(visor);
        View pagina = ((ViewPager) visor.getView().findViewById(R.id.vp_grupos)).getChildAt(0);
        // Taps the second photo, at index 1.
        Fragment galeria = tocar(((RecyclerView) pagina.findViewById(R.id.rv_fotos)).getChildAt(1));
        ViewPager fotos = galeria.getView().findViewById(R.id.vp_zoom);
        // The gallery opens on the tapped photo.
        waitFor("the photo", () -> fotos.getCurrentItem() == 1);
        // Only the entry's name and the shown photo's caption ("Orilla") are on screen.
        assertEquals(List.of("Cala Macarella", "Orilla"), texts(galeria.getView()));
        assertTrue(galeria.getView().findViewById(R.id.indicator).isShown());

        // Without the smooth flag the pager scrolls, so the wait idles until the first caption
        // shows.
        fotos.setCurrentItem(0);
        waitFor("the first photo's caption", () -> texts(galeria.getView()).contains("Vista"));
    }
}
