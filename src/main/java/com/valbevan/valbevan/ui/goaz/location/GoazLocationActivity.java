/*
 * Makes sure the location permission is held and the device's location settings are on, then hands
 * off to hooks that subclasses override. createLocationRequest asks for the permission if it is
 * missing, and EasyPermissions calls it again once the permission is granted. It then checks the
 * settings built from getLocationRequest. Success calls onLocalizacionActivada, while
 * RESOLUTION_REQUIRED shows the system dialog, whose result comes back under
 * REQUEST_CODE_CHECK_SETTINGS to onGpsResultOn or onGpsResultOff. GpsEvent posts with the GPS on
 * also reach onLocalizacionActivada, and requestSingleLocation fetches one fix and passes it to
 * onLocationObtenida.
 */
package com.valbevan.valbevan.ui.goaz.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.support.annotation.NonNull;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.bus.gps.GpsEvent;
import com.valbevan.valbevan.ui.goaz.GoazActivity;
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
import com.google.android.gms.tasks.Task;

import java.util.List;

import onactivityresult.OnActivityResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import timber.log.Timber;

public abstract class GoazLocationActivity extends GoazActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Used both to launch the resolution dialog and in the result annotations below; they must
     * share this value for the result to reach onGpsResultOn or onGpsResultOff.
     */
    public static final int REQUEST_CODE_CHECK_SETTINGS = RequestCode.General.GPS_OFF_RESOLUTION;
    public static final int REQUEST_ID_LOCATION_PERM = RequestCode.Permiso.LOCALIZACION;

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * When the permission request with REQUEST_ID_LOCATION_PERM is fully granted, EasyPermissions
     * calls this method again, so the flow restarts from the top with the permission present.
     */
    @AfterPermissionGranted(REQUEST_ID_LOCATION_PERM)
    public void createLocationRequest() {
        try {
            if (!EasyPermissions.hasPermissions(this, CommonValues.PERMISOS_LOCALIZACION)) {
                Timber.i("Sin permisos de localización");
                pedirPermisosLocalizacion();
                return;
            } else Timber.i("Con permisos de localización");

            final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(getLocationRequest())
                    .setAlwaysShow(true);

            final Task<LocationSettingsResponse> taskLocationSettings = LocationServices.getSettingsClient(this)
                    .checkLocationSettings(builder.build());

            taskLocationSettings.addOnCompleteListener(task -> {
                try {
                    // getResult throws the task's ApiException when the settings check fails,
                    // which moves control to the catch below.
                    final LocationSettingsResponse response = task.getResult(ApiException.class);
                    // All location settings are satisfied. The client can initialize
                    // location requests here.
                    onLocalizacionActivada();
                } catch (final ApiException exception) {
                    exception.printStackTrace();
                    // Only RESOLUTION_REQUIRED is acted on; for any other status code the
                    // exception is logged and no hook is called.
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the
                            // user a dialog.
                            try {
                                // Cast to a resolvable exception.
                                final ResolvableApiException resolvableApiException =
                                        (ResolvableApiException) exception;
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                resolvableApiException.startResolutionForResult(
                                        GoazLocationActivity.this,
                                        REQUEST_CODE_CHECK_SETTINGS);
                            } catch (final Exception sendEx) {
                                sendEx.printStackTrace();
                            }
                            break;
                    }
                }
            });
        } catch (final Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Used by the settings check and by requestSingleLocation, so an override changes both;
     * setNumUpdates(1) makes a request deliver one location and then stop.
     */
    protected LocationRequest getLocationRequest() {
        final LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(30 * 1000);

        //No hacer peticiones si los desplazamientos son menores a 200 metros por defecto
        locationRequest.setSmallestDisplacement(200f);
        locationRequest.setNumUpdates(1);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    /**
     * Shows the permission dialog with its rationale; a grant comes back through
     * onRequestPermissionsResult to createLocationRequest, and a refusal goes to
     * onPermissionsDenied.
     */
    protected void pedirPermisosLocalizacion() {
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(GoazLocationActivity.this,
                GoazLocationActivity.REQUEST_ID_LOCATION_PERM,
                CommonValues.PERMISOS_LOCALIZACION)
                .setRationale(R.string.explicacion_permisos_gps)
                .setNegativeButtonText(R.string.no)
                .setPositiveButtonText(R.string.si)
                .build());
    }

    @OnActivityResult(requestCode = REQUEST_CODE_CHECK_SETTINGS, resultCodes = RESULT_OK)
    void onGpsResultOn() {
        // Permission is checked again after the settings dialog; if it is missing, the permission
        // request resumes the flow through createLocationRequest instead of calling the hook here.
        Timber.i("");
        if (!EasyPermissions.hasPermissions(GoazLocationActivity.this, CommonValues.PERMISOS_LOCALIZACION)) {
            pedirPermisosLocalizacion();
            return;
        }
        onLocalizacionActivada();
    }

    @OnActivityResult(requestCode = REQUEST_CODE_CHECK_SETTINGS, resultCodes = RESULT_CANCELED)
    void onGpsResultOff() {
        Timber.i("");
        locationRequestCancelada();
    }

    protected void locationRequestCancelada() {
        Timber.i("Petición de localización cancelada por el usuario");
    }

    protected void onLocalizacionActivada() {
        Timber.i("La localización ha sido activada");
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGpsEvent(final GpsEvent gpsEvent) {
        Timber.i("");
        // Only GPS-on events trigger the hook; GPS-off events are ignored.
        if (gpsEvent.isEncendido()) {
            onLocalizacionActivada();
        }
    }

    @SuppressLint("MissingPermission")
    protected void requestSingleLocation() {
        // Unlike createLocationRequest, a missing permission makes this return without asking; the
        // lint suppression above relies on this EasyPermissions check.
        if (!EasyPermissions.hasPermissions(this, CommonValues.PERMISOS_LOCALIZACION)) {
            Timber.i("Sin permisos de localización");
            return;
        }
        final FusedLocationProviderClient fusedLocationClient = new FusedLocationProviderClient(this);
        final LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(final LocationResult locationResult) {
                if (locationResult != null && locationResult.getLastLocation() != null) {
                    onLocationObtenida(locationResult.getLastLocation());
                }
            }
        };

        // A null looper delivers the callback on the calling thread's looper; the callback is not
        // removed afterwards, and the single update set in getLocationRequest limits it to one
        // result.
        fusedLocationClient.requestLocationUpdates(getLocationRequest(), locationCallback, null);
    }

    /**
     * Stores the fix as the last known location; overrides should call super to keep it stored.
     */
    protected void onLocationObtenida(@NonNull final Location last) {
        Timber.i("Location %s", last);
        LoginInfoUtils.setUltimaLocalizacion(this, last);
    }

    @Override
    public void onPermissionsGranted(final int requestCode, @NonNull final List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(final int requestCode, @NonNull final List<String> perms) {
        // Denials for other request codes are ignored.
        if (requestCode == REQUEST_ID_LOCATION_PERM)
            onPermisoLocalizacionDenegado();
    }

    protected void onPermisoLocalizacionDenegado() {
        Timber.i("");
    }
}
