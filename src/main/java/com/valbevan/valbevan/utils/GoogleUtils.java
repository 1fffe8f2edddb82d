/*
 * Fetches details of a place by its id through the Places SDK. The two public methods differ only
 * in the fields they ask for, and the region request leaves out TYPES. Both delegate to doRequest,
 * which builds the request with the session token, creates a client and passes the resulting Place
 * to the success listener. Failures, whether raised while building the request or reported later
 * by the task, go only to the first failure listener, if one was given.
 */
package com.valbevan.valbevan.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import java.util.Arrays;
import java.util.List;

/**
 * Funciones de google
 */

public class GoogleUtils {
    public static void getRegionDetail(Context context, AutocompleteSessionToken sessionToken, String placeId, OnSuccessListener<Place> successListener, OnFailureListener... failureListener) {
        // Only the listed fields are requested, so other Place getters return no data for this
        // result.
        List<Place.Field> placeFields = Arrays.asList(
                Place.Field.ID,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.VIEWPORT,
                Place.Field.NAME
        );

        doRequest(context, sessionToken, placeId, placeFields, successListener, failureListener);


    }

    public static void getPlaceDetail(Context context, AutocompleteSessionToken sessionToken, String placeId, OnSuccessListener<Place> successListener, OnFailureListener... failureListener) {

        List<Place.Field> placeFields = Arrays.asList(
                Place.Field.ID,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.VIEWPORT,
                Place.Field.TYPES,
                Place.Field.NAME
        );

        doRequest(context, sessionToken, placeId, placeFields, successListener, failureListener);
    }

    private static void doRequest(Context context, AutocompleteSessionToken sessionToken, String placeId, List<Place.Field> placeFields, OnSuccessListener<Place> successListener, OnFailureListener... failureListener) {
        try {
            // Building the request and creating the client sit inside the try, so an exception
            // thrown at either step goes to the catch block.
            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                    .setSessionToken(sessionToken)
                    .build();
            // A new Places client is created for every request; the two listeners run later, when
            // the fetch task completes.
            Places.createClient(context).fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                    successListener.onSuccess(fetchPlaceResponse.getPlace());
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // failureListener is a varargs array, so callers may pass no listener at all;
                    // in that case the failure is ignored, and any listener after the first is
                    // never called.
                    if (failureListener != null && failureListener.length > 0) {
                        failureListener[0].onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Synchronous errors are printed and then sent to the same first listener as
            // asynchronous failures, so callers handle both in one place.
            if (failureListener != null && failureListener.length > 0) {
                failureListener[0].onFailure(e);
            }
        }
    }
}
