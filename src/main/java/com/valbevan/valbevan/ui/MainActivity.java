/*
 * Hosts the main screen: a bottom navigation bar whose tabs drive a non-swipeable view pager
 * backed by MainAdapter, where each tab has its own child fragment manager. setupViews builds the
 * bar and then the pager. After that, tab selections, bar movement and back-stack changes in the
 * current tab adjust the bar's visibility, the status bar look and content padding to suit the
 * fragment on top. Back presses go first to the adapter, then return to the first tab, and only a
 * second press there, tracked by a flag kept in the bar's tag, closes the activity.
 */
package com.valbevan.valbevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.home.MainAdapter;
import com.valbevan.valbevan.ui.business.BusinessFiltroFragment;
import com.valbevan.valbevan.ui.business.BusinessFotoFragment;
import com.valbevan.valbevan.ui.business.BusinessFragment;
import com.valbevan.valbevan.ui.business.BusinessMapaFragment;
import com.valbevan.valbevan.ui.business.lista.AlojamientosListFragment;
import com.valbevan.valbevan.ui.business.lista.RestaurantesListFragment;
import com.valbevan.valbevan.ui.fotos.galeria.FotosGaleriaFragment;
import com.valbevan.valbevan.ui.goaz.GoazActivity;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.ui.guias.mapa.ExperienciaMapaFragment;
import com.valbevan.valbevan.ui.guias.visor.ExperienciaFragment;
import com.valbevan.valbevan.ui.place.mapa.PlaceMapaFragment;
import com.valbevan.valbevan.ui.viajes.tours.TourBaseFragment;
import com.valbevan.valbevan.ui.viajes.tours.TourFotosFragment;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.gardevo.library.debug.HunterDebugImpl;
import com.gardevo.library.debug.ParameterPrinter;
import com.gardevo.library.debug.ResultPrinter;

import timber.log.Timber;

