/*
 * Keeps one shared StringFogImpl and forwards each pair of byte arrays to its decrypt to produce a
 * string.
 */
package app.config;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringFogHelper {

    public static final StringFogImpl decoder = new StringFogImpl();

    public static String decrypt(byte[] raw, byte[] cfg) {
        return decoder.decrypt(raw, cfg);
    }

}
