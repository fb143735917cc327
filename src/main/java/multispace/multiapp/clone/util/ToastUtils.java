package multispace.multiapp.clone.util;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import multispace.multiapp.clone.app.App;

public class ToastUtils {
    public static Toast toast;

    public static void showOnMainThread(final Context context, final String str, final int i) {
        if (context != null) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                MainThreadPoster.postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(context, str, i);
                    }
                });
            } else {
                showToast(context, str, i);
            }
        }
    }

    public static void showToast(Context context, String str, int i) {
        try {
            if (toast == null) {
                toast = new Toast(context);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            }
            toast.setDuration(i);
            toast.setText(str);
            toast.show();
        } catch (Throwable th2) {
            Toast.makeText(context, str, i).show();
            th2.printStackTrace();
        }
    }

    public static void show(Context context, String str) {
        showOnMainThread(context, str, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String str, int i) {
        showToast(context, str, i);
    }

    public static void showApp(String str) {
        showOnMainThread(App.getContext(), str, Toast.LENGTH_LONG);
    }

    public static void showApp(String str, int i) {
        showOnMainThread(App.getContext(), str, i);
    }

    public static void showResId(Context context, int i) {
        showOnMainThread(context, context.getString(i), Toast.LENGTH_LONG);
    }

    public static void showResId(int i) {
        showResId(App.getContext(), i);
    }

    public static void showResId(Context context, int i, int i2) {
        showOnMainThread(context, context.getString(i), i2);
    }

    public static void showResId(int i, int i2) {
        showResId(App.getContext(), i, i2);
    }
}
