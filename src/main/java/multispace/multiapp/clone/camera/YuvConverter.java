/*
 * Converts frame data between packed 4-byte-per-pixel RGB arrays and YUV 4:2:0 layouts, in both
 * directions with android.media.Image. toNv21 reads an Image's planes, removing row padding with
 * cropPlane, and joins them into one NV21 array. The write* methods go the other way: they convert
 * RGB to YUV and overwrite the Image's plane buffers, and convert picks one of the four from the
 * plane strides. The yuvTo* helpers return the converted arrays instead of writing them, and
 * nv21ToBitmap turns NV21 into a Bitmap by way of JPEG.
 */
package multispace.multiapp.clone.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

// Camera2에서 YUV 형식으로 받을 데이터를 변환해 주는 클래스
// Android.media.Image를 다루는 작업들, ImageReader의 데이터를 변환해 주는 등의 작업을 담당
public class YuvConverter {

    public static byte[] toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Plane 0 is copied height rows of width bytes each, so any row padding is removed.
        ByteBuffer yBuffer = cropPlane(image.getPlanes()[0].getBuffer(),
                image.getWidth(), image.getPlanes()[0].getRowStride(),
                image.getHeight(), false);
        // Plane 2 is read for height/2 rows of width bytes, and the chroma flag makes its last row
        // one byte shorter.
        ByteBuffer chromaBuffer = cropPlane(image.getPlanes()[2].getBuffer(),
                image.getWidth(), image.getPlanes()[2].getRowStride(),
                image.getHeight() / 2, true);
        int ySize = yBuffer.remaining();
        int chromaSize = chromaBuffer.remaining();
        // The NV21 length is one luma byte per pixel plus half that again for chroma, e.g. 640x480
        // gives 307,200 + 153,600 = 460,800.
        int size = width * height * 3 / 2;
        byte[] nv21 = new byte[size];
        yBuffer.get(nv21, 0, ySize);
        chromaBuffer.get(nv21, ySize, chromaSize);
        ByteBuffer vuBuffer = image.getPlanes()[1].getBuffer();
        // The final chroma byte is not copied from plane 2 because its last row is read one byte
        // short, so it is taken from the last byte of plane 1. For 640x480 this sets index
        // 460,799.
        nv21[size - 1] = vuBuffer.get(vuBuffer.capacity() - 1);
        return nv21;
    }

    public static int mulAdd(int v1, int v2, int v3, int v4) {
        return v1 * v2 + v3 + v4;
    }

    /**
     * Java bytes are signed, so -128..-1 map to 128..255 (e.g. -1 gives 255) and 0..127 stay the
     * same.
     */
    public static int toUnsigned(int b) {
        if (b < 0) return b + 256;
        return b;
    }

    /**
     * Expects data to hold width*height*4 bytes. The target counts as planar only when plane 1 has
     * pixel stride 1 and a row stride different from plane 0's. It counts as unpadded when width
     * equals plane 0's row stride. For example 640 wide with row strides 640 and 320 and pixel
     * stride 1 goes to writePlanar.
     */
    public static void convert(byte[] data, Image image) {

        boolean isPlanar = true;

        Image.Plane[] planes = image.getPlanes();

        if (planes[0].getRowStride() == planes[1].getRowStride() || planes[1].getPixelStride() != 1) {
            isPlanar = false;
        }

        if (image.getWidth() == planes[0].getRowStride()) {

            if (isPlanar) { // Planar, no stride
                writePlanar(data, image.getWidth(), image.getHeight(), image);
            } else { // Semi-planar, no stride
                writeSemiPlanar(data, image.getWidth(), image.getHeight(), image);
            }

        } else { // Stride (both planar and semi-planar)

            if (isPlanar) {
                writePlanarStrided(data, image.getWidth(), image.getHeight(), image);
            } else {
                writeSemiPlanarStrided(data, image.getWidth(), image.getHeight(), image);
            }
        }
    }

    /**
     * Builds an I420 array (Y, then a quarter-size U block, then a quarter-size V block) and
     * copies each block into the matching plane buffer. clear() first resets each buffer's
     * position to 0 so put starts at the beginning.
     */
    public static void writePlanar(byte[] data, int width, int height, Image image) {

        int size = width * height;

        byte[] yuv = new byte[size * 3 / 2];

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                // 4 bytes per source pixel, rows read from the bottom
                int pixel = ((height - 1 - j) * width + i) * 4;
                int r = toUnsigned(data[pixel]);
                int g = toUnsigned(data[pixel + 1]);
                int b = toUnsigned(data[pixel + 2]);

                // Fixed-point colour conversion with coefficients scaled by 256. Since + binds
                // tighter than >>, the +128 rounds before the shift. White (255,255,255) gives Y =
                // (56,100 + 128 >> 8) + 16 = 235, and U = V = 128 because their coefficients sum
                // to zero.
                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                // clamp Y to [16; 255] and U, V to [0; 255]
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                yuv[j * width + i] = (byte) y;

                // Each 2x2 pixel block shares one U and one V slot, so the last pixel of the block
                // to be written decides the value. The index is evaluated left to right: with
                // width 4 and j = 2, (j/2)*width/2 = 2.
                yuv[size + j / 2 * width / 2 + i / 2] = (byte) u;

                yuv[size * 5 / 4 + j / 2 * width / 2 + i / 2] = (byte) v;
            }
        }

        Image.Plane[] planes = image.getPlanes();

        ByteBuffer yBuffer = planes[0].getBuffer();
        yBuffer.clear();
        yBuffer.put(yuv, 0, size);

        ByteBuffer uBuffer = planes[1].getBuffer();
        uBuffer.clear();
        // Each chroma block is a quarter of the pixel count, e.g. 640x480 gives 76,800. The V
        // block starts at width*height*1.25, the same offset as size*5/4.
        int chromaSize = (int) (0.25f * width * height);
        uBuffer.put(yuv, size, chromaSize);

        ByteBuffer vBuffer = planes[2].getBuffer();
        vBuffer.clear();
        vBuffer.put(yuv, (int) (width * 1.25f * height), chromaSize);
    }

    /**
     * The array is twice the pixel count: Y, then interleaved U,V pairs starting at size, then the
     * same pairs as V,U starting at size*3/2. Plane 1 receives the U,V copy and plane 2 the V,U
     * copy.
     */
    public static void writeSemiPlanar(byte[] data, int width, int height, Image image) {

        int size = width * height;

        byte[] yuv = new byte[size * 2];

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                // 4 bytes per source pixel, rows read from the bottom
                int pixel = ((height - 1 - j) * width + i) * 4;
                int r = toUnsigned(data[pixel]);
                int g = toUnsigned(data[pixel + 1]);
                int b = toUnsigned(data[pixel + 2]);

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                // clamp Y to [16; 255] and U, V to [0; 255]
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                yuv[j * width + i] = (byte) y;

                yuv[size + j / 2 * width + i / 2 * 2 + 0] = (byte) u;
                yuv[size + j / 2 * width + i / 2 * 2 + 1] = (byte) v;

                // swap values
                yuv[size * 3 / 2 + j / 2 * width + i / 2 * 2 + 0] = (byte) v;
                yuv[size * 3 / 2 + j / 2 * width + i / 2 * 2 + 1] = (byte) u;
            }
        }

        Image.Plane[] planes = image.getPlanes();

        ByteBuffer yBuffer = planes[0].getBuffer();
        yBuffer.clear();
        yBuffer.put(yuv, 0, size);

        ByteBuffer uBuffer = planes[1].getBuffer();
        uBuffer.clear();
        // Copies half the pixel count less one byte, e.g. 640x480 gives 153,599.
        int chromaSize = (int) (width * 0.5f * height) - 1;
        uBuffer.put(yuv, size, chromaSize);

        ByteBuffer vBuffer = planes[2].getBuffer();
        vBuffer.clear();
        vBuffer.put(yuv, (int) (width * 1.5 * height), chromaSize);
    }

    /**
     * Same conversion as writePlanar, but each row is written at its row stride and plane lengths
     * leave out the padding after the last row. For example row stride 704, width 640 and height
     * 480 give a Y length of 704*480 - 64 = 337,856.
     */
    public static void writePlanarStrided(byte[] data, int width, int height, Image image) {

        Image.Plane[] planes = image.getPlanes();

        int yBufferSize = planes[0].getRowStride() * height - (planes[0].getRowStride() - width);
        byte[] yBuffer = new byte[yBufferSize];
        // Evaluated left to right as (rowStride*height)/2 minus the chroma row padding, e.g.
        // 352*480/2 - (352 - 320) = 84,448.
        int uBufferSize = planes[1].getRowStride() * height / 2 - (planes[1].getRowStride() - width / 2);
        byte[] uBuffer = new byte[uBufferSize];
        int vBufferSize = planes[2].getRowStride() * height / 2 - (planes[2].getRowStride() - width / 2);
        byte[] vBuffer = new byte[vBufferSize];

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                // 4 bytes per source pixel, rows read from the bottom
                int pixel = ((height - 1 - j) * width + i) * 4;
                int r = toUnsigned(data[pixel]);
                int g = toUnsigned(data[pixel + 1]);
                int b = toUnsigned(data[pixel + 2]);

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                // clamp Y to [16; 255] and U, V to [0; 255]
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                yBuffer[j * planes[0].getRowStride() + i] = (byte) y;

                uBuffer[j / 2 * planes[1].getRowStride() + i / 2] = (byte) u;

                vBuffer[j / 2 * planes[1].getRowStride() + i / 2] = (byte) v;
            }
        }

        ByteBuffer yPlane = planes[0].getBuffer();
        yPlane.clear();
        yPlane.put(yBuffer, 0, yBufferSize);

        ByteBuffer uPlane = planes[1].getBuffer();
        uPlane.clear();
        uPlane.put(uBuffer, 0, uBufferSize);

        ByteBuffer vPlane = planes[2].getBuffer();
        vPlane.clear();
        vPlane.put(vBuffer, 0, vBufferSize);
    }

    /**
     * Each chroma row at its plane's row stride holds interleaved pairs: U,V order in plane 1 and
     * V,U order in plane 2. The plane lengths subtract padding measured against the full width
     * because each pair spans two bytes.
     */
    public static void writeSemiPlanarStrided(byte[] data, int width, int height, Image image) {

        Image.Plane[] planes = image.getPlanes();

        int yBufferSize = planes[0].getRowStride() * height - (planes[0].getRowStride() - width);
        byte[] yBuffer = new byte[yBufferSize];
        int uBufferSize = planes[1].getRowStride() * height / 2 - (planes[1].getRowStride() - width);
        byte[] uBuffer = new byte[uBufferSize];
        int vBufferSize = planes[2].getRowStride() * height / 2 - (planes[2].getRowStride() - width);
        byte[] vBuffer = new byte[vBufferSize];

        long start = System.currentTimeMillis();

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                // 4 bytes per source pixel, rows read from the bottom
                int pixel = ((height - 1 - j) * width + i) * 4;
                int r = toUnsigned(data[pixel]);
                int g = toUnsigned(data[pixel + 1]);
                int b = toUnsigned(data[pixel + 2]);

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                // clamp Y to [16; 255] and U, V to [0; 255]
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                yBuffer[planes[0].getRowStride() * j + i] = (byte) y;

                // i/2*2 picks the even column that starts the pair, so columns 4 and 5 both use
                // index 4.
                int uvIndex = 2 * (i / 2) + 0;

                uBuffer[planes[1].getRowStride() * (j / 2) + uvIndex] = (byte) u;

                uBuffer[planes[1].getRowStride() * (j / 2) + uvIndex + 1] = (byte) v;

                vBuffer[planes[2].getRowStride() * (j / 2) + uvIndex] = (byte) v;

                vBuffer[planes[2].getRowStride() * (j / 2) + uvIndex + 1] = (byte) u;
            }
        }

        ByteBuffer yPlane = planes[0].getBuffer();
        yPlane.clear();
        yPlane.put(yBuffer, 0, yBufferSize);

        ByteBuffer uPlane = planes[1].getBuffer();
        uPlane.clear();
        // Both chroma copies stop one byte short of the computed plane length.
        uPlane.put(uBuffer, 0, uBufferSize - 1);

        ByteBuffer vPlane = planes[2].getBuffer();
        vPlane.clear();
        vPlane.put(vBuffer, 0, vBufferSize - 1);
    }

    /**
     * Returns NV21: Y for every pixel, then at row j/2 the interleaved pairs in V,U order. For a
     * 4x4 image, pixel (3,2) writes V at 16 + 4 + 2 = 22 and U at 23.
     */
    public static byte[] yuvToNv21(byte[] data, int width, int height) {

        int size = width * height;

        byte[] yuv = new byte[size * 3 / 2];

        int uvIndex;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                // 4 bytes per source pixel, rows read from the bottom
                int pixel = ((height - 1 - j) * width + i) * 4;
                int r = toUnsigned(data[pixel]);
                int g = toUnsigned(data[pixel + 1]);
                int b = toUnsigned(data[pixel + 2]);

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                // clamp Y to [16; 255] and U, V to [0; 255]
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                yuv[j * width + i] = (byte) y;

                uvIndex = size + j / 2 * width + 2 * (i / 2) + 0;

                yuv[uvIndex] = (byte) v;

                uvIndex = size + j / 2 * width + 2 * (i / 2) + 1;

                yuv[uvIndex] = (byte) u;
            }
        }

        return yuv;
    }

    /**
     * Returns the same I420 array that writePlanar builds, without writing it into an Image.
     */
    public static byte[] yuvToI420Planar(byte[] data, int width, int height) {

        int size = width * height;

        byte[] yuv = new byte[size * 3 / 2];

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                // 4 bytes per source pixel, rows read from the bottom
                int pixel = ((height - 1 - j) * width + i) * 4;
                int r = toUnsigned(data[pixel]);
                int g = toUnsigned(data[pixel + 1]);
                int b = toUnsigned(data[pixel + 2]);

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                // clamp Y to [16; 255] and U, V to [0; 255]
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                yuv[j * width + i] = (byte) y;

                yuv[size + j / 2 * width / 2 + i / 2] = (byte) u;

                yuv[size * 5 / 4 + j / 2 * width / 2 + i / 2] = (byte) v;
            }
        }

        return yuv;
    }

    /**
     * If there is no padding the same buffer is returned unchanged. Otherwise height rows of width
     * bytes are copied from each rowStride boundary into a new buffer, which is flipped so that
     * position is 0 and limit is height*width. This moves inBuffer's position.
     */
    public static ByteBuffer cropPlane(ByteBuffer inBuffer, int width, int rowStride, int height, boolean chroma) {
        if (width == rowStride) return inBuffer;
        int bufferSize = inBuffer.capacity();
        int size = height * width;
        byte[] outputBuffer = new byte[size];
        int inPos = 0;
        int outPos = 0;

        for (int currentRow = 0; currentRow < height; currentRow++) {
            inBuffer.position(inPos);

            // Copy one byte less on the last row of a chroma plane
            if (chroma && currentRow == height - 1) {
                // On the last chroma row one byte fewer is read, so a buffer that ends one byte
                // before the full row is not overrun. The output array keeps its full size, so its
                // final byte stays 0. For example 240 rows at width 640 copy 153,599 of 153,600
                // bytes. width stays decremented, which has no effect because this is the last
                // row.
                width -= 1;
            }

            inBuffer.get(outputBuffer, outPos, width);
            inPos += rowStride;
            outPos += width;
        }
        inBuffer = ByteBuffer.allocate(outputBuffer.length);
        inBuffer.put(outputBuffer);
        inBuffer.flip();
        return inBuffer;
    }

    /**
     * Unlike the other converters, this one reads source rows top-down. The first size*3/2 bytes
     * form NV12 (Y, then U,V pairs). A V,U copy of the chroma follows from size*3/2, for a total
     * of twice the pixel count.
     */
    public static byte[] yuvToNv12(byte[] inputBytes, int width, int height) {

        int size = width * height;

        byte[] byteArray = new byte[size * 2];

        int index;
        int uvIndex;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                index = i + j * width;

                int r = toUnsigned(inputBytes[index * 4]);
                int g = toUnsigned(inputBytes[index * 4 + 1]);
                int b = toUnsigned(inputBytes[index * 4 + 2]);

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                // clamp Y to [16; 255] and U, V to [0; 255]
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                byteArray[index] = (byte) y;

                uvIndex = 2 * (i / 2) + 0 + ((j / 2) * width);

                byteArray[size + uvIndex] = (byte) u;

                byteArray[size + uvIndex + 1] = (byte) v;

                byteArray[size * 3 / 2 + uvIndex] = (byte) v;

                byteArray[size * 3 / 2 + uvIndex + 1] = (byte) u;
            }
        }

        return byteArray;
    }

    /**
     * Decodes by compressing the NV21 frame to JPEG at quality 100 over the full frame and
     * decoding those bytes with BitmapFactory, so the bitmap passes through JPEG compression.
     */
    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
        byte[] imageBytes = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
