/*
 * Configures the app-wide Glide image loader. Before Glide is built, applyOptions sets a bitmap
 * pool, a memory cache, a disk cache in internal storage and default request options.
 * registerComponents then sets the memory category on the finished Glide instance. The memory
 * cache size, memory category and encode quality each branch on
 * DeviceUtils.isHighPerformingDevice, so devices that pass that check get larger or higher values.
 */
package com.valbevan.valbevan.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.valbevan.valbevan.R;

import goaz.social.DeviceUtils;
import goaz.social.ViewUtils;

import java.util.HashSet;
import java.util.Set;

@GlideModule
public class GoazGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);

        // Scales the sizes set in applyOptions up with HIGH or down with LOW.
        if (DeviceUtils.isHighPerformingDevice(context)) {
            glide.setMemoryCategory(MemoryCategory.HIGH);
        } else {
            glide.setMemoryCategory(MemoryCategory.LOW);
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        setupBitmapPool(context, builder);
        setupMemoryCache(context, builder);
        setupDiskCache(context, builder);
        builder.setDefaultRequestOptions(requestOptions(context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Keeping this on false so that Glide does not parse AndroidManifest.xml
        return false;
    }

    private void setupBitmapPool(Context context, GlideBuilder builder) {
        // setBitmapPoolScreens(3) sizes the pool to hold about three full-screen bitmaps, within
        // the calculator's own memory limits.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setBitmapPoolScreens(3)
                .build();

        // Only RGB_565 bitmaps go back into the pool, matching PREFER_RGB_565 in the default
        // options; bitmaps of any other config are not pooled for reuse.
        Set<Bitmap.Config> allowedConfigs = new HashSet<>();
        allowedConfigs.add(Bitmap.Config.RGB_565);

        builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize(), allowedConfigs));
    }

    private void setupDiskCache(Context context, GlideBuilder builder) {
        // Uses Glide's default cache folder name and size inside the app's internal cache
        // directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }

    private void setupMemoryCache(Context context, GlideBuilder builder) {
        int memoryCacheMb;

        if (DeviceUtils.isHighPerformingDevice(context))
            memoryCacheMb = 50;
        else
            memoryCacheMb = 20;

        // Megabytes to bytes: 50 * 1024 * 1024 = 52,428,800 bytes on high-performing devices, and
        // 20 MB = 20,971,520 bytes otherwise.
        builder.setMemoryCache(new LruResourceCache(memoryCacheMb * 1024 * 1024));
    }

    private static RequestOptions requestOptions(Context context) {
        // Every request defaults to no animation, a center crop and a placeholder built by
        // ViewUtils from colorAccent. RESOURCE stores the transformed result on disk rather than
        // the downloaded source, encoded as PNG.
        return new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .encodeQuality(DeviceUtils.isHighPerformingDevice(context) ? 50 : 30)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(ViewUtils.getProgressDrawable(context, R.color.colorAccent))
                .skipMemoryCache(false);
    }
}
