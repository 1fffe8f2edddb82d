/*
 * Base activity that runs the view setup hooks whenever a layout resource is set, keeps the
 * instance on the default EventBus from onStart until onDestroy, and sends back and Up navigation
 * through the support fragment back stack before leaving the screen. Subclasses override
 * setupViews, setupListeners and setupToolbar, which here only log, and shouldRegisterBus decides
 * whether the bus is used. Activity results are handed to the onactivityresult library, and small
 * helpers set visibility, text and click listeners by view id, add fragments into
 * android.R.id.content and empty the back stack.
 */
package com.valbevan.valbevan.ui.goaz;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valbevan.valbevan.listeners.BusInterface;
import com.valbevan.valbevan.listeners.ViewInterface;

import goaz.social.DeviceUtils;
import goaz.social.FragmentUtils;
import goaz.social.KeyboardUtils;

import onactivityresult.ActivityResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import timber.log.Timber;

public abstract class GoazActivity extends AppCompatActivity implements ViewInterface, BusInterface {
    @Override
    public void setContentView(int layoutResId) {
        // The layout is inflated first so the hooks can find its views; the order views,
        // listeners, toolbar lets listener setup rely on views prepared a step earlier. Only this
        // resource-id overload runs the hooks.
        super.setContentView(layoutResId);
        setupViews();
        setupListeners();
        setupToolbar();
    }

    @Override
    public void setupToolbar() {
        Timber.i("");
    }

    @Override
    public void setupViews() {
        Timber.i("");
    }

    @Override
    public void setupListeners() {
        Timber.i("");
    }

    /**
     * Builds a translucent 8sp label from a fixed text plus the DeviceUtils performance check and
     * pins it to the bottom-end corner of the content FrameLayout; any failure is printed and the
     * screen carries on.
     */
    private void setupWatermark() {
        try {
            final TextView watermark = new TextView(this);

            String text = "1.0.0";
            text = text.concat(DeviceUtils.isHighPerformingDevice(this) ? "High Performing Device" : "Low Performing Device");
            watermark.setText(text);
            watermark.setAlpha(0.3f);
            watermark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            ((ViewGroup) findViewById(android.R.id.content)).addView(watermark, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, while unregistering waits for onDestroy;
        // the isBusRegistered check stops the second and later onStart calls from registering
        // twice, which EventBus rejects with an exception.
        if (shouldRegisterBus() && !isBusRegistered()) registerBus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow; the keyboard is hidden first and the event consumed
        // so the default handling does not also run.
        if (item.getItemId() == android.R.id.home) {
            KeyboardUtils.hideKeyBoard(this);
            onHomePressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onHomePressed() {
        Timber.i("");
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The onactivityresult library delivers the result into this activity's annotated
            // methods; errors are printed instead of thrown.
            ActivityResult.onResult(requestCode, resultCode, data).into(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Timber.i("");
        // One press undoes one fragment transaction; only an empty back stack lets the default
        // back behaviour run.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isBusRegistered() {
        return EventBus.getDefault().isRegistered(this);
    }

    @Override
    public void registerBus() {
        try {
            // EventBus throws EventBusException, for example when the subscriber class declares no
            // @Subscribe methods; printing it lets onStart complete.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        if (shouldRegisterBus() && isBusRegistered()) unregisterBus();
        super.onDestroy();
    }

    @Override
    public int getColorCompact(int actColor) {
        return ContextCompat.getColor(this, actColor);
    }

    protected void setVisibility(@IdRes int id, boolean visible) {
        View viewById = findViewById(id);
        if (viewById != null) viewById.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibility(View viewById, boolean visible) {
        if (viewById != null) viewById.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Precondition: the id must resolve to a TextView in the current content view, otherwise the
     * cast or the call throws.
     */
    protected void setText(@IdRes int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    protected void setText(@IdRes int id, @StringRes int text) {
        ((TextView) findViewById(id)).setText(text);
    }

    protected void setOnClickListener(@IdRes int id, @Nullable View.OnClickListener onClickListener) {
        findViewById(id).setOnClickListener(onClickListener);
    }

    public void addFragment(Fragment fragment) {
        try {
            FragmentUtils.addFragment(getSupportFragmentManager(), android.R.id.content, fragment, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearBackStack() {
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is scheduled
            // rather than run immediately.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0)
                getSupportFragmentManager().popBackStack(null, getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Every path that finishes this activity, including the default back handling, hides the
        // soft keyboard first.
        KeyboardUtils.hideKeyBoard(this);
        super.finish();
    }
}
