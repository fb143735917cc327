package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {

    @Test
    public void readOfAnotherTypeAnswersTheFallback() {
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.putLong("shared", 42L);
        assertFalse(prefs.getBoolean("shared", false));
        assertEquals(7, prefs.getInt("shared", 7));
        assertEquals(42L, prefs.getLong("shared", 0L));
    }
}
