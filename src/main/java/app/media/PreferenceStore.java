package app.media;

import app.prefs.PrefsManager;
import codec.StringDecryptor;

public class PreferenceStore {
    public static boolean isEnabled() {
        return PrefsManager.getInstance().getBoolean(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static void setEnabled(boolean enabled) {
        PrefsManager.getInstance().putBoolean(StringDecryptor.decrypt(new byte[]{},new byte[]{}), enabled);
    }
}
