/*
 * Shows a banner image. When inflated from XML it picks one of three preset banners from the
 * tipoBanner attribute, builds its action and a language-dependent image URL, and loads it. load
 * starts a low-priority Glide request and installs a click handler that hands the banner's Action
 * to setAction. setAction opens a URL for openwebview, does nothing for the listed section
 * targets, and shows an update dialog for any other target.
 */
package com.valbevan.valbevan.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.utils.WebUtils;
import com.valbevan.valbevan.ws.responses.goaz.home.Banner;
import com.valbevan.valbevan.ws.responses.goaz.home.announce.Action;
import com.mapbox.mapboxsdk.geometry.LatLng;

import goaz.social.DimensionUtils;
import goaz.social.IntentUtils;
import goaz.social.ViewUtils;
import goaz.social.widgets.goaz.GoazImageView;

import java.util.Locale;

public class BannerImageView extends GoazImageView {

    /**
     * Image names are built as this prefix plus the type number, a dot, a language code and .jpg;
     * for example, HOTEL in a Spanish locale gives 6.es.jpg.
     */
    private static final String BASE_URL = "https://banners.example/home/";

    private static final float PROPORCION = 2.86F;
    private BannerImageListener mBannerImageListener;

    public BannerImageView(Context context) {
        super(context);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        mAspectRatio = PROPORCION;

        setScaleType(ImageView.ScaleType.CENTER_CROP);

        int padding = DimensionUtils.convertDpToPixelInt(4f, getContext());
        this.setPadding(padding,padding,padding,padding);
        ViewUtils.setSelectableItemBackgroundBordeless(getContext(), this);

        if (attrs != null) {
            try {
                TypedArray a = this.getContext().getTheme()
                        .obtainStyledAttributes(attrs, R.styleable.BannerImageView, 0, 0);

                // When the attribute is absent the default is 0, which matches no case, so banner
                // stays null and nothing is loaded.
                int tipo = a.getInt(R.styleable.BannerImageView_tipoBanner, 0);
                Banner banner = null;
                switch (tipo) {
                    case Tipo.TOUR:
                        banner = createTourBanner();
                        break;
                    case Tipo.HOTEL:
                        banner = new Banner();
                        banner.setAction(new Action("opensectionhotels"));
                        // Only es maps to es; any other language, such as fr, falls back to en and
                        // gives 6.en.jpg.
                        banner.setImage(BASE_URL.concat(String.valueOf(tipo)).concat(".")
                                .concat(Locale.getDefault().getLanguage().equalsIgnoreCase("es") ? "es" : "en").concat(".jpg"));

                        break;
                    case Tipo.VUELO:
                        banner = new Banner();
                        banner.setAction(new Action("opensectionflights"));
                        banner.setImage(BASE_URL.concat(String.valueOf(tipo)).concat(".")
                                .concat(Locale.getDefault().getLanguage().equalsIgnoreCase("es") ? "es" : "en").concat(".jpg"));
                        break;
                }

                if (banner != null)
                    load(GlideApp.with(this), banner);
                a.recycle();

            } catch (Exception ex) {
                // Any failure while reading attributes or starting the load is printed and
                // swallowed, so the view is left without a banner.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Follows the same URL rule with the number 5; it only builds the banner and leaves loading to
     * the caller.
     */
    public Banner createTourBanner() {
        Banner banner = new Banner();
        banner.setAction(new Action("opensectiontours"));
        banner.setImage(BASE_URL.concat(String.valueOf(Tipo.TOUR)).concat(".")
                .concat(Locale.getDefault().getLanguage().equalsIgnoreCase("es") ? "es" : "en").concat(".jpg"));
        return banner;
    }

    /**
     * init compares tipoBanner with these numbers, and the same numbers form the image file name,
     * so changing one changes both the match and the URL.
     */
    private interface Tipo {
        int TOUR = 5;
        int HOTEL = 6;
        int VUELO = 7;
    }

    public void setBannerImageListener(BannerImageListener bannerImageListener) {
        this.mBannerImageListener = bannerImageListener;
    }

    /**
     * getDestino has a default body, so implementers need to supply only getLatLng.
     */
    public interface BannerImageListener {

        default String getDestino() {
            return "";
        }



        LatLng getLatLng();
    }

    /**
     * Each call replaces the click listener, and the lambda captures this banner, so the most
     * recent load decides what a tap does.
     */
    public void load(RequestManager glide, @NonNull Banner banner) {
        glide.load(banner.getImage())
                .priority(Priority.LOW)
                .into(this);

        this.setOnClickListener(view -> {
            setAction(banner.getAction());
        });
    }

    private void setAction(Action action) {
        try {
            // A null Action or a null target throws NullPointerException inside the try, because a
            // switch on a null String does so, and the exception is only printed.
            switch (action.getTarget()) {
                case "opensectionredeem":
                case "newguide":
                case "opensectiontours":
                case "opensectionhotels":
                case "opensectionflights":
                    break;
                // The URL comes from the action's arguments; if the arguments are missing, the
                // call throws and ends in the catch below.
                case "openwebview":
                    WebUtils.abrirWeb(getContext(), action.getArguments().getUrl());
                    break;
                case "opensectionpaperalbum":
                    break;
                default:
                    // Targets not listed above land here and get an AlertDialog whose positive
                    // button opens the store page for a fixed package name.
                    TextView message = new AlertDialog.Builder(getContext())
                            .setMessage(R.string.actualiza_goaz)
                            .setPositiveButton(R.string.actualizar,
                                    (dialogInterface, i) -> IntentUtils.lanzarGooglePlay(getContext(), "com.goaz.menorca"))
                            .show().findViewById(android.R.id.message);

                    // findViewById runs after show, once the dialog's message view exists; the
                    // logo goes on top of the text with 16 dp padding.
                    message.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.goaz_social_logo_naranja, 0, 0);
                    message.setCompoundDrawablePadding(DimensionUtils.convertDpToPixelInt(16f, getContext()));
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
