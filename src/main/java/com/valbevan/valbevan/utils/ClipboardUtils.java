/*
 * Copies text to the system clipboard as plain text labelled "goaz" and confirms with a snackbar.
 * Any exception is printed and swallowed, so on failure the user sees no message.
 */
package com.valbevan.valbevan.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.valbevan.valbevan.R;

public class ClipboardUtils {
    public static void copiar(Activity activity, String text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip  = ClipData.newPlainText("goaz", text);
            clipboardManager.setPrimaryClip(clip);
            SnackBarUtils.showSnackBar(activity, R.string.copiado_portapapeles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
