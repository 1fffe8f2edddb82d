/*
 * Maps tip type codes to a short hint text or to an icon resource. Unknown codes give an empty
 * hint, or 0 when there is no icon.
 */
package com.valbevan.valbevan.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.valbevan.valbevan.R;

public class TipsUtils {
    public static String getTipNuevo(Context context, String tip) {
        // duration, phone, must and unknown codes have no hint text. price has a hint but, unlike
        // the others, no trailing ellipsis.
        switch (tip) {
            case "advice":return context.getString(R.string.hint_corto_consejo)+"...";
            case "duration":return "";
            case "informative":return context.getString(R.string.hint_corto_dato_informativo)+"...";
            case "personal":return context.getString(R.string.hint_corto_comentario_personal)+"...";
            case "phone":return "";
            case "price":return context.getString(R.string.hint_corto_precio);
            default:return "";
        }
    }
    @DrawableRes
    public static int getTipImagen(String tip) {
        // An empty or null code returns 0 before the switch, because switching on a null String
        // would throw.
        if(TextUtils.isEmpty(tip))return 0;
        switch (tip) {
            case "advice":return R.drawable.ic_lightbulb_outline;
            case "duration":return R.drawable.ic_hourglass_empty;
            case "informative":return R.drawable.ic_info_outline_75;
            case "personal":return R.drawable.ic_format_quote;
            case "price":return R.drawable.ic_monetization_on;
            case "phone":return R.drawable.ic_phone_gray;
            case "must":return R.drawable.ic_stars_24dp;
            default:return 0;
        }
    }



}
