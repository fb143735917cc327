/*
 * Holds build constants for a release build with debugging off: application id, version code and
 * name, flavor names and log tag, all inlined into callers at compile time.
 */
package app.config;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "virtual.camera.app";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 357;
    public static final String VERSION_NAME = "3.5.7";
    public static final String BUILD_FLAVOR = "";
    public static final String BUILD_FLAVOR_ALT = "";
    public static final String LOG_TAG = "vcam";
}
