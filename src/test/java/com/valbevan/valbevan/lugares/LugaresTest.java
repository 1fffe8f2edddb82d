/*
 * Robolectric tests drive the explorer tab, the place map, navigation and two standalone map
 * fragments against the JSON in DATA, which serve() supplies as the app's responses.
 * abrirExplorador() launches MainActivity, switches the bottom navigation to index 1 and fills the
 * shared fields mActivity, mExplorador, mMapa and mCards, so every helper that reads them must run
 * after it. The map assertions read the camera target and the symbols held by the map fragment.
 * The GPS and permission helpers act on Robolectric's shadow LocationManager and the activity's
 * recorded started-activity and intent-sender requests.
 */
package com.valbevan.valbevan.lugares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.valbevan.valbevan.AppTestBase;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.explorador.LugaresDestacadosAdapter;
import com.valbevan.valbevan.ui.MainActivity;
import com.valbevan.valbevan.ui.explorador.lugares.ExploradorMapaFragment;
import com.valbevan.valbevan.ui.explorador.places.PlacesRegionFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazHeatMapaFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazMapaFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazPlacesMapaFragment;
import com.valbevan.valbevan.ui.place.mapa.PlaceMapaFragment;
import com.valbevan.valbevan.ui.turbo.TurboActivity;
import com.valbevan.valbevan.utils.RegionUtils;
import com.valbevan.valbevan.utils.commons.CommonValues;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;
import com.google.android.gms.maps.model.LatLngBounds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The explorer map (tab 1), the place map, navigate, the unreached screens. */
public class LugaresTest extends AppTestBase {

    /**
     * Four places, of which only the fourth has no "media" object, and one postal (id 701) whose
     * place, Favàritx, is absent from the places list; the tests expect the card list and the
     * explorer markers to leave out the place without media.
     */
    private static final String DATA = "{\"places\":[" + lugar(1, "Ciutadella", 40.0016, 3.8397, true) + ","
            + lugar(2, "Maó", 39.8885, 4.2658, true) + "," + lugar(3, "Fornells", 40.0565, 4.1333, true) + ","
            + lugar(4, "Sin foto", 39.95, 4.22, false) + "],\"postals\":[{\"id\":701,\"place\":"
            + lugar(7, "Favàritx", 39.999, 4.266, true) + "}]}";

    /**
     * Set by abrirExplorador(); tests that never call it (the region and heat-map tests) leave
     * these fields null.
     */
    private MainActivity mActivity;
    private ExploradorMapaFragment mExplorador;
    private GoazPlacesMapaFragment mMapa;
    /**
     * Assigned inside the waitFor in abrirExplorador(), because the RecyclerView is looked up
     * again on each poll until it exists and has items.
     */
    private RecyclerView mCards;

    /**
     * Builds one place object: the number goes in as a string for both "id" and "placeId", and the
     * "media" object with a thumbnail path is appended only when foto is true.
     */
    private static String lugar(int id, String nombre, double lat, double lng, boolean foto) {
        return "{\"id\":\"" + id + "\",\"placeId\":\"" + id + "\",\"name\":\"" + nombre + "\",\"lat\":" + lat
                + ",\"lng\":" + lng + ",\"icon\":\"/img/icono.png\""
                + (foto ? ",\"media\":{\"id\":" + id + ",\"thumbnail\":\"/img/" + id + ".png\"}" : "") + "}";
    }

    /**
     * Of the four served places, three have media, so the cards and the markers list Ciutadella,
     * Maó and Fornells in that order.
     */
    @Test
    public void exploradorMuestraLosLugaresConFotoYActualizaLaZonaVisible() throws Exception {
        abrirExplorador();
        assertEquals(List.of("Ciutadella", "Maó", "Fornells"), tarjetas());
        assertEquals(List.of(new LatLng(40.0016, 3.8397), new LatLng(39.8885, 4.2658), new LatLng(40.0565, 4.1333)), marcadores(mMapa));

        // the help strip covers the cards: tapping it shows them, scrolling them highlights the marker
        mExplorador.getView().findViewById(R.id.ll_ayuda).performClick();
        // The smooth scroll is animated, so the clock is advanced 2000 ms before the highlighted
        // marker is checked against the card at position 1.
        mCards.smoothScrollToPosition(1);
        idleFor(2000);
        assertEquals("Maó", mMapa.getMarkerResaltado().getNombre());

        // dragging the map offers "Actualizar", which asks again for the visible area only
        View actualizar = mExplorador.getView().findViewById(R.id.btn_actualizar);
        // A 150 px drag moves the camera so that Maó is the only served place inside the new
        // visible area, as the later assertions expect.
        arrastrar(mMapa.getView(), 150);
        assertEquals(View.VISIBLE, actualizar.getVisibility());
        actualizar.performClick();
        // The new request is asynchronous, so the test polls until the card list shrinks to one
        // entry.
        waitFor("the visible area's places", () -> tarjetas().size() == 1);
        assertEquals(List.of("Maó"), tarjetas());
        assertEquals(List.of(new LatLng(39.8885, 4.2658)), marcadores(mMapa));
    }

