/*
 * Caches typefaces loaded from the app's assets, keyed by asset file name, so a font file is
 * normally read once per process. Hashtable synchronizes each get and put, but two threads missing
 * at the same time may both load the same font.
 */
package app.lyrics;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {
    private static Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface getTypeface(String fontFamily, Context context) {
        Typeface typeface = cache.get(fontFamily);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(),
                                                    fontFamily);
            } catch (Exception e) {
                // Any failure, such as a missing asset, returns null and caches nothing, so the
                // next call tries again.
                return null;
            }
            cache.put(fontFamily, typeface);
        }
        return typeface;
    }
}
