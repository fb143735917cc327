/*
 * Holds one media source, given as a path or URL, a Uri or an asset path, with optional load
 * headers and a lazily opened asset file descriptor. setPath, setUri and setAssetFilePath drop the
 * cached descriptor, so the next loadAssetFileDescriptor call reopens it through openAssetFd using
 * the given context's AssetManager. getHeaders creates an empty map on first use, so callers can
 * add entries without a null check.
 */
package app.data;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DataSource {

    /* 文件路径、url地址 */
    public String path;

    /* 文件Uri */
    public Uri uri;

    /**
     * assets种的相对路径，例如demo.mp4，
     * 或者demo/demo.mp4 (assets中的子文件夹)
     */
    public String assetFilePath;

    /**
     * 文件加载时的附加参数
     */
    public Map<String, String> headers;

    /**
     * Cached by loadAssetFileDescriptor; setPath, setUri and setAssetFilePath clear it.
     */
    public AssetFileDescriptor assetFileDescriptor;

    public DataSource() {

    }

    public DataSource(String path) {
        this.path = path;
    }

    public DataSource(Uri uri) {
        this.uri = uri;
    }

    public DataSource(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
    }

    public String getAssetFilePath() {
        return assetFilePath;
    }

    public void setAssetFilePath(String assetFilePath) {
        this.assetFilePath = assetFilePath;
        assetFileDescriptor = null;
    }

    public void setPath(String path) {
        this.path = path;
        assetFileDescriptor = null;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        assetFileDescriptor = null;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Returns null when no asset path is set. A failed open leaves the cache null, so the next
     * call tries again; after a successful open, the same descriptor object is returned until a
     * setter clears it.
     */
    public AssetFileDescriptor loadAssetFileDescriptor(Context context) {
        if (assetFilePath != null) {
            if (assetFileDescriptor == null) {
                assetFileDescriptor = openAssetFd(context, assetFilePath);
            }
            return assetFileDescriptor;
        } else {
            return null;
        }
    }

    public Map<String, String> getHeaders() {
        // The check is repeated under a lock on DataSource.class, which every instance shares.
        // After setHeaders(null), the next call makes a fresh empty map.
        if (headers == null) {
            synchronized (DataSource.class) {
                if (headers == null) {
                    headers = new HashMap<>();
                }
            }
        }
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        return "DataSource{" +
                "path='" + path + '\'' +
                ", uri=" + uri +
                ", assetFilePath='" + assetFilePath + '\'' +
                ", headers=" + headers +
                '}';
    }

    public static Uri fromAssetPath(String assetFilePath) {
        return Uri.parse("file:///android_asset/" + assetFilePath);
    }

    public static AssetFileDescriptor openAssetFd(Context context, String filePath) {
        try {
            // A null or empty path returns null without touching the context. Any exception from
            // openFd, such as for a missing asset, is printed and turned into null.
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            return context.getAssets().openFd(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
