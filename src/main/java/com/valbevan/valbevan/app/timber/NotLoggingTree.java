package com.valbevan.valbevan.app.timber;

import android.support.annotation.NonNull;

import timber.log.Timber;

/**
 * Timber tree that drops every log call, so planting it silences output without removing the
 * Timber calls.
 */
public class NotLoggingTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, @NonNull String message, Throwable t) {
        // no op
    }
}
