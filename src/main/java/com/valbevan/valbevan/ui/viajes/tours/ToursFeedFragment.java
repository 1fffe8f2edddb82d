/*
 * Shows a refreshable list of tours with toolbar actions to change the sort order and the category
 * filter. call() starts two asynchronous requests: one refreshes the category list behind the
 * filter dialog, the other loads tours for the chosen order and category into the adapter. Both
 * dialogs store the choice in a field, show the loading state and run call() again, so those
 * fields are the state shared between the menu handlers and loading. Pull-to-refresh also runs
 * call() again. The filter dialog does nothing until a non-empty category list has arrived.
 */
package com.valbevan.valbevan.ui.viajes.tours;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.tours.ToursAdapter;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.ui.goaz.GoazExplicacionFragment;
import com.valbevan.valbevan.ui.goaz.TabFragment;
import com.valbevan.valbevan.ui.goaz.list.GoazLoadingListFragment;
import com.valbevan.valbevan.utils.MenuUtils;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.responses.viator.product.Orden;
import com.valbevan.valbevan.ws.responses.viator.product.Producto;
import com.valbevan.valbevan.ws.responses.viator.taxonomy.Categoria;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.ViatorClient;
import com.valbevan.valbevan.BuildConfig;

import goaz.social.DimensionUtils;
import goaz.social.decoration.EspacioItemDecoration;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Fragmento que muestra el listado de tours
 */
public class ToursFeedFragment extends GoazLoadingListFragment<ToursAdapter> implements TabFragment {

    /**
     * Categories for the filter dialog: null until the first non-empty response, and after each
     * assignment element 0 is the added "all" entry with id -1.
     */
    private ArrayList<Categoria> mCategorias;
    /**
     * Category id sent with the tours request; it starts at Java's default 0 until a filter row is
     * picked, which stores that category's id (-1 for the "all" row).
     */
    private int mCategoriaSeleccionadaId;
    /**
     * Ordinal into Orden.values(); the sort dialog lists its labels in that same order, so a row
     * index can be stored here and read back directly.
     */
    private int mOrdenIndexSeleccionado = Orden.REVIEW_AVG_RATING_D.ordinal();

    /**
     * The region is stored in the fragment arguments under the key "extra_region".
     */
    public static ToursFeedFragment newInstance(Region region) {
        ToursFeedFragment fragment = new ToursFeedFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_region", region);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is registered as a back stack listener only when it implements that interface;
        // any other host is left alone.
        if (context instanceof FragmentManager.OnBackStackChangedListener) {
            addOnBackStatesChangeListener((FragmentManager.OnBackStackChangedListener) context);
        }
    }

    @Override
    protected boolean addToolbar() {
        return true;
    }

    @Override
    protected int getToolbarLayout() {
        return R.layout.include_appbar_business;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // Turns the back button off and passes 0 as the background before the title and subtitle
        // texts are set.
        ToolbarConfig.newBuilder(toolbar)
                .setBack(false)
                .setBackground(0)
                .build();

        ((TextView) (toolbar.findViewById(R.id.tv_title))).setText(R.string.los_mejores_tours_en);
        ((TextView) (toolbar.findViewById(R.id.tv_subtitle))).setText("Menorca");

    }

    @NonNull
    @Override
    protected ToursAdapter getAdapter() {
        return new ToursAdapter(this);
    }