public class MainActivity extends GoazActivity
        implements
            AHBottomNavigation.OnTabSelectedListener,
        FragmentManager.OnBackStackChangedListener,
            AHBottomNavigation.OnNavigationPositionListener	{

    // Bottom navigation
    private AHBottomNavigation mBottomNav;
    private AHBottomNavigationViewPager mViewPager;
    private MainAdapter mMainAdapter;
    /**
     * Last back-stack depth seen for each pager position, so onBackStackChanged can tell a pop
     * (depth went down) from a push; positions not seen yet give null.
     */
    private ArrayMap<Integer, Integer> mTabBackStackEntryCounts = new ArrayMap<>(5);

    public static void lanzar(Context context) {
        Intent intent = new Intent(context, MainActivity.class);

        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes activities above it
     * instead of stacking a new copy; the calling activity is then finished.
     */
    public static void reiniciar(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        activity.startActivity(intent);

        activity.finish();
    }

    @HunterDebugImpl
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The printer calls around the body log the saved state and how long onCreate took.
        ParameterPrinter printer = new ParameterPrinter("MainActivity", "onCreate");
        printer.append("savedInstanceState", savedInstanceState);
        printer.printWithCustomLogger();
        long hunter_start_time = System.currentTimeMillis();

        super.onCreate(savedInstanceState);
        // Componemos el layout principal
        setContentView(R.layout.activity_main);

        // Indicamos el color de la barra de estado
        setStatusBar(true);

        ResultPrinter.printWithCustomLogger("MainActivity", "onCreate", System.currentTimeMillis() - hunter_start_time, "void");
    }

    /**
     * Two looks: principal uses R.color.statusBar and clears the light-status-bar flag, while any
     * other call uses white and sets that flag so the system draws dark icons on the white bar.
     * Translucent status is cleared and bar backgrounds enabled so the colour takes effect. The
     * flag is changed with OR and AND-NOT so other system UI flags are kept.
     */
    private void setStatusBar(boolean isPrincipal) {
        Window window = this.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, isPrincipal ? R.color.statusBar : R.color.white));

        if (!isPrincipal) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void setupViews() {
        // Both steps must have run before the callbacks are useful, since they read mBottomNav,
        // mViewPager and mMainAdapter together.
        super.setupViews();

        setupBottomNavigation();
        setupViewPager();
    }

    @Override
    public void onBackStackChanged() {
        try {
            Timber.i("");

            // The child manager is picked by the bar's position while the depth map is keyed by
            // the pager's position; onTabSelected keeps the two equal.
            FragmentManager fragmentManager = mMainAdapter.getChildFragmentManager(mBottomNav.getCurrentItem());
            int backStackEntryCount = fragmentManager.getBackStackEntryCount();

            // An empty stack means the tab's root page is showing, so the bar, its scroll
            // behaviour, the principal status bar and the root's insets all come back.
            if (backStackEntryCount == 0) {
                mTabBackStackEntryCounts.put(mViewPager.getCurrentItem(), 0);
                mBottomNav.restoreBottomNavigation();
                mBottomNav.setBehaviorTranslationEnabled(true);

                setStatusBar(true);
                ((CoordinatorLayout)findViewById(R.id.cl)).setFitsSystemWindows(true);
                return;
            } else {
                Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);
                Integer lastBackStackEntryCount = mTabBackStackEntryCounts.get(mViewPager.getCurrentItem());
                // Example: the map held 3 for this tab and the stack now has 2, so a fragment was
                // popped and onResume is called by hand on the fragment now in fragmentContainer;
                // on a tab's first push the map gives null and nothing is called.
                if (lastBackStackEntryCount != null && lastBackStackEntryCount > backStackEntryCount) {
                    fragment.onResume();
                }
                mTabBackStackEntryCounts.put(mViewPager.getCurrentItem(), backStackEntryCount);

                // Si el fragmento tiene el bottom bar oculto, ocultamos el bottom bar de la actividad
                if (shouldHideBottomBar(fragment)) {
                    // Disabling translation also stops the bar from sliding back in on scroll
                    // while it is hidden.
                    mBottomNav.hideBottomNavigation();
                    mBottomNav.setBehaviorTranslationEnabled(false);
                } else {
                    // En caso contrario, restauramos el bottom bar de la actividad
                    mBottomNav.restoreBottomNavigation();
                    mBottomNav.setBehaviorTranslationEnabled(true);

                    // Only an ExperienciaFragment gets bottom padding equal to the bar height, so
                    // its content ends above the visible bar.
                    if (shouldTranslateContent(fragment)) {
                        fragment.getView().setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.bottom_navigation_height));
                    }
                }

                // Ajustamos la barra de estado según el fragmento
                if (fragment instanceof BusinessFragment) {
                    // BusinessFragment draws under a transparent status bar with light icons, and
                    // the root stops fitting system windows so its content can reach the top edge.
                    Window window = this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    ((CoordinatorLayout) findViewById(R.id.cl)).setFitsSystemWindows(false);
                } else {
                    // Every other pushed fragment gets the white bar with dark icons and a root
                    // inset below the status bar.
                    setStatusBar(false);
                    ((CoordinatorLayout) findViewById(R.id.cl)).setFitsSystemWindows(true);
                }
            }
        } catch (Exception ex) {
            // Any exception is printed and the remaining bar and status bar steps are skipped for
            // this change.
            ex.printStackTrace();
        }
    }

    /**
     * Called as the bar moves. With an empty back stack the target is the tab's root GoazFragment
     * from the adapter, otherwise the fragment in fragmentContainer.
     */
    @Override
    public void onPositionChange(int y) {
        try {
            FragmentManager fragmentManager = mMainAdapter.getChildFragmentManager(mBottomNav.getCurrentItem());
            Fragment fragment;
            if (fragmentManager.getBackStackEntryCount() == 0) {
                fragment = mMainAdapter.getGoazFragment(mViewPager.getCurrentItem());
            } else {
                fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);
            }

            // A y of 0 is passed to onBottomNavigationVisible as false and any other offset as
            // true.
            if (fragment instanceof GoazFragment) {
                // Indicamos el cambio a los fragmentos que lo necesiten
                ((GoazFragment) fragment).onBottomNavigationVisible(y != 0);
            }

            // Nos ajustamos al botton de la barra de navegación
            if (shouldTranslateContent(fragment)) {
                // The padding follows the bar offset, e.g. y of 56 gives 56 px of bottom padding;
                // a fragment without a view yet is skipped.
                View fragmentView = fragment.getView();
                if (fragmentView == null) {
                    return;
                }
                fragmentView.setPadding(0, 0, 0, y);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fragments of these eleven types are shown with the activity's bar hidden; null or any other
     * type keeps the bar.
     */
    private boolean shouldHideBottomBar(Fragment fragment) {
        return fragment instanceof ExperienciaMapaFragment
                || fragment instanceof PlaceMapaFragment
                || fragment instanceof FotosGaleriaFragment
                || fragment instanceof AlojamientosListFragment
                || fragment instanceof BusinessFragment
                || fragment instanceof RestaurantesListFragment
                || fragment instanceof BusinessMapaFragment
                || fragment instanceof BusinessFiltroFragment
                || fragment instanceof BusinessFotoFragment
                || fragment instanceof TourBaseFragment
                || fragment instanceof TourFotosFragment;
    }

    /**
     * Only ExperienciaFragment has its bottom padding tied to the bar, both in onBackStackChanged
     * and in onPositionChange.
     */
    private boolean shouldTranslateContent(Fragment fragment) {
        return fragment instanceof ExperienciaFragment;
    }

    /**
     * Para componer el navegador
     */
    private void setupBottomNavigation() {
        // Insertamos el navegador principal al contenido de la actividad
        try {
            mBottomNav = findViewById(R.id.bottom_navigation);

            // Instanciamos el adaptador del bottom bar indicando el menú
            AHBottomNavigationAdapter navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_main);
            // Asignamos el adaptador
            navigationAdapter.setupWithBottomNavigation(mBottomNav);

            // Titles are always shown, and the selected tab is tinted with colorAccent.
            mBottomNav.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
            mBottomNav.setTitleTextSizeInSp(12f, 0f);
            int colorAccent = getColorCompact(R.color.colorAccent);
            mBottomNav.setAccentColor(colorAccent);

            // The activity receives both tab selections and bar position changes.
            mBottomNav.setOnTabSelectedListener(this);
            mBottomNav.setOnNavigationPositionListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Para montar los fragmentos del viewpager del bottom navigation
     */
    private void setupViewPager() {
        try {
            // Instanciamos el viewpager
            mViewPager = findViewById(R.id.vp_main);
            // Indicamos que no se pueda deslizar entre las pestañas
            mViewPager.setPagingEnabled(false);
            // Para que se precarguen los 5 fragmentos y así guardar el estado
            mViewPager.setOffscreenPageLimit(5);
            // Instanciamos y asignamos el adaptador
            mMainAdapter = new MainAdapter(getSupportFragmentManager(), LoginInfoUtils.getLoginInfo(this).isPrimeraVez());
            mViewPager.setAdapter(mMainAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Método que se utiliza para habilitar el aviso de cerrar la aplicación al pulsar del botón atrás.
    private void setMostrarAviso(boolean isHabilitado) {
        // The exit-warning flag is stored in the bar's tag rather than in a field; with no bar it
        // is not stored.
        if (mBottomNav != null) {
            mBottomNav.setTag(isHabilitado);
        }
    }
    // Método que devuelve el flag para indicar que se ha de mostrar el aviso de cierre de la aplicación.
    private boolean isMostrarAvisoSalida(){
        try {
            // The tag is read back through its string, so only a stored true gives true; an unset
            // tag throws inside the try and counts as false.
            return Boolean.valueOf(mBottomNav.getTag().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // The current page may consume the press first. Otherwise the first press on tab 0 arms
        // the flag and shows a toast, and on another tab it jumps to tab 0. Only a press made with
        // the flag armed reaches super.onBackPressed.
        try {
            // Pedimos a los fragmentos si consumen el botón atrás
            if (mMainAdapter.onBackPressed(mViewPager.getCurrentItem())) {
                return;
            }

            if (!isMostrarAvisoSalida()) {
                if (mBottomNav.getCurrentItem() == 0) {
                    // Avisamos al usuario de que debe pulsar dos veces para salir de la aplicación
                    setMostrarAviso(true);
                    Toast.makeText(this, R.string.confirmar_salir_app, Toast.LENGTH_SHORT).show();
                } else {
                    // Si no estamos en la primera opción del navegador, volvemos a dicha primera opción
                    mostrarTab(0);
                }
                return;
            }
        } catch (Exception ex) {
            // After an exception the press still falls through to super.onBackPressed below.
            ex.printStackTrace();
        }

        // Finalmente cerramos la aplicación.
        super.onBackPressed();
    }

    @Override
    public boolean onTabSelected(int pos, boolean isReselect) {
        // For a new tab the adapter is told the old page lost selection, the pager jumps without
        // animation and the exit flag is cleared, so a later back press on tab 0 warns again.
        try {
            if (!isReselect) {
                mMainAdapter.onTabUnselected(mViewPager.getCurrentItem());
                mViewPager.setCurrentItem(pos, false);
                setMostrarAviso(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Runs in finally, so the adapter hears of every selection, reselects included,
                // even when the steps above failed; returning true accepts the selection.
                mMainAdapter.onTabSelected(pos, isReselect);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Does nothing when the bar is missing or already on pos.
     */
    private void mostrarTab(int pos) {
        // Nos movemos a la pestaña indicada
        if (mBottomNav != null && mBottomNav.getCurrentItem() != pos) {
            mBottomNav.setCurrentItem(pos);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the extras from the activity's intent before destruction, so later reads of
        // getIntent on this instance find none.
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                getIntent().replaceExtras((Bundle) null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();
    }
}
