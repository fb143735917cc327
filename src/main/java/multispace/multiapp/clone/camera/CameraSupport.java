package multispace.multiapp.clone.camera;

import multispace.multiapp.clone.camera.StringCrypto;
import app.prefs.PrefsManager;

public class CameraSupport {
    static public boolean readFlag() {
        return PrefsManager.getInstance().getBoolean(StringCrypto.decrypt(new byte[]{}, new byte[]{}), true);
    }

    static public void writeFlag(boolean flag) {
        PrefsManager.getInstance().putBoolean(StringCrypto.decrypt(new byte[]{}, new byte[]{}), flag);
    }
}
