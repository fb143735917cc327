/*
 * Holds shared integer constants and ten string keys for the font code. The integers are
 * compile-time constants, so Java copies their values into each class that uses them. The string
 * keys are not compile-time constants: each is computed by a StringDecryptor.decrypt call when the
 * interface is first initialized, and is then fixed for the life of the class loader.
 */
package app.font;

import codec.StringDecryptor;

public interface Constants {

    /**
     * Values 0, 1 and 22 are given in hex; changing one requires recompiling every user, because
     * the old value was copied in at compile time.
     */
    public static final int INT_ZERO = 0x0;
    public static final int INT_ONE = 0x1;
    public static final int INT_TWENTY_TWO = 0x16;

    /**
     * Every key is evaluated once during interface initialization; an exception here would fail
     * that initialization.
     */
    public static final String textKeyOne = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    public static final String textKeyTwo = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    public static final String textKeyThree = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    public static final String textKeyFour = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    public static final String textKeyFive = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    public static final String textKeySix = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    public static final String textKeySeven = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    public static final String textKeyEight = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    public static final String textKeyNine = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    public static final String textKeyTen = StringDecryptor.decrypt(new byte[]{},new byte[]{});

}
