package app.media;

import android.os.Build;
import android.util.Size;
import android.view.Surface;

import com.live.assist.ktil.LocationWriter;

import codec.ByteStringCodec;

public class SurfaceQuery {

    public static int querySurfaceInt(Surface surface) {
        return (Integer) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? LocationWriter.target(ByteStringCodec.decrypt(new byte[]{}, new byte[]{}))
                .invoke(ByteStringCodec.decrypt(new byte[]{}, new byte[]{}), surface)
                : LocationWriter.target(ByteStringCodec.decrypt(new byte[]{}, new byte[]{}))
                .invoke(ByteStringCodec.decrypt(new byte[]{}, new byte[]{}), surface)).value();
    }

    public static Size querySurfaceSize(Surface surface) {
        return (Size) LocationWriter.target(ByteStringCodec.decrypt(new byte[]{}, new byte[]{}))
                .invoke(ByteStringCodec.decrypt(new byte[]{}, new byte[]{}), surface).value();
    }

    public static boolean querySurfaceFlag(Surface surface) {
        return (Boolean) LocationWriter.target(ByteStringCodec.decrypt(new byte[]{}, new byte[]{}))
                .invoke(ByteStringCodec.decrypt(new byte[]{}, new byte[]{}), surface).value();
    }
}
