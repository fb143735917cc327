/*
 * Answers fixed feature checks with constant results and tests whether a package name begins with
 * a decrypted prefix.
 */
package app.flags;

import android.text.TextUtils;

import app.config.StringFogHelper;

public class FeatureFlags {

    public static final int LEVEL = 2;
    public static final boolean ENABLED = false;

    public static boolean isDisabled() {
        return false;
    }

    public static boolean isBlocked() {
        return false;
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * Null or empty names return false before startsWith runs, so a null argument never throws.
     */
    public static boolean hasSpecialPrefix(String packageName) {
        return !TextUtils.isEmpty(packageName)
                && packageName.startsWith(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
    }

}
