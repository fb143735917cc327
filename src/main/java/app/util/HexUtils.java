/*
 * Converts between byte arrays and uppercase hexadecimal text. hexToBytes strips spaces, requires
 * an even length and maps each digit through hexDigitValue, which looks it up in DIGIT_VALUES.
 * Both toHex overloads route through toHexWithSeparator, which splits each byte into two four-bit
 * halves and indexes them into HEX_CHARS.
 */
package app.util;

public class HexUtils {
    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    public static final byte[] HEX_ASCII = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70};

    // Value of each character from '0' up to 'f'; -1 for characters that are not hex digits.
    public static final int[] DIGIT_VALUES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, -1, -1, -1, -1, -1, -1, -1, 10, 11, 12, 13, 14, 15, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 10, 11, 12, 13, 14, 15};

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        } else if (hex.contains(" ")) {
            hex = hex.replace(" ", "");
        }

        // Two digits make one byte, so an odd count after space removal is rejected before any
        // byte is built.
        if ((hex.length() & 1) == 1) {
            throw new IllegalArgumentException("hexUtils.fromHex.oddDigits");
        }

        char[] hexChars = hex.toCharArray();
        int byteCount = hex.length() >> 1;
        byte[] bytes = new byte[byteCount];

        for (int i = 0; i < byteCount; ++i) {
            // Example: "1f a0" becomes "1fa0"; the pairs (1, 15) and (10, 0) give 1*16+15 = 0x1F
            // and 10*16 = 0xA0, which is stored as -96.
            int hexBitsHigh = i << 1;
            int hexDigitHighBit = hexDigitValue(hexChars[hexBitsHigh]);
            int hexDigitLowBit = hexDigitValue(hexChars[hexBitsHigh + 1]);
            if (hexDigitHighBit >= 0 && hexDigitLowBit >= 0) {
                bytes[i] = (byte) ((hexDigitHighBit << 4) + hexDigitLowBit);
            } else {
                throw new IllegalArgumentException("hexUtils.fromHex.nonHex");
            }
        }

        return bytes;
    }

    /**
     * The index is ch minus '0', so characters below '0' give a negative index and those past the
     * table give too large an index. Both are caught and returned as -1, which hexToBytes rejects.
     */
    public static int hexDigitValue(int ch) {
        try {
            return DIGIT_VALUES[ch - '0'];
        } catch (ArrayIndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * Any index outside 0 to 15 throws ArrayIndexOutOfBoundsException.
     */
    public static byte asciiCodeAt(int index) {
        return HEX_ASCII[index];
    }

    public static String toHex(byte input) {
        return toHexWithSeparator(null, new byte[]{input});
    }

    public static String toHex(byte[] input) {
        return toHexWithSeparator(null, input);
    }

    public static String toHexWithSeparator(String divider, byte[] input) {
        if (input == null) {
            return null;
        } else {
            int dLen = divider == null ? 0 : divider.length();
            // This only sizes the builder. Example: 3 bytes with ":" gives 6-1+1+1 = 7, while the
            // text grows beyond that as needed.
            int oLen = (input.length << 1) - 1 + dLen + 1;
            StringBuilder sb = new StringBuilder(oLen);

            for (int i = 0; i < input.length; ++i) {
                // Example: 0x3C gives high half 3 and low half 12, so "3C". The divider follows
                // every byte, the last included, so {0x3C, 0x01} with ":" yields "3C:01:".
                sb.append(HEX_CHARS[(input[i] & 240) >> 4]).append(HEX_CHARS[input[i] & 15]);
                if (dLen > 0) {
                    sb.append(divider);
                }
            }

            return sb.toString();
        }
    }
}
