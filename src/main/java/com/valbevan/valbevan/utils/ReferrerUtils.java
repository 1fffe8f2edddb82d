/*
 * Parses an install referrer query string, saves its UTM fields to preferences, and reads some of
 * them back as JSON. setReferrer splits key=value pairs into a map. It stores each of the five
 * known UTM keys that is present under "install_referrer_" plus the key, then sets the
 * "install_referrer" flag. getUtmJson reads the stored source, medium and campaign back.
 */
package com.valbevan.valbevan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import goaz.social.PreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReferrerUtils {
    private interface ReferrerFields {
        String UTM_SOURCE = "utm_source";
        String UTM_MEDIUM = "utm_medium";
        String UTM_TERM = "utm_term";
        String UTM_CONTENT = "utm_content";
        String UTM_CAMPAIGN = "utm_campaign";
    }

    public static void setReferrer(Context context, String referrer) {
        try {
            if(TextUtils.isEmpty(referrer))return;
            Map<String, String> map = new LinkedHashMap<>();
            // A string containing %3D is treated as encoded as a whole:
            // utm_source%3Dx%26utm_medium%3Dy decodes to utm_source=x&utm_medium=y before
            // splitting. A plain string with no '=' has no pairs, so nothing is saved and the flag
            // stays unset.
            if(referrer.contains("%3D")){
                try {
                    referrer = URLDecoder.decode(referrer,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return;
                }
            }
            else if(!referrer.contains("=")){
                return;
            }
            String[] pares = referrer.split("&");
            for (String par : pares) {
                // A pair with no '=' gives index -1, so substring throws and the outer catch ends
                // the call before anything is saved. If a key appears twice, the later value
                // replaces the earlier one.
                int index = par.indexOf("=");
                String key = URLDecoder.decode(par.substring(0, index),"UTF-8");
                String value = URLDecoder.decode(par.substring(index + 1),"UTF-8");
                map.put(key, value);
            }
            String[] campos = { ReferrerFields.UTM_CAMPAIGN,
                    ReferrerFields.UTM_SOURCE,
                    ReferrerFields.UTM_MEDIUM,
                    ReferrerFields.UTM_TERM,
                    ReferrerFields.UTM_CONTENT };
            for (String dimension : campos) {
                String value = map.get(dimension);
                if (value != null) {
                    PreferencesUtils.setString(context,"install_referrer_" + dimension, value);
                }
            }
            // The flag is set even when none of the UTM keys was present.
            PreferencesUtils.setBoolean(context,"install_referrer", true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static JsonObject getUtmJson(Context context) {
        JsonObject object = new JsonObject();
        // Missing values come back as empty strings. Term and content are stored but are not
        // included here.
        object.addProperty("source",PreferencesUtils.getString(context,"install_referrer_utm_source", ""));
        object.addProperty("medium", PreferencesUtils.getString(context,"install_referrer_utm_medium", ""));
        object.addProperty("campaign",PreferencesUtils.getString(context,"install_referrer_utm_campaign", ""));
        return object;
    }
}
