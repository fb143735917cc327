/*
 * Decodes a byte array with a key by delegating to one shared StringFog XOR implementation held in
 * DECRYPTOR.
 */
package codec;

import com.github.megatronking.stringfog.xor.StringFogImpl;

/**
 * 字符串解密类，具体算法由 StringFog 定义
 */
public final class StringDecryptor {

    /**
     * xor 算法实例
     */
    public static final StringFogImpl DECRYPTOR = new StringFogImpl();

    /**
     * 采用xor算法进行字符串解密
     */
    public static String decrypt(byte[] data, byte[] key) {
        return DECRYPTOR.decrypt(data, key);
    }

}
