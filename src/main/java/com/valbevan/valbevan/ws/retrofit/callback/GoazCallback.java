/*
 * Sorts each Goaz API response into success, API error, retry or failure, and routes it to
 * overridable hooks that subclasses fill in. An optional progress dialog opens at construction and
 * closes through onFinished. Every outcome except a retry ends in one call to onFinished. API
 * error codes for forbidden content and for user blocking become Snackbars on the Activity held by
 * the weak context. A retry re-enqueues a clone of the call with this same callback, so retryCount
 * is shared across all attempts.
 */
package com.valbevan.valbevan.ws.retrofit.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevan.valbevan.interceptors.ConnectivityInterceptor;
import com.valbevan.valbevan.ws.responses.goaz.ApiErrorCodes;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;

import gugo.webservices.R;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class GoazCallback<T> implements Callback<ResponseWrapper<T>>, GoazCallbackInterface<T> {

    /**
     * Caps the attempts counted by retryCount: with 3, the first response plus at most two re-sent
     * clones.
     */
    private static final int DEFAULT_RETRIES = 3;
    private ProgressDialog progressDialog;

    /**
     * Held weakly, so get() can return null once the Activity is gone; each UI method wraps its
     * use in try/catch.
     */
    private WeakReference<Context> context;
    private int totalRetries = DEFAULT_RETRIES;
    /**
     * Never reset, because the same instance is re-enqueued for each retry and keeps counting
     * across clones.
     */
    private int retryCount = 0;

    /**
     * onPreExecute runs inside the constructor, so an override runs before the subclass's own
     * fields are initialised. Only message[0] is used, and a null or empty array shows no dialog.
     */
    public GoazCallback(@Nullable Context context, @Nullable String... message) {
        this.context = new WeakReference<>(context);

        onPreExecute();

        if (message != null && message.length > 0)
            showDialog(message[0]);
    }

    /**
     * The value is compared with the pre-incremented retryCount, so 1 or less means no retry
     * happens.
     */
    public void setTotalRetries(int totalRetries) {
        this.totalRetries = totalRetries;
    }

    @Override
    public void onPreExecute() {
        Timber.i("");
    }


    @Override
    @SuppressWarnings("all")
    public void onResponse(@NonNull Call<ResponseWrapper<T>> call, @NonNull Response<ResponseWrapper<T>> response) {
        // These flags tell the finally block which ending to run.
        boolean exito = false;
        boolean retry = false;
        boolean fallo = false;
        try {
            // A cancelled call still reaches finally with every flag false, so onFinished(false)
            // runs: onFailure() fires and the dialog closes.
            if (call.isCanceled()) {
                return;
            } else if (isResponseSuccesfull(response)) {
                // exito is set before onSuccess, so if onSuccess throws, the catch swallows it and
                // onFinished(true) still runs.
                exito = true;
                onSuccess(response.body().getData());
            } else if (isResponseNotSuccesfull(response)) {
                // The body is non-null here, by isResponseNotSuccesfull. A null error skips these
                // handlers and just finishes with false.
                ApiErrorCodes error = response.body().getError();
                if (error != null) {
                    onFailure(error);

                    // A forbidden code is shown as content that no longer exists. The message is
                    // picked by the first path fragment the request URL contains, and other paths
                    // show nothing.
                    if (error.getCode() == ApiErrorCodes.ACTION_FORBIDDEN.getCode()) {
                        if (call.request().url().encodedPath().contains("/api/experience/")) {
                            onContentNotExist(R.string.experiencia_eliminada, false, Snackbar.LENGTH_INDEFINITE);
                        } else if (call.request().url().encodedPath().contains("/api/postal/")) {
                            onContentNotExist(R.string.postal_eliminada, false, Snackbar.LENGTH_INDEFINITE);
                        } else if (call.request().url().encodedPath().contains("/api/user/")) {
                            onContentNotExist(R.string.usuario_no_existe, false, Snackbar.LENGTH_INDEFINITE);
                        } else if (call.request().url().encodedPath().contains("/api/business/restaurant/")) {
                            onContentNotExist(R.string.restaurante_no_existe, false, Snackbar.LENGTH_INDEFINITE);
                        } else if (call.request().url().encodedPath().contains("/api/business/accomodation/")) {
                            onContentNotExist(R.string.hotel_no_existe, false, Snackbar.LENGTH_INDEFINITE);
                        }
                    } else if (error.getCode() == ApiErrorCodes.USER_IS_BLOCKING_YOU.getCode()) {
                        onBlocked(R.string.blocked_by_user_alert);
                    } else if (error.getCode() == ApiErrorCodes.USER_IS_BLOCKED_BY_YOU.getCode()) {
                        onBlocked(R.string.blocker_user_alert);
                    } else if (error.getCode() == ApiErrorCodes.USER_CAN_NOT_BE_BLOCKED.getCode()) {
                        onBlocked(R.string.user_cannot_block);
                    }
                }
            } else if (response.code() >= 300 && response.code() < 500 && ++retryCount < totalRetries) {
                retry = true;
            } else {
               // fallo stops finally from calling onFinished again, because onFailure(call, null)
               // already ends with onFinished(false).
               fallo = true;
               onFailure(call, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // A Retrofit Call runs only once, so a clone is enqueued. The dialog stays up
                // during the retry.
                if (retry)
                    call.clone().enqueue(this);
                else if (!fallo)
                    onFinished(exito);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the shown bar so a caller can dismiss it, or null if any step fails, such as a
     * collected or non-Activity context. The text is set on the TextView again after make.
     */
    protected Snackbar onContentNotExist(@StringRes int mensaje, boolean mostrarSalir, int duration) {
        try {
            final Activity activity = (Activity) context.get();
            final View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            Snackbar bar = Snackbar.make(view, mensaje, duration);

            Snackbar.SnackbarLayout v = (Snackbar.SnackbarLayout) bar.getView();
            v.setBackground(activity.getResources().getDrawable(R.drawable.snackbar_layout_material));

            TextView tv = (TextView) bar.getView().findViewById(android.support.design.R.id.snackbar_text);
            tv.setText(mensaje);
            tv.setTextColor(ContextCompat.getColor(context.get(), R.color.white));

            // The Exit action calls onBackPressed on the captured activity. Every caller in this
            // class passes false.
            if (mostrarSalir) {
                tv.setGravity(Gravity.START);
                bar.setAction(R.string.exit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.onBackPressed();
                    }
                });
            } else {
                tv.setGravity(Gravity.CENTER);
            }

            bar.show();
            return bar;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same styling as onContentNotExist, but with a fixed LENGTH_LONG, no action and no return
     * value.
     */
    private void onBlocked(@StringRes int mensaje) {
        try {
            final Activity activity = (Activity) context.get();
            Snackbar bar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content), mensaje, Snackbar.LENGTH_LONG);

            Snackbar.SnackbarLayout v = (Snackbar.SnackbarLayout) bar.getView();
            v.setBackground(activity.getResources().getDrawable(R.drawable.snackbar_layout_material));

            TextView tv = (TextView) bar.getView().findViewById(android.support.design.R.id.snackbar_text);
            tv.setText(mensaje);
            tv.setTextColor(ContextCompat.getColor(context.get(), R.color.white));

            tv.setGravity(Gravity.CENTER);

            bar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isResponseSuccesfull(Response<ResponseWrapper<T>> response) {
        // Needs an HTTP 2xx status, a body, and the wrapper's result equal to 1.
        return response.isSuccessful() && response.body() != null && response.body().getResult() == 1;
    }

    @Override
    public boolean isResponseNotSuccesfull(Response<ResponseWrapper<T>> response) {
        // Ignores the HTTP status: any body whose result is not 1 counts as an API error.
        return response.body() != null && response.body().getResult() != 1;
    }

    @Override
    public void onFailure(T data) {
    }

    @Override
    public void onFailure(@NonNull ApiErrorCodes error) {
        try {
            Timber.e(error.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        Timber.i("");
    }

    /**
     * Retrofit calls this on transport errors, and onResponse calls it with a null throwable. Both
     * end in onFinished(false), even if logging or the Snackbar throws.
     */
    @Override
    public void onFailure(@Nullable Call<ResponseWrapper<T>> call, @Nullable Throwable t) {
        try {
            if (t != null && t.getMessage() != null)
                Timber.e(t);

            // Connectivity failures from the interceptor, and unresolvable hosts, also show the
            // no-connection Snackbar.
            if (t instanceof ConnectivityInterceptor.NoConnectivityException || t instanceof ConnectivityInterceptor.NoInternetException || t instanceof UnknownHostException) {
                t.printStackTrace();
                sinInternet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onFinished(false);
        }
    }

    @Override
    public void showDialog(@Nullable String message) {
        try {
            if (context == null)
                return;
            // Cannot be dismissed by the user; an empty or null message falls back to the default
            // waiting text.
            progressDialog = new ProgressDialog(context.get());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(TextUtils.isEmpty(message) ? context.get().getString(R.string.dialog_progress_esperar) : message);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(@Nullable T data) {
    }

    /**
     * onFailure() runs only when success is false. onFinished() sits in finally, so the dialog
     * still closes if onFailure throws.
     */
    @Override
    public void onFinished(boolean success) {
        try {
            if (!success)
                onFailure();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                onFinished();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An override that skips super leaves the progress dialog open.
     */
    @Override
    public void onFinished() {
        hideDialog();
    }

    /**
     * Shows a short centred Snackbar with elevation 6. It assumes the text's layout params are
     * LinearLayout.LayoutParams, and any cast or null failure is caught.
     */
    @Override
    public void sinInternet() {
        try {
            if (context != null) {
                LinearLayout.LayoutParams params;
                View v = ((Activity)context.get()).getWindow().getDecorView().findViewById(android.R.id.content);
                Snackbar bar = Snackbar.make(v, R.string.error_conexion, Snackbar.LENGTH_SHORT);
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) bar.getView();
                layout.setBackground(v.getResources().getDrawable(R.drawable.snackbar_layout_material));
                TextView tv = (TextView) layout.findViewById(android.support.design.R.id.snackbar_text);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params.gravity = Gravity.CENTER;
                tv.setLayoutParams(params);
                ViewCompat.setElevation(bar.getView(), 6);
                bar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
