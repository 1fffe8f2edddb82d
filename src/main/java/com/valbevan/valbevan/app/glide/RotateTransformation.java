/*
 * Glide transformation that turns each decoded bitmap by a fixed number of degrees. The angle also
 * feeds the disk cache key, equals and hashCode, so results for different angles are cached apart
 * and equal angles share entries.
 */
package com.valbevan.valbevan.app.glide;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rotates the bitmap clockwise by the given degrees (a photo's orientation).
 */
public class RotateTransformation extends BitmapTransformation {

    private static final String ID = "com.valbevan.valbevan.app.glide.RotateTransformation";

    private final int mGrados;

    public RotateTransformation(int grados) {
        mGrados = grados;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.rotateImage(toTransform, mGrados);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are the class ID followed by the angle, e.g. ID + "90", encoded with
        // Glide's CHARSET.
        messageDigest.update((ID + mGrados).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).mGrados == mGrados;
    }

    @Override
    public int hashCode() {
        // Agrees with equals because both depend only on mGrados, e.g. 90 gives ID.hashCode() * 31
        // + 90.
        return ID.hashCode() * 31 + mGrados;
    }
}
