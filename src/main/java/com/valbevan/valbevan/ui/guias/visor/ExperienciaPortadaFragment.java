/*
 * Shows an experience's cover photos in one ImageView as a timed, story-style slideshow driven by
 * an externally supplied StoriesProgressView. Callers set the experience and progress view first,
 * may show a guide thumbnail with setupPrePortada, then call setupPortada. With more than one
 * photo, the progress bar is given one segment per photo, and this fragment becomes its listener.
 * The first full image loads over a thumbnail, and once it is ready the remaining photos are
 * preloaded and the bar starts. onNext and onPrev then move a shared index and cross-fade the
 * matching photo, and onComplete resets the index and runs setupPortada again, looping the
 * slideshow.
 */
package com.valbevan.valbevan.ui.guias.visor;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;

import goaz.social.widgets.storiesprogressview.StoriesProgressView;

import timber.log.Timber;

public class ExperienciaPortadaFragment extends GoazFragment implements StoriesProgressView.StoriesListener {

    /**
     * Experience whose photos are shown; setupPortada dereferences it, so setExperiencia must be
     * called first.
     */
    private Experiencia mExperiencia;

    /**
     * Index of the photo on screen: reset to 0 by setupPortada and onComplete, incremented by
     * onNext and decremented by onPrev, so it tracks the progress bar's current segment.
     */
    private int mPortadaContador;

    /**
     * Target of every image load; nulled in onDestroyView so the progress callbacks return early
     * once the view is gone.
     */
    private ImageView mPortadaImageView;
    /**
     * Glide manager bound to this fragment, created in setupPortada; onNext and onPrev reuse it,
     * so they rely on setupPortada having run.
     */
    private RequestManager mRequestManager;

    /**
     * Not looked up in this fragment's layout but injected through setProgressView; required by
     * setupPortada when there are several photos, and destroyed in onComplete and onDestroy.
     */
    private StoriesProgressView mPortadaProgressView;

    @Override
    public int getLayout() {
        return R.layout.fragment_experiencia_portada;
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        mPortadaImageView = (ImageView) view.findViewById(R.id.iv_portada);
    }

    public void setProgressView(final StoriesProgressView progressView) {
        this.mPortadaProgressView = progressView;
    }

    public void setExperiencia(final Experiencia experiencia) {
        this.mExperiencia = experiencia;
    }

    /**
     * Shows a guide image before the real cover is known; a null or empty string leaves the view
     * untouched, and load errors are printed rather than thrown.
     */
    public void setupPrePortada(final String guiaThumbail) {
        try {
            if (TextUtils.isEmpty(guiaThumbail)) {
                return;
            }
            GlideApp.with(this)
                    .load(guiaThumbail)
                    .into(mPortadaImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the experience has no cover photos; one photo is loaded plainly, several
     * start the timed slideshow.
     */
    public void setupPortada() {
        try {
            if (mExperiencia.tieneFotosPortada()) {
                mRequestManager = GlideApp.with(this);

                Timber.i("Experiencia con %s fotos de portada", mExperiencia.getNumeroFotos());

                // Always restart from the first photo, so a loop triggered by onComplete begins
                // again at index 0.
                mPortadaContador = 0;

                if (mExperiencia.getNumeroFotos() > 1) {
                    mPortadaProgressView.setVisibility(View.VISIBLE);

                    mPortadaProgressView.setStoriesCount(mExperiencia.getNumeroFotos());
                    // Each photo stays 3000 ms before the bar advances and calls onNext; four
                    // photos give a 12-second cycle.
                    mPortadaProgressView.setStoryDuration(3000L);
                    mPortadaProgressView.setStoriesListener(this);

                    // A tap ends the current segment early, which makes the bar call onNext.
                    mPortadaImageView.setOnClickListener(v -> mPortadaProgressView.skip());

                    // The full-size first photo loads while the thumbnail of photo 0 is shown in
                    // its place.
                    mRequestManager.load(mExperiencia.getFotoExperiencia(mPortadaContador).getOriginal())
                            .thumbnail(mRequestManager.load(mExperiencia.getFotoExperiencia(0).getThumbnail()))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false keeps Glide's default failure handling; the
                                    // stories are not started in this case.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    try {
                                        // Once the fragment is detached, neither preloading nor
                                        // the timer is started.
                                        if (isDetached()) {
                                            return false;
                                        }
                                        if (resource != null) {
                                            // Preloads photos 1 to n-1 at the first image's
                                            // intrinsic size to warm the cache for onNext; a
                                            // 1080x720 first image means the others are preloaded
                                            // at 1080x720.
                                            for (int i = 1; i < mExperiencia.getNumeroFotos(); i++) {
                                                mRequestManager.load(mExperiencia.getFotoPortada(i).getOriginal())
                                                        .preload(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                            }
                                        }
                                        // Starting only here makes the first 3-second segment
                                        // count from when the first photo is visible.
                                        if (mPortadaProgressView != null) {
                                            mPortadaProgressView.startStories();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // False lets Glide still place the drawable into the
                                    // ImageView.
                                    return false;
                                }
                            })
                            .into(mPortadaImageView);
                } else {
                    // A single photo gets no progress bar, listener or tap handler.
                    mRequestManager.load(mExperiencia.getFotoExperiencia(mPortadaContador).getOriginal())
                            .into(mPortadaImageView);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Advances the index before loading, so from index 0 it shows photo 1; skipped while hidden or
     * after the view is destroyed, leaving the index unchanged.
     */
    @Override
    public void onNext() {
        try {
            if (!isVisible() || mPortadaImageView == null) {
                return;
            }
            Timber.i("");
            mRequestManager.load(mExperiencia.getFotoExperiencia(++mPortadaContador).getOriginal())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mPortadaImageView);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps the index back before loading, mirroring onNext.
     */
    @Override
    public void onPrev() {
        try {
            if (!isVisible() || mPortadaImageView == null) {
                return;
            }
            Timber.i("");
            mRequestManager.load(mExperiencia.getFotoExperiencia(--mPortadaContador).getOriginal())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mPortadaImageView);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the last segment, resets the index, tears down the bar and calls setupPortada, which
     * reconfigures the bar and reloads photo 0.
     */
    @Override
    public void onComplete() {
        try {
            if (!isVisible() || mPortadaImageView == null) {
                return;
            }
            Timber.i("Reiniciando animación");
            mPortadaContador = 0;
            if (mPortadaProgressView != null) {
                mPortadaProgressView.destroy();
            }
            setupPortada();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the reference makes later progress callbacks see null and return.
     */
    @Override
    public void onDestroyView() {
        try {
            Timber.i("");
            mPortadaImageView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Stops the progress bar when the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mPortadaProgressView != null) {
            mPortadaProgressView.destroy();
        }
        super.onDestroy();
    }

}
