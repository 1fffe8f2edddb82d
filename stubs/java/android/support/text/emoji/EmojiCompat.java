/* Stand-in for the support library's EmojiCompat (support-emoji is not served; its font would come
 * from Play services): init keeps the config and downloads nothing; text is returned unchanged. */
package android.support.text.emoji;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class EmojiCompat {

    private static volatile EmojiCompat sInstance;

    private final Config mConfig;

    private EmojiCompat(Config config) {
        mConfig = config;
    }

    /** Like the library, only the first call sets it up. */
    public static EmojiCompat init(@NonNull Config config) {
        if (sInstance == null) sInstance = new EmojiCompat(config);
        return sInstance;
    }

    /** Throws if init was never called, as the library does. */
    public static EmojiCompat get() {
        if (sInstance == null)
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        return sInstance;
    }

    @Nullable
    public CharSequence process(@Nullable CharSequence charSequence) {
        return charSequence;
    }

    public abstract static class Config {

        boolean mReplaceAll;

        protected Config() {
        }

        public Config setReplaceAll(boolean replaceAll) {
            mReplaceAll = replaceAll;
            return this;
        }
    }
}
