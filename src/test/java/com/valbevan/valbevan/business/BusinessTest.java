/*
 * Runs the app against the replacement server loaded with a built restaurant and lodging set,
 * opens a bottom-bar tab, then checks the lists, paging, filter screen, detail and map by finding
 * views through their shown text. Every test goes through abrirTab first, which starts the server
 * and the app, sets mActivity and returns the tab's fragment. Screens opened from a tab are read
 * with arriba from that tab's child fragment stack, toolbar actions are tapped with accion, and
 * map markers are read by reflection into the map fragment's symbol manager.
 */
package com.valbevan.valbevan.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.location.Location;
import android.support.design.chip.Chip;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.valbevan.valbevan.AppTestBase;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ui.MainActivity;
import com.valbevan.valbevan.ui.goaz.map.GoazMapaFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazPlacesMapaFragment;
import com.valbevan.valbevan.ui.turbo.TurboActivity;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.valbevan.valbevan.ws.responses.goaz.Place;

import java.lang.reflect.Field;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Restaurant and lodging lists, the filter screen, the detail and the map. */
public class BusinessTest extends AppTestBase {

    /** Two restaurants, then 19 plain bars: 21 in all, so a second page of one. */
    private static String data() {
        // Each bar starts with a comma, so the text can follow Ca Na Pep's object directly inside
        // the restaurants array.
        StringBuilder bares = new StringBuilder();
        // Ids 3 to 21 inclusive give 19 bars, so there are 21 restaurants: the tests expect 20 on
        // the first page and 1 on the second.
        for (int i = 3; i <= 21; i++)
            bares.append(",{'id':").append(i).append(",'name':'Bar ").append(i).append("','lat':39.95,'lng':3.9,'price':'€€'}");
        // The JSON is written with single quotes and turned into double quotes at the end, so no
        // name or text here may contain an apostrophe.
        return ("{'restaurants':["
                + "{'id':1,'name':'Es Cranc','description':'Langosta','cover':'/img/a.png','lat':40.05,'lng':4.13,'price':'€€€','delivery':true,"
                + "'photos':[{'url':'/img/a.png','text':'La caldereta'},{'url':'/img/b.png','text':'El comedor'}]},"
                + "{'id':2,'name':'Ca Na Pep','lat':39.9,'lng':4.0,'price':'€','delivery':false}" + bares + "],"
                + "'accomodations':["
                + "{'id':31,'name':'Hotel Port','lat':39.99,'lng':3.83,'price':'€€€','stars':'★★★★ Hotel'},"
                + "{'id':32,'name':'Hostal Sol','lat':39.89,'lng':4.26,'price':'€','stars':'★★ Hostal'}]}").replace('\'', '"');
    }

    /**
     * Set by abrirTab and used for back presses and for reading the activity started by the
     * navigate button.
     */
    private MainActivity mActivity;