    @Test
    public void elGpsCentraElMapaEnElUsuario() throws Exception {
        permitirLocalizacion();
        abrirExplorador();
        posicion(39.95, 4.05);
        pulsarGps(mExplorador);
        assertCamara(39.95, 4.05, mMapa);
        // Besides centring on the simulated fix, the GPS action sets the zoom to 14, compared with
        // a tolerance of 1e-6.
        assertEquals(14, mMapa.getZoom(), 1e-6);
    }

    @Test
    public void elGpsPidePermisoYActivarLaLocalizacion() throws Exception {
        // the manifest declares all the permissions asked, or Android denies them without asking
        List<String> declarados = List.of(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(declarados.containsAll(List.of(CommonValues.PERMISOS_LOCALIZACION)));
        // The GPS provider starts disabled, so the later grant goes on to the location-settings
        // request instead of straight to a fix.
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        abrirExplorador();
        CameraPosition antes = mMapa.getMapboxMap().getCameraPosition();

        // refused: nothing more is asked and the map stays
        pulsarGps(mExplorador);
        // The shadow has recorded the permission dialog as an activity started for result;
        // answering it with a denial returns the names it asked for, which must include fine
        // location.
        assertTrue(responderPermiso(PackageManager.PERMISSION_DENIED).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        posicion(39.95, 4.05);
        // After the denial neither a settings intent sender has been started nor has the camera
        // moved, even though a fix was simulated.
        assertNull(shadowOf(mActivity).getLastIntentSenderRequest());
        assertEquals(antes, mMapa.getMapboxMap().getCameraPosition());

        // granted with the GPS off: the location settings open; back with the GPS on, the map finds the user
        pulsarGps(mExplorador);
        // The shadow application is granted the permissions before the dialog result arrives, so
        // checks made when the result is handled see them granted.
        permitirLocalizacion();
        responderPermiso(PackageManager.PERMISSION_GRANTED);
        // The settings prompt goes out as an intent sender; sending it must start the
        // location-source settings screen, and its request code is reused to deliver the result
        // that the user came back with GPS on.
        ShadowActivity.IntentSenderRequest ajustes = shadowOf(mActivity).getLastIntentSenderRequest();
        ajustes.send();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(mActivity).callOnActivityResult(ajustes.requestCode, Activity.RESULT_OK, null);
        posicion(39.95, 4.05);
        assertCamara(39.95, 4.05, mMapa);
    }

    @Test
    public void mapaDelLugarMuestraLaDistanciaYNavega() throws Exception {
        PlaceMapaFragment lugar = abrirLugar();
        // The place screen holds its own GoazPlacesMapaFragment under the tag "mapa", showing only
        // the chosen place's marker.
        GoazPlacesMapaFragment mapa = mapa(lugar);
        assertEquals(List.of(new LatLng(40.0016, 3.8397)), marcadores(mapa));
        posicion(39.95, 4.05);
        Toolbar toolbar = lugar.getView().findViewById(R.id.toolbar);
        // After a fix arrives, the toolbar shows the place name and its distance from the user as
        // text.
        assertEquals(List.of("Ciutadella", "18 km"), texts(toolbar));

        lugar.getView().findViewById(R.id.btn_navegar).performClick();
        // The navigate button starts TurboActivity by explicit component rather than handling it
        // in this activity.
        assertEquals(TurboActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());

        // one Back closes the place map over the same cards; a second returns to the help page
        ViewPager paginas = mExplorador.getView().findViewById(R.id.vp);
        // The card names are captured before Back to check that closing the place map does not
        // reload or reorder the list.
        List<String> cartas = tarjetas();
        mActivity.onBackPressed();
        idle();
        assertNull(mExplorador.getChildFragmentManager().findFragmentById(R.id.fragmentContainer));
        // Page 1 of the explorer's ViewPager holds the cards; the second Back below moves to page
        // 0.
        assertEquals(1, paginas.getCurrentItem());
        assertEquals(cartas, tarjetas());
        mActivity.onBackPressed();
        assertEquals(0, paginas.getCurrentItem());
    }

    @Test
    public void navegarAbreElMapaCentradoEnElLugar() throws Exception {
        PlaceMapaFragment lugar = abrirLugar();
        lugar.getView().findViewById(R.id.btn_navegar).performClick();
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        // The intent recorded from the navigate click is replayed into a freshly built
        // TurboActivity, whose first fragment is its map.
        TurboActivity turbo = start(Robolectric.buildActivity(TurboActivity.class, intent));
        waitFor("the navigation map", () -> !turbo.getSupportFragmentManager().getFragments().isEmpty()
                && ((GoazMapaFragment) turbo.getSupportFragmentManager().getFragments().get(0)).isReady());
        GoazMapaFragment mapa = (GoazMapaFragment) turbo.getSupportFragmentManager().getFragments().get(0);
        assertCamara(40.0016, 3.8397, mapa);
        assertEquals(List.of(new LatLng(40.0016, 3.8397)), marcadores(mapa));
    }

    @Test
    public void lugaresDeLaRegionCarganSuRegion() throws Exception {
        // The region's bounds run from latitude 39.8 to 40.1 and longitude 3.79 to 4.2, so of the
        // served places only Ciutadella (40.0016, 3.8397) and Fornells (40.0565, 4.1333) fall
        // inside; Maó at 4.2658, the place without media at 4.22 and Favàritx at 4.266 lie east of
        // it.
        serve(DATA);
        PlacesRegionFragment lugares = PlacesRegionFragment.newInstance(RegionUtils.build("Menorca norte", "", LatLngBounds.builder()
                .include(new com.google.android.gms.maps.model.LatLng(40.1, 4.2))
                .include(new com.google.android.gms.maps.model.LatLng(39.8, 3.79)).build()));
        anfitrion(lugares);
        waitFor("the region's places", () -> texts(lugares.getView()).contains("Fornells"));
        // The header texts come first, then the places in the order served.
        assertEquals(List.of("Últimas postales de", "Menorca norte", "Ciutadella", "Fornells"), texts(lugares.getView()));
    }

    @Test
    public void mapaDeCalorAbreLaPostalDelPuntoPulsado() throws Exception {
        serve(DATA);
        GoazHeatMapaFragment calor = new GoazHeatMapaFragment();
        List<Postal> abiertas = new ArrayList<>();
        // Every postal the fragment hands to its listener is collected here; the test passes only
        // when one arrives.
        calor.setPostalListener(abiertas::add);
        anfitrion(calor);
        waitFor("the map", calor::isReady);
        // GeoJSON lists coordinates as longitude then latitude, so [4.266, 39.999] is the LatLng
        // used for the tap below; its "last_postal" 701 matches the postal in DATA whose place is
        // Favàritx.
        calor.crearMapaCalor((ObjectNode) new ObjectMapper().readTree("{\"type\":\"FeatureCollection\",\"features\":[{\"type\":"
                + "\"Feature\",\"geometry\":{\"type\":\"Point\",\"coordinates\":[4.266,39.999]},\"properties\":{\"last_postal\":701}}]}"), true);
        // The map's projection converts the feature's position to screen pixels so the tap lands
        // exactly on it.
        PointF punto = calor.getMapboxMap().getProjection().toScreenLocation(new LatLng(39.999, 4.266));
        tocar(calor.getView(), punto.x, punto.y);
        waitFor("the postal", () -> !abiertas.isEmpty());
        assertEquals("Favàritx", abiertas.get(0).getPlace().getNombre());
    }

    private void abrirExplorador() throws Exception {
        serve(DATA);
        mActivity = launch();
        ((AHBottomNavigation) mActivity.findViewById(R.id.bottom_navigation)).getViewAtPosition(1).performClick();
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments())
            if (fragment instanceof ExploradorMapaFragment) mExplorador = (ExploradorMapaFragment) fragment;
        // The explorer keeps its map as a child fragment under the tag "mapa".
        mMapa = (GoazPlacesMapaFragment) mExplorador.getChildFragmentManager().findFragmentByTag("mapa");
        waitFor("the cards", () -> {
            mCards = mExplorador.getView().findViewById(R.id.rv_entradas);
            return mCards != null && !tarjetas().isEmpty();
        });
    }

    /** With the location allowed, taps the first card (past the help strip): the place's map opens. */
    private PlaceMapaFragment abrirLugar() throws Exception {
        permitirLocalizacion();
        abrirExplorador();
        mExplorador.getView().findViewById(R.id.ll_ayuda).performClick();
        // The help strip is clicked first because it covers the cards; position 0 is Ciutadella.
        mCards.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The place map is placed in the explorer's own fragmentContainer, which is what Back
        // later empties.
        PlaceMapaFragment lugar = (PlaceMapaFragment) mExplorador.getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        waitFor("the place's map", () -> mapa(lugar).isReady());
        return lugar;
    }

    private static GoazPlacesMapaFragment mapa(Fragment padre) {
        return (GoazPlacesMapaFragment) padre.getChildFragmentManager().findFragmentByTag("mapa");
    }

    /**
     * Reads names from the adapter rather than from the views, so cards scrolled out of view are
     * still counted; a missing adapter yields an empty list.
     */
    private List<String> tarjetas() {
        List<String> nombres = new ArrayList<>();
        LugaresDestacadosAdapter adapter = (LugaresDestacadosAdapter) mCards.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) nombres.add(adapter.getItem(i).getNombre());
        return nombres;
    }

