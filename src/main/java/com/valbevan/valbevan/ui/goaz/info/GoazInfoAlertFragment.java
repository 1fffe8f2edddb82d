/*
 * Fades the fragment's root view in and out as a message overlay. setupViews must run first to
 * capture the root and its text view. showInfoAlert then sets the text and fades alpha to 1, and
 * hideInfoAlert fades it back to 0.
 */
package com.valbevan.valbevan.ui.goaz.info;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ui.goaz.GoazFragment;

public class GoazInfoAlertFragment extends GoazFragment {

    private TextView loadingText;
    private View infoAlert;

    @Override
    public int getLayout() {
        return R.layout.fragment_info_alert;
    }

    @Override
    public void setupViews(View rootView) {
        super.setupViews(rootView);
        infoAlert = rootView;
        loadingText = (TextView) rootView.findViewById(R.id.loading_text);
    }

    public void showInfoAlert(@StringRes int msg, boolean hideAutomatic) {
        // Once the fragment is detached from its activity, no text or animation change is made.
        if (isDetached()) return;
        loadingText.setText(msg);
        infoAlert.animate()
                .alpha(1f).setDuration(300).start();
        if(hideAutomatic){
            // The hide is posted 300 ms after the fade-in starts, which is the fade-in's own
            // length, so the fade-out begins as the alert reaches full opacity.
            infoAlert.postDelayed(() -> hideInfoAlert(), 300);
        }
    }

    public void hideInfoAlert() {
        if (isDetached()) return;
        // This guards a call made before setupViews has assigned the root view.
        if(infoAlert != null) {
            infoAlert.animate()
                    .alpha(0f).setDuration(150).start();
        }
    }

    public void mostrarEspera() {
        if (isDetached()) return;
        // The waiting message stays visible until hideInfoAlert is called.
        showInfoAlert(R.string.dialog_progress_esperar, false);
    }
    public void mostrarEspera(boolean hideAutimbaticamente) {
        if (isDetached()) return;
        showInfoAlert(R.string.dialog_progress_esperar, hideAutimbaticamente);
    }

}
