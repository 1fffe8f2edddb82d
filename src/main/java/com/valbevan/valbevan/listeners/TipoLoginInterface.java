/*
 * Saves, reads and deletes a TipoLogin through a Context. TIPO_LOGIN is a shared constant string
 * that every implementation sees.
 */
package com.valbevan.valbevan.listeners;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valbevan.valbevan.ws.responses.goaz.usuario.TipoLogin;

public interface TipoLoginInterface {

    String TIPO_LOGIN = "tipo_login";

    void guardarTipoLogin(@NonNull Context context, @NonNull TipoLogin tipoLogin);

    TipoLogin getTipoLogin(@NonNull Context context);

    void borrarTipoLogin(@NonNull Context context);

}
