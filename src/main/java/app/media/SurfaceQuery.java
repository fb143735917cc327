package app.media;

import android.os.Build;
import android.util.Size;
import android.view.Surface;

import org.joor.Reflect;

import codec.StringDecryptor;

public class SurfaceQuery {

    public static int querySurfaceInt(Surface surface) {
        return (Integer) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Reflect.onClass(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                .call(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), surface)
                : Reflect.onClass(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                .call(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), surface)).get();
    }

    public static Size querySurfaceSize(Surface surface) {
        return (Size) Reflect.onClass(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                .call(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), surface).get();
    }

    public static boolean querySurfaceFlag(Surface surface) {
        return (Boolean) Reflect.onClass(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                .call(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), surface).get();
    }
}
