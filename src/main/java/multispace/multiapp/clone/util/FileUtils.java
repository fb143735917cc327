/*
 * Static file helpers: reference-counted file locks kept on a lock file in a file's parent folder,
 * copying and streaming, recursive deletion, chmod and hard links with a shell-command fallback,
 * Parcel persistence, file name sanitizing and a single-value content query. FileLockManager keeps
 * one shared map, so tryLock and unlock must be called in matching pairs for a folder's lock to be
 * released.
 */
package multispace.multiapp.clone.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.system.Os;
import android.text.TextUtils;

import app.config.StringFogHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileUtils {

    public interface FileConstants {
        int SIZE_2048 = 2048;
        int SIZE_1024 = 1024;
        int SIZE_512 = 512;
        int SIZE_128 = 128;
        int SIZE_64 = 64;
        int SIZE_16 = 16;
        int SIZE_32 = 32;
        int SIZE_8 = 8;
        int SIZE_4 = 4;
        int SIZE_2 = 2;
        int SIZE_256 = 256;
        int SIZE_1 = 1;
        /**
         * 493 is octal 0755, read, write and execute for the owner and read and execute for
         * everyone else.
         */
        int MODE_0755 = 493;
    }

    // Keeps one reference-counted lock per lock file path.
    public static class FileLockManager {
        /**
         * Keyed by the lock file's absolute path; holds the open file, channel and lock until the
         * count drops to zero.
         */
        public Map<String, LockEntry> locks = new ConcurrentHashMap<>();
        public static FileLockManager instance;

        public class LockEntry {
            public RandomAccessFile file;
            public FileChannel channel;
            public FileLock lock;
            /**
             * Number of successful tryLock calls for this path not yet matched by unlock.
             */
            public int count;

            public LockEntry(FileLock fl, int c, RandomAccessFile f, FileChannel ch) {
                this.lock = fl;
                this.count = c;
                this.file = f;
                this.channel = ch;
            }
        }

        public static FileLockManager getInstance() {
            if (instance == null) {
                instance = new FileLockManager();
            }
            return instance;
        }

        public boolean tryLock(File file) {
            FileChannel channel;
            RandomAccessFile fileAccess = null;
            if (file == null) {
                return false;
            }
            try {
                // The lock file is the parent folder's path plus a fixed suffix, so every file in
                // the same folder shares one lock.
                String name = file.getParentFile().getAbsolutePath().concat(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                File locFile = new File(name);
                if (!locFile.exists()) {
                    locFile.createNewFile();
                }
                // This process already holds the folder's lock: count it instead of locking again.
                if (locks.containsKey(locFile.getAbsolutePath())) {
                    // A second channel.lock() on the same file within one JVM would throw
                    // OverlappingFileLockException, so repeat callers only bump the count; the
                    // null arguments are ignored because the entry already exists.
                    retainLock(locFile.getAbsolutePath(), null, null, null);
                    return true;
                }
                fileAccess = new RandomAccessFile(locFile.getAbsolutePath(), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                channel = fileAccess.getChannel();
                // Blocks until no other process holds the lock.
                FileLock lock = channel.lock();
                if (!lock.isValid()) {
                    closeQuietly(fileAccess);
                    return false;
                }
                retainLock(locFile.getAbsolutePath(), lock, fileAccess, channel);
                return true;
            } catch (Exception e) {
                // Any failure, including an unreadable parent folder, reports false and closes
                // whatever was opened.
                closeQuietly(fileAccess);
                return false;
            }
        }

        // Returns the count before incrementing, or 1 for a new entry.
        public final int retainLock(String name, FileLock lock, RandomAccessFile file, FileChannel channel) {
            // For an entry with count 2, this stores 3 and returns 2.
            int cnt = 0;
            if (locks.containsKey(name)) {
                LockEntry entry = locks.get(name);
                cnt = entry.count;
                entry.count = cnt + 1;
            } else {
                locks.put(name, new LockEntry(lock, 1, file, channel));
                cnt = 1;
            }
            return cnt;
        }

        /**
         * Returns the new count and removes the entry at zero or below; count 1 becomes 0 and the
         * path is forgotten. An unknown path returns 0.
         */
        public final int decrementLockCount(String name) {
            int cnt = 0;
            if (locks.containsKey(name)) {
                LockEntry entry = locks.get(name);
                cnt = entry.count - 1;
                entry.count = cnt;
                if (cnt <= 0) {
                    locks.remove(name);
                }
            }
            return cnt;
        }

        public void unlock(File file) {
            // Must derive the same lock path as tryLock, or no entry matches and nothing is
            // released.
            File locFile = new File(file.getParentFile().getAbsolutePath().concat(StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
            if (locFile.exists()) {
                if (locks.containsKey(locFile.getAbsolutePath())) {
                    LockEntry entry = locks.get(locFile.getAbsolutePath());
                    if (entry != null) {
                        FileLock lock = entry.lock;
                        RandomAccessFile fileAccess = entry.file;
                        AbstractInterruptibleChannel channel = entry.channel;
                        try {
                            // Only the last holder releases the lock and closes the file and
                            // channel; earlier calls just decrement.
                            if (decrementLockCount(locFile.getAbsolutePath()) <= 0) {
                                if (lock != null && lock.isValid()) {
                                    lock.release();
                                }
                                if (fileAccess != null) {
                                    fileAccess.close();
                                }
                                if (channel != null) {
                                    channel.close();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Swallows every exception from close, so callers in finally blocks never have a cleanup error
     * replace the original one.
     */
    public static void closeQuietly(Closeable close) {
        if (close != null) {
            try {
                close.close();
            } catch (Exception e) {
            }
        }
    }

    public static void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(sourceFile);
            fileOutputStream = new FileOutputStream(destFile);
            FileChannel fileChannel = fileInputStream.getChannel();
            FileChannel destChannel = fileOutputStream.getChannel();
            // Copies in 1 KB chunks; the destination is truncated first by FileOutputStream.
            ByteBuffer buffer = ByteBuffer.allocate(FileConstants.SIZE_1024);
            while (true) {
                ((Buffer) buffer).clear();
                // The loop ends only at end of file (-1); after each read, limit is set to the
                // bytes read and position to 0 so write sends exactly that chunk, and casting to
                // Buffer calls the Buffer versions of these methods.
                if (fileChannel.read(buffer) == -1) {
                    break;
                }
                ((Buffer) buffer).limit(buffer.position());
                ((Buffer) buffer).position(0);
                destChannel.write(buffer);
            }
        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Returns -1 when missing, 1 for a plain file, the number of direct children for a folder (0
     * if listing fails), and 0 otherwise.
     */
    public static int getEntryCount(File file) {
        int i = 0;
        if (!file.exists()) {
            return -1;
        }
        if (file.isFile()) {
            return 1;
        }
        if (file.isDirectory()) {
            String[] list = file.list();
            if (list != null) {
                i = list.length;
            }
            return i;
        }
        return 0;
    }

    /**
     * Closes both streams, including the caller's input, and returns false on any Throwable,
     * leaving a possibly partial file behind.
     */
    public static boolean writeStream(InputStream inputStream, File savePath) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(savePath);
            byte[] buffer = new byte[4096];
            while (true) {
                int count = inputStream.read(buffer);
                if (count == -1) {
                    break;
                }
                outputStream.write(buffer, 0, count);
            }
            outputStream.flush();
            return true;
        } catch (Throwable th) {
            return false;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    public static void createHardLink(String fromFilePath, String toFilePath) throws Exception {
        try {
            Os.link(fromFilePath, toFilePath);
        } catch (Throwable e) {
            // exec(String) splits the command on whitespace, so each path must be free of spaces
            // to stay a single argument; waitFor makes the call finish before returning.
            Runtime.getRuntime().exec(StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + fromFilePath + " " + toFilePath).waitFor();
        }
    }

    /**
     * Returns how many entries were actually deleted: a folder holding two deletable files gives
     * 3.
     */
    public static int deleteRecursively(File file) {
        int i = 0;
        if (file.isDirectory()) {
            boolean symLink = false;
            try {
                // If the check throws, the folder is treated as a real folder and its children are
                // deleted.
                symLink = isSymbolicLink(file);
            } catch (Exception e) {
            }
            String[] children = file.list();
            // A symbolic link to a folder is not followed; only the link itself is deleted below.
            if (!symLink && children != null) {
                for (String child : children) {
                    i += deleteRecursively(new File(file, child));
                }
            }
        }
        // A folder whose children could not all be removed fails to delete, so only the children
        // that went are counted.
        if (file.delete()) {
            return i + 1;
        }
        return i;
    }

    public static int deletePathRecursively(String path) {
        return deleteRecursively(new File(path));
    }

    public static void setPermissions(String path, int mode) throws Exception {
        try {
            // For example, mode 493 sets rwxr-xr-x.
            Os.chmod(path, mode);
        } catch (Exception e) {
            File file = new File(path);
            String prefix = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Folders get an extra fixed part added to the fallback command.
            if (file.isDirectory()) {
                prefix = new StringBuilder(prefix).append(StringFogHelper.decrypt(new byte[]{}, new byte[]{})).toString();
            }
            Runtime.getRuntime().exec(prefix + String.format(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(mode)) + " " + path).waitFor();
        }
    }

    /**
     * A null authority never matches, since equals(null) is false.
     */
    public static boolean isPrimaryAuthority(Uri uri) {
        return StringFogHelper.decrypt(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isSecondaryAuthority(Uri uri) {
        return StringFogHelper.decrypt(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isTertiaryAuthority(Uri uri) {
        return StringFogHelper.decrypt(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Returns the text after the last dot, so "a.tar.gz" gives "gz" and a name without a dot gives
     * ""; a dot in a folder name also counts, as in "/x.d/file" giving "d/file".
     */
    public static String getExtension(String uri) {
        int dot = uri.lastIndexOf('.');
        if (dot == -1) {
            return "";
        }
        return uri.substring(dot + 1);
    }

    // Returns a file with the given extension, or the same file if it already has it.
    public static File changeExtension(File file, String extension) {
        String absolutePath = file.getAbsolutePath();
        if (!getExtension(absolutePath).equals(extension)) {
            int lastIndexOf = absolutePath.lastIndexOf(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            // When the separator is found past index 0, the path is kept through it and one more
            // character before the extension; otherwise the separator and extension are appended
            // to the full path.
            String newPath = lastIndexOf > 0 ? absolutePath.substring(0, lastIndexOf + 1) + extension
                    : new StringBuilder(absolutePath)
                    .append(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))
                    .append(extension).toString();
            return new File(newPath);
        }
        return file;
    }

    public static boolean pathExists(String path) {
        return new File(path).exists();
    }

    public static boolean isReadable(String path) {
        return new File(path).canRead();
    }

    public static boolean isSymbolicLink(File f) throws IOException {
        if (f != null) {
            if (f.getParent() != null) {
                // Canonicalizing only the parent means only the last path element is tested for
                // being a link.
                f = new File(f.getParentFile().getCanonicalFile(), f.getName());
            }
            // Any difference between canonical and absolute forms, such as a renamed target,
            // counts as a link.
            if (f.getCanonicalFile().equals(f.getAbsoluteFile())) {
                return false;
            }
            return true;
        }
        // A null argument throws NullPointerException with a fixed message.
        throw new NullPointerException(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
    }

    public static int readInt(byte[] b, int off, ByteOrder bo) {
        if (bo == ByteOrder.BIG_ENDIAN) {
            // Each byte is masked with 255 so a negative byte such as 0xFF does not sign-extend
            // into the higher bits; bytes 01 02 03 04 give 0x01020304.
            return ((((b[off] & 255) << 24) | ((b[off + 1] & 255) << 16)) | ((b[off + 2] & 255) << 8)) | (b[off + 3] & 255);
        }
        // Little-endian order puts b[off] lowest, so 01 02 03 04 gives 0x04030201.
        return ((((b[off + 2] & 255) << 16) | (b[off] & 255)) | ((b[off + 1] & 255) << 8)) | ((b[off + 3] & 255) << 24);
    }

    public static boolean isValidFileNameChar(char c) {
        return (c == 0 || c == '/') ? false : true;
    }

    /**
     * A null name is never sanitized.
     */
    public static boolean isSanitized(String name) {
        return name != null && name.equals(sanitizeName(name));
    }

    public static String sanitizeName(String name) {
        // An empty name or either of two reserved names maps to a fixed replacement name.
        if (TextUtils.isEmpty(name) || StringFogHelper.decrypt(new byte[]{}, new byte[]{}).equals(name) || StringFogHelper.decrypt(new byte[]{}, new byte[]{}).equals(name)) {
            return StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        }
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!isValidFileNameChar(c)) {
                // NUL and '/' become '_', so "a/b" gives "a_b".
                c = '_';
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static void ensureDirectory(File dir) {
        if (!dir.exists()) {
            // The mkdirs result is ignored, so a folder that cannot be created is not reported.
            dir.mkdirs();
        }
    }

    public static byte[] readAllBytes(InputStream is) throws IOException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        byte[] buff = new byte[100];
        while (true) {
            int len = is.read(buff, 0, buff.length);
            // Reads in 100-byte chunks until end of stream; the stream is left open for the
            // caller.
            if (len <= 0) {
                return byteOut.toByteArray();
            }
            byteOut.write(buff, 0, len);
        }
    }

    public static boolean renameFile(File from, File to) {
        return from.renameTo(to);
    }

    public static String readFileToString(String path) throws IOException {
        InputStream is = new FileInputStream(path);
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            while (true) {
                int c = is.read();
                if (c == -1) {
                    // Reads one byte at a time and decodes with the platform default charset.
                    return byteOut.toString();
                }
                byteOut.write(c);
            }
        } finally {
            closeQuietly(is);
        }
    }

    public static byte[] readFileBytes(File file) throws IOException {
        FileInputStream is = new FileInputStream(file);
        try {
            return readAllBytes(is);
        } finally {
            closeQuietly(is);
        }
    }

    public static Parcel readParcel(File file) throws IOException {
        Parcel parcel = Parcel.obtain();
        byte[] ob = readFileBytes(file);
        parcel.unmarshall(ob, 0, ob.length);
        // Rewinding to 0 lets the caller read from the start; the caller owns the Parcel and
        // should recycle it.
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * Overwrites the file; marshall throws if the Parcel holds binder objects or file descriptors.
     */
    public static void writeParcelToFile(Parcel parcel, File file) throws IOException {
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(parcel.marshall());
        }
    }

    /**
     * Leaves the stream open for the caller.
     */
    public static void writeParcel(Parcel parcel, FileOutputStream os) throws IOException {
        os.write(parcel.marshall());
    }

    public static void copyStream(InputStream input, File path) throws IOException {
        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(path));
        byte[] buffer = new byte[FileConstants.SIZE_1024];
        try {
            while (true) {
                int len = input.read(buffer, 0, buffer.length);
                if (len != -1) {
                    output.write(buffer, 0, len);
                } else {
                    // The output is closed here and again in finally, which is harmless; the input
                    // stream is never closed.
                    output.close();
                    return;
                }
            }
        } finally {
            closeQuietly(output);
        }
    }

    public static void writeBytes(byte[] content, File path) throws IOException {
        ReadableByteChannel src = null;
        FileOutputStream os = null;
        FileChannel channel = null;
        try {
            src = Channels.newChannel(new ByteArrayInputStream(content));
            os = new FileOutputStream(path);
            channel = os.getChannel();
            // Writes content.length bytes starting at offset 0 of the truncated file.
            channel.transferFrom(src, 0, content.length);
        } finally {
            if (os != null) {
                os.close();
            }
            if (src != null) {
                src.close();
            }
            if (channel != null) {
                channel.close();
            }
        }
    }

    public static void ensureDirectoryPath(String path) {
        ensureDirectory(new File(path));
    }

    public static String queryStringColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        String[] projection = new String[]{};
        Cursor cursor = null;
        try {
            // Returns the named column from the first row, or null when the cursor is null or
            // empty; a missing column throws IllegalArgumentException, and the cursor is always
            // closed.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
