package multispace.multiapp.clone.util;

import android.util.Log;

/** Debug log of the app. */
public class Logger {
    public static final String TAG = "clone";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