    /** Starts the app on the data and taps the bottom bar's tab of that title. */
    private Fragment abrirTab(String titulo, String primero) throws Exception {
        // The server must run before launch, because serve sets the API URLs and clears the cached
        // clients that the app reads when it starts.
        serve(data());
        mActivity = launch();
        View root = mActivity.getWindow().getDecorView();
        ((View) viewWithText(root, titulo).getParent()).performClick();
        // The list arrives from a network thread, so waitFor keeps idling the main looper until
        // the first row's text is on screen.
        waitFor(primero, () -> texts(root).contains(primero));
        // The tab is the fragment whose view holds that first row.
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments())
            if (f.getView() != null && viewWithText(f.getView(), primero) != null) return f;
        // No fragment shows the row: the failure names the tab.
        throw new AssertionError(titulo);
    }

    @Test
    public void restaurantesListaConDistanciaYPaginas() throws Exception {
        // The saved location has Es Cranc's coordinates (40.05, 4.13), so its row shows a distance
        // of "0 m". It is stored before the app starts.
        Location aqui = new Location("");
        aqui.setLatitude(40.05);
        aqui.setLongitude(4.13);
        LoginInfoUtils.setUltimaLocalizacion(RuntimeEnvironment.getApplication(), aqui);

        Fragment lista = abrirTab("Restaurantes", "Es Cranc");
        List<String> textos = texts(lista.getView());
        // The list is passed as the message, so a failure prints every text that was on screen.
        assertTrue(textos.toString(), textos.containsAll(List.of("Los mejores restaurantes de", "Menorca", "Es Cranc", "€€€", "0 m", "Langosta")));
        assertEquals(20, lista(lista).getAdapter().getItemCount());

        // scrolling down to the end of page 1 brings page 2
        lista(lista).scrollBy(0, 100000);
        // Scrolling to the end asks for page 2, which adds the single remaining bar: 20 + 1 = 21.
        waitFor("page 2", () -> lista(lista).getAdapter().getItemCount() == 21);
        // A second scroll is needed because texts only collects views inside the visible area, and
        // the new row sits below the old end.
        lista(lista).scrollBy(0, 100000);
        idle();
        assertTrue(texts(lista.getView()).contains("Bar 21"));
    }

    @Test
    public void alojamientosLista() throws Exception {
        Fragment lista = abrirTab("Alojamientos", "Hotel Port");
        // The stars value '★★★★ Hotel' is expected to show as a rating plus the remaining text "
        // Hotel", leading space included.
        assertTrue(texts(lista.getView()).containsAll(List.of("Los mejores hoteles de", "Hotel Port", "€€€", " Hotel")));
        assertEquals(2, lista(lista).getAdapter().getItemCount());
        // The first laid-out row is Hotel Port, whose four stars become four rating stars.
        assertEquals(4, ((MaterialRatingBar) lista(lista).getChildAt(0).findViewById(R.id.rv_rating)).getNumStars());

        // no 5-star lodging: the placeholder shows, and the chip keeps the filter screen reachable
        accion(lista, 0);
        // accion has just opened the filter screen, so arriba returns it rather than the list.
        viewWithText(arriba(lista).getView(), "★★★★★").performClick();
        viewWithText(arriba(lista).getView(), "Aplicar").performClick();
        // No lodging in the data has five stars, so the list is left empty.
        waitFor("empty", () -> texts(lista.getView()).contains("No hay resultados"));

        // the category chip "★★" asks the server for the 2-star lodgings
        accion(lista, 0);
        // The ★★★★★ chip is tapped again before ★★. Only one row may come back, so the request
        // must carry the 2-star category alone.
        Fragment filtro = arriba(lista);
        viewWithText(filtro.getView(), "★★★★★").performClick();
        viewWithText(filtro.getView(), "★★").performClick();
        viewWithText(filtro.getView(), "Aplicar").performClick();
        waitFor("filtered", () -> lista(lista).getAdapter().getItemCount() == 1);
        // The chosen category also shows as a chip on the list screen, above Hostal Sol.
        assertTrue(texts(lista.getView()).containsAll(List.of("★★", "Hostal Sol")));
        assertFalse(texts(lista.getView()).contains("Hotel Port"));

        // its detail shows the stars as a rating and the rest as text
        lista(lista).getChildAt(0).performClick();
        // Runs the fragment transaction that opens the detail.
        idle();
        View detalle = arriba(lista).getView();
        assertEquals(2, ((MaterialRatingBar) detalle.findViewById(R.id.rv_rating)).getNumStars());
        // Hostal Sol's '★★ Hostal' splits into two rating stars and " Hostal", and its price is
        // "€".
        assertTrue(texts(detalle).containsAll(List.of("Hostal Sol", " Hostal", "€")));
    }

    @Test
    public void filtroRestaurantes() throws Exception {
        Fragment lista = abrirTab("Restaurantes", "Es Cranc");

        accion(lista, 0);
        Fragment filtro = arriba(lista);
        // The filter screen offers price chips, a delivery chip, and clear and apply buttons.
        assertTrue(texts(filtro.getView()).containsAll(List.of("Filtros", "€", "€€€", "Comida a domicilio", "Borrar", "Aplicar")));
        viewWithText(filtro.getView(), "€").performClick();
        viewWithText(filtro.getView(), "€€€").performClick();
        viewWithText(filtro.getView(), "Comida a domicilio").performClick();
        viewWithText(filtro.getView(), "Aplicar").performClick();
        // € matches Ca Na Pep and €€€ matches Es Cranc, but only Es Cranc has delivery true, so
        // one row remains.
        waitFor("filtered", () -> lista(lista).getAdapter().getItemCount() == 1);
        // Applying pops the filter screen, so the tab itself is on top again.
        assertEquals(lista, arriba(lista));
        List<String> textos = texts(lista.getView());
        // The first two texts are skipped. The chips come in the order price, price, delivery, and
        // then the first row.
        assertEquals(List.of("€", "€€€", "Comida a domicilio", "Es Cranc"), textos.subList(2, 6));

        // removing the delivery chip reloads with the prices alone
        ((Chip) viewWithText(lista.getView(), "Comida a domicilio")).performCloseIconClick();
        // Without delivery, € and €€€ match Ca Na Pep and Es Cranc: 2 rows.
        waitFor("reloaded", () -> lista(lista).getAdapter().getItemCount() == 2);
        assertEquals(List.of("€", "€€€", "Es Cranc"), texts(lista.getView()).subList(2, 5));

        // the map shows the filtered ones
        accion(lista, 1);
        Fragment mapa = arriba(lista);
        // The map is given the filtered places, so it shows two markers and not all 21.
        waitFor("markers", () -> simbolos(mapa).size() == 2);

        // the filter screen comes back with the prices checked; Delete clears them
        mActivity.onBackPressed();
        accion(lista, 0);
        filtro = arriba(lista);
        assertTrue(((Chip) viewWithText(filtro.getView(), "€€€")).isChecked());
        // The delivery chip closed on the list screen is unchecked here as well.
        assertFalse(((Chip) viewWithText(filtro.getView(), "Comida a domicilio")).isChecked());
        viewWithText(filtro.getView(), "Borrar").performClick();
        // With no filters the first page of 20 comes back.
        waitFor("all", () -> lista(lista).getAdapter().getItemCount() == 20);
        // With no filter left, the chip bar is hidden.
        assertEquals(View.GONE, lista.getView().findViewById(R.id.sv_filtros).getVisibility());
    }

    @Test
    public void detalleYVerMapa() throws Exception {
        Fragment lista = abrirTab("Restaurantes", "Es Cranc");
        // Row 0 is Es Cranc.
        lista(lista).getChildAt(0).performClick();
        idle();
        Fragment detalle = arriba(lista);
        // The pager starts on the first photo, whose caption is "La caldereta".
        assertTrue(texts(detalle.getView()).toString(), texts(detalle.getView()).containsAll(List.of("Es Cranc", "La caldereta", "€€€", "Comida a domicilio")));
        // a swipe to the second photo (without the animation, which needs frames)
        ((ViewPager) detalle.getView().findViewById(R.id.vp)).setCurrentItem(1, false);
        idle();
        assertTrue(texts(detalle.getView()).contains("El comedor"));

        detalle.getView().findViewById(R.id.btn_ver_mapa).performClick();
        idle();
        Fragment mapa = arriba(lista);
        // Opened from the detail, the map shows only this place's marker.
        waitFor("marker", () -> simbolos(mapa).size() == 1);
        // Advances the clock so the app's delayed steps run, such as highlighting the marker.
        idleFor(600);
        assertEquals("1", mapaDe(mapa).getMarkerResaltado().getPlaceId());
        assertTrue(texts(mapa.getView()).contains("Es Cranc"));
    }

    @Test
    public void mapaRestaurantesSincronizadoYNavegar() throws Exception {
        Fragment lista = abrirTab("Restaurantes", "Es Cranc");
        accion(lista, 1);
        Fragment mapa = arriba(lista);
        // The map holds all 21 restaurants, one more than the list's first page.
        waitFor("markers", () -> simbolos(mapa).size() == 21);
        idleFor(600);

        // from the cover to the cards: the first card's marker is highlighted
        GoazPlacesMapaFragment mapaFragment = mapaDe(mapa);
        // Tapping the cover turns it into the cards, and the first card is Es Cranc.
        mapa.getView().findViewById(R.id.ll_ayuda).performClick();
        idleFor(600);
        assertEquals("1", mapaFragment.getMarkerResaltado().getPlaceId());
        assertTrue(texts(mapa.getView()).contains("Es Cranc"));

        // a tap on Ca Na Pep's marker brings its card and highlights it
        Symbol pep = null;
        // Ca Na Pep is the only place at latitude 39.9, so this exact comparison picks its symbol.
        for (Symbol s : simbolos(mapa)) if (s.getLatLng().getLatitude() == 39.9) pep = s;
        // Converts the marker's position to pixels in the map view, so the tap can land on it.
        PointF punto = mapaFragment.getMapboxMap().getProjection().toScreenLocation(pep.getLatLng());
        tocar(mapaFragment.getView(), punto.x, punto.y);
        idleFor(600);
        assertEquals("2", mapaFragment.getMarkerResaltado().getPlaceId());
        assertTrue(texts(mapa.getView()).contains("Ca Na Pep"));

        mapa.getView().findViewById(R.id.btn_navegar).performClick();
        // Robolectric records the started intent instead of opening the activity.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(TurboActivity.class.getName(), intent.getComponent().getClassName());
        // The place travels as a Parcelable extra, and its id is compared as a string.
        assertEquals("2", ((Place) intent.getParcelableExtra("extra_place")).getPlaceId());
    }

    private static RecyclerView lista(Fragment lista) {
        return lista.getView().findViewById(R.id.rv);
    }

    /** Taps the toolbar's action button at that index (0 filter, 1 map). */
    private static void accion(Fragment fragment, int indice) {
        // Toolbar action buttons are children of the ActionMenuView inside the toolbar, not of the
        // toolbar itself.
        Toolbar toolbar = fragment.getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ActionMenuView)
                ((ActionMenuView) toolbar.getChildAt(i)).getChildAt(indice).performClick();
        // Runs the transaction that the button's click posted.
        idle();
    }

    /** The screen on top of the tab's stack (the tab itself when the stack is empty). */
    private static Fragment arriba(Fragment tab) {
        // Screens opened from a tab go into its child fragment manager's fragmentContainer.
        Fragment top = tab.getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        return top != null ? top : tab;
    }

    /**
     * The map screen holds the actual map fragment as a child under the tag "mapa".
     */
    private static GoazPlacesMapaFragment mapaDe(Fragment mapa) {
        return (GoazPlacesMapaFragment) mapa.getChildFragmentManager().findFragmentByTag("mapa");
    }

    private static List<Symbol> simbolos(Fragment mapa) {
        try {
            // The field is declared on GoazMapaFragment, so it is looked up there even though the
            // instance is a GoazPlacesMapaFragment.
            Field campo = GoazMapaFragment.class.getDeclaredField("mSymbolManager");
            campo.setAccessible(true);
            SymbolManager manager = (SymbolManager) campo.get(mapaDe(mapa));
            java.util.ArrayList<Symbol> simbolos = new java.util.ArrayList<>();
            // The manager is null until the map is ready. The empty list that results lets waitFor
            // keep polling.
            for (int i = 0; manager != null && i < manager.getAnnotations().size(); i++)
                simbolos.add(manager.getAnnotations().valueAt(i));
            return simbolos;
        } catch (ReflectiveOperationException e) {
            // Reflection failures end the test as assertion errors.
            throw new AssertionError(e);
        }
    }
}
