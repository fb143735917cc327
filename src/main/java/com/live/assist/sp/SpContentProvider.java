/*
 * Serves one SharedPreferences file, named after the host package plus a fixed suffix, through the
 * ContentProvider interface. Reads go through query, which treats the projection as a key and a
 * type name and returns the value in a one-row cursor. Writes go through update, which copies
 * every ContentValues entry into the file via putValue and then applies the edit. onCreate must
 * open the file before either runs, which the provider lifecycle ensures. Insert and delete are
 * refused with an exception.
 */
package com.live.assist.sp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import codec.StringDecryptor;

public class SpContentProvider extends ContentProvider {
    public static String prefsSuffix;
    public static final String providerText;
    /**
     * Null until onCreate; query and update dereference it directly.
     */
    public SharedPreferences prefs;
    
    static {
        providerText = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        SpContentProvider.prefsSuffix = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }
    
    @Override
    public int delete(@NonNull final Uri uri, @Nullable final String selection, @Nullable final String[] selectionArgs) {
        throw new UnsupportedOperationException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
    
    @Nullable
    @Override
    public String getType(@NonNull final Uri uri) {
        return StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }
    
    @Nullable
    @Override
    public Uri insert(@NonNull final Uri uri, @Nullable final ContentValues contentValues) {
        throw new UnsupportedOperationException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
    
    /**
     * Dispatches on the boxed runtime type and accepts only Integer, Boolean, String, Float and
     * Long. Anything else, including null and Double, throws. That aborts the update loop before
     * apply, so none of that batch's edits are saved.
     */
    public final void putValue(final SharedPreferences.Editor editor, final String key, final Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, (int)value);
            return;
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean)value);
            return;
        }
        if (value instanceof String) {
            editor.putString(key, (String)value);
            return;
        }
        if (value instanceof Float) {
            editor.putFloat(key, (float)value);
            return;
        }
        if (value instanceof Long) {
            editor.putLong(key, (long)value);
            return;
        }
        throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public boolean onCreate() {
        // Mode 0 selects MODE_PRIVATE, and returning true reports a successful start.
        this.prefs = this.getContext().getSharedPreferences(this.getContext().getPackageName() + SpContentProvider.prefsSuffix, 0);
        return true;
    }
    
    @Nullable
    @Override
    public Cursor query(@NonNull final Uri uri, @Nullable final String[] projection, @Nullable final String selection, @Nullable final String[] selectionArgs, @Nullable final String sortOrder) {
        // The projection carries arguments rather than columns: element 0 is the key and element 1
        // the type name. Fewer than two elements yields a null cursor.
        if (projection == null || projection.length < 2) {
            return null;
        }
        final Object[] array3 = new Object[1];
        final String key = projection[0];
        final String type = projection[1];
        if (this.prefs.contains(key)) {
            // The second projection entry names the value type to read
            int n;
            // The hash code narrows the type name to one candidate and equals confirms it. This
            // gives index 0 for a string, 1 for an int, 2 for a long, 3 for a float, 4 for a
            // boolean, or -1 for an unknown name.
            switch (type.hashCode()) {
                case -1092271849:
                    n = type.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ? 3 : -1;
                    break;
                case -870070237:
                    n = type.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ? 4 : -1;
                    break;
                case -675993238:
                    n = type.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ? 1 : -1;
                    break;
                case 519136353:
                    n = type.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ? 2 : -1;
                    break;
                case 878975158:
                    n = type.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ? 0 : -1;
                    break;
                default:
                    n = -1;
                    break;
            }
            // With -1 the cell is left null, so the cursor still has one row but holds a null
            // value.
            switch (n) {
                case 0: {
                    array3[0] = this.prefs.getString(key, "");
                    break;
                }
                case 1: {
                    // getInt throws ClassCastException when the key holds another type, and the
                    // catch then reports -1. The long and float branches fall back to the Integer
                    // -1 rather than a Long or Float, and the boolean branch falls back to false.
                    try {
                        array3[0] = this.prefs.getInt(key, -1);
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                        array3[0] = -1;
                    }
                    break;
                }
                case 2: {
                    try {
                        array3[0] = this.prefs.getLong(key, -1L);
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                        array3[0] = -1;
                    }
                    break;
                }
                case 3: {
                    try {
                        array3[0] = this.prefs.getFloat(key, -1.0f);
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                        array3[0] = -1;
                    }
                    break;
                }
                case 4: {
                    try {
                        array3[0] = this.prefs.getBoolean(key, false);
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                        array3[0] = false;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        else {
            // A missing key yields an empty string whatever type was asked for, so a string reader
            // sees a missing key and a stored empty string alike.
            array3[0] = "";
        }
        // The single column is named after the key itself.
        final MatrixCursor c = new MatrixCursor(new String[] { key });
        c.addRow(array3);
        return c;
    }
    
    @Override
    public int update(@NonNull final Uri uri, @Nullable final ContentValues contentValues, @Nullable final String selection, @Nullable final String[] selectionArgs) {
        // Null values report -1; an empty set applies nothing and returns 0.
        if (contentValues == null) {
            return -1;
        }
        final Set<String> keySet = contentValues.keySet();
        final SharedPreferences.Editor edit = this.prefs.edit();
        for (final String key : keySet) {
            this.putValue(edit, key, contentValues.get(key));
        }
        // apply commits asynchronously, so the return value is the number of keys submitted, not a
        // confirmation that they reached disk.
        edit.apply();
        return keySet.size();
    }
}
