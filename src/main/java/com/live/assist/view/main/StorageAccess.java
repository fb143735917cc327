/*
 * Reports whether the app can manage or write to external storage. hasAllFilesAccess asks
 * Environment.isExternalStorageManager. If that call throws, it falls back to
 * canWriteToExternalStorage. That method first requires the storage state to match a decoded
 * string. It then makes sure a directory under the external storage root exists, and finally
 * creates and deletes a probe file inside it.
 */
package com.live.assist.view.main;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import androidx.annotation.RequiresApi;

import codec.StringDecryptor;

public class StorageAccess {
    /**
     * The name of the file that canWriteToExternalStorage creates and deletes to test write
     * access.
     */
    public static final String probeFileName = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    @RequiresApi(api = Build.VERSION_CODES.R)
    public static boolean hasAllFilesAccess() {
        try {
            return Environment.isExternalStorageManager();
        } catch (Throwable throwable) {
            return canWriteToExternalStorage();
        }
    }

    public static boolean isExternalStorageMounted() {
        return TextUtils.equals(Environment.getExternalStorageState(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    public static boolean deleteIfPresent(File file) {
        // Returns true for null, for a file that does not exist, or when delete succeeds. It
        // returns false only when an existing file could not be deleted.
        return (file == null) || !file.exists() || file.delete();
    }

    public static boolean canWriteToExternalStorage() {
        if (!isExternalStorageMounted()) return false;
        File rootDir = new File(Environment.getExternalStorageDirectory(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (!rootDir.exists()) return rootDir.mkdirs();
        // Probe write access by creating and removing a temporary file
        File probe = new File(rootDir, probeFileName);
        try {
            // A leftover probe is removed first because createNewFile returns false when the file
            // already exists, which would wrongly report no write access.
            deleteIfPresent(probe);
            if (probe.createNewFile()) {
                deleteIfPresent(probe);
                return true;
            }
            return false;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return false;
    }
}
