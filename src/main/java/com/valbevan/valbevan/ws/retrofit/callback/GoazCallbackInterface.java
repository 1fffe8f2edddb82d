/*
 * Hooks a Goaz callback provides: response classification, error and success handlers, progress
 * dialog control and completion. GoazCallback gives defaults and drives them from Retrofit, ending
 * with onFinished(boolean), which then calls onFinished().
 */
package com.valbevan.valbevan.ws.retrofit.callback;

import android.support.annotation.Nullable;

import com.valbevan.valbevan.ws.responses.goaz.ApiErrorCodes;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;

import retrofit2.Response;

public interface GoazCallbackInterface<T> {

    void onPreExecute();
    boolean isResponseSuccesfull(Response<ResponseWrapper<T>> response);
    boolean isResponseNotSuccesfull(Response<ResponseWrapper<T>> response);
    void onFailure(T data);
    void onFailure(ApiErrorCodes error);
    void onFailure();
    void showDialog(String message);
    void hideDialog();
    void onSuccess(@Nullable T data);
    void onFinished(boolean success);
    void onFinished();
    void sinInternet();
}
