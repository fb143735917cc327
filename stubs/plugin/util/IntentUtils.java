/*
 * Stand-in for the intent helper of the app-virtualization engine's plugin library.
 */
package plugin.util;

import android.content.Intent;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** True for an intent that opens the home screen. */
    public static boolean isHomeIntent(Intent intent) {
        return intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_HOME);
    }
}
