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
    public SharedPreferences prefs;
    
    static {
        providerText = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        SpContentProvider.prefsSuffix = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }
    
    @Override
    public int delete(@NonNull final Uri uri, @Nullable final String s, @Nullable final String[] array) {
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
    
    public final void putValue(final SharedPreferences.Editor editor, final String s, final Object o) {
        if (o instanceof Integer) {
            editor.putInt(s, (int)o);
            return;
        }
        if (o instanceof Boolean) {
            editor.putBoolean(s, (boolean)o);
            return;
        }
        if (o instanceof String) {
            editor.putString(s, (String)o);
            return;
        }
        if (o instanceof Float) {
            editor.putFloat(s, (float)o);
            return;
        }
        if (o instanceof Long) {
            editor.putLong(s, (long)o);
            return;
        }
        throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public boolean onCreate() {
        this.prefs = this.getContext().getSharedPreferences(this.getContext().getPackageName() + SpContentProvider.prefsSuffix, 0);
        return true;
    }
    
    @Nullable
    @Override
    public Cursor query(@NonNull final Uri uri, @Nullable final String[] array, @Nullable final String s, @Nullable final String[] array2, @Nullable final String s2) {
        if (array == null || array.length < 2) {
            return null;
        }
        final Object[] array3 = new Object[1];
        final String s3 = array[0];
        final String s4 = array[1];
        if (this.prefs.contains(s3)) {
            // The second projection entry names the value type to read
            int n;
            switch (s4.hashCode()) {
                case -1092271849:
                    n = s4.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ? 3 : -1;
                    break;
                case -870070237:
                    n = s4.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ? 4 : -1;
                    break;
                case -675993238:
                    n = s4.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ? 1 : -1;
                    break;
                case 519136353:
                    n = s4.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ? 2 : -1;
                    break;
                case 878975158:
                    n = s4.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ? 0 : -1;
                    break;
                default:
                    n = -1;
                    break;
            }
            switch (n) {
                case 0: {
                    array3[0] = this.prefs.getString(s3, "");
                    break;
                }
                case 1: {
                    try {
                        array3[0] = this.prefs.getInt(s3, -1);
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                        array3[0] = -1;
                    }
                    break;
                }
                case 2: {
                    try {
                        array3[0] = this.prefs.getLong(s3, -1L);
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                        array3[0] = -1;
                    }
                    break;
                }
                case 3: {
                    try {
                        array3[0] = this.prefs.getFloat(s3, -1.0f);
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                        array3[0] = -1;
                    }
                    break;
                }
                case 4: {
                    try {
                        array3[0] = this.prefs.getBoolean(s3, false);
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
            array3[0] = "";
        }
        final MatrixCursor c = new MatrixCursor(new String[] { s3 });
        c.addRow(array3);
        return c;
    }
    
    @Override
    public int update(@NonNull final Uri uri, @Nullable final ContentValues contentValues, @Nullable final String s, @Nullable final String[] array) {
        if (contentValues == null) {
            return -1;
        }
        final Set<String> keySet = contentValues.keySet();
        final SharedPreferences.Editor edit = this.prefs.edit();
        for (final String s2 : keySet) {
            this.putValue(edit, s2, contentValues.get(s2));
        }
        edit.apply();
        return keySet.size();
    }
}
