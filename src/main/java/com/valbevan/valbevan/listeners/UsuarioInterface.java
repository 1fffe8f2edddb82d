/*
 * Contract for a user profile that is saved, loaded and cleared through a Context. It also covers
 * logout, an id lookup and a check that a user is loaded. Preferencias groups constant strings
 * named after profile fields such as email, phone, roles and slug name, for implementations to
 * share.
 */
package com.valbevan.valbevan.listeners;

import android.content.Context;
import android.support.annotation.NonNull;

public interface UsuarioInterface {

    interface Preferencias {

        String ID_GOAZ = "id_goaz";
        String EMAIL = "email";
        String NOMBRE_COMPLETO = "nombre_completo";
        String IMAGEN = "imagen";
        String ONE_SIGNAL_PLAYER_ID = "one_signal_player_id";
        String TELEFONO = "telefono";
        String TOS = "tos_accepted";
        String ROLES = "roles";
        String SLUGNAME = "slugname";

    }

    void guardarUsuario(@NonNull Context context);

    void cargarUsuario(@NonNull Context context);

    void borrarUsuario(@NonNull Context context);

    boolean isUsuarioCargado();

    int getId();

    void logout(Context context);

}
