/*
 * Robolectric tests for several app pieces that share the application `mApp` and its shadowed
 * connectivity and location services. The pieces are: reloading an open guide when connectivity
 * returns, GPS on/off events and the places map centring on a fix, the install referrer, the
 * bottom-sheet dialogs, the info alert's fade, and the web-service clients. pedirGuia enqueues one
 * ExperienceClient call and blocks until onFinished, returning what each callback saw. red and
 * cambioGps change shadowed system state and broadcast it. peticiones reads the shared OkHttp
 * dispatcher of GoazOkHttpClient to count calls still pending for a path.
 */
package com.valbevan.valbevan.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import act.TrackingReceiver;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.kochava.base.ReferralReceiver;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valbevan.valbevan.AppTestBase;
import com.valbevan.valbevan.GoazOkHttpClient;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.bus.gps.GpsEvent;
import com.valbevan.valbevan.interceptors.ConnectivityInterceptor;
import com.valbevan.valbevan.ui.MainActivity;
import com.valbevan.valbevan.ui.explorador.lugares.ExploradorMapaFragment;
import com.valbevan.valbevan.ui.goaz.GoazRadioBottomSheetDialog;
import com.valbevan.valbevan.ui.goaz.info.GoazInfoAlertFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazPlacesMapaFragment;
import com.valbevan.valbevan.utils.ReferrerUtils;
import com.valbevan.valbevan.ws.responses.goaz.ApiErrorCodes;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.home.Home;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.ExperienceClient;
import com.valbevan.valbevan.ws.retrofit.client.HomeClient;
import com.valbevan.valbevan.ws.retrofit.client.UserClient;

import goaz.social.model.GoazBottomSheetDialogItem;
import goaz.social.widgets.GoazBottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Receivers, the dialogs nothing opens yet, and the web-service clients. */
public class MiscTest extends AppTestBase {

    /**
     * One guide with id 101, so its detail request has the path "/api/experience/101" that
     * peticiones counts. It has a single group with a single entry, and contentCounters.entries is
     * 1 as well.
     */
    private static final String GUIA = "{\"id\":101,\"name\":\"Calas del sur\",\"description\":\"Arena blanca\",\"owner\":{\"official\":true},"
            + "\"coverImages\":[{\"id\":9,\"thumbnail\":\"/img/p.png\",\"original\":\"/img/p.png\"}],"
            + "\"region\":{\"name\":\"Menorca\",\"location\":{\"lat\":39.95,\"lng\":4.11}},"
            + "\"contentCounters\":{\"tips\":0,\"photos\":1,\"entries\":1},"
            + "\"groups\":[{\"id\":11,\"name\":\"Calas\",\"entries\":[{\"id\":21,\"name\":\"Cala Macarella\",\"lat\":39.937,\"lng\":3.937}]}]}";
    /**
     * Lists GUIA under "experiences". Tests that need a guide card on screen or guide 101 from the
     * server serve this.
     */
    private static final String DATA = "{\"experiences\":[" + GUIA + "]}";

