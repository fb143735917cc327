/*
 * Describes one on-screen item by its position, window type, visibility, padding and a quad of
 * eight vertex floats, and stores it in a per-key file under the app's files directory.
 * loadFromFile builds the file name from the key, FILE_VERSION and, when an activity is current,
 * that activity's class name, then rebuilds the item through the Parcel constructor. saveToFile
 * builds the same name and writes what writeToParcel produces. The name depends on
 * AppBootstrap.currentActivity at call time, so a save and a later load only meet when the same
 * activity is current for both.
 */
package com.live.assist.type;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.FloatBuffer;

import androidx.annotation.NonNull;

import codec.StringDecryptor;

import app.bootstrap.AppBootstrap;

import app.media.GlUtil;

public class SettingItem implements Parcelable {
    public static final String firstText;
    public static final String thirdText;
    public static final String secondText;
    public static final String fourthText;
    public static final Parcelable.Creator<SettingItem> CREATOR;
    /**
     * Part of every file name, so raising it hides older files from loadFromFile, which then
     * returns defaults.
     */
    public static final int FILE_VERSION = 3;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DEFAULT = 0;
    public int positionX;
    public int positionY;
    public int height;
    /**
     * height and width are neither written to nor read from a parcel, so they do not survive a
     * save and load.
     */
    public int width;
    public int windowType;
    public boolean visible;
    /**
     * key is not parceled either; loadFromFile sets it after reading.
     */
    public String key;
    public int paddingTop;
    public int paddingLeft;
    public int paddingRight;
    public int paddingBottom;
    /**
     * Eight floats as four interleaved x,y pairs: even indices are x coordinates and odd indices
     * are y.
     */
    public FloatBuffer vertices;
    
    static {
        firstText = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        secondText = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        thirdText = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        fourthText = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        CREATOR = new Parcelable.Creator<SettingItem>() {
            @Override
            public SettingItem createFromParcel(final Parcel parcel) {
                return new SettingItem(parcel);
            }
            
            @Override
            public SettingItem[] newArray(final int n) {
                return new SettingItem[n];
            }
        };
    }
    
    public SettingItem() {
        this.key = "";
        // TYPE_SYSTEM_ALERT stays the window type until a parcel supplies another.
        this.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        this.visible = false;
        this.paddingTop = 0;
        this.paddingLeft = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.vertices = null;
        // The default quad spans -1 to 1 on both axes, with corners (-1,-1), (1,-1), (-1,1), (1,1)
        // in that order.
        this.vertices = GlUtil.createFloatBuffer(new float[] { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f });
    }
    
    public SettingItem(final Parcel parcel) {
        // Running the default constructor first allocates vertices, which the loop below fills in
        // place. The reads must follow the order of writeToParcel.
        this();
        this.positionX = parcel.readInt();
        this.positionY = parcel.readInt();
        this.windowType = parcel.readInt();
        boolean visible = true;
        // Only the value 1 gives true; 0 or any other value gives false.
        if (parcel.readInt() != 1) {
            visible = false;
        }
        this.visible = visible;
        this.paddingTop = parcel.readInt();
        this.paddingLeft = parcel.readInt();
        this.paddingRight = parcel.readInt();
        this.paddingBottom = parcel.readInt();
        for (int i = 0; i < 8; ++i) {
            this.vertices.put(i, parcel.readFloat());
        }
    }
    
    public static SettingItem loadFromFile(final String key) {
        final Parcel obtain = Parcel.obtain();
        Label_0261: {
            try {
                // The file name is prefixed with the current activity's class name when one is set
                File file;
                if (AppBootstrap.currentActivity == null) {
                    file = new File(AppBootstrap.application.getFilesDir(), key + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + FILE_VERSION + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                else {
                    file = new File(AppBootstrap.application.getFilesDir(), AppBootstrap.currentActivity.getClass().getName() + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + key + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + FILE_VERSION + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if (!file.exists()) {
                    break Label_0261;
                }
                // The whole file is read into one array with a single read call. A short read
                // throws, and the catch falls back to a default item.
                final int n = (int)file.length();
                final byte[] array = new byte[n];
                final int read;
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    read = fileInputStream.read(array);
                }
                if (read != n) {
                    throw new IOException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                // unmarshall leaves the position at the end of the data, so it is reset to 0
                // before the constructor reads.
                obtain.unmarshall(array, 0, n);
                obtain.setDataPosition(0);
                final SettingItem settingItem = new SettingItem(obtain);
                settingItem.key = key;
                return settingItem;
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            finally {
                // The parcel is recycled on every path, including the successful return.
                obtain.recycle();
            }
            // Reached only when loading threw; a missing file instead jumps past the block to the
            // identical default below.
            final SettingItem settingItem2 = new SettingItem();
            settingItem2.key = key;
            return settingItem2;
        }
        final SettingItem settingItem3 = new SettingItem();
        settingItem3.key = key;
        return settingItem3;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Adds n to the four x coordinates and leaves the y values alone. For example,
     * translateX(0.5f) on the default quad gives x values -0.5, 1.5, -0.5, 1.5.
     */
    public void translateX(final float n) {
        this.vertices.put(2, this.vertices.get(2) + n);
        this.vertices.put(4, this.vertices.get(4) + n);
        this.vertices.put(6, this.vertices.get(6) + n);
        this.vertices.put(0, this.vertices.get(0) + n);
    }
    
    /**
     * Index 2 is the x of the second vertex, 1.0 on the default quad.
     */
    public float getVertexX() {
        return this.vertices.get(2);
    }
    
    public void saveToFile() {
        final Parcel obtain = Parcel.obtain();
        try {
            File file;
            if (AppBootstrap.currentActivity == null) {
                file = new File(AppBootstrap.application.getFilesDir(), this.key + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + FILE_VERSION + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            else {
                // Same name as loadFromFile builds, so a load under the same current activity
                // finds this file.
                file = new File(AppBootstrap.application.getFilesDir(), AppBootstrap.currentActivity.getClass().getName() + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.key + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + FILE_VERSION + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            this.writeToParcel(obtain, 0);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // FileOutputStream truncates any existing file, so each save replaces the previous
                // bytes.
                fileOutputStream.write(obtain.marshall());
            }
        }
        catch (Exception ex) {
            // Failures are printed and swallowed, so the caller gets no sign that the save did not
            // happen.
            ex.printStackTrace();
        }
        finally {
            obtain.recycle();
        }
    }
    
    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int n) {
        parcel.writeInt(this.positionX);
        parcel.writeInt(this.positionY);
        parcel.writeInt(this.windowType);
        int n2;
        if (this.visible) {
            n2 = 1;
        }
        else {
            n2 = 0;
        }
        parcel.writeInt(n2);
        parcel.writeInt(this.paddingTop);
        parcel.writeInt(this.paddingLeft);
        parcel.writeInt(this.paddingRight);
        parcel.writeInt(this.paddingBottom);
        // The vertex loop must stay last and write exactly eight floats to match the constructor.
        for (int i = 0; i < 8; ++i) {
            parcel.writeFloat(this.vertices.get(i));
        }
    }
}
