/*
 * Contract for the logged-in session. It saves the session through a Context, reports whether a
 * user is logged in, and holds the user and refresh token set from a LoginResult.
 */
package com.valbevan.valbevan.listeners;

import android.content.Context;

import com.valbevan.valbevan.ws.responses.goaz.login.LoginResult;
import com.valbevan.valbevan.ws.responses.goaz.usuario.Usuario;

public interface LoginInfoInterface {

    void guardar(Context context);

    boolean isUsuarioLogado();

    boolean isUsuarioNoLogado();

    String getRefreshTokenGoaz();

    Usuario getUsuario();

    void setUsuario(Usuario usuario);

    void setLoginResult(Context context, LoginResult loginResult);

    void guardarUsuario(Context context);
}
