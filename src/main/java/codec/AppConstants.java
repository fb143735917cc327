/*
 * Compile-time build constants for a release build of the vcam flavor, version 3.6.0 (code 360).
 * DEBUG is false, so code branching on it takes the release path.
 */
package codec;

/**
 * 应用构建常量
 * Debug 模式 DEBUG = true ，Release 模式下 DEBUG = false
 */
public final class AppConstants {
    static public final boolean DEBUG = false;
    static public final String APPLICATION_ID = "virtual.camera.app";
    static public final String BUILD_CHANNEL = "";
    static public final String FLAVOR = "vcam";
    static public final int VERSION_CODE = 360;
    static public final String VERSION_NAME = "3.6.0";
    static public final String BUILD_LABEL = "";
    static public final String BUILD_TYPE = "release";

}
