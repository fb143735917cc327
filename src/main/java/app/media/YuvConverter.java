/*
 * Converts between Android Image YUV planes, 4-byte-per-pixel RGBA arrays and packed 4:2:0 byte
 * layouts, using only static methods with no shared state. Reading goes through imageToNv21, which
 * packs the Y plane and plane 2 through stripRowPadding into one NV21-sized array. Writing goes
 * through writeRgbaToImage, which compares row and pixel strides to pick one of four writers; each
 * writer fills scratch arrays and then copies them into the cleared plane buffers. The argbTo
 * methods build the same layouts as returned arrays, and nv21ToBitmap turns an NV21 array into a
 * Bitmap by way of a JPEG. Every RGBA-to-YUV path uses the same integer luma and chroma formulas,
 * and all but argbToNv12 read the RGBA rows bottom-up.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class YuvConverter {


    /**
     * Builds width*height*3/2 bytes: the packed Y plane, then width bytes from each of the height
     * / 2 rows of plane 2, with the final byte taken from plane 1.
     */
    public static byte[] imageToNv21(Image image) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        // Plane 0 is read at full height. When its row stride equals the width, the buffer comes
        // back as is, and the copy below starts at that buffer's current position.
        ByteBuffer yBuffer = stripRowPadding(image.getPlanes()[0].getBuffer(),
                image.getWidth(),
                image.getPlanes()[0].getRowStride(),
                image.getHeight(),
                false);
        // Plane 2 is read for height / 2 rows of width bytes each. When padding is stripped, last
        // makes the final row one byte shorter, so the packed copy keeps a zero in its last slot.
        // Example: width 4 and height 4 give 4 + 3 bytes read into an 8-byte buffer.
        ByteBuffer vBuffer = stripRowPadding(image.getPlanes()[2].getBuffer(),
                image.getWidth(),
                image.getPlanes()[2].getRowStride(),
                image.getHeight() / 2,
                true);
        // These counts set the copy lengths. When padding was stripped they are width*height and
        // width*height/2, which together fill exactly totalSize.
        int yCapacity = yBuffer.remaining();
        int uvCapacity = vBuffer.remaining();
        // Example: 640x480 gives 307200 + 153600 = 460800 bytes.
        int totalSize = imageWidth * imageHeight * 3 / 2;
        byte[] nv21 = new byte[totalSize];
        yBuffer.get(nv21, 0, yCapacity);
        vBuffer.get(nv21, yCapacity, uvCapacity);
        // The read at capacity() - 1 is an absolute get, so the U buffer's position does not
        // matter. It overwrites the zero slot left by the shortened final chroma row.
        ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
        // The last byte is taken from the end of the U plane
        nv21[totalSize - 1] = uBuffer.get(uBuffer.capacity() - 1);
        return nv21;
    }


    /**
     * Returns a*b + c + offset; for example, (2, 3, 4, 5) gives 15.
     */
    public static int weightedSum(int a, int b , int c, int offset ) {
        return a * b + c + offset;
    }

    /**
     * Writes into row-strided planes. Each chroma sample lands at index stride1 * (j >> 1) + (i >> 1)
     * in both the U and V arrays.
     */
    public static void writeRgbaToPlanes(byte[] rgba, int imageWidth, int imageHeight, Image image) {
        Image.Plane[] planes = image.getPlanes();

        // Each array holds every row at full stride except the last, which holds only the pixels,
        // so no trailing padding follows it. Example: stride 8, width 6 and height 4 give 8*4 - 2
        // = 30 bytes.
        int sizeY = planes[0].getRowStride() * imageHeight - (planes[0].getRowStride() - imageWidth);
        // Chroma arrays have height / 2 rows at stride, with the last row cut to width / 2. With
        // stride 4, width 6 and height 4 that is 8 - 1 = 7 bytes.
        int sizeU = (planes[1].getRowStride() * imageHeight / 2) - (planes[1].getRowStride() - imageWidth / 2);
        int sizeV = (planes[2].getRowStride() * imageHeight / 2) - (planes[2].getRowStride() - imageWidth / 2);
        byte[] Y = new byte[sizeY];
        byte[] U = new byte[sizeU];
        byte[] V = new byte[sizeV];

        for (int j = 0; j < imageHeight; j++) {
            for (int i = 0; i < imageWidth; i++) {
                // The source row is imageHeight - 1 - j, so the RGBA data is read bottom-up and
                // the output is flipped vertically. Each pixel takes 4 bytes and the fourth is
                // never read, so rgba must hold at least width*height*4 bytes.
                int rgbaIndex = (((imageHeight - 1 - j) * imageWidth + i) * 4);

                // Java bytes are signed, so adding 256 to negative values maps -128..-1 back to
                // 128..255; for example, -1 becomes 255.
                int r = rgba[rgbaIndex];
                if (r < 0) r += 256;

                int g = rgba[rgbaIndex+1];
                if (g < 0) g += 256;

                int b = rgba[rgbaIndex+2];
                if (b < 0) b += 256;

                // These are integer BT.601-style formulas. Addition binds tighter than >>, so the
                // +128 rounds before the divide by 256. Example: white (255,255,255) gives y =
                // (56100 + 128) >> 8 + 16 = 235 and u = v = 128, while black gives 16, 128, 128.
                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                // The clamps keep each value within a byte before the narrowing casts, and Y never
                // drops below 16.
                if (y < 16) y =16;
                else if (y > 255) y = 255;
                if (u < 0) u = 0;
                else if (u > 255) u = 255;
                if (v < 0) v = 0;
                else if (v > 255) v = 255;

                Y[planes[0].getRowStride() * j + i] = (byte) y;
                // All four pixels of a 2x2 block map to the same chroma index, so the value
                // written last, from the odd row and odd column, is the one that remains.
                int uIndex = (planes[1].getRowStride() * (j >>1)) + (i >> 1);
                U[uIndex] = (byte) u;
                V[uIndex] = (byte) v;
            }
        }
        ByteBuffer yPlane = planes[0].getBuffer();
        // clear() resets position to 0 and limit to capacity without erasing, so put writes from
        // the start of the plane. put throws BufferOverflowException if the array range exceeds
        // the buffer's capacity.
        yPlane.clear();
        yPlane.put(Y, 0, sizeY);
        ByteBuffer uPlane = planes[1].getBuffer();
        uPlane.clear();
        uPlane.put(U, 0, sizeU);
        ByteBuffer vPlane = planes[2].getBuffer();
        vPlane.clear();
        vPlane.put(V, 0, sizeV);

    }


    /**
     * Packs height rows of width bytes from a buffer whose rows begin every rowStride bytes, and
     * returns a new buffer with position 0 and limit width*height. Row starts are absolute offsets
     * from 0, so the incoming position is ignored and ends up after the last row read. Example:
     * width 4, rowStride 6 and height 2 copy bytes 0-3 and 6-9.
     */
    public static ByteBuffer stripRowPadding(ByteBuffer buffer, int width, int rowStride, int height, boolean last) {
        ByteBuffer striped = null;
        // If already equal, return raw buffer
        if (width == rowStride) {
            // No copy is made here: the caller gets the same buffer object with its own position
            // and limit, and the last flag has no effect.
            striped = buffer;
            return striped;
        }
        int output = 0;
        int sliceIndex = 0;
        buffer.capacity();
        // The array is sized for full rows even when last trims one byte, so in that case its
        // final element stays zero and is copied out with the rest.
        byte[] byteBuffer = new byte[width*height];
        for (int i = 0; i < height; i++) {
            buffer.position(output);
            // The last row of the final plane is one byte shorter when requested
            int sliceCapacity = (last && i == height-1) ? width - 1 : width;
            buffer.get(byteBuffer, sliceIndex, sliceCapacity);
            output += rowStride;
            sliceIndex += sliceCapacity;
        }
        striped = ByteBuffer.allocate(width*height);
        striped.put(byteBuffer);
        // flip sets the limit to width*height and the position to 0, so callers read the whole
        // packed block.
        striped.flip();
        return striped;
    }


    /**
     * Dispatches on the plane layout. A Y row stride equal to the width sends the data to the
     * writers that build one contiguous array; any other stride sends it to the writers that index
     * by row stride.
     */
    public static void writeRgbaToImage(byte[] rgba, Image image) {
        Image.Plane[] planes = image.getPlanes();
        // The flag is set when Y and U rows differ in stride and U samples sit next to each other.
        // For example, Y stride 640, U stride 320 and pixel stride 1 set it, while equal strides
        // with pixel stride 2 clear it.
        boolean isNV21 = (planes[0].getRowStride() != planes[1].getRowStride()) && planes[1].getPixelStride() == 1;
        // Check whether rowStride is equal to image width
        if (image.getWidth() == planes[0].getRowStride()) {
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();
            if (isNV21) {
                writeNv21Planes(rgba, imageWidth, imageHeight, image);

            } else {
                writeNv12Planes(rgba, imageWidth, imageHeight, image);
            }
        } else {
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();
            if (isNV21) {
                writeRgbaToPlanes(rgba, imageWidth, imageHeight, image);
            } else {
                writeYuv420Planes(rgba, imageWidth, imageHeight, image);
            }
        }
    }

    /**
     * Fills a planar array with width*height Y bytes, then a quarter-size U block at frameSize and
     * a quarter-size V block at frameSize * 5 / 4, and copies each block into planes 0, 1 and 2.
     * Example 4x4: Y is 0-15, U is 16-19 and V is 20-23.
     */
    public static void writeNv21Planes(byte[] rgba, int imageWidth, int imageHeight, Image image) {
        int frameSize = imageWidth * imageHeight;
        byte[] nv21 = new byte[frameSize * 3 / 2];

        for (int j = 0; j < imageHeight; j++) {
            for (int i = 0; i < imageWidth; i++) {

                int rgbaIndex = (((imageHeight - 1 - j) * imageWidth + i) * 4);

                int r = rgba[rgbaIndex];
                if (r < 0) r += 256;

                int g = rgba[rgbaIndex+1];
                if (g < 0) g += 256;

                int b = rgba[rgbaIndex+2];
                if (b < 0) b += 256;

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                if (y < 16) y =16;
                else if (y > 255) y = 255;
                if (u < 0) u = 0;
                else if (u > 255) u = 255;
                if (v < 0) v = 0;
                else if (v > 255) v = 255;

                nv21[i + j*imageWidth] = (byte) y;

                // Precedence makes this ((j >> 1) * imageWidth) / 2 + (i >> 1): one chroma byte
                // per 2x2 block, in rows of width / 2. The last of the block's four pixels sets
                // it.
                int uvIndex = (j >> 1) * imageWidth / 2 + (i >> 1);
                nv21[frameSize + uvIndex] = (byte) u;
                nv21[frameSize * 5 / 4 + uvIndex] = (byte) v;

            }
        }
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yPlane = planes[0].getBuffer();
        yPlane.clear();
        yPlane.put(nv21, 0, frameSize);

        ByteBuffer uPlane = planes[1].getBuffer();
        uPlane.clear();
        // Computes width*height/4 in float; 4x4 gives 4. The V offset below is width*height*1.25,
        // which is 20 for 4x4.
        int chromaSize = (int)(0.25f * (float) imageWidth * (float) imageHeight);
        uPlane.put(nv21, frameSize, chromaSize);

        ByteBuffer vPlane = planes[2].getBuffer();
        vPlane.clear();
        vPlane.put(nv21, (int)((float) imageWidth * 1.25f * (float) imageHeight), chromaSize);
    }

    /**
     * Uses the same planar 4:2:0 layout as writeNv21Planes, with the two chroma blocks swapped,
     * and returns it as an array of width*height*3/2 bytes.
     */
    public static byte[] argbToYv12(byte[] rgba, int imageWidth, int imageHeight) {
        int frameSize = imageWidth * imageHeight;
        byte[] yv12 = new byte[frameSize * 3 / 2];

        for (int j = 0; j < imageHeight; j++) {
            for (int i = 0; i < imageWidth; i++) {

                int rgbaIndex = (((imageHeight - 1 - j) * imageWidth + i) * 4);

                int r = rgba[rgbaIndex];
                if (r < 0) r += 256;

                int g = rgba[rgbaIndex+1];
                if (g < 0) g += 256;

                int b = rgba[rgbaIndex+2];
                if (b < 0) b += 256;

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;


                if (y < 16) y =16;
                else if (y > 255) y = 255;
                if (u < 0) u = 0;
                else if (u > 255) u = 255;
                if (v < 0) v = 0;
                else if (v > 255) v = 255;

                yv12[i + j*imageWidth] = (byte) y;

                // V plane first, then U plane
                int uvIndex = (j >> 1) * imageWidth / 2 + (i >> 1);
                yv12[frameSize + uvIndex] = (byte) v;
                yv12[frameSize * 5 / 4 + uvIndex] = (byte) u;

            }
        }
        return yv12;

    }


    /**
     * Builds the chroma arrays as interleaved pairs addressed by each plane's row stride, with U/V
     * order in plane 1 and V/U order in plane 2, then copies them into the planes.
     */
    public static void writeYuv420Planes(byte[] rgba, int imageWidth, int imageHeight, Image image) {
        Image.Plane[] planes = image.getPlanes();
        // Chroma planes are sized for height / 2 rows of full row stride here, as in
        // writeRgbaToPlanes, but with a last row of full width, not width / 2.
        int sizeY = planes[0].getRowStride() * imageHeight - (planes[0].getRowStride() - imageWidth);
        int sizeU = (planes[1].getRowStride() * imageHeight / 2) - (planes[1].getRowStride() - imageWidth);
        int sizeV = (planes[2].getRowStride() * imageHeight / 2) - (planes[2].getRowStride() - imageWidth);
        byte[] Y = new byte[sizeY];
        byte[] U = new byte[sizeU];
        byte[] V = new byte[sizeV];

        long system_time = System.currentTimeMillis();

        for (int j = 0; j < imageHeight; j++) {
            for (int k = 0; k < imageWidth; k++) {

                int rgbaIndex = (((imageHeight - 1 - j) * imageWidth + k) * 4);

                int r = rgba[rgbaIndex];
                if (r < 0) r += 256;

                int g = rgba[rgbaIndex+1];
                if (g < 0) g += 256;

                int b = rgba[rgbaIndex+2];
                if (b < 0) b += 256;

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                if (y < 16) y =16;
                else if (y > 255) y = 255;
                if (u < 0) u = 0;
                else if (u > 255) u = 255;
                if (v < 0) v = 0;
                else if (v > 255) v = 255;

                Y[planes[0].getRowStride() * j + k] = (byte) y;
                // (k >> 1) << 1 rounds the column down to even, so pixels k = 4 and k = 5 both
                // write the pair at offsets 4 and 5 of chroma row j >> 1.
                U[planes[1].getRowStride() * (j >> 1) + (((k >> 1) << 1) + 0)] = (byte) u;
                U[planes[1].getRowStride() * (j >> 1) + (((k >> 1) << 1) + 1)] = (byte) v;

                V[planes[2].getRowStride() * (j >> 1) + (((k >> 1) << 1) + 0)] = (byte) v;
                V[planes[2].getRowStride() * (j >> 1) + (((k >> 1) << 1) + 1)] = (byte) u;
            }
        }
        ByteBuffer yPlane = planes[0].getBuffer();
        yPlane.clear();
        yPlane.put(Y, 0, sizeY);
        ByteBuffer uPlane = planes[1].getBuffer();
        uPlane.clear();
        // Only sizeU - 1 and sizeV - 1 bytes are copied, so the final byte of each chroma array
        // does not reach its plane.
        uPlane.put(U, 0, sizeU-1);
        ByteBuffer vPlane = planes[2].getBuffer();
        vPlane.clear();
        vPlane.put(V, 0, sizeV-1);
    }


    /**
     * Returns width*height*2 bytes: Y, then a UV-interleaved half-size block at frameSize, then a
     * VU-interleaved copy at frameSize * 3 / 2. Unlike the other converters it reads RGBA rows
     * top-down, because index serves for both input and output.
     */
    public static byte[] argbToNv12(byte[] rgba, int imageWidth, int imageHeight) {
        int frameSize = imageWidth * imageHeight;
        byte[] nv12 = new byte[frameSize * 2];

        for (int j = 0; j < imageHeight; j++) {
            for (int i = 0; i < imageWidth; i++) {

                int index = j * imageWidth + i;
                int rgbaIndex = index * 4;

                int r = rgba[rgbaIndex];
                if (r < 0) r += 256;

                int g = rgba[rgbaIndex+1];
                if (g < 0) g += 256;

                int b = rgba[rgbaIndex+2];
                if (b < 0) b += 256;

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                if (y < 16) y =16;
                else if (y > 255) y = 255;
                if (u < 0) u = 0;
                else if (u > 255) u = 255;
                if (v < 0) v = 0;
                else if (v > 255) v = 255;

                nv12[index] = (byte) y;

                // Chroma row for every second image row, column rounded down to an even value
                int uvIndex = (j >> 1) * imageWidth;
                // i & ~1 clears bit 0, so i = 5 gives 4. Each chroma row spans the full width
                // because it holds width / 2 pairs.
                int jIndex = i & ~ 1;
                nv12[frameSize + uvIndex + jIndex + 0] = (byte) u;
                nv12[frameSize + uvIndex + jIndex + 1] = (byte) v;

                // Example 4x4: frameSize is 16, the UV pairs fill 16-23 and the VU copy fills
                // 24-31.
                nv12[frameSize * 3 / 2 + uvIndex + jIndex + 0] = (byte) v;
                nv12[frameSize * 3 / 2 + uvIndex + jIndex + 1] = (byte) u;

            }
        }
        return nv12;
    }


    /**
     * Encodes a JPEG at quality 100 through YuvImage and decodes it back. The null strides make
     * YuvImage assume rows without padding, and decodeByteArray returns null if the bytes cannot
     * be decoded.
     */
    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        Bitmap bitmap = null;
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] imageBytes = out.toByteArray();
        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        try {
            out.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Builds the same layout as argbToNv12 but with rows flipped. Plane 0 then gets the Y block,
     * plane 1 the UV-interleaved block and plane 2 the VU-interleaved block, each from its own
     * region of the scratch array.
     */
    public static void writeNv12Planes(byte[] rgba, int imageWidth, int imageHeight, Image image) {
        int frameSize = imageWidth * imageHeight;
        byte[] nv12 = new byte[frameSize * 2];

        for (int j = 0; j < imageHeight; j++) {
            for (int i = 0; i < imageWidth; i++) {
                int rgbaIndex = (((imageHeight - 1 - j) * imageWidth + i) * 4);

                int r = rgba[rgbaIndex];
                if (r < 0) r += 256;

                int g = rgba[rgbaIndex+1];
                if (g < 0) g += 256;

                int b = rgba[rgbaIndex+2];
                if (b < 0) b += 256;

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                if (y < 16) y =16;
                else if (y > 255) y = 255;
                if (u < 0) u = 0;
                else if (u > 255) u = 255;
                if (v < 0) v = 0;
                else if (v > 255) v = 255;


                // NV12 has a plane of Y and interleaved planes of UV each sampled by a factor of 2
                //    meaning for every 4 Y pixels there is 1 U and 1 V.  Note the sampling is every other
                //    pixel AND every other scanline.
                nv12[i + j*imageWidth] = (byte) y;

                int uvIndex = (j >> 1) * imageWidth;
                int jIndex = i & ~ 1;
                nv12[frameSize + uvIndex + jIndex + 0] = (byte) u;
                nv12[frameSize + uvIndex + jIndex + 1] = (byte) v;

                nv12[frameSize * 3 / 2 + uvIndex + jIndex + 0] = (byte) v;
                nv12[frameSize * 3 / 2 + uvIndex + jIndex + 1] = (byte) u;
            }
        }
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yPlane = planes[0].getBuffer();
        yPlane.clear();
        yPlane.put(nv12, 0, frameSize);

        ByteBuffer uPlane = planes[1].getBuffer();
        uPlane.clear();
        // Each chroma plane gets width*height/2 - 1 bytes. For 4x4 that is 7, so plane 1 gets
        // bytes 16-22 and plane 2 gets 24-30, and the last byte of each block stays behind.
        int chromaSize = (int)(imageWidth * 0.5f * imageHeight) - 1;
        uPlane.put(nv12, frameSize, chromaSize);

        ByteBuffer vPlane = planes[2].getBuffer();
        vPlane.clear();
        vPlane.put(nv12, (int)(imageWidth * 1.5 * imageHeight), chromaSize);


    }
    /**
     * Applies the same signed-to-unsigned mapping as the inline checks; for example, -56 gives
     * 200, and values 0..127 pass through unchanged.
     */
    public static int toUnsigned(int a) {
        if (a < 0) return 256 + a;
        else return a;
    }

    /**
     * Returns NV21: width*height Y bytes, then width*height/2 bytes of V/U pairs with one pair per
     * 2x2 block, reading the RGBA rows bottom-up.
     */
    public static byte[] argbToNv21(byte[] rgba, int imageWidth, int imageHeight) {
        int frameSize = imageWidth * imageHeight;
        byte[] nv21 = new byte[frameSize * 3 / 2];
        for (int j = 0; j < imageHeight; j++) {
            for (int i = 0; i < imageWidth; i++) {

                int rgbaIndex = (((imageHeight - 1 - j) * imageWidth + i) * 4);

                int r = rgba[rgbaIndex];
                if (r < 0) {
                    r += 256;
                }
                int g = rgba[rgbaIndex+1];
                if (g < 0) {
                    g += 256;
                }
                int b = rgba[rgbaIndex+2];
                if (b < 0) {
                    b += 256;
                }

                int y = (b * 25 + r * 66 + g * 129 + 128 >> 8) + 16;
                int u = (b * 112 + r * -38 - g * 74 + 128 >> 8) + 128;
                int v = (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128;

                if (y < 16) y =16;
                else if (y > 255) y = 255;
                if (u < 0) u = 0;
                else if (u > 255) u = 255;
                if (v < 0) v = 0;
                else if (v > 255) v = 255;

                nv21[i + j*imageWidth] = (byte) y;

                // Interleaved VU pairs follow the Y plane
                int uvIndex = (j >> 1) * imageWidth + frameSize + (i & ~1);
                // uvIndex already includes frameSize. For 4x4, the pixel at j = 3, i = 3 lands on
                // 4 + 16 + 2 = 22, so V goes to 22 and U goes to 23.
                nv21[uvIndex + 0] = (byte) v;
                nv21[uvIndex + 1] = (byte) u;

            }
        }
        return nv21;
    }
}
