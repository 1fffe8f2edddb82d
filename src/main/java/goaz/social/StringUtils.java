package goaz.social;

import android.support.v4.text.HtmlCompat;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * HTML rendered to styled text; null reads as an empty text.
     */
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * "enero" gives "Enero"; the rest of the text is kept as it is.
     */
    public static String firstLetterUpperCase(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * Every word starts with a capital and goes on in lower case: "SUBIDA completada" gives
     * "Subida Completada". Spacing is kept.
     */
    public static String toUpperCamelCase(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean inicioPalabra = true;
        for (char c : text.toCharArray()) {
            builder.append(inicioPalabra ? Character.toUpperCase(c) : Character.toLowerCase(c));
            inicioPalabra = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    /**
     * True for a character that starts an emoji: a symbol of the Basic Multilingual Plane such as
     * ★ or ⭐, or the high surrogate of a supplementary-plane emoji (so a two-char emoji counts
     * once).
     */
    public static boolean isEmotin(char c) {
        return Character.isHighSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
    }
}
