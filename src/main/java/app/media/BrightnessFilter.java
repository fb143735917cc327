package app.media;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import codec.ByteStringCodec;

/**
 * Scales the values of the base buffer around 0.5 by a factor in [0, 1].
 */
public class BrightnessFilter extends RenderContext {

    public static final String DECODED_KEY = ByteStringCodec.decrypt(new byte[]{}, new byte[]{});

    public static final int COMPONENT_COUNT = 4;

    public float brightness = 1f; // [0f - 1f]

    public FloatBuffer outputBuffer;

    public boolean dirty = true;

    public BrightnessFilter(Config config) {
        super(config);

    }

    @Override
    public FloatBuffer getBuffer() {
        if (dirty) {
            FloatBuffer input = this.inputBuffer;
            int len = input.capacity();
            if (null == outputBuffer) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(len * Float.BYTES);
                buffer.order(ByteOrder.nativeOrder());
                outputBuffer = buffer.asFloatBuffer();
            }
            FloatBuffer output = outputBuffer;
            for (int i = 0; i < len; i++) {
                float val = input.get(i);
                val = 0.5f + (val - 0.5f) * brightness;
                output.put(i, val);
            }
            dirty = false;
        }
        return outputBuffer;
    }

    public void setBrightness(float brightness) {
        if (brightness < 0 || brightness > 1) {
            throw new RuntimeException(
                    ByteStringCodec.decrypt(new byte[]{}, new byte[]{}) + brightness);
        }
        this.brightness = brightness;
        dirty = true;
    }


}
