/*
 * Holds a camera source mode plus an optional path and flags, read from and written to the shared
 * PrefsManager store. load() builds a fresh object, reload() refreshes an existing one by the same
 * mode switch, and save() writes back only mode, path and verified. hasPath is never stored; it is
 * re-derived from the mode on each read.
 */
package multispace.multiapp.clone.fc;

import java.io.File;
import app.prefs.PrefsManager;
import app.config.StringFogHelper;

public class CameraSettings {
    public static final int MODE_NONE = 1;
    public static final int MODE_LOCAL = 2;
    public static final int MODE_SHARED = 3;
    public static final int MODE_REMOTE = 4;
    /**
     * One of the four MODE_ constants; a stored value outside 1 to 4 matches no switch case in
     * load() or reload().
     */
    public int mode = MODE_NONE;
    public String path = "";
    /**
     * Set false only for MODE_NONE and true for the other three modes, so it mirrors the mode
     * rather than the path contents.
     */
    public boolean hasPath = true;
    /**
     * Not read or written by load(), reload() or save(), so it keeps whatever the caller sets on
     * this instance.
     */
    public boolean enabled = true;
    public boolean verified = true;

    /**
     * Only paths that start with the decrypted prefix are checked on disk; any other path,
     * including an empty one, counts as available.
     */
    public boolean isPathAvailable() {
        if (this.path.startsWith(StringFogHelper.decrypt(new byte[]{},
                new byte[]{}))) {
            return new File(this.path).exists();
        }
        return true;
    }

    /**
     * An unknown stored mode leaves every field at its declared default apart from mode itself.
     */
    public static CameraSettings load() {
        CameraSettings ret = new CameraSettings();
        int mode = PrefsManager.getInstance().getInt(StringFogHelper.decrypt(new byte[]{},
                new byte[]{}), MODE_NONE);
        ret.mode = mode;
        switch (mode) {
            case MODE_NONE:
                ret.hasPath = false;
                ret.path = "";
                break;
            case MODE_LOCAL:
                ret.hasPath = true;
                ret.path = PrefsManager.getInstance().getString(StringFogHelper.decrypt(new byte[]{},
                        new byte[]{}));
                ret.verified = PrefsManager.getInstance().getBoolean(StringFogHelper.decrypt(new byte[]{},
                        new byte[]{}), true);
                break;
            case MODE_SHARED:
                ret.hasPath = true;
                ret.path = PrefsManager.getInstance().getString(StringFogHelper.decrypt(new byte[]{},
                        new byte[]{}));
                ret.verified = PrefsManager.getInstance().getBoolean(StringFogHelper.decrypt(new byte[]{},
                        new byte[]{}), true);
                break;
            case MODE_REMOTE:
                ret.hasPath = true;
                ret.path = PrefsManager.getInstance().getString(StringFogHelper.decrypt(new byte[]{},
                        new byte[]{}));
                // Remote paths are always marked unverified, whatever verified value was saved.
                ret.verified = false;
                break;
        }
        return ret;
    }

    /**
     * Unlike load(), a NONE or unknown mode keeps the previous verified value, and an unknown mode
     * also keeps the previous path and hasPath.
     */
    public void reload() {
        int mode = PrefsManager.getInstance().getInt(StringFogHelper.decrypt(new byte[]{},
                new byte[]{}), MODE_NONE);
        this.mode = mode;
        switch (mode) {
            case MODE_NONE:
                this.hasPath = false;
                this.path = "";
                break;
            case MODE_LOCAL:
                this.hasPath = true;
                this.path = PrefsManager.getInstance().getString(StringFogHelper.decrypt(new byte[]{},
                        new byte[]{}));
                this.verified = PrefsManager.getInstance().getBoolean(StringFogHelper.decrypt(new byte[]{},
                        new byte[]{}), true);
                break;
            case MODE_SHARED:
                this.hasPath = true;
                this.path = PrefsManager.getInstance().getString(StringFogHelper.decrypt(new byte[]{},
                        new byte[]{}));
                this.verified = PrefsManager.getInstance().getBoolean(StringFogHelper.decrypt(new byte[]{},
                        new byte[]{}), true);
                break;
            case MODE_REMOTE:
                this.hasPath = true;
                this.path = PrefsManager.getInstance().getString(StringFogHelper.decrypt(new byte[]{},
                        new byte[]{}));
                this.verified = false;
                break;
        }
    }

    // Written by the camera settings screen under the keys that load() reads.
    public void save() {
        // hasPath and enabled are not written.
        PrefsManager.getInstance().putInt(StringFogHelper.decrypt(new byte[]{},
                new byte[]{}), mode);
        PrefsManager.getInstance().putString(StringFogHelper.decrypt(new byte[]{},
                new byte[]{}), path);
        PrefsManager.getInstance().putBoolean(StringFogHelper.decrypt(new byte[]{},
                new byte[]{}), verified);
    }
}
