/*
 * Shows the detail screen of one business passed in the arguments. It has a transparent toolbar
 * titled with the business name, a swipeable pager with one photo page per Foto and a dot
 * indicator, and a map button. The rest of the screen depends on the runtime subtype. A lodging
 * gets a star rating parsed from a string and a letter-spaced price tag. A restaurant gets a
 * people icon on the tag, its price and a delivery marker. Other Business subtypes show only the
 * pager, toolbar and map button.
 */
package com.valbevan.valbevan.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.goaz.GoazPageImplAdapter;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.ws.responses.goaz.business.Alojamiento;
import com.valbevan.valbevan.ws.responses.goaz.business.Business;
import com.valbevan.valbevan.ws.responses.goaz.business.Restaurante;
import com.valbevan.valbevan.ws.responses.goaz.media.Foto;
import com.viewpagerindicator.CirclePageIndicator;

import goaz.social.StringUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class BusinessFragment extends GoazFragment {
    /**
     * Read from the arguments in onCreate and used by the toolbar, the pager and the map button.
     */
    private Business mBusiness;

    public static BusinessFragment newInstance(Business business) {
        BusinessFragment businessFragment = new BusinessFragment();

        Bundle args = new Bundle();
        args.putParcelable("extra_business", business);
        businessFragment.setArguments(args);

        return businessFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBusiness = getArguments().getParcelable("extra_business");
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_business;
    }

    @Override
    protected boolean setDefaultWindowBackground() {
        return true;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        // The toolbar title comes from the business, so mBusiness must already be set when the
        // toolbar is configured.
        ToolbarConfig.newBuilder(toolbar)
                .setNavigationIcon(R.drawable.ic_close_white_24dp)
                .transparent()
                .setTitulo(mBusiness.getNombre())
                .setTituloColor(R.color.white)
                .build();
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);

        setupViewPager(view);

        // The subtype decides the layout; a Business that is neither Alojamiento nor Restaurante
        // leaves the rating, tag and delivery views as the layout defines them.
        if (mBusiness instanceof Alojamiento) {
            setupValoracion(view, ((Alojamiento) mBusiness).getEstrellas());

            TextView tvTag = view.findViewById(R.id.tv_tag);
            // Letter spacing is 0.3 em and applies to the lodging tag only; the restaurant tag
            // gets an icon instead.
            tvTag.setLetterSpacing(0.3f);

            setupTag(view, ((Alojamiento) mBusiness).getPrecio());
        } else if (mBusiness instanceof Restaurante) {
            Restaurante restaurante = (Restaurante) mBusiness;

            TextView tvTag = view.findViewById(R.id.tv_tag);
            tvTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_people_white_24dp, 0, 0, 0);

            setupTag(view, restaurante.getPrecioUx());
            // The delivery frame is shown when the restaurant offers delivery and hidden
            // otherwise.
            setVisibility(view, R.id.fr_delivery, restaurante.isDelivery());
        }
    }

    private void setupViewPager(View view) {
        ViewPager vp = view.findViewById(R.id.vp);
        // The page count is fixed from the photo list size when the adapter is built; getItem then
        // looks up each page's Foto by position in the same list.
        vp.setAdapter(new GoazPageImplAdapter(getChildFragmentManager(), mBusiness.getFotos().size()) {
            @Override
            public Fragment getItem(int position) {
                Foto foto = mBusiness.getFotos().get(position);
                return BusinessFotoFragment.newInstance(foto);
            }
        });

        CirclePageIndicator indicator = view.findViewById(R.id.indicator);
        // The indicator follows the pager, so it shows one dot per photo.
        indicator.setViewPager(vp);
    }

    /**
     * Splits the rating string by character: each char that StringUtils.isEmotin accepts counts as
     * one star, and the others are joined into the text. For example, three accepted chars
     * followed by " Superior" give a bar of 3 full stars out of 3 and the text " Superior".
     */
    private void setupValoracion(View view, String valoracion) {
        MaterialRatingBar ratingBar = view.findViewById(R.id.rv_rating);
        char[] chars;
        if (!TextUtils.isEmpty(valoracion)) {
            chars = valoracion.toCharArray();
            String valoracionText = "";
            int stars = 0;

            // Emoji characters count as stars, the rest forms the rating text
            for (int i = 0; i < chars.length; i++) {
                if (StringUtils.isEmotin(chars[i])) {
                    stars++;
                } else {
                    valoracionText += chars[i];
                }
            }

            // With no star characters the bar is hidden, even if text remains.
            if (stars == 0) {
                ratingBar.setVisibility(View.GONE);
            } else {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setNumStars(stars);
                ratingBar.setRating(stars);
            }

            // The rating text view is only turned on when text remains; with stars alone it keeps
            // its layout visibility.
            if (!TextUtils.isEmpty(valoracionText)) {
                setVisibility(view, R.id.tv_rating, true);
                setText(view, R.id.tv_rating, valoracionText);
            }
        } else {
            // For a null or empty rating the bar is reset to 0 and the text cleared, but neither
            // view's visibility is changed.
            ratingBar.setRating(0);
            setText(view, R.id.tv_rating, "");
        }
    }

    private void setupTag(View view, String tag) {
        setText(view, R.id.tv_tag, tag);
    }

    @Override
    public void setupListeners(View view) {
        super.setupListeners(view);
        // The map button opens a map screen for the same business on top of this one.
        setOnClickListener(view, R.id.btn_ver_mapa, view1 -> onVerMapaClick(view1));
    }

    private void onVerMapaClick(View view) {
        addFragment(BusinessMapaFragment.newInstance(mBusiness));
    }
}
