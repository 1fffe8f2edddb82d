/* Stand-in for the support library's FontRequestEmojiCompatConfig (see EmojiCompat): the font request
 * is not sent. */
package android.support.text.emoji;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {

    public FontRequestEmojiCompatConfig(@NonNull Context context, @NonNull FontRequest request) {
    }
}