    /**
     * The Robolectric application. Its ConnectivityManager and LocationManager are shadows, so red
     * and the GPS test change what the app reads from them.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Counts guide requests across connectivity broadcasts. No network gives no new request (1
     * stays 1). Network back asks again while the first call is still held (1 becomes 2). Once the
     * guide has loaded, a broadcast asks nothing (0 stays 0).
     */
    @Test
    public void networkBackReloadsTheOpenGuide() throws Exception {
        serve(DATA);
        MainActivity activity = launch();
        // guias returns null until the list and its adapter exist, so the second call to
        // getAdapter is guarded.
        waitFor("the guides", () -> guias(activity) != null && guias(activity).getAdapter().getItemCount() > 0);
        // The network is marked down before the guide opens, so the first broadcast below finds no
        // connection.
        red(false);

        // busy network threads hold the viewer's request, so the guide stays open and not loaded
        Dispatcher dispatcher = GoazOkHttpClient.getInstance(mApp).dispatcher();
        CountDownLatch ocupados = new CountDownLatch(1);
        // Each of the five tasks blocks on ocupados until the finally block counts it down. While
        // they wait, the guide's call is expected to stay pending, which is what lets peticiones
        // see it.
        for (int i = 0; i < 5; i++) dispatcher.executorService().execute(() -> esperar(ocupados));
        try {
            guias(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
            idle();
            // The click issues the detail request even with the network marked down. It is still
            // pending, so the count is 1.
            assertEquals(1, peticiones(dispatcher, "/api/experience/101"));

            mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            assertEquals("no network: nothing asked again", 1, peticiones(dispatcher, "/api/experience/101"));

            red(true);
            mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            assertEquals("asked again", 2, peticiones(dispatcher, "/api/experience/101"));
        } finally {
            // Done in finally so the blocked executor threads are freed even when an assertion
            // fails. Both held calls can then run, and the shared dispatcher is not left stuck.
            ocupados.countDown();
        }
        // Both conditions are needed: the guide's text is shown, and no call for the path is left
        // running or queued.
        waitFor("the loaded guide", () -> texts(activity.getWindow().getDecorView()).contains("1 lugar · ")
                && peticiones(dispatcher, "/api/experience/101") == 0);
        mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("a loaded guide is not asked again", 0, peticiones(dispatcher, "/api/experience/101"));
    }

    /**
     * Sequence: GPS off with a baseline broadcast, open the second bottom tab, switch on and
     * broadcast twice, feed a fix, switch off and broadcast twice. The listener must see exactly
     * one true and one false, so a repeated broadcast with an unchanged provider posts nothing.
     */
    @Test
    public void gpsSwitchedOnAndOffIsPostedOnceEach() throws Exception {
        // Both location permissions are granted so the app is allowed to read the provider state
        // and ask for a fix.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // the receiver's flag is static: an "off" broadcast first, whatever an earlier test left
        cambioGps();
        // The baseline broadcast above runs before Oyente registers, so any event it posts is not
        // recorded.
        serve(DATA);
        MainActivity activity = launch();
        ((AHBottomNavigation) activity.findViewById(R.id.bottom_navigation)).getViewAtPosition(1).performClick();
        // Gives the tab switch and the map's set-up time to run before the fragments are read.
        idleFor(1000);
        // mapa stays null when no ExploradorMapaFragment is attached, or when it has no child
        // tagged "mapa". The camera read below then throws.
        GoazPlacesMapaFragment mapa = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof ExploradorMapaFragment)
                mapa = (GoazPlacesMapaFragment) f.getChildFragmentManager().findFragmentByTag("mapa");

        Oyente oyente = new Oyente();
        EventBus.getDefault().register(oyente);
        try {
            gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            cambioGps();
            // The second broadcast repeats an unchanged state, and the final list shows it
            // produced no event.
            cambioGps();
            // the places map asked for a fix: it centres on it
            Location aqui = new Location(LocationManager.GPS_PROVIDER);
            aqui.setLatitude(40.0016);
            aqui.setLongitude(3.8397);
            // The shadow delivers this fix to the app's location listeners. The camera target must
            // then match both coordinates within 1e-4 degrees.
            gps.simulateLocation(aqui);
            idle();
            LatLng centro = mapa.getMapboxMap().getCameraPosition().target;
            assertEquals(40.0016, centro.getLatitude(), 1e-4);
            assertEquals(3.8397, centro.getLongitude(), 1e-4);

            gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            cambioGps();
            cambioGps();
            assertEquals(Arrays.asList(true, false), oyente.mEventos);
        } finally {
            // Unregistering in finally keeps the process-wide default bus free of this listener
            // for later tests.
            EventBus.getDefault().unregister(oyente);
        }
    }

    @Test
    public void installReferrerIsStoredAndHandedOn() {
        // The three lastIntent fields are static, so they are cleared first. An intent left by an
        // earlier test cannot then pass the loop below.
        CampaignTrackingReceiver.lastIntent = ReferralReceiver.lastIntent = TrackingReceiver.lastIntent = null;
        Intent instalacion = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dgoogle%26utm_medium%3Dcpc%26utm_campaign%3Dverano%2520menorca");
        mApp.sendBroadcast(instalacion);
        idle();

        // The utm_ prefix is dropped from each key: utm_source becomes "source", utm_medium
        // becomes "medium" and utm_campaign becomes "campaign".
        assertEquals("{\"source\":\"google\",\"medium\":\"cpc\",\"campaign\":\"verano menorca\"}",
                ReferrerUtils.getUtmJson(mApp).toString());
        // Each receiver must get the referrer exactly as broadcast, still encoded, not the decoded
        // values.
        for (Intent recibido : new Intent[]{CampaignTrackingReceiver.lastIntent, ReferralReceiver.lastIntent, TrackingReceiver.lastIntent})
            assertEquals(instalacion.getStringExtra("referrer"), recibido.getStringExtra("referrer"));
    }

