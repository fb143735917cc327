package com.live.assist.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SpContentProviderTest {
    private static final Uri SP = Uri.parse("content://multispace.multiapp.clone.sp");

    private static Cursor read(ContentResolver resolver, String... projection) {
        Cursor cursor = resolver.query(SP, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    @Test
    public void anotherProcessWritesTheAppsSettingsAndReadsThemBack() {
        PrefsManager.instance = null;
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("page", 3);
        values.put("camera_path", "/sdcard/DCIM/cam.mp4");
        values.put("enabled", true);

        assertEquals(3, resolver.update(SP, values, null, null));
        assertEquals(3, PrefsManager.getInstance().getInt("page", 0));
        assertEquals("/sdcard/DCIM/cam.mp4", PrefsManager.getInstance().getString("camera_path"));

        // A read names the key and its type; the type names are hidden strings that no caller's name matches
        // ("" included), so a stored key answers null and a missing key "".
        assertTrue(read(resolver, "page", "").isNull(0));
        assertEquals("", read(resolver, "missing", "").getString(0));
        assertNull(read(resolver, "page"));
        values.clear();
        values.put("bytes", new byte[]{1});
        assertThrows(IllegalArgumentException.class, () -> resolver.update(SP, values, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(SP, null, null));
    }
}
