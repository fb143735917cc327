package multispace.multiapp.clone.util;

import app.config.StringFogHelper;

/** The hidden-string decoder under the name this package uses: StringFog does the decrypting. */
public final class ByteArrayCodec {
    public static String decrypt(byte[] data, byte[] key) {
        return StringFogHelper.decrypt(data, key);
    }
}
