package multispace.multiapp.clone.util;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Work on the main thread (through MainThreadPoster) or on a background thread. */
public class ThreadUtils {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void postDelayed(Runnable task, long delayMs) {
        MainThreadPoster.postOnMainThreadDelayed(task, delayMs);
    }

    public static void runDelayed(Runnable task, long delayMs) {
        MainThreadPoster.postOnMainThreadDelayed(task, delayMs);
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MainThreadPoster.postOnMainThread(task);
        }
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
