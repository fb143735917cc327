/*
 * Reads and writes one boolean preference through the PrefsManager singleton, under a key produced
 * by StringFogHelper.decrypt; the flag reads as true when it has never been stored.
 */
package multispace.multiapp.clone.camera;

import app.config.StringFogHelper;
import app.prefs.PrefsManager;

public class CameraSupport {
    static public boolean readFlag() {
        return PrefsManager.getInstance().getBoolean(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), true);
    }

    static public void writeFlag(boolean flag) {
        PrefsManager.getInstance().putBoolean(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), flag);
    }
}