    @Nullable
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Both spacing arguments are the pixel value DimensionUtils gives for 2 dp in this
        // context.
        return new EspacioItemDecoration(
                DimensionUtils.convertDpToPixelInt(2, getContext()),
                DimensionUtils.convertDpToPixelInt(2, getContext()));
    }

    @Override
    public void call() {
        // super runs first, then both requests are enqueued; they run asynchronously and can
        // finish in either order.
        super.call();

        ViatorClient.getInstance(getContext()).getCategorias(BuildConfig.VIATOR_DESTINO_ID).enqueue(new GoazCallback<ArrayList<Categoria>>(getContext()) {
            @Override
            public void onSuccess(ArrayList<Categoria> data) {
                // A null or empty list leaves mCategorias as it was, so the filter dialog keeps
                // the list it had before.
                if (data != null && data.size() > 0) {
                    Timber.i("%s categorias obtenidas", data.size());
                    mCategorias = data;
                    // mCategorias is replaced by each new response before this insert, so each
                    // list gets the "all" entry once rather than one per refresh.
                    mCategorias.add(0, new Categoria(-1, getString(R.string.todas)));
                }
            }
        });

        // Reads the stored order ordinal and category id at call time, so a request made after a
        // dialog choice uses that choice; the result is passed to the adapter's update.
        ViatorClient.getInstance(getContext()).getTours(BuildConfig.VIATOR_DESTINO_ID, Orden.values()[mOrdenIndexSeleccionado], mCategoriaSeleccionadaId, 100).enqueue(new GoazCallback<ArrayList<Producto>>(getContext()) {
            @Override
            public void onSuccess(ArrayList<Producto> data) {
                getDefinedAdapter().update(data);
            }
        });
    }

    @Override
    protected void setupToolbarMenu(Menu menu) {
        super.setupToolbarMenu(menu);
        // Each icon's click goes to its own dialog handler.
        MenuUtils.mostrar(menu, R.drawable.ic_sort_black_24dp, menuItem -> onOrdenarClick(menuItem));
        MenuUtils.mostrar(menu, R.drawable.ic_tune_black_24dp, menuItem -> onFiltroClick(menuItem));

        // Tinting runs after both icons are added so that they are included.
        MenuUtils.tintAllIcons(menu, ContextCompat.getColor(getContext(), R.color.white));
    }

    private boolean onFiltroClick(MenuItem menuItem) {
        // Until the categories response has arrived, the tap is consumed without opening a dialog.
        if (mCategorias == null) {
            return true;
        }

        // A probe Categoria holding only the selected id is searched for with indexOf, so the
        // match depends on Categoria.equals.
        Categoria categoria = new Categoria();
        categoria.setId(mCategoriaSeleccionadaId);
        int categoriaSeleccionadaIndex = mCategorias.indexOf(categoria);

        // indexOf returns -1 when nothing matches; the first row, the "all" entry, is then checked
        // instead.
        if (categoriaSeleccionadaIndex == -1) {
            categoriaSeleccionadaIndex = 0;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(new ArrayAdapter<Categoria>(getContext(), R.layout.select_dialog_singlechoice, mCategorias) {
                    @NonNull
                    @Override
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);

                        // Clears any drawable left on a recycled row so it does not show another
                        // category's image while the new one loads.
                        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                        String thumbail = getItem(position).getThumbnailURL();

                        // The first row and rows without a thumbnail use the default image. The
                        // image is loaded at 154×109 px into a target bound to the row, so a reused
                        // row's earlier load is cancelled, and the target sets the drawable.
                        // Returning false leaves Glide's own handling in place.
                        GlideApp.with(view)
                                .load(position == 0 || TextUtils.isEmpty(thumbail) ? "https://s3.eu-central-1.amazonaws.com/goazmaps/dev/uploads/default/tours_3x.png" : getItem(position).getThumbnailURL())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .override(154, 109)
                                .into(new ViewTarget<CheckedTextView, Drawable>(view) {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        view.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                                    }
                                });

                        return view;
                    }
                },
                        categoriaSeleccionadaIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the row position in mCategorias, because the adapter is
                                // backed by that same list.
                                Categoria categoria = mCategorias.get(which);
                                dialog.dismiss();
                                mCategoriaSeleccionadaId = categoria.getId();
                                // Shows the loading state, then call() fetches categories and
                                // tours again with the new id.
                                mostrarCargando();
                                call();
                            }
                        })
                .setNegativeButton(android.R.string.cancel, null);
        // Cancel only closes the dialog; the selection fields keep their values.
        builder.show();

        return true;
    }

    private boolean onOrdenarClick(MenuItem menuItem) {

        // Labels are added in Orden.values() order, so row i stands for the Orden with ordinal i.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.select_dialog_singlechoice);
        Orden[] ordenes = Orden.values();
        for (Orden orden : ordenes) {
            arrayAdapter.add(getString(orden.getEtiqueta()));
        }

        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(arrayAdapter, mOrdenIndexSeleccionado, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOrdenIndexSeleccionado = which;
                        dialog.dismiss();
                        mostrarCargando();
                        call();
                    }
                }).show();

        return true;
    }

    @Override
    @NonNull
    public FragmentManager getTabFragmentManager() {
        // Returns the child manager, so fragments added through it belong to this fragment rather
        // than to the activity.
        return getChildFragmentManager();
    }

    @Override
    public void onTabReselected() {

    }

    @Override
    public void mostrarTutorial() {
        // Passes the tutorial's title and description strings and the "onboarding_tours" key to
        // GoazExplicacionFragment.show.
        GoazExplicacionFragment.show(getActivity(), R.string.onboarding_tours_title, R.string.onboarding_tours_description, "onboarding_tours");
    }

    @Override
    protected boolean addRefreshLayout() {
        return true;
    }

    @Override
    protected boolean withNestedScroll() {
        return true;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        call();
    }

    @Override
    protected int getPaddingBottom() {
        // getDimension returns pixels as a float and the cast truncates it; for example, 56.7
        // becomes 56.
        return (int) (getResources().getDimension(R.dimen.recycler_view_ensure_bottom_navigation_hide_height));
    }
}
