/*
 * Static helpers for the guide screens: they turn experience, entry, photo, region and feedback
 * data into map bounds, display text and widget state, and convert between the full Experiencia
 * model and the lighter ExperienciaFeed. Bounds around each entry come from MapBoxUtils.getBounds.
 * The last bounds viewed for an experience are kept in preferences as a delimited string, which
 * setUltimoBound writes and getUltimoBound reads back. Many helpers catch exceptions and fall back
 * to null, an empty string or false, so callers must handle those values rather than expect
 * errors. Time values arrive as Unix seconds.
 */
package com.valbevan.valbevan.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.utils.track.GoazTrackUtils;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.ExperienciaBase;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Feedback;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.FeedbackItem;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import goaz.social.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GuiaUtils {

    public GuiaUtils() {}

    /**
     * Builds one box that covers every entry of the experience. Each entry becomes a square about
     * 100 m wide (50 m from its centre to each edge), and all corners of every square are added to
     * the builder. Returns null when there are no entries or when any step, including the final
     * build, throws.
     */
    public static LatLngBounds getEntradasBounds(@NonNull Experiencia experiencia) {
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Checked before the loop, so an experience without entries returns null directly
            // instead of going through the builder.
            if (!experiencia.tieneEntradas())
                return null;
            for (Entrada entrada : experiencia.getEntradas()) {
                LatLngBounds bounds = MapBoxUtils.getBounds(new LatLng(entrada.getLatitud(), entrada.getLongitud()), 50);
                builder.includes(Arrays.asList(bounds.toLatLngs()));

            }
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the bounds as "north&east&south&west" under a key ending in the experience id; for
     * example id 7 writes key ultimo_bound_visitado_7. The field order must match the order in
     * which getUltimoBound passes the parts to LatLngBounds.from.
     */
    public static void setUltimoBound(Context context, int idExperiencia, LatLngBounds bound) {
        final double north = bound.getLatNorth();
        final double east = bound.getLonEast();
        final double south = bound.getLatSouth();
        final double west = bound.getLonWest();
        String valor = north + "&" + east + "&" + south + "&" + west;
        PreferencesUtils.setString(context, "ultimo_bound_visitado_"+idExperiencia, valor);
    }

    @Nullable
    public static LatLngBounds getUltimoBound(Context context, int idExperiencia) {
        try {

            // The null default means nothing was stored for this id. A malformed or short value
            // makes indexing or parseDouble throw, which lands in the catch and gives a null
            // result.
            String s = PreferencesUtils.getString(context, "ultimo_bound_visitado_"+idExperiencia, null);
            if (s != null) {
                String[] partes = s.split("&");
                return LatLngBounds.from(
                        Double.parseDouble(partes[0]),
                        Double.parseDouble(partes[1]),
                        Double.parseDouble(partes[2]),
                        Double.parseDouble(partes[3]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Multiplies by 1000 because Date takes milliseconds. It formats the result as day, full month
     * name, comma and year in the device locale, and returns an empty string if formatting fails.
     */
    public static String getFechaActualizacionUi(long segundos) {
        String fecha = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault());
            Date date = new Date();
            date.setTime(segundos*1000);
            fecha = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fecha;
    }

    /**
     * A null region gives an empty string rather than null.
     */
    public static String getRegionUi(Context context, Region r) {
        if (r == null) {
            return "";
        }
        return r.getNombre();
    }

    /**
     * Gives the age of createdAt (Unix seconds) relative to now, using integer division at each
     * unit. Under 60 s gives the recent label; then come minutes, hours under 24, days under 7,
     * weeks for 7 to 29 days (days divided by 7), and otherwise months of 30 days. For example, 10
     * days is 864000 s, which fails the day test and yields 1 week; 45 days yields 1 month. A
     * createdAt in the future gives a negative difference and the recent label.
     */
    public static String getTiempoUx(Context context, long createdAt) {
        String s = "";
        try {
            long segundos_actuales = System.currentTimeMillis()/1000;
            long tiempo_transcurrido = segundos_actuales-createdAt;
            if (tiempo_transcurrido < 60) {
                s = context.getString(R.string.filter_reciente);
            } else if (((tiempo_transcurrido/60) < 60)) { //Minutos
                // Both "%1$s" and "%d" are replaced by the same number, so the string resource may
                // use either placeholder form.
                s = context.getString(R.string.ruta_duracion_min).replace("%1$s", String.valueOf(tiempo_transcurrido/60)).replace("%d", String.valueOf(tiempo_transcurrido/60));
            } else if (((tiempo_transcurrido/60)/60) < 24) { //Horas
                s = context.getString(R.string.hour).replace("%d", String.valueOf(((tiempo_transcurrido/60)/60))).replace("%1$s", String.valueOf(tiempo_transcurrido/60/60));
            } else if (((tiempo_transcurrido/60)/60/24) < 7) { //Dias
                s = context.getString(R.string.day).replace("%d", String.valueOf(((tiempo_transcurrido/60)/60/24))).replace("%1$s", String.valueOf(tiempo_transcurrido/60/60/24));
            } else if (((tiempo_transcurrido/60)/60/24) < 30) { //Semanas
                s = context.getString(R.string.week).replace("%d", String.valueOf((((tiempo_transcurrido/60)/60/24)/7))).replace("%1$s", String.valueOf(tiempo_transcurrido/60/60/24/7));
            } else { //Meses
                s = context.getString(R.string.month).replace("%d", String.valueOf(((tiempo_transcurrido/60)/60/24/30))).replace("%1$s", String.valueOf(tiempo_transcurrido/60/60/24/30));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;

    }

    /**
     * Maps a score of 1 to 5 to a face icon and a label. Any other score, including 0, shows the
     * neutral face and the label used for 3.
     */
    public static void rellenarFeedbackPuntuacion(FeedbackItem f, ImageView imgPuntuacion, TextView txtPuntuacion) {
        switch (f.getPuntuacion()) {
            case 1:
                imgPuntuacion.setImageResource(R.drawable.ic_sentiment_very_dissatisfied_black);
                txtPuntuacion.setText(R.string.very_bad);
                break;
            case 2:
                imgPuntuacion.setImageResource(R.drawable.ic_sentiment_dissatisfied_orange_2);
                txtPuntuacion.setText(R.string.bad);
                break;
            case 3:
                imgPuntuacion.setImageResource(R.drawable.ic_sentiment_neutral_orange_3);
                txtPuntuacion.setText(R.string.buena);
                break;
            case 4:
                imgPuntuacion.setImageResource(R.drawable.ic_sentiment_satisfied_orange_4);
                txtPuntuacion.setText(R.string.very_good_2);
                break;
            case 5:
                imgPuntuacion.setImageResource(R.drawable.ic_sentiment_very_satisfied_orange_5);
                txtPuntuacion.setText(R.string.very_good);
                break;
            default:
                imgPuntuacion.setImageResource(R.drawable.ic_sentiment_neutral_orange_3);
                txtPuntuacion.setText(R.string.buena);
        }
    }

    /**
     * Uses the same labels as the icon overload, but the bar gets as many stars as the score, all
     * filled, so a 4 shows four full stars.
     */
    public static void rellenarFeedbackPuntuacion(FeedbackItem f, MaterialRatingBar ratingBar, TextView txtPuntuacion) {
        switch (f.getPuntuacion()) {
            case 1:
                txtPuntuacion.setText(R.string.very_bad);
                break;
            case 2:
                txtPuntuacion.setText(R.string.bad);
                break;
            case 3:
                txtPuntuacion.setText(R.string.buena);
                break;
            case 4:
                txtPuntuacion.setText(R.string.very_good_2);
                break;
            case 5:
                txtPuntuacion.setText(R.string.very_good);
                break;
            default:
                txtPuntuacion.setText(R.string.buena);
        }
        ratingBar.setNumStars(f.getPuntuacion());
        ratingBar.setRating(f.getPuntuacion());
    }

    /**
     * Returns true as soon as one photo reports isLocal. Returns false when there are no photos or
     * on any exception.
     */
    public static boolean tieneFotoLocales(Experiencia e) {
        try {
            if (!e.tieneFotos()) {
                return false;
            }

            ArrayList<Foto> fotos = e.getFotos();
            for (Foto foto:fotos) {
                if (foto.isLocal()) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Removes the first photo equal to fotoLocal from the experience's own list. If the photo is
     * not there, indexOf gives -1, remove throws, and the catch leaves the list unchanged.
     */
    public static void borrarFoto(Experiencia e, Foto fotoLocal) {
        try {
            if (!e.tieneFotos()) {
                return;
            }

            ArrayList<Foto> fotos = e.getFotos();
            int i = fotos.indexOf(fotoLocal);
            fotos.remove(i);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An experience counts as empty only when it has no title, description, cover photos or
     * entries, isGrupable is false and isGrupoUnico is true. Any one of these conditions failing
     * makes it non-empty.
     */
    public static boolean isVacia(Experiencia e) {
        if (e.tieneTitulo() || e.tieneDescripcion() || e.tieneFotosPortada() || e.tieneEntradas() || e.isGrupable() || !e.isGrupoUnico()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Records the tracking event first, then opens the system chooser with a plain-text send
     * intent that carries the url. If starting the activity throws, the error is printed and
     * nothing is shown.
     */
    public static void compartirPorExterna(Context context, String url) {
        try {
            GoazTrackUtils.track(context, "gui_share_ini");
            context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, url).setType("text/plain"), context.getString(R.string.compartir_con)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feedback counts as present when either the count or the average is above zero; null counts
     * as none. The single | evaluates both getters every time.
     */
    public static boolean tieneFeedback(Feedback feedback) {
        if (feedback == null) {
            return false;
        }

        return (feedback.getNumero() > 0 | feedback.getMedia() > 0);
    }

    /**
     * Returns 0 for null, so callers get a rating value without a separate null check.
     */
    public static float getFeedbackMedia(Feedback feedback) {
        if (feedback == null) {
            return 0;
        }

        return feedback.getMedia();
    }

    /**
     * Treats the first photo of the list as the cover; a null or empty list gives null.
     */
    public static Foto getFotoPortada(ArrayList<Foto> fotos) {

        if (fotos == null || fotos.size() <= 0) {
            return null;
        }

        return fotos.get(0);
    }

    /**
     * Builds a new Experiencia from the feed fields. publicado and borrador are not carried over
     * in this direction, so they keep whatever a new Experiencia starts with.
     */
    public static Experiencia getExperiencia(ExperienciaFeed experienciaFeed) {
        Experiencia experiencia = new Experiencia();
        experiencia.setId(experienciaFeed.getId());
        experiencia.setTitulo(experienciaFeed.getTitulo());
        experiencia.setDescripcion(experienciaFeed.getDescripcion());
        experiencia.setSku(experienciaFeed.getSku());
        experiencia.setPropietario(experienciaFeed.getPropietario());
        experiencia.setFotos(experienciaFeed.getFotos());
        experiencia.setRegion(experienciaFeed.getRegion());
        experiencia.setPrice(experienciaFeed.getPrice());
        experiencia.setGratuita(experienciaFeed.isGratuita());
        return experiencia;
    }

    /**
     * The reverse mapping; besides the shared fields it also copies publicado and borrador.
     */
    public static ExperienciaFeed getExperienciaFeed(Experiencia experiencia) {
        ExperienciaFeed ef = new ExperienciaFeed();
        ef.setId(experiencia.getId());
        ef.setTitulo(experiencia.getTitulo());
        ef.setDescripcion(experiencia.getDescripcion());
        ef.setSku(experiencia.getSku());
        ef.setPropietario(experiencia.getPropietario());
        ef.setFotos(experiencia.getFotos());
        ef.setRegion(experiencia.getRegion());
        ef.setPrice(experiencia.getPrice());
        ef.setPublicado(experiencia.isPublicado());
        ef.setBorrador(experiencia.isBorrador());
        ef.setGratuita(experiencia.isGratuita());
        return ef;
    }

    /**
     * A null or empty photo list means there are no cover photos.
     */
    public static boolean tieneFotosPortada(ExperienciaBase experienciaBase) {
        ArrayList<Foto> fotos = experienciaBase.getFotos();
        return !(fotos == null || fotos.size() <= 0);
    }

    /**
     * A null, empty or single-space title counts as missing; longer strings made only of spaces
     * still count as present.
     */
    public static boolean tieneTitulo(ExperienciaBase experiencia) {
        String titulo = experiencia.getTitulo();
        return !(TextUtils.isEmpty(titulo) || titulo.equals(" "));
    }

    /**
     * Applies the same rule as tieneTitulo, to the description.
     */
    public static boolean tieneDescripcion(ExperienciaFeed experiencia) {
        String descripcion = experiencia.getDescripcion();
        return !(TextUtils.isEmpty(descripcion) || descripcion.equals(" "));
    }

    /**
     * Uses the entry count reported by the model, not the entries list itself.
     */
    public static boolean tieneEntradas(Experiencia experiencia) {
        return experiencia.getNumeroEntradas()>0;
    }

    /**
     * Any non-empty map capture value counts; its content is not checked.
     */
    public static boolean tieneCapturaMapa(ExperienciaFeed experiencia) {
        return !TextUtils.isEmpty(experiencia.getCapturaMapa());
    }

}
