/*
 * Declares shared constants: two mode values, a size limit and ten string keys, each key produced
 * by StringFogHelper.decrypt when the interface is initialized.
 */
package app.font;

import app.config.StringFogHelper;

/**
 * Interface fields are implicitly public static final, so callers read them directly without an
 * instance.
 */
public interface FontConstants {
    int MODE_NONE = 0;

    int MODE_ONE = 1;

    int MAX_SIZE = 22;

    /**
     * Each key is computed once by StringFogHelper.decrypt during interface initialization, so any
     * failure there surfaces on first access to a key field.
     */
    String KEY_ONE = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    String KEY_TWO = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
    String KEY_THREE = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
    String KEY_FOUR = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
    String KEY_FIVE = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
    String KEY_SIX = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
    String KEY_SEVEN = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
    String KEY_EIGHT = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    String KEY_NINE = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    String KEY_TEN = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
}
