/*
 * Shows a user's profile picture set inside a circular progress ring that reflects the user's
 * influence. The ring is added first and fills the frame, and the picture sits above it with a 4dp
 * margin so the ring shows around its edge. setUsuario sets the ring's progress and color from the
 * user, then loads the picture through Glide or falls back to a default drawable. logout resets
 * both parts, and limpiar cancels the picture's pending Glide request.
 */
package com.valbevan.valbevan.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.RequestManager;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;

import goaz.social.DimensionUtils;
import goaz.social.widgets.CircleProgressBar;

public class InfluenciaUsuarioImageView extends FrameLayout {

    private UsuarioImageView usuarioImageView;
    private CircleProgressBar progressBar;

    /**
     * Ring colors, chosen by setUsuario: USUARIO for ordinary users with influence data, OFICIAL
     * for official accounts.
     */
    public interface ColoresInfluencia {
        int USUARIO = Color.parseColor("#11B8FA");
        int OFICIAL = Color.parseColor("#FF6D39");
    }

    public InfluenciaUsuarioImageView(Context context) {
        super(context);
        init();
    }

    public InfluenciaUsuarioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InfluenciaUsuarioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InfluenciaUsuarioImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Added before the picture, so FrameLayout draws it underneath.
        progressBar = new  CircleProgressBar(getContext());
        addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        usuarioImageView = new UsuarioImageView(getContext());
        // The 4dp inset on every side leaves a band where the ring stays visible around the
        // picture.
        int margin = DimensionUtils.convertDpToPixelInt(4, getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(margin,margin,margin,margin);
        addView(usuarioImageView,lp);
    }

    public void setUsuario(UsuarioBase usuario) {
        // Convenience overload that ties Glide loading to this view's own request manager.
        setUsuario(usuario, GlideApp.with(this));
    }
    public void setUsuario(UsuarioBase usuario, RequestManager requestManager) {
        try {
            // Reset first so a reused view does not keep an earlier user's ring when this user is
            // neither official nor has influence data.
            progressBar.setProgress(0);

            if (usuario.isOficial()) {
                progressBar.setProgress(100);
                progressBar.setColor(ColoresInfluencia.OFICIAL);
            } else if (usuario.getInfluenciaInfo() != null) {
                // The rank is used directly as the percentage, and the cast drops any fraction, so
                // a rank of 57.9 draws 57.
                progressBar.setProgress((int) usuario.getInfluenciaInfo().getRank());
                progressBar.setColor(ColoresInfluencia.USUARIO);
            }

            if (TextUtils.isEmpty(usuario.getImagenUrl())) {
                usuarioImageView.setImageResource(R.drawable.profile_image);
            } else {
                requestManager.load(usuario.getImagenUrl())
                        .placeholder(R.drawable.profile_image)
                        .into(usuarioImageView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Swaps only the picture and leaves the ring as it is; an empty or null URL shows the default
     * profile image.
     */
    public void setFoto(String urlFoto) {
        if (TextUtils.isEmpty(urlFoto)) {
            usuarioImageView.setImageResource(R.drawable.profile_image);
        } else {
            GlideApp.with(this)
                    .load(urlFoto)
                    .placeholder(R.drawable.profile_image)
                    .into(usuarioImageView);
        }
    }

    public void logout() {
        try {
            progressBar.setProgress(0);
            usuarioImageView.setImageResource(R.drawable.profile_image);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels any pending load into the picture, for example before the view is reused for another
     * user.
     */
    public void limpiar(RequestManager requestManager) {
        requestManager.clear(usuarioImageView);
    }
}
