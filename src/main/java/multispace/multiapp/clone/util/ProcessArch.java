/*
 * Reports whether the current process runs 64-bit through Process.is64Bit, and has a check that
 * returns true unconditionally.
 */
package multispace.multiapp.clone.util;

import android.os.Process;

public class ProcessArch {

    public static boolean isProcess64Bit() {
        return Process.is64Bit();
    }

    public static boolean isAlwaysSupported() {
        return true;
    }
}
