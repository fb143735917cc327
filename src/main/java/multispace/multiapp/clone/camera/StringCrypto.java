package multispace.multiapp.clone.camera;

import app.config.StringFogHelper;

/** The hidden-string decoder under the name this package uses: StringFog does the decrypting. */
public final class StringCrypto {
    public static String decrypt(byte[] data, byte[] key) {
        return StringFogHelper.decrypt(data, key);
    }
}
