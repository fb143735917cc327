/*
 * Reports the process architecture via android.os.Process; isSupported always returns true.
 */
package app.device;

/**
 * 检测当前进程架构
 *
 */
public class ProcessArch {
  public static boolean is64Bit() {
    return android.os.Process.is64Bit();
  }

  public static boolean isSupported() {
    return true;
  }
}