    /** The positions of the symbols on the map stand-in. */
    private static List<LatLng> marcadores(GoazMapaFragment mapa) throws Exception {
        // The symbol manager is a private field of GoazMapaFragment, so it is read by reflection;
        // renaming that field breaks this helper.
        Field campo = GoazMapaFragment.class.getDeclaredField("mSymbolManager");
        campo.setAccessible(true);
        SymbolManager symbols = (SymbolManager) campo.get(mapa);
        List<LatLng> posiciones = new ArrayList<>();
        // The annotations collection is walked by index with valueAt, so the order is that of the
        // collection's own storage.
        for (int i = 0; i < symbols.getAnnotations().size(); i++) posiciones.add(symbols.getAnnotations().valueAt(i).getLatLng());
        return posiciones;
    }

    /**
     * Compares the camera target, not the user's marker, with a tolerance of 1e-6 degrees.
     */
    private static void assertCamara(double lat, double lng, GoazMapaFragment mapa) {
        LatLng centro = mapa.getMapboxMap().getCameraPosition().target;
        assertEquals(lat, centro.getLatitude(), 1e-6);
        assertEquals(lng, centro.getLongitude(), 1e-6);
    }

    private static void permitirLocalizacion() {
        // Both fine and coarse location are granted together, matching what the permission request
        // asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static org.robolectric.shadows.ShadowLocationManager gps() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** The GPS reports the user here. */
    private static void posicion(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps().simulateLocation(location);
        // Looper tasks are run so listeners have handled the fix before the caller asserts.
        idle();
    }

    private static void pulsarGps(Fragment fragment) {
        ((Toolbar) fragment.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        idle();
    }

    /** The system's permission dialog answers the app's request; returns the permissions asked. */
    private List<String> responderPermiso(int respuesta) {
        Intent dialogo = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        // The standard Android permission-request extras are read from the dialog intent and
        // echoed back with every permission given the same result.
        String[] permisos = dialogo.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] respuestas = new int[permisos.length];
        Arrays.fill(respuestas, respuesta);
        shadowOf(mActivity).receiveResult(dialogo, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permisos)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", respuestas));
        idle();
        return List.of(permisos);
    }

    /**
     * Moves from (100, 100) to (100 + dx, 100) through one intermediate point; with dx = 150 the
     * events fall at x = 100, 150, 250 and 250, then 1000 ms pass for the map to settle.
     */
    private static void arrastrar(View mapa, float dx) {
        mover(mapa, MotionEvent.ACTION_DOWN, 100, 100);
        mover(mapa, MotionEvent.ACTION_MOVE, 100 + dx / 3, 100);
        mover(mapa, MotionEvent.ACTION_MOVE, 100 + dx, 100);
        mover(mapa, MotionEvent.ACTION_UP, 100 + dx, 100);
        idleFor(1000);
    }

    private static void mover(View vista, int accion, float x, float y) {
        long ahora = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta state.
        vista.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, accion, x, y, 0));
    }

    /** Hosts the fragment as a caller would: a transaction into a plain activity. */
    private void anfitrion(Fragment fragment) {
        AppCompatActivity activity = start(Robolectric.buildActivity(AppCompatActivity.class));
        // commitNow makes the fragment's view exist as soon as this returns, so callers can wait
        // on its contents straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }
}
