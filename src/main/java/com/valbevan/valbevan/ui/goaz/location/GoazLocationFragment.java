/*
 * Fragment version of the location flow. createLocationRequest makes sure the location permission
 * is held, checks the device settings, and then either calls onLocalizacionActivada or launches
 * the resolution dialog from this fragment, so the result reaches onGpsResultOn or onGpsResultOff.
 * It has no hook for a denied permission. requestSingleLocation takes an optional listener, drops
 * fixes at latitude and longitude zero, stores the location with the application context, and
 * calls the listener only while the fragment is still added. GpsEvent posts with the GPS on also
 * call onLocalizacionActivada.
 */
package com.valbevan.valbevan.ui.goaz.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.bus.gps.GpsEvent;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.valbevan.valbevan.utils.commons.CommonValues;
import com.valbevan.valbevan.utils.commons.RequestCode;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import onactivityresult.OnActivityResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import timber.log.Timber;

public class GoazLocationFragment extends GoazFragment {

    /**
     * Used both to launch the resolution and in the result annotations below, so the two must
     * match.
     */
    public static final int REQUEST_CODE_CHECK_SETTINGS = RequestCode.General.GPS_OFF_RESOLUTION;
    public static final int REQUEST_ID_LOCATION_PERM = RequestCode.Permiso.LOCALIZACION;

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // The forward below lets EasyPermissions call the @AfterPermissionGranted method on this
        // fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    protected boolean hasPermissions() {
        return EasyPermissions.hasPermissions(getContext(), CommonValues.PERMISOS_LOCALIZACION);
    }

    /**
     * EasyPermissions calls this again after every permission requested with
     * REQUEST_ID_LOCATION_PERM is granted, so the check restarts with the permission present.
     */
    @AfterPermissionGranted(REQUEST_ID_LOCATION_PERM)
    protected void createLocationRequest() {
        try {
            if (!hasPermissions()) {
                Timber.i("Sin permisos de localización");
                pedirPermisosLocalizacion();
                return;
            } else Timber.i("Con permisos de localización");

            final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(getLocationRequest())
                    .setAlwaysShow(true);

            final Task<LocationSettingsResponse> taskLocationSettings = LocationServices.getSettingsClient(getContext())
                    .checkLocationSettings(builder.build());

            taskLocationSettings.addOnCompleteListener(task -> {
                try {
                    // getResult throws the ApiException of a failed check, moving control to the
                    // catch.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    // All location settings are satisfied. The client can initialize
                    // location requests here.
                    onLocalizacionActivada();
                } catch (ApiException exception) {
                    exception.printStackTrace();
                    // Other status codes are only logged and no hook runs.
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the
                            // user a dialog.
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvableApiException =
                                        (ResolvableApiException) exception;
                                // Show the dialog from the fragment so the result
                                // arrives in this fragment's onActivityResult().
                                startIntentSenderForResult(resolvableApiException.getResolution().getIntentSender(), REQUEST_CODE_CHECK_SETTINGS, null, 0, 0, 0, null);
                            } catch (Exception sendEx) {
                                sendEx.printStackTrace();
                            }
                            break;
                    }
                }
            });
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Also drives requestSingleLocation: a single high-accuracy update, so its location callback
     * fires at most once.
     */
    protected LocationRequest getLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(30 * 1000);

        //No hacer peticiones si los desplazamientos son menores a 200 metros por defecto
        locationRequest.setSmallestDisplacement(200f);
        locationRequest.setNumUpdates(1);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    /**
     * The request is made from the fragment itself, so the outcome reaches this fragment's
     * onRequestPermissionsResult above.
     */
    protected void pedirPermisosLocalizacion() {
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this,
                REQUEST_ID_LOCATION_PERM,
                CommonValues.PERMISOS_LOCALIZACION)
                .setRationale(R.string.explicacion_permisos_gps)
                .setNegativeButtonText(R.string.no)
                .setPositiveButtonText(R.string.si)
                .build());
    }

    @Override
    public boolean shouldRegisterBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGpsEvent(GpsEvent gpsEvent) {
        Timber.i("");
        if (gpsEvent.isEncendido()) {
            onLocalizacionActivada();
        }
    }

    /**
     * Returns without asking when the permission is missing; onSuccessListener may be null, in
     * which case the location is only stored.
     */
    protected void requestSingleLocation(@Nullable final OnSuccessListener<Location> onSuccessListener) {
        if (!EasyPermissions.hasPermissions(GoazLocationFragment.this.getContext(), CommonValues.PERMISOS_LOCALIZACION)) {
            Timber.i("Sin permisos de localización");
            return;
        }
        FusedLocationProviderClient fusedLocationClient = new FusedLocationProviderClient(GoazLocationFragment.this.getContext());
        // The application context is captured now because the callback may arrive after the
        // fragment is detached, when getContext() returns null.
        final Context appContext = GoazLocationFragment.this.getContext().getApplicationContext();
        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null || locationResult.getLastLocation() == null)
                    return;
                Location lastLocation = locationResult.getLastLocation();
                // A fix at exactly 0,0 is discarded: nothing is stored and the listener is not
                // called.
                if (lastLocation.getLatitude() == 0 && lastLocation.getLongitude() == 0)
                    return;
                Timber.i("Location %s", lastLocation);
                LoginInfoUtils.setUltimaLocalizacion(appContext, lastLocation);

                // The listener runs only while the fragment is still added to its activity.
                if (GoazLocationFragment.this.isAdded() && onSuccessListener != null)
                    onSuccessListener.onSuccess(lastLocation);
            }
        };

        // No looper is passed, so callbacks use the calling thread's looper; the callback is never
        // removed and relies on the single-update request.
        fusedLocationClient.requestLocationUpdates(getLocationRequest(),
                locationCallback,
                null);
    }

    protected void onLocalizacionActivada() {
        Timber.i("");
    }

    @OnActivityResult(requestCode = REQUEST_CODE_CHECK_SETTINGS, resultCodes = Activity.RESULT_OK)
    void onGpsResultOn() {
        Timber.i("");
        // Permission is re-checked after the settings dialog; when it is missing, a grant
        // re-enters createLocationRequest instead of calling the hook here.
        if (!EasyPermissions.hasPermissions(getContext(), CommonValues.PERMISOS_LOCALIZACION)) {
            pedirPermisosLocalizacion();
            return;
        }
        onLocalizacionActivada();
    }

    @OnActivityResult(requestCode = REQUEST_CODE_CHECK_SETTINGS, resultCodes = Activity.RESULT_CANCELED)
    void onGpsResultOff() {
        Timber.i("");
        locationRequestCancelada();
    }

    /**
     * Hook for subclasses, reached when the settings dialog returns RESULT_CANCELED.
     */
    protected void locationRequestCancelada() {
        Timber.i("Petición de localización cancelada por el usuario");
    }
}