    @Test
    public void sheetsShowTheirItemsAndReportTheChoice() throws Exception {
        serve("{}");
        MainActivity activity = launch();
        List<Integer> elegidos = new ArrayList<>();

        // The first item takes its text from a string resource and the second from a literal. The
        // list must show both in that order.
        GoazBottomSheetDialog sheet = GoazBottomSheetDialog.newInstance("Mover a", new ArrayList<>(Arrays.asList(
                new GoazBottomSheetDialogItem(7, 0, R.string.error), new GoazBottomSheetDialogItem(8, "Otra guía"))));
        sheet.setListener(elegidos::add);
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        idle();
        RecyclerView lista = (RecyclerView) sheet.getView();
        assertEquals(Arrays.asList(activity.getString(R.string.error), "Otra guía"), texts(lista));
        lista.getChildAt(1).performClick();
        // The listener gets the chosen item's id (8), not its position (1).
        assertEquals(Arrays.asList(8), elegidos);
        sheet.dismiss();

        GoazRadioBottomSheetDialog radio = GoazRadioBottomSheetDialog.newInstance(new ArrayList<>(Arrays.asList(
                new GoazBottomSheetDialogItem(11, "Calas"), new GoazBottomSheetDialogItem(12, "Playas"))), 11);
        radio.setListener(elegidos::add);
        radio.show(activity.getSupportFragmentManager(), "radio");
        idle();
        RadioGroup grupo = radio.getView().findViewById(R.id.rg);
        assertEquals(Arrays.asList("Calas", "Playas"), texts(grupo));
        // The checked button's view id equals the item id, which is also why findViewById(12)
        // below finds the "Playas" button.
        assertEquals(11, grupo.getCheckedRadioButtonId());
        grupo.findViewById(12).performClick();
        // Both dialogs report into the same list, so the radio choice is appended after the
        // sheet's 8.
        assertEquals(Arrays.asList(8, 12), elegidos);
    }

    @Test
    public void infoAlertFadesItsMessageInAndOut() throws Exception {
        serve("{}");
        MainActivity activity = launch();
        GoazInfoAlertFragment alerta = new GoazInfoAlertFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, alerta).commitNow();
        View barra = alerta.getView();
        // The alert starts fully transparent.
        assertEquals(0f, barra.getAlpha(), 0);

        alerta.mostrarEspera();
        // Enough time for the fade-in to finish before alpha is read.
        idleFor(1000);
        assertEquals(activity.getString(R.string.dialog_progress_esperar), ((TextView) barra.findViewById(R.id.loading_text)).getText().toString());
        assertEquals(1f, barra.getAlpha(), 0);
        alerta.hideInfoAlert();
        idleFor(1000);
        assertEquals(0f, barra.getAlpha(), 0);

