/*
 * Shows toasts through one shared, lazily created Toast instance. Entry points that take a
 * context, text or resource id mostly route through showOnMainThread, which posts to the main
 * thread when called from elsewhere. show(Context, String, int) calls showToast directly, so it
 * must already be on the main thread. The App-based overloads use the application context.
 */
package multispace.multiapp.clone.util;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import multispace.multiapp.clone.app.App;

public class ToastUtils {
    /**
     * Created on the first show with that caller's context and kept in this static field
     * afterwards.
     */
    public static Toast toast;

    public static void showOnMainThread(final Context context, final String text, final int duration) {
        // A null context makes the call a silent no-op.
        if (context != null) {
            // Comparing loopers detects whether the current thread is the main thread. Off the
            // main thread, the toast is posted rather than shown directly.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                MainThreadPoster.postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(context, text, duration);
                    }
                });
            } else {
                showToast(context, text, duration);
            }
        }
    }

    public static void showToast(Context context, String text, int duration) {
        try {
            if (toast == null) {
                toast = new Toast(context);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            }
            toast.setDuration(duration);
            toast.setText(text);
            toast.show();
        } catch (Throwable e) {
            // If configuring or showing the shared toast throws, a fresh makeText toast is shown
            // instead. The shared field stays set, so later calls try it again.
            Toast.makeText(context, text, duration).show();
            e.printStackTrace();
        }
    }

    public static void show(Context context, String text) {
        showOnMainThread(context, text, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String text, int duration) {
        showToast(context, text, duration);
    }

    public static void showApp(String text) {
        showOnMainThread(App.getContext(), text, Toast.LENGTH_LONG);
    }

    public static void showApp(String text, int duration) {
        showOnMainThread(App.getContext(), text, duration);
    }

    public static void showResId(Context context, int resId) {
        // The string is resolved on the calling thread before any posting. A null context throws
        // here, before the null check in showOnMainThread is reached.
        showOnMainThread(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showResId(int resId) {
        showResId(App.getContext(), resId);
    }

    public static void showResId(Context context, int resId, int duration) {
        showOnMainThread(context, context.getString(resId), duration);
    }

    public static void showResId(int resId, int duration) {
        showResId(App.getContext(), resId, duration);
    }
}
