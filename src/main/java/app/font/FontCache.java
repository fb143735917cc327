/*
 * Loads typefaces from the app's assets and memoizes them per asset path in a static map shared
 * process-wide.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    public static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface loadTypeface(String filePath, Context context) {
        // A lookup miss and a never-cached path look the same here, so only successful loads end
        // the retry.
        Typeface typeface = typefaceCache.get(filePath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), filePath);
                typefaceCache.put(filePath, typeface);
            } catch (Exception e) {
                // Failed loads are not cached, so each later call with the same path tries the
                // asset again.
                return null;
            }
        }
        return typeface;
    }
}
