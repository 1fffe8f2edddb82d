/*
 * Reverse-geocodes a coordinate on a background thread and reports the outcome through overridable
 * hooks on the main thread. doInBackground returns the address list, or null when the list is
 * empty or the lookup throws. onPostExecute then calls sinResultados on null. For a non-empty list
 * it calls direccionObtenida with the first entry, then direccionesObtenidas with the whole list.
 */
package goaz.social.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

@Deprecated
public abstract class MultipleGeocoderTask extends AsyncTask<Void, Void, List<Address>> {

    /**
     * Held weakly so the task does not keep the Context reachable while it runs.
     */
    private final WeakReference<Context> context;

    private final double latitude;
    private final double longitude;

    private final Locale locale;

    private final int maxResult;

    public MultipleGeocoderTask(final Context context, final double latitude, final double longitude, final Locale locale, final int maxResult){

        this.context = new WeakReference<>(context);

        this.latitude = latitude;
        this.longitude = longitude;

        this.locale = locale;

        this.maxResult = maxResult;
    }

    @Override
    protected List<Address> doInBackground(Void... params) {


        // Any exception, such as an I/O failure from the geocoder, is printed and ends in a null
        // result.
        try {
            Geocoder geocoder = new Geocoder(context.get(), locale);

            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, maxResult);

            if (addresses != null && addresses.size() > 0) {
                return addresses;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    @Override
    protected void onPostExecute(List<Address> address) {

        // A cancelled task calls no hooks. Exceptions thrown by the hooks are caught and printed.
        try {
            if (isCancelled()) {return;}

            if (address == null) {
                sinResultados(address);

            } else {
                direccionObtenida(address.get(0));
                direccionesObtenidas(address);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sinResultados(List<Address> address) {}

    public void direccionesObtenidas(List<Address> address) {}

    public void direccionObtenida(Address address) {}
}
