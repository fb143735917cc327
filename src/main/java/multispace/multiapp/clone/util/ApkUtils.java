/*
 * Reads a text entry from an APK archive and values from an app's manifest metadata, and combines
 * them into a report record. readEntryText opens the archive as a zip, looks up one entry by a
 * decoded name and passes its stream to readStream, which drops marker lines. isValidApk and
 * buildReportInfo both build on readEntryText and turn its failures into false or null.
 */
package multispace.multiapp.clone.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.info.ReportInfo;
import multispace.multiapp.clone.app.App;

public class ApkUtils {
    // Reads all lines, skipping those that start with the marker prefix.
    public static String readStream(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // The prefix is decoded again for every line read. Each kept line gets a newline
                // appended, so any non-empty result ends with a newline.
                if (!readLine.startsWith(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}))) {
                    sb.append(readLine);
                    sb.append("\n");
                }
            }
        } catch (Exception e) {
            // Read errors are only printed, and whatever was collected before the failure is still
            // returned.
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable unused) {
                }
            }
        }
        return sb.toString();
    }

    public static boolean readMetaBoolean(ApplicationInfo applicationInfo) {
        try {
            // If the app has no metadata bundle, the null dereference is caught and reported as
            // false. A missing key also yields false.
            return applicationInfo.metaData.getBoolean(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}));
        } catch (Throwable unused) {
            return false;
        }
    }

    public static boolean isValidApk(String apkPath) {
        try {
            // A missing entry makes readEntryText throw rather than return null, and that
            // exception is caught here as false along with any other error.
            if (readEntryText(apkPath) != null) {
                return true;
            }
            return false;
        } catch (Throwable unused) {
            return false;
        }
    }

    public static String readEntryText(String apkPath) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(new File(apkPath));
            ZipEntry entry = zipFile.getEntry(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}));
            if (entry == null) {
                // This unchecked exception is not caught by the IOException handler below, so it
                // escapes to the caller. Only I/O failures produce null.
                throw new RuntimeException();
            }
            // readStream consumes the whole stream before finally closes the zip. trim removes
            // surrounding blank space, including the trailing newline readStream adds.
            return readStream(zipFile.getInputStream(entry)).trim();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Throwable unused) {
                }
            }
        }
    }

    /**
     * Any RuntimeException, such as null metaData or a missing entry under sourceDir, makes the
     * whole result null instead of a partially filled record.
     */
    public static ReportInfo buildReportInfo(ApplicationInfo applicationInfo) {
        try {
            PackageManager packageManager = App.getContext().getPackageManager();
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.appId = applicationInfo.packageName;
            reportInfo.debug = false;
            reportInfo.channel = applicationInfo.metaData.getString(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}));
            reportInfo.version = applicationInfo.loadLabel(packageManager).toString();
            // uid becomes the trimmed entry text, or null when opening or reading the archive
            // fails with an I/O error.
            reportInfo.uid = readEntryText(applicationInfo.sourceDir);
            return reportInfo;
        } catch (RuntimeException unused) {
            return null;
        }
    }
}
