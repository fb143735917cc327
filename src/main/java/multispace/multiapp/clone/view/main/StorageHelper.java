/*
 * Checks whether the app may write to shared external storage. hasAllFilesAccess asks
 * Environment.isExternalStorageManager and falls back to canWriteToStorage only if that call
 * throws. canWriteToStorage requires mounted storage and then tests a decrypted subfolder under
 * the storage root.
 */
package multispace.multiapp.clone.view.main;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import androidx.annotation.RequiresApi;

import app.config.StringFogHelper;

public class StorageHelper {
    public static final String probeFileName = StringFogHelper.decrypt(new byte[]{}, new byte[]{});

    @RequiresApi(api = Build.VERSION_CODES.R)
    public static boolean hasAllFilesAccess() {
        try {
            return Environment.isExternalStorageManager();
        } catch (Throwable ignored) {
            return canWriteToStorage();
        }
    }

    public static boolean isExternalStorageMounted() {
        return TextUtils.equals(Environment.getExternalStorageState(), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断是否能往外部存储卡写数据
     */
    public static boolean canWriteToStorage() {
        if (isExternalStorageMounted()) {
            File root = new File(Environment.getExternalStorageDirectory(), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            if (!root.exists()) {
                // A missing folder counts as writable when mkdirs creates it, and no probe file is
                // tried in that case.
                return root.mkdirs();
            } else {
                File probe = new File(root, probeFileName);
                try {
                    // A leftover probe is removed first, because createNewFile returns false when
                    // the file already exists.
                    deleteQuietly(probe);
                    if (probe.createNewFile()) {
                        deleteQuietly(probe);
                        return true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean deleteQuietly(File file) {
        // Returns true for a null or absent file or a successful delete, and false only when an
        // existing file could not be removed.
        return file == null || !file.exists() || file.delete();
    }
}
