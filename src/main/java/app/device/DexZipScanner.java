/*
 * Opens an APK as a zip once and reduces its entry names to a small set of labels, one per
 * recognised name prefix. containsDex caches a scanner per File and picks which labels count based
 * on whether the current process is 64-bit. An empty label set, from no matches or a failed open,
 * makes containsDex answer true.
 */
package app.device;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import codec.StringDecryptor;

public class DexZipScanner {

    /**
     * Shared by containsDex: the first call for a File scans it, and later calls with an equal
     * File reuse that result.
     */
    public static final Map<File, DexZipScanner> cache = new HashMap<>();

    /**
     * Holds labels added for matching prefixes, not the raw entry names.
     */
    public final Set<String> entryNames = new HashSet<>();

    /**
     * Any exception while opening or reading is printed and swallowed, leaving whatever labels
     * were collected so far.
     */
    public DexZipScanner(File apkFile) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkFile);
            // Record one label for each recognised entry-name prefix.
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements();) {
                String name = entries.nextElement().getName();
                if (name.startsWith(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    entryNames.add(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                } else if (name.startsWith(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    entryNames.add(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                } else if (name.startsWith(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    entryNames.add(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(zipFile);
        }
    }

    /**
     * Null arrays and null elements are skipped, and IOException from any close is ignored so the
     * rest still get closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean containsDex(File apkFile) {
        DexZipScanner scanner = cache.get(apkFile);
        if (scanner == null) {
            cache.put(apkFile, scanner = new DexZipScanner(apkFile));
        }
        if (scanner.isEmpty()) return true;
        // 64-bit processes need the label checked by hasPrimaryDex, others either label checked by
        // hasSecondaryDex.
        return android.os.Process.is64Bit() ? scanner.hasPrimaryDex() : scanner.hasSecondaryDex();
    }

    public boolean hasSecondaryDex() {
        return entryNames.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ||
                entryNames.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    public boolean isEmpty() {
        return entryNames.isEmpty();
    }

    public boolean hasPrimaryDex() {
        return entryNames.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
}
