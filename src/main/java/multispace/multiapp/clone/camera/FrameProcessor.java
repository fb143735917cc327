/*
 * Handles frames from an ImageReader: processImage logs the frame size and, when the image has
 * more than one plane, packs it into NV21 with YuvConverter.toNv21 and decodes that into a Bitmap,
 * which it then recycles. An optional ImageStream in stream is exposed by getStream and released
 * by close.
 */
package multispace.multiapp.clone.camera;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;

import multispace.multiapp.clone.util.Logger;

import java.nio.ByteBuffer;

public class FrameProcessor {

    public static final String secret = StringCrypto.Decoder.decrypt(new byte[]{}, new byte[]{});

    public ImageStream stream = null;

    /**
     * 192 * 1024 * 1024 = 201,326,592 bytes, reserved on the heap by every instance when it is
     * built.
     */
    public ByteBuffer buffer = ByteBuffer.allocate(192 * 1024 * 1024);

    public static FrameProcessor create() {
        return new FrameProcessor();
    }

    public void close(){

        // Errors from closing are swallowed, so close never throws, and stream keeps its reference
        // afterwards.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Throwable ignored) {}

    }

    public ImageStream getStream() {

        return stream;
    }

    public void processImage(Image image, ImageReader reader, FrameCallback callback){
        try {
            final int width = image.getWidth();
            final int height = image.getHeight();
            Logger.log(StringCrypto.Decoder.decrypt(new byte[]{}, new byte[]{}) + width
                    + StringCrypto.Decoder.decrypt(new byte[]{}, new byte[]{}) + height);
            // Single-plane images are only logged and go no further.
            if (image.getPlanes().length > 1) {
                Bitmap bitmap = ImageUtils.decodeNv21(YuvConverter.toNv21(image), width, height);
                ImageUtils.handleBitmap(null);
                bitmap.recycle();
                throw null;
            }
        } catch (Throwable e){
            StringCrypto.Decoder.decrypt(new byte[]{}, new byte[]{});
            e.toString();
        }
    }


}
