package multispace.multiapp.clone.util;

import android.util.Log;

/** Log lines and short messages to the user (toasts through ToastUtils). */
public class Logger2 {
    public static void log(String message) {
        Logger.log(message);
    }

    public static void logError(String message) {
        Log.e(Logger.TAG, String.valueOf(message));
    }

    public static void show(String message) {
        ToastUtils.showApp(message);
    }

    public static void show(int resId) {
        ToastUtils.showResId(resId);
    }

    public static void showMessage(int resId) {
        ToastUtils.showResId(resId);
    }

    public static void showMessageText(String message) {
        ToastUtils.showApp(message);
    }
}
