/*
 * Converts between density units and pixels, measures the display in several ways, and shows or
 * hides the soft keyboard. Sizes come from two sources: resource display metrics, and the
 * WindowManager's default display, where getRealSize includes system decorations and getSize
 * reports the usable area. getNavigationBarSize compares the last two. showKeyboardDelayed builds
 * a Handler on the calling thread, so it must run on a thread with a Looper.
 */
package multispace.multiapp.clone.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class ScreenUtils {
    public static final String TEXT = ByteArrayCodec.decrypt(new byte[]{}, new byte[]{});

    public static boolean isScreenSize(Activity activity, int width, int height) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics counts the full panel, including system bars, so both real axes must
        // equal the given numbers exactly.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels == width && displayMetrics.heightPixels == height;
    }

    public static float dpToPx(float dp, Context context) {
        // densityDpi divided by the 160 baseline gives the scale. At 480 dpi, 10 dp becomes 3 x 10
        // = 30 px, and no rounding is applied, unlike dpToPixel.
        return (((float) context.getResources().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT) * dp;
    }

    public static float pxToDp(float px, Context context) {
        return px / (((float) context.getResources().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int getStatusBarHeight(Context context) {
        try {
            Class<?> cls = Class.forName(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}));
            Object newInstance = cls.newInstance();
            // This reads a dimension resource id from a field of a reflectively loaded class and
            // resolves it to pixels. Any failure along the way falls back to 38 pixels.
            return context.getResources().getDimensionPixelSize(Integer.parseInt(cls.getField(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{})).get(newInstance).toString()));
        } catch (Exception e) {
            e.printStackTrace();
            return 38;
        }
    }

    public static float getDensity(Context context) {
        // Returns 0 for a null context or when reading the metrics throws, so callers that divide
        // by this value must handle zero.
        float f = 0.0f;
        if (context == null) {
            return 0.0f;
        }
        try {
            f = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
        }
        return f;
    }

    public static Point getRealScreenSize(Context context) {
        Display defaultDisplay = (context.getSystemService(WindowManager.class)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        return point;
    }

    // Difference between the real and the usable screen height, or an empty point if none.
    public static Point getNavigationBarSize(Context context) {
        Point screenSize = getScreenSize(context, null);
        Point realScreenSize = getRealScreenSize(context);
        // For example, a usable 1080x1794 and a real 1080x1920 give (1080, 126). A bar that only
        // reduces the width is not detected, and the result is then (0, 0).
        return screenSize.y < realScreenSize.y ? new Point(screenSize.x, realScreenSize.y - screenSize.y) : new Point();
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context, null).y;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPixel(Context context, int dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest integer: 3 dp at
        // density 2.625 is 7.875, which becomes 8.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @SuppressLint({"NewApi"})
    public static Point getScreenSize(Context context, Point point) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        // A caller-supplied point is filled in place and returned, which avoids an allocation.
        if (point == null) {
            point = new Point();
        }
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = view.getContext().getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) {
            // The window token selects whose keyboard to hide, so the view must be attached to a
            // window. Flag 0 makes the hide unconditional.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context, null).x;
    }

    public static void showKeyboard(View view) {
        InputMethodManager inputMethodManager = view.getContext().getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) {
            // SHOW_IMPLICIT marks the request as not explicitly asked for by the user, so the
            // system may decline it.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static int pxToDpInt(Context context, float px) {
        // This is the inverse of dpToPixel, using the same half-up rounding for positive values.
        return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static boolean isKeyguardUnlocked(Context context) {
        // inKeyguardRestrictedInputMode is true while the lock screen restricts input, so true
        // here means input is not restricted.
        return !(context.getSystemService(KeyguardManager.class)).inKeyguardRestrictedInputMode();
    }

    public static void showKeyboardDelayed(final View view, long delayMs) {
        // The runnable keeps a reference to the view until the delay elapses, even if the view is
        // detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ScreenUtils.showKeyboard(view);
            }
        }, delayMs);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, so the same sp value grows with larger
        // text settings.
        return (int) ((context.getResources().getDisplayMetrics().scaledDensity * sp) + 0.5f);
    }
}
