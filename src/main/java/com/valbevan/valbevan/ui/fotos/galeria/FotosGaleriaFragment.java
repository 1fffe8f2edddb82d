/*
 * Full-screen photo gallery: a ViewPager shows the Fotos from the arguments, starting at a
 * requested position, with a page indicator attached. A toolbar with an optional title and a close
 * icon sits above a layout that shows the current photo's description and text. Changing pages
 * refreshes those texts. A photo tap, reported back through FotosListener, hides or shows the
 * toolbar and texts together.
 */
package com.valbevan.valbevan.ui.fotos.galeria;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.fotos.galerias.FotosGaleriaAdapter;
import com.valbevan.valbevan.listeners.FotosListener;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import java.util.ArrayList;

public class FotosGaleriaFragment extends GoazFragment implements FotosListener {

    private Toolbar mToolbar;
    private LinearLayout mTextosLayout;
    private TextView mDescripcionTextView;
    private TextView mTextoTextView;
    private FotosGaleriaAdapter mAdapter;

    public static Fragment newInstance(ArrayList<Foto> fotos, int posicionInicial) {
        // Uses an empty title, so the toolbar shows no title text.
        return newInstance("", fotos, posicionInicial);
    }

    public static Fragment newInstance(String toolbarTitle, ArrayList<Foto> fotos, int posicionInicial) {
        Fragment fragment = new FotosGaleriaFragment();
        Bundle arguments = new Bundle();
        arguments.putString("extra_toolbar_title", toolbarTitle);
        arguments.putParcelableArrayList("extra_foto", fotos);
        arguments.putInt("extra_jump_to", posicionInicial);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_fotos_galeria;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // A missing title argument falls back to an empty string.
        mToolbar = ToolbarConfig.newBuilder(toolbar)
                .setTitulo(getArguments().getString("extra_toolbar_title", ""))
                .setTituloColor(R.color.white)
                .setNavigationIcon(R.drawable.ic_close_white_24dp)
                .semiTransparent()
                .build();
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        mTextosLayout = (LinearLayout) view.findViewById(R.id.ll_textos);
        mDescripcionTextView = (TextView) view.findViewById(R.id.tv_descripcion);
        mTextoTextView = (TextView) view.findViewById(R.id.tv_texto);
        // Runs after the text views are found, because setupViewPager calls mostrarTextos, which
        // writes to them.
        setupViewPager();
    }

    @Override
    public void onFotoClick(Foto foto) {
        try {
            // The toolbar's visibility decides the toggle: if it is visible, the toolbar and texts
            // are hidden; otherwise both come back, and the texts show only if the tapped photo
            // has some.
            if (mToolbar.getVisibility() == View.VISIBLE) {
                setVisibility(mToolbar, false);
                mTextosLayout.setVisibility(View.GONE);
            } else {
                setVisibility(mToolbar, true);
                mostrarTextos(foto);

            }
        } catch (Exception ex) {
            // Exceptions are printed and swallowed, so a failing tap leaves the screen as it was
            // instead of ending the fragment.
            ex.printStackTrace();
        }
    }

    private void setupViewPager() {
        try {
            int posicionInicial = getArguments().getInt("extra_jump_to", 0);
            // Negative positions are clamped, so -1 opens the first photo.
            if (posicionInicial < 0) {
                posicionInicial = 0;
            }
            ViewPager viewPager = (ViewPager) findViewById(R.id.vp_zoom);
            // The fragment passes itself as the FotosListener, so photo taps in the pages reach
            // onFotoClick.
            mAdapter = new FotosGaleriaAdapter(getChildFragmentManager(), getArguments().getParcelableArrayList("extra_foto"), this);
            viewPager.setAdapter(mAdapter);
            IndefinitePagerIndicator indicator = (IndefinitePagerIndicator) findViewById(R.id.indicator);
            indicator.attachToViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    try {
                        // The layout is hidden first because mostrarTextos only ever makes it
                        // visible; a photo with neither description nor text therefore leaves it
                        // hidden.
                        mTextosLayout.setVisibility(View.GONE);
                        mostrarTextos(mAdapter.getFoto(position));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // A non-zero start scrolls there, which fires onPageSelected above and fills the
            // texts. Page 0 is already current, so no page event fires and the texts must be
            // filled directly.
            if (posicionInicial != 0) {
                viewPager.setCurrentItem(posicionInicial, true);
            } else {
                mostrarTextos(mAdapter.getFoto(0));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void mostrarTextos(Foto foto) {
        // Each field is filled only when the photo has it, and a missing one is just cleared. Its
        // view is not hidden here, so an empty view stays visible if it was shown before.
        if (foto.tieneDescripcion()) {
            mDescripcionTextView.setText(foto.getDescripcion());
            mDescripcionTextView.setVisibility(View.VISIBLE);
            mTextosLayout.setVisibility(View.VISIBLE);
        } else {
            mDescripcionTextView.setText("");
        }
        if (foto.tieneTexto()) {
            mTextoTextView.setText(foto.getTexto());
            mTextoTextView.setVisibility(View.VISIBLE);
            mTextosLayout.setVisibility(View.VISIBLE);
        } else {
            mTextoTextView.setText("");
        }
    }

}
