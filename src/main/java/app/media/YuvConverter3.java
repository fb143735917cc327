package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class YuvConverter3 {

    public static byte[] imageToNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();

        ByteBuffer ib = compactPlane(image.getPlanes()[0].getBuffer(), image.getWidth(),
                image.getPlanes()[0].getRowStride(),
                image.getHeight(), false);
        ByteBuffer ub = compactPlane(image.getPlanes()[2].getBuffer(), image.getWidth(),
                image.getPlanes()[2].getRowStride(),
                image.getHeight() / 2, true);

        int rem0 = ib.remaining();
        int rem1 = ub.remaining();

        int i = width * height * 3 / 2;
        byte[] ret = new byte[i];
        ib.get(ret, 0, rem0);
        ub.get(ret, rem0, rem1);
        ByteBuffer vb = image.getPlanes()[1].getBuffer();
        ret[ret.length - 1] = vb.get(vb.capacity() - 1);
        return ret;
    }

    public static int weightedSum(int a0, int a1, int a2, int a3) {
        return a0 * a1 + a2 + a3;
    }

    public static void writeImagePlanes(
            byte[] argb, int width, int height, Image mediaImage) {
        int r, g, b;
        int y, u, v;
        int a0, a1, a2;
        Image.Plane[] planes = mediaImage.getPlanes();
        byte[] yu = new byte[planes[0].getRowStride() * height - (planes[0].getRowStride() - width)];
        byte[] uu = new byte[planes[1].getRowStride() * height / 2 - (planes[1].getRowStride() - width / 2)];
        byte[] vu = new byte[planes[2].getRowStride() * height / 2 - (planes[2].getRowStride() - width / 2)];

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                a0 = argb[((height - 1 - i) * width + j) * 4];
                if (a0 < 0) a0 += 256;
                a1 = argb[((height - 1 - i) * width + j) * 4 + 1];
                if (a1 < 0) a1 += 256;
                a2 = argb[((height - 1 - i) * width + j) * 4 + 2];
                if (a2 < 0) a2 += 256;

                r = a0;
                g = a1;
                b = a2;

                y = b * 25 + r * 66 + g * 129 + 128 >> 8;
                y += 16;
                u = b * 112 + r * -38 - g * 74 + 128 >> 8;
                u += 128;
                v = r * 112 - g * 94 - b * 18 + 128 >> 8;
                v += 128;

                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                yu[planes[0].getRowStride() * i + j] = (byte) y;

                uu[planes[1].getRowStride() * (i >> 1) + (j >> 1)] = (byte) u;
                vu[planes[1].getRowStride() * (i >> 1) + (j >> 1)] = (byte) v;
            }
        }
        ByteBuffer yBuffer = planes[0].getBuffer();
        ((Buffer) yBuffer).clear();
        yBuffer.put(yu, 0, yu.length);

        ByteBuffer uBuffer = planes[1].getBuffer();
        ((Buffer) uBuffer).clear();
        uBuffer.put(uu, 0, uu.length);

        ByteBuffer vBuffer = planes[2].getBuffer();
        ((Buffer) vBuffer).clear();
        vBuffer.put(vu, 0, vu.length);
    }

    // Copies the plane's rows without their stride padding
    public static ByteBuffer compactPlane(ByteBuffer buffer, int rowLength, int rowStride, int planeHeight, boolean chopLast) {
        if (rowLength == rowStride) {
            return buffer;
        }

        buffer.capacity();
        final int size = planeHeight * rowLength;
        final byte[] compacted = new byte[size];

        int startPos = 0;
        int destPos = 0;
        for (int i = 0; i < planeHeight; i++) {
            ((Buffer) buffer).position(startPos);
            if (chopLast && (i == planeHeight - 1)) {
                // Last row of a chroma plane is short by one pixel
                rowLength--;
            }
            buffer.get(compacted, destPos, rowLength);
            startPos += rowStride;
            destPos += rowLength;
        }

        ByteBuffer result = ByteBuffer.allocate(size);
        result.put(compacted);
        ((Buffer) result).flip();
        return result;
    }

    public static void writeToImage(byte[] nv21, Image image) {
        Image.Plane[] planes = image.getPlanes();

        boolean sameStrides = planes[0].getRowStride() == planes[1].getRowStride();
        boolean isNv21 = !sameStrides && planes[1].getPixelStride() == 1;

        if (image.getWidth() == planes[0].getRowStride()) {
            if (isNv21)
                writeNv21Planes(nv21, image.getWidth(), image.getHeight(), image);
            else {
                writeNv12Planes(nv21, image.getWidth(), image.getHeight(), image);
            }
        } else {
            if (isNv21) {
                writeImagePlanes(nv21, image.getWidth(), image.getHeight(), image);
            } else {
                writeYuv420Planes(nv21, image.getWidth(), image.getHeight(), image);
            }
        }
    }

    public static void writeNv21Planes(byte[] argb, int width, int height, Image image) {
        int r, g, b, y, u, v;

        byte[] yuv = new byte[width * height * 3 / 2];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int index = ((height - 1 - i) * width + j) * 4;
                int a0 = argb[index + 0];

                if (a0 < 0) a0 += 256;
                int a1 = argb[index + 1];
                if (a1 < 0) a1 += 256;
                int a2 = argb[index + 2];
                if (a2 < 0) a2 += 256;

                r = a0;
                g = a1;
                b = a2;

                y = b * 25 + r * 66 + g * 129 + 128 >> 8;
                y += 16;
                u = b * 112 + r * -38 - g * 74 + 128 >> 8;
                u += 128;
                v = r * 112 - g * 94 - b * 18 + 128 >> 8;
                v += 128;

                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                int yIndex = i * width + j;
                int uvIndex = i / 2 * width / 2 + j / 2;

                yuv[yIndex] = (byte) y;
                yuv[width * height + uvIndex] = (byte) u;
                yuv[width * height * 5 / 4 + uvIndex] = (byte) v;
            }
        }

        Image.Plane[] planes = image.getPlanes();

        ByteBuffer yPlane = planes[0].getBuffer();
        ((Buffer) yPlane).clear();
        yPlane.put(yuv, 0, width * height);

        ByteBuffer uPlane = planes[1].getBuffer();
        ((Buffer) uPlane).clear();
        uPlane.put(yuv, width * height, (int) (0.25f * width * height));

        ByteBuffer vPlane = planes[2].getBuffer();
        ((Buffer) vPlane).clear();
        vPlane.put(yuv, (int) (width * 1.25f * height), (int) (0.25f * width * height));
    }

    public static byte[] argbToNv21(byte[] argb, int width, int height) {
        int r, g, b, y, u, v;

        byte[] yuv = new byte[width * height * 3 / 2];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int index = ((height - 1 - i) * width + j) * 4;
                int a0 = argb[index + 0];

                if (a0 < 0) a0 += 256;
                int a1 = argb[index + 1];
                if (a1 < 0) a1 += 256;
                int a2 = argb[index + 2];
                if (a2 < 0) a2 += 256;

                r = a0;
                g = a1;
                b = a2;

                y = b * 25 + r * 66 + g * 129 + 128 >> 8;
                y += 16;
                u = b * 112 + r * -38 - g * 74 + 128 >> 8;
                u += 128;
                v = r * 112 - g * 94 - b * 18 + 128 >> 8;
                v += 128;

                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                int yIndex = i * width + j;
                int uvIndex = i / 2 * width / 2 + j / 2;

                yuv[yIndex] = (byte) y;
                yuv[width * height + uvIndex] = (byte) v;
                yuv[width * height * 5 / 4 + uvIndex] = (byte) u;
            }
        }

        return yuv;
    }

    public static void writeYuv420Planes(
            byte[] argb, int width, int height, Image mediaImage) {
        int r, g, b;
        int y, u, v;
        Image.Plane[] planes = mediaImage.getPlanes();
        byte[] yu = new byte[planes[0].getRowStride() * height - (planes[0].getRowStride() - width)];
        byte[] uu = new byte[planes[1].getRowStride() * height / 2 - (planes[1].getRowStride() - width)];
        byte[] vu = new byte[planes[2].getRowStride() * height / 2 - (planes[2].getRowStride() - width)];

        System.currentTimeMillis();
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {

                r = argb[((height - 1 - i) * width + j) * 4];
                if (r < 0) r += 256;
                g = argb[((height - 1 - i) * width + j) * 4 + 1];
                if (g < 0) g += 256;
                b = argb[((height - 1 - i) * width + j) * 4 + 2];
                if (b < 0) b += 256;

                // RGB to YUV
                y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                yu[planes[0].getRowStride() * i + j] = (byte) y;
                uu[planes[1].getRowStride() * (i >> 1) + (j & 0xfffffffe) + 0] = (byte) u;
                uu[planes[1].getRowStride() * (i >> 1) + (j & 0xfffffffe) + 1] = (byte) v;
                vu[planes[2].getRowStride() * (i >> 1) + (j & 0xfffffffe) + 0] = (byte) v;
                vu[planes[2].getRowStride() * (i >> 1) + (j & 0xfffffffe) + 1] = (byte) u;
            }
        }
        ByteBuffer yBuffer = planes[0].getBuffer();
        ((Buffer) yBuffer).clear();
        yBuffer.put(yu, 0, yu.length);

        ByteBuffer uBuffer = planes[1].getBuffer();
        ((Buffer) uBuffer).clear();
        uBuffer.put(uu, 0, uu.length - 1);

        ByteBuffer vBuffer = planes[2].getBuffer();
        ((Buffer) vBuffer).clear();
        vBuffer.put(vu, 0, vu.length - 1);
    }

    public static byte[] argbToNv12(byte[] argb, int width, int height) {
        int r, g, b, y, u, v;
        byte[] yuv = new byte[width * height * 2];

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                final int index1 = i * width + j;    // index is always 0..((width*height)-1)
                final int index3 = index1 * 4;

                r = argb[index3];
                if (r < 0) r += 256;
                g = argb[index3 + 1];
                if (g < 0) g += 256;
                b = argb[index3 + 2];
                if (b < 0) b += 256;

                // RGB to YUV
                y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                // Y
                yuv[index1] = (byte) y;
                // U
                yuv[width * height + (i >> 1) * width + (j & 0xfffffffe) + 0] = (byte) u;
                // V
                yuv[width * height + (i >> 1) * width + (j & 0xfffffffe) + 1] = (byte) v;
                // V
                yuv[width * height * 3 / 2 + (i >> 1) * width + (j & 0xfffffffe) + 0] = (byte) v;
                // U
                yuv[width * height * 3 / 2 + (i >> 1) * width + (j & 0xfffffffe) + 1] = (byte) u;
            }
        }

        return yuv;
    }

    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        byte[] jpegData = stream.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void writeNv12Planes(byte[] argb, int width, int height, Image image) {
        int r, g, b, y, u, v;
        byte[] yuv = new byte[width * height * 2];

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int index = ((height - 1 - row) * width + col) * 4;
                r = argb[index + 0];
                if (r < 0) r += 256;
                g = argb[index + 1];
                if (g < 0) g += 256;
                b = argb[index + 2];
                if (b < 0) b += 256;

                y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                // Y
                yuv[row * width + col] = (byte) y;
                int xx = (row >> 1) * width;
                int yy = col & 0xfffffffe;
                // U
                yuv[width * height + xx + yy + 0] = (byte) u;
                // V
                yuv[width * height + xx + yy + 1] = (byte) v;
                // V
                yuv[width * height * 3 / 2 + xx + yy + 0] = (byte) v;
                // U
                yuv[width * height * 3 / 2 + xx + yy + 1] = (byte) u;
            }
        }

        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yBuffer = planes[0].getBuffer();
        ((Buffer) yBuffer).clear();
        yBuffer.put(yuv, 0, width * height);

        ByteBuffer uBuffer = planes[1].getBuffer();
        ((Buffer) uBuffer).clear();
        uBuffer.put(yuv, width * height, (int) (width * 0.5f * height) - 1);

        ByteBuffer vBuffer = planes[2].getBuffer();
        ((Buffer) vBuffer).clear();
        vBuffer.put(yuv, (int) (width * 1.5 * height), (int) (width * 0.5f * height) - 1);
    }

    public static int unsignedByte(int val) {
        return val < 0 ? val + 256 : val;
    }

    public static byte[] argbToYvu420(byte[] rgbBuf, int width, int height) {
        int r, g, b, y, u, v;
        byte[] yuv = new byte[width * height * 3 / 2]; //  12 bits par pixel
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                final int index = i * width + j;    // index is always 0..((width*height)-1)

                r = rgbBuf[((height - 1 - i) * width + j) * 4];
                if (r < 0) r += 256;
                g = rgbBuf[((height - 1 - i) * width + j) * 4 + 1];
                if (g < 0) g += 256;
                b = rgbBuf[((height - 1 - i) * width + j) * 4 + 2];
                if (b < 0) b += 256;

                // BT.601 conversion
                y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                y = (y < 16) ? 16 : ((y > 255) ? 255 : y);
                u = (u < 0) ? 0 : ((u > 255) ? 255 : u);
                v = (v < 0) ? 0 : ((v > 255) ? 255 : v);

                // Y
                yuv[index] = (byte) y;
                // V
                yuv[width * height + (i >> 1) * width + (j & 0xfffffffe) + 0] = (byte) v;
                // U
                yuv[width * height + (i >> 1) * width + (j & 0xfffffffe) + 1] = (byte) u;
            }
        }
        return yuv;
    }

}
