package app.media;

public class RenderConfig {
    public static final int RENDER_MODE_ALT = 2004;
    public static final int RENDER_MODE_FULL = 2003;
    public static final int RENDER_MODE_TEXTURE = 2002;
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_180 = 180;
    public static final int ROTATION_270 = 270;
    public static final int ROTATION_90 = 90;
    public static final int SCALE_CROP = 1003;
    public static final int SCALE_FILL = 1002;
    public static final int SCALE_FIT = 2001;
    public static final int SCALE_NONE = 1001;
    public static final FloatRect DEFAULT_RECT = new FloatRect(0.0f, 0.0f, 1.0f, 1.0f);
    public FloatRect viewport = DEFAULT_RECT;
    public int scaleMode = SCALE_FIT;
    public int renderMode = 0;
    public int rotation;
    public IntSize inputSize;
    public IntSize outputSize;

    public static class IntSize {

        public final int width;
        public final int height;

        public IntSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class FloatRect {
        public final float left;
        public final float top;
        public final float right;
        public final float bottom;

        public FloatRect(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public void setViewport(FloatRect rect) {
        this.viewport = rect;
    }

    public void setScaleMode(int mode) {
        this.scaleMode = mode;
    }

    public void setSizes(IntSize inputSize, IntSize outputSize, int rotation) {
        this.inputSize = inputSize;
        this.outputSize = outputSize;
        this.rotation = rotation;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }
}