        // With true, the alert is expected to hide on its own. After 1000 ms the message is set
        // but alpha is back to 0.
        alerta.showInfoAlert(R.string.error, true);
        idleFor(1000);
        assertEquals(activity.getString(R.string.error), ((TextView) barra.findViewById(R.id.loading_text)).getText().toString());
        assertEquals("hidden by itself", 0f, barra.getAlpha(), 0);
    }

    @Test
    public void clientsAnswerTypedDataAndErrorsOnePerApi() throws Exception {
        serve(DATA);
        // Eighteen client classes are loaded by name. getInstance must return an instance of that
        // class and the same object on a second call.
        for (String nombre : new String[]{"Business", "Comment", "Experience", "Explore", "Feed", "Hashtags", "Home", "HotelLook",
                "MarketPlace", "PaperAlbum", "Photo", "Place", "Point", "Postal", "Saves", "User", "Viator", "Wallet"}) {
            Class<?> clase = Class.forName("com.valbevan.valbevan.ws.retrofit.client." + nombre + "Client");
            Object cliente = clase.getMethod("getInstance", Context.class).invoke(null, mApp);
            assertTrue(nombre, clase.isInstance(cliente));
            assertSame(nombre, cliente, clase.getMethod("getInstance", Context.class).invoke(null, mApp));
        }

        // Result slots are the guide, the API error, success, and the transport failure.
        Object[] guia = pedirGuia(mApp, 101);
        assertEquals("Calas del sur", ((Experiencia) guia[0]).getTitulo());
        assertNull(guia[1]);
        assertEquals(true, guia[2]);
        // An id the served data does not hold ends in onFailure with ACTION_FORBIDDEN and
        // onFinished(false), with no guide.
        Object[] otra = pedirGuia(mApp, 999);
        assertNull(otra[0]);
        assertEquals(ApiErrorCodes.ACTION_FORBIDDEN, otra[1]);
        assertEquals(false, otra[2]);

        // an HTTP error (the server has no home feed) is retried, then finishes the call once
        List<Boolean> finales = new ArrayList<>();
        HomeClient.getInstance(mApp).getHome(10, 1).enqueue(new GoazCallback<Paginable<Home>>(mApp) {
            @Override
            public void onSuccess(Paginable<Home> data) {
            }

            @Override
            public void onFinished(boolean success) {
                super.onFinished(success);
                finales.add(success);
            }
        });
        waitFor("the home feed", () -> !finales.isEmpty());
        // The extra idle lets any later onFinished arrive, so the single false proves the call
        // finished once.
        idle();
        assertEquals(List.of(false), finales);

        // a JSON body the clients' Jackson converter writes
        Buffer cuerpo = new Buffer();
        // request() builds the HTTP request without sending it, so only the converter's output is
        // checked. The Java argument becomes the snake_case key "phone_number".
        UserClient.getInstance(mApp).actualizarTelefono("600").request().body().writeTo(cuerpo);
        assertEquals("{\"phone_number\":\"600\"}", cuerpo.readUtf8());
    }

    /**
     * Two transport failures give two exceptions. With no network the interceptor throws
     * NoConnectivityException. With the network up but the server stopped, it throws
     * NoInternetException. Both end in onFinished(false).
     */
    @Test
    public void transportFailuresShowNoConnection() throws Exception {
        serve(DATA);
        MainActivity activity = launch();
        waitFor("the guides", () -> guias(activity) != null);

        red(false);
        Object[] sinRed = pedirGuia(activity, 101);
        assertTrue(sinRed[3] instanceof ConnectivityInterceptor.NoConnectivityException);
        assertEquals(false, sinRed[2]);
        // The no-connection message must appear somewhere in the activity's view tree after the
        // failed call.
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.error_conexion)));

        red(true);
        server.stop();
        Object[] sinServidor = pedirGuia(activity, 101);
        assertTrue(sinServidor[3] instanceof ConnectivityInterceptor.NoInternetException);
        assertEquals(false, sinServidor[2]);
    }

    /** {the guide, the API error, success, the transport failure} as GoazCallback reports them. */
    private Object[] pedirGuia(Context context, int id) {
        // A slot stays null when its callback never ran. Slot 2 holds a Boolean once onFinished
        // has run.
        Object[] resultado = new Object[4];
        ExperienceClient.getInstance(context).get(id, false).enqueue(new GoazCallback<Experiencia>(context) {
            @Override
            public void onSuccess(Experiencia data) {
                resultado[0] = data;
            }

            @Override
            public void onFailure(ApiErrorCodes error) {
                resultado[1] = error;
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseWrapper<Experiencia>> call, Throwable t) {
                resultado[3] = t;
                // Calling super keeps the base class's own failure handling alongside the
                // recording.
                super.onFailure(call, t);
            }

            @Override
            public void onFinished(boolean success) {
                // super runs before the slot is set, so pedirGuia returns only after the base
                // class has finished its handling.
                super.onFinished(success);
                resultado[2] = success;
            }
        });
        // Waits on slot 2 only, because onFinished is the callback that ends each call in these
        // tests.
        waitFor("guide " + id, () -> resultado[2] != null);
        return resultado;
    }

    /**
     * Records isEncendido of each GpsEvent in the order the bus delivers them.
     */
    public static class Oyente {
        final List<Boolean> mEventos = new ArrayList<>();

        @Subscribe
        public void onGps(GpsEvent event) {
            mEventos.add(event.isEncendido());
        }
    }

    /**
     * The list counts only once it has an adapter. Until then this returns null, so polling
     * lambdas can test for null.
     */
    private static RecyclerView guias(MainActivity activity) {
        RecyclerView lista = activity.findViewById(R.id.rv);
        return lista != null && lista.getAdapter() != null ? lista : null;
    }

    /**
     * Replaces the active network with a Wi-Fi NetworkInfo. It is marked available in both cases;
     * only the connected/disconnected states differ.
     */
    private void red(boolean conectada) {
        ConnectivityManager manager = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                conectada ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, conectada ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private void cambioGps() {
        // The broadcast alone does not change the shadow provider state. Callers set it with
        // setProviderEnabled first.
        mApp.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // idle lets the receivers run before the caller's next step.
        idle();
    }

    /**
     * Counts calls whose encoded path equals path in both the running and queued lists. Once calls
     * complete they leave both lists, so the count falls to 0.
     */
    private static int peticiones(Dispatcher dispatcher, String path) {
        int n = 0;
        for (List<Call> calls : Arrays.asList(dispatcher.runningCalls(), dispatcher.queuedCalls()))
            for (Call call : calls)
                if (call.request().url().encodedPath().equals(path)) n++;
        return n;
    }

    private static void esperar(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns, so an interrupted task ends without waiting
            // on the latch.
            Thread.currentThread().interrupt();
        }
    }
}
