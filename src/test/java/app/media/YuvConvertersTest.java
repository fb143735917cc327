package app.media;

import static org.junit.Assert.assertArrayEquals;

import android.media.Image;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YuvConvertersTest {

    // U and V of pure red and pure blue by the converters' integer formula
    private static final int RED_U = 90, RED_V = 240, BLUE_U = 240, BLUE_V = 110;

    /** An image whose planes are plain buffers sized as a camera sizes them (no padding after the last row). */
    static class FakeImage extends Image {
        final int width, height;
        final Plane[] planes;

        FakeImage(int width, int height, int yStride, int chromaStride, int chromaPixelStride) {
            this.width = width;
            this.height = height;
            int chromaRow = (width / 2 - 1) * chromaPixelStride + 1;
            planes = new Plane[] {
                    plane(yStride, 1, yStride * (height - 1) + width),
                    plane(chromaStride, chromaPixelStride, chromaStride * (height / 2 - 1) + chromaRow),
                    plane(chromaStride, chromaPixelStride, chromaStride * (height / 2 - 1) + chromaRow)};
        }

        static Plane plane(int rowStride, int pixelStride, int size) {
            ByteBuffer buffer = ByteBuffer.allocate(size);
            return new Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return pixelStride; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }

        byte[] plane(int i) {
            return planes[i].getBuffer().array();
        }

        @Override public int getFormat() { return 0x23; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() { }
    }

    /** RGBA rows: the first half red, the second half blue. */
    private static byte[] redOverBlue(int width, int height) {
        byte[] rgba = new byte[width * height * 4];
        for (int p = 0; p < width * height; p++) {
            rgba[p * 4 + (p < width * height / 2 ? 0 : 2)] = (byte) 255;
            rgba[p * 4 + 3] = (byte) 255;
        }
        return rgba;
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    @Test
    public void planarImageWithPaddedRowsGetsEachChromaRowAtItsOwnRowStride() {
        // 4x4 frame, luma rows 8 bytes apart, planar chroma rows 4 bytes apart (2 samples, 2 padding).
        List<BiConsumer<byte[], Image>> converters = Arrays.asList(
                YuvConverter::writeRgbaToImage,
                ImageConverter::convertImageToYuv420,
                YuvConverter3::writeToImage,
                multispace.multiapp.clone.camera.ImageConverter::convertToYuvPlanes,
                multispace.multiapp.clone.camera.YuvConverter::convert,
                multispace.multiapp.clone.camera.YuvPacker::packPlanes);
        for (BiConsumer<byte[], Image> converter : converters) {
            FakeImage image = new FakeImage(4, 4, 8, 4, 1);
            converter.accept(redOverBlue(4, 4), image);
            // Rows are read bottom-up: chroma row 0 is blue, chroma row 1 (from byte 4) red.
            byte[] u = image.plane(1), v = image.plane(2);
            assertArrayEquals(bytes(BLUE_U, BLUE_U, RED_U, RED_U), bytes(u[0], u[1], u[4], u[5]));
            assertArrayEquals(bytes(BLUE_V, BLUE_V, RED_V, RED_V), bytes(v[0], v[1], v[4], v[5]));
        }
    }

    @Test
    public void i420ArraysHoldUBeforeV() {
        byte[] red = redOverBlue(2, 4);
        byte[][] outputs = {
                multispace.multiapp.clone.camera.YuvConverter.yuvToI420Planar(red, 2, 4),
                multispace.multiapp.clone.camera.YuvPacker.toI420Array(red, 2, 4)};
        for (byte[] i420 : outputs) {
            // Frame 8 bytes: U plane from 8 (blue row, then red row), V plane from 10.
            assertArrayEquals(bytes(BLUE_U, RED_U, BLUE_V, RED_V), Arrays.copyOfRange(i420, 8, 12));
        }
    }
}
