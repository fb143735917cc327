/*
 * Decides whether the app should ask for all-files access and opens a settings screen for it. Both
 * methods share manageAccessUnsupported, so once either one throws, needsAllFilesAccess reports
 * false from then on.
 */
package com.live.assist.view.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import codec.StringDecryptor;

public class AllFilesAccessHelper {
    /**
     * This is set only after a caught Throwable, and nothing here resets it, so it stays true for
     * the life of the process.
     */
    public static boolean manageAccessUnsupported = false;

    public static boolean needsAllFilesAccess(Activity anchor) {
        if (manageAccessUnsupported) return false;

        try {
            // The SDK check runs first, so hasAllFilesAccess, which requires API R, is only
            // reached on R or later.
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && !StorageAccess.hasAllFilesAccess();
        } catch (Throwable t) {
            t.printStackTrace();
            manageAccessUnsupported = true;
        }

        return false;
    }

    public static boolean openAllFilesAccessSettings(Activity anchor) {
        try {
            Intent manage = new Intent(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            manage.setData(Uri.parse(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + anchor.getPackageName()));
            anchor.startActivity(manage);
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            manageAccessUnsupported = true;
            return false;
        }
    }
}
