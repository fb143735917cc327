/*
 * Static helpers that queue Runnables on the main thread's Looper, either at once or after a delay
 * in milliseconds, through one shared Handler.
 */
package multispace.multiapp.clone.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postOnMainThread(Runnable command) {
        mainHandler.post(command);
    }

    public static void postOnMainThreadDelayed(Runnable command, long delayMs) {
        mainHandler.postDelayed(command, delayMs);
    }
}
