/*
 * Turns a Unix timestamp in seconds into a short relative label: recent, minutes, hours or days.
 * Once the timestamp is 30 days or more in the past, it returns a d/MM/yy date instead.
 */
package com.valbevan.valbevan.utils;

import android.content.Context;

import com.valbevan.valbevan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String differenceToNow(Context context,long entrada) {
        // This is now in seconds minus the input, so a future timestamp gives a negative value and
        // the recent label. For example, a timestamp 7200 seconds ago gives 120 minutes, which
        // fails the minutes test, and 2 hours, which passes.
        long diference = (System.currentTimeMillis()/1000)-entrada;
        if(diference<60){
            return context.getString(R.string.filter_reciente);
        }else if((diference/60)<60){
            // Both %d and %1$s are replaced, so the resource may use either placeholder.
            return context.getString(R.string.ruta_duracion_min).replace("%1$s",String.valueOf((diference/60))).replace("%d",String.valueOf((diference/60)));
        }else if(((diference/60)/60)<24){//horas
            return context.getString(R.string.hour).replace("%d",String.valueOf(((diference/60)/60))).replace("%1$s",String.valueOf(((diference/60)/60)));
        } else if((((diference/60)/60)/24)<30){
            return context.getString(R.string.day).replace("%d",String.valueOf((((diference/60)/60)/24))).replace("%1$s",String.valueOf((((diference/60)/60)/24)));
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d/MM/yy", Locale.getDefault());
        // Seconds are converted back to milliseconds, and the date is formatted in the default
        // locale and time zone.
        Date date = new Date(entrada*1000);
        return simpleDateFormat.format(date);
    }
}
