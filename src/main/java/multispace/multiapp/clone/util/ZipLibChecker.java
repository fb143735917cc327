/*
 * Records which native-library groups an archive contains so that supportsCurrentAbi can decide
 * whether it runs in the current process. The constructor scans the entry names once into
 * libEntries, and CACHE keeps one checker per File for reuse.
 */
package multispace.multiapp.clone.util;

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

public class ZipLibChecker {
    // One checker per archive file, built on first use.
    public static final Map<File, ZipLibChecker> CACHE = new HashMap<>();
    /**
     * Holds decoded tags, not entry names, so each tag is stored at most once however many entries
     * match it.
     */
    public final Set<String> libEntries = new HashSet<>();

    /**
     * For each entry, the first matching prefix decides the tag, because the branches are else-if.
     * If reading fails, the tags gathered so far are kept and the file is closed in finally.
     */
    public ZipLibChecker(File apk) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apk);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String entryName = zipEntry.getName();
                if (entryName.startsWith(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}))) {
                    this.libEntries.add(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}));
                } else if (entryName.startsWith(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}))) {
                    this.libEntries.add(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}));
                } else if (entryName.startsWith(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}))) {
                    this.libEntries.add(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(new Closeable[]{zipFile});
        }
    }

    /**
     * Skips null items and ignores only IOException from close.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables != null) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException unused) {
                    }
                }
            }
        }
    }

    /**
     * CACHE keys on File, which compares by path. A checker stays cached, so later changes to the
     * file at that path are not rescanned. An archive with no matching entries counts as
     * supported.
     */
    public static boolean supportsCurrentAbi(File file) {
        ZipLibChecker zipLibChecker = CACHE.get(file);
        if (zipLibChecker == null) {
            zipLibChecker = new ZipLibChecker(file);
            CACHE.put(file, zipLibChecker);
        }
        if (zipLibChecker.hasNoLibs()) {
            return true;
        }
        if (ProcessArch.isProcess64Bit()) {
            // A 64-bit process requires the 64-bit tag. Otherwise either of the two tags in
            // hasAnyAbiLib is enough.
            return zipLibChecker.has64BitLib();
        } else {
            return zipLibChecker.hasAnyAbiLib();
        }
    }

    public boolean hasAnyAbiLib() {
        return this.libEntries.contains(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{})) || this.libEntries.contains(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}));
    }

    public boolean has64BitLib() {
        return this.libEntries.contains(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}));
    }

    public boolean hasNoLibs() {
        return this.libEntries.isEmpty();
    }
}
