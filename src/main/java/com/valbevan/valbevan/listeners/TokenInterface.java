/*
 * Contract for a server token and refresh token that are loaded, saved and cleared through a
 * Context. Preferencias groups the constant strings named after the two tokens.
 */
package com.valbevan.valbevan.listeners;

import android.content.Context;

public interface TokenInterface {

    interface Preferencias {
        String TOKEN = "token";
        String REFRESH_TOKEN = "refresh_token";
    }

    void cargarToken(Context context);

    void guardarToken(Context context);

    void borrarToken(Context context);

    void setTokens(String serverKey, String refreshToken);

    boolean isLogado();

    boolean isNecesarioRefrescarToken();
}
