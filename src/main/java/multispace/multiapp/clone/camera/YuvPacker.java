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

public class YuvPacker {


    public static byte[] toNv21(Image image) {

        int w = image.getWidth(), h = image.getHeight();
// Y (W x H)
        ByteBuffer yBuffer = trimRowPadding(
                image.getPlanes()[0].getBuffer(),
                image.getWidth(),
                image.getPlanes()[0].getRowStride(),
                image.getHeight(),
                false
          );
// V/U (Interleaved 0.5 x W x H)
        ByteBuffer vuBuffer = trimRowPadding(
                image.getPlanes()[2].getBuffer(),
                image.getWidth(),
                image.getPlanes()[2].getRowStride(),
                image.getHeight() / 2,
                true);

// U/V plane, supplies the final byte
        ByteBuffer uvBuffer = image.getPlanes()[1].getBuffer();

        int ySize = yBuffer.remaining();
        int vuSize = vuBuffer.remaining();
        int size = w*h * 3/2;
        byte[] nv21 = new byte[size];
        yBuffer.get(nv21, 0, ySize);
        vuBuffer.get(nv21, ySize, vuSize);
        byte lastByte = uvBuffer.get(uvBuffer.capacity()-1);
        nv21[size -1] = lastByte;


        return nv21;

    }



    public static int yuvTerm(int a, int b, int c, int d) {

        return a * b + c + d;

    }

    // return unsigned byte as usual, given a signed byte
    public static int toUnsigned(int in) {

        if (in < 0)
            in = in + 0x100;
        return in;

    }//toUnsigned()

    /**
     * convert contents of long-format RGB buffer
     * to components of Android YUV video Image
     *
     * @param rgba
     * @param yuv
     */
    public static void packPlanes(byte[] rgba, Image yuv) {

        boolean alternate;

        Image.Plane[] outPlane = yuv.getPlanes();

        if ((outPlane[0].getRowStride() == outPlane[1].getRowStride()) ||
                (outPlane[1].getPixelStride() != 1)) {

            alternate = true;

        } else {

            alternate = false;

        }//if alternate

        if (yuv.getWidth() == outPlane[0].getRowStride()) {

            if (!alternate) { // Planar I-420

                writeI420Planar(rgba, yuv.getWidth(), yuv.getHeight(), yuv);

            } else { // Interleaved NV21`

                writeNv21Planar(rgba, yuv.getWidth(), yuv.getHeight(), yuv);

            }//if alternate

        } else {

            if (!alternate) { // Strided I-420

                writeStridedI420(rgba, yuv.getWidth(), yuv.getHeight(), yuv);

            } else { // Strided, interleaved NV21

                writeStridedNv21(rgba, yuv.getWidth(), yuv.getHeight(), yuv);


            }//if alternate

        }//if not stride

    }//packPlanes()

    //---------------
    // PACK METHODS
    //---------------

// method to tightly pack RGB data into planar YUV
// into I-420 format

    public static void writeI420Planar(byte[] rgba, int width, int height,
                                        Image yuv) {

// write Y-plane first
        int pixelValue = 0;
        int alternatePixelValue = 0;
        int frameSize = width * height;
        byte[] yuvBits = new byte[(int) (frameSize * 3 / 2)];
        int rgbIndex = 0;

        int Y = 0, U = 0, V = 0;
        int R = 0;
        int G = 0;
        int B = 0;

// Pack RGB data into planar YUV format;
// the fourth byte of each pixel is ignored.

        for (int row = 0; row < height; ++row) {

            for (int col = 0; col < width; ++col) {

// Retrieve RGB in packed format and convert
// to Y-UV representation

                rgbIndex = ((height - 1 - row) * width + col) * 4;
                R = (int) rgba[rgbIndex];
                if (R < 0) R += 256;
                G = (int) rgba[rgbIndex + 1];
                if (G < 0) G += 256;
                B = (int) rgba[rgbIndex + 2];
                if (B < 0) B += 256;

                Y = (yuvTerm(B, 25, (66 * R) + 129 * G, 128) >> 8) + 16;
                U = (yuvTerm(B, 112, (-38 * R) + (-74 * G), 128) >> 8) + 128;
                V = ((112 * R) + (-94 * G) - B * 18 + 128 >> 8) + 128;
// clamp values
                if (Y < 16) Y = 16;
                else if (Y > 255) Y = 255;
                if (U < 0) U = 0;
                else if (U > 255) U = 255;
                if (V < 0) V = 0;
                else if (V > 255) V = 255;

// store in separate planes
                pixelValue = row * width + col;
                yuvBits[pixelValue] = (byte) Y;
                alternatePixelValue = (row >> 1) * width / 2 + (col >> 1);
                yuvBits[frameSize + alternatePixelValue] = (byte) U;
                yuvBits[(frameSize * 5 / 4) + alternatePixelValue] = (byte) V;

            }//col++

        }//row++

//Access the YUVImage planes.
        Image.Plane[] outPlane = yuv.getPlanes();
        ByteBuffer plane = outPlane[0].getBuffer();

        plane.clear();
        plane.put(yuvBits, 0, frameSize);

//handle second plane
        plane = outPlane[1].getBuffer();
        plane.clear();
        plane.put(yuvBits, frameSize, (int) (0.25f * width * height));
//handle third plane
        plane = outPlane[2].getBuffer();
        plane.clear();
        plane.put(yuvBits, (int) (width * 1.25f * height), (int) (0.25f * width * height));


    }//writeI420Planar

    // ---------------------------------------------------------------------

// similar method to above for NV21 YUV format
    public static void writeNv21Planar(byte[] rgba, int width, int height,
                                        Image yuv) {

// write Y-plane first
        int pixelValue = 0;
        int alternatePixelValue = 0;
        int frameSize = width * height;
        byte[] yuvBits = new byte[(int) (frameSize * 2)];
        int rgbIndex = 0;

        int Y = 0, U = 0, V = 0;
        int R = 0;
        int G = 0;
        int B = 0;

// Pack RGB data into YUV format;
// the fourth byte of each pixel is ignored.

        for (int row = 0; row < height; ++row) {

            for (int col = 0; col < width; ++col) {

// Retrieve RGB in packed format and convert
// to Y-UV representation

                rgbIndex = ((height - 1 - row) * width + col) * 4;
                R = (int) rgba[rgbIndex];
                if (R < 0) R += 256;
                G = (int) rgba[rgbIndex + 1];
                if (G < 0) G += 256;
                B = (int) rgba[rgbIndex + 2];
                if (B < 0) B += 256;


                Y = (yuvTerm(B, 25, (66 * R) + 129 * G, 128) >> 8) + 16;
                U = (yuvTerm(B, 112, (-38 * R) + (-74 * G), 128) >> 8) + 128;
                V = ((112 * R) + (-94 * G) - B * 18 + 128 >> 8) + 128;
// clamp values
                if (Y < 16) Y = 16;
                else if (Y > 255) Y = 255;
                if (U < 0) U = 0;
                else if (U > 255) U = 255;
                if (V < 0) V = 0;
                else if (V > 255) V = 255;

// write Y into Y plane
                pixelValue = row * width + col;
                yuvBits[pixelValue] = (byte) Y;
//write UV interleaved in alternate plane

                alternatePixelValue = (row >> 1) * width;
                alternatePixelValue += col & ~1;
                yuvBits[frameSize + alternatePixelValue + 0] = (byte) U;
                yuvBits[frameSize + alternatePixelValue + 1] = (byte) V;
                yuvBits[frameSize * 3 / 2 + alternatePixelValue + 0] = (byte) V;
                yuvBits[frameSize * 3 / 2 + alternatePixelValue + 1] = (byte) U;

            }//col++

        }//row++

//Access the YUVImage planes.
        Image.Plane[] outPlane = yuv.getPlanes();
        ByteBuffer plane = outPlane[0].getBuffer();

        plane.clear();
        plane.put(yuvBits, 0, frameSize);

//handle second plane
        plane = outPlane[1].getBuffer();
        plane.clear();
        plane.put(yuvBits, frameSize, (int) (width * 0.5f * height) - 1);
//handle third plane
        plane = outPlane[2].getBuffer();
        plane.clear();
        plane.put(yuvBits, (int) (width * 1.5 * height), (int) (width * 0.5f * height) - 1);


    }//writeNV21Planar

    // ---------------------------------------------------------------------

// method to tightly pack RGB data into strided
// planar YUV into special I-420 format
    public static void writeStridedI420(byte[] rgba, int w, int h, Image yuv) {

// write Y-plane first
        int pixelValue = 0;

        Image.Plane[] outPlane = yuv.getPlanes();

// estimate array size for plane one of Y from plane stride
        byte[] yuvBitsY = new byte[(int) (outPlane[0].getRowStride() * h)
                - (outPlane[0].getRowStride() - w)];
        byte[] yuvBitsU = new byte[(int) (outPlane[1].getRowStride() * h / 2)
                - (outPlane[1].getRowStride() - w / 2)];
        byte[] yuvBitsV = new byte[(int) (outPlane[2].getRowStride() * h / 2)
                - (outPlane[2].getRowStride() - w / 2)];

        int rgbIndex = 0;

        int Y = 0, U = 0, V = 0;
        int R = 0;
        int G = 0;
        int B = 0;

// Pack RGB data into planar YUV format;
// the fourth byte of each pixel is ignored.

        for (int y = 0; y < h; ++y) {

            for (int x = 0; x < w; ++x) {

// Retrieve RGB in packed format and convert
// to Y-UV representation

                rgbIndex = ((h - 1 - y) * w + x) * 4;
                R = (int) rgba[rgbIndex];
                if (R < 0) R += 256;
                G = (int) rgba[rgbIndex + 1];
                if (G < 0) G += 256;
                B = (int) rgba[rgbIndex + 2];
                if (B < 0) B += 256;

                Y = (yuvTerm(B, 25, (66 * R) + 129 * G, 128) >> 8) + 16;
                U = (yuvTerm(B, 112, (-38 * R) + (-74 * G), 128) >> 8) + 128;
                V = ((112 * R) + (-94 * G) - B * 18 + 128 >> 8) + 128;
// clamp values
                if (Y < 16) Y = 16;
                else if (Y > 255) Y = 255;
                if (U < 0) U = 0;
                else if (U > 255) U = 255;
                if (V < 0) V = 0;
                else if (V > 255) V = 255;

// write Y into Y plane
                pixelValue = y * outPlane[0].getRowStride() + x;
                yuvBitsY[pixelValue] = (byte) Y;


//write U into alternate U plane
                pixelValue = (y >> 1) * outPlane[1].getRowStride() + (x >> 1);
                yuvBitsU[pixelValue] = (byte) U;


// write V into separate V pane
                yuvBitsV[pixelValue] = (byte) V;


            }//col++

        }//row++

//Access the YUVImage planes.

        ByteBuffer plane = outPlane[0].getBuffer();

        plane.clear();
        plane.put(yuvBitsY, 0, yuvBitsY.length);

//handle second plane
        plane = outPlane[1].getBuffer();
        plane.clear();
        plane.put(yuvBitsU, 0, yuvBitsU.length);
//handle third plane
        plane = outPlane[2].getBuffer();
        plane.clear();
        plane.put(yuvBitsV, 0, yuvBitsV.length);


    }//writeStridedI420

    // ---------------------------------------------------------------------

// method to tightly pack RGB data into strided
// planar YUV into special NV21 format
    public static void writeStridedNv21(byte[] rgba, int w, int h, Image yuv) {

// write Y-plane first
        int pixelValue = 0;
        Image.Plane[] outPlane = yuv.getPlanes();

// estimate array size for plane one of Y from plane stride
        byte[] yuvBitsY = new byte[(int) (outPlane[0].getRowStride() * h)
                - (outPlane[0].getRowStride() - w)];
        byte[] yuvBitsUV = new byte[(int) (outPlane[1].getRowStride() * h / 2)
                - (outPlane[1].getRowStride() - w)];
        byte[] yuvBitsVU = new byte[(int) (outPlane[2].getRowStride() * h / 2)
                - (outPlane[2].getRowStride() - w)];

        int rgbIndex = 0;

        int Y = 0, U = 0, V = 0;
        int R = 0;
        int G = 0;
        int B = 0;

        System.currentTimeMillis();
// Pack RGB data into YUV format;
// the fourth byte of each pixel is ignored.

        for (int y = 0; y < h; ++y) {

            for (int x = 0; x < w; ++x) {

// Retrieve RGB in packed format and convert
// to Y-UV representation

                rgbIndex = ((h - 1 - y) * w + x) * 4;
                R = (int) rgba[rgbIndex];
                if (R < 0) R += 256;
                G = (int) rgba[rgbIndex + 1];
                if (G < 0) G += 256;
                B = (int) rgba[rgbIndex + 2];
                if (B < 0) B += 256;


                Y = (yuvTerm(B, 25, (66 * R) + 129 * G, 128) >> 8) + 16;
                U = (yuvTerm(B, 112, (-38 * R) + (-74 * G), 128) >> 8) + 128;
                V = ((112 * R) + (-94 * G) - B * 18 + 128 >> 8) + 128;

// clamp values
                if (Y < 16) Y = 16;
                else if (Y > 255) Y = 255;
                if (U < 0) U = 0;
                else if (U > 255) U = 255;
                if (V < 0) V = 0;
                else if (V > 255) V = 255;

// write Y into Y plane
                pixelValue = y * outPlane[0].getRowStride() + x;
                yuvBitsY[pixelValue] = (byte) Y;

//write UV interleaved into alternate UV plane
                yuvBitsUV[outPlane[1].getRowStride() * (y >> 1) + (x & ~1) + 0] = (byte) U;
                yuvBitsUV[outPlane[1].getRowStride() * (y >> 1) + (x & ~1) + 1] = (byte) V;
                yuvBitsVU[outPlane[2].getRowStride() * (y >> 1) + (x & ~1) + 0] = (byte) V;
                yuvBitsVU[outPlane[2].getRowStride() * (y >> 1) + (x & ~1) + 1] = (byte) U;

            }//col++

        }//row++

//Access the YUVImage planes.

        ByteBuffer plane = outPlane[0].getBuffer();

        plane.clear();
        plane.put(yuvBitsY, 0, yuvBitsY.length);

//handle second plane
//Access the UV data from the YUVimage planes
        plane = outPlane[1].getBuffer();
        plane.clear();
        plane.put(yuvBitsUV, 0, yuvBitsUV.length - 1);

//handle third plane
        plane = outPlane[2].getBuffer();
        plane.clear();
        plane.put(yuvBitsVU, 0, yuvBitsVU.length - 1);

    }//writeStridedNv21()

    // Pack methods into byte arrays
    // -------------------------------------------------------

    public static byte[] toNv21Array(byte[] rgba, int w, int h) {

// write Y-plane first
        int pixelValue = 0;
        int frameSize = w * h;


        byte[] byteArray = new byte[(int) (w * h * 3 / 2)];

        int rgbIndex = 0;

        int Y = 0, U = 0, V = 0;
        int R = 0;
        int G = 0;
        int B = 0;

// Pack RGB data into YUV format;
// the fourth byte of each pixel is ignored.

        for (int y = 0; y < h; ++y) {

            for (int x = 0; x < w; ++x) {

// Retrieve RGB in packed format and convert
// to Y-UV representation

                rgbIndex = ((h - 1 - y) * w + x) * 4;
                R = (int) rgba[rgbIndex];
                if (R < 0) R += 256;
                G = (int) rgba[rgbIndex + 1];
                if (G < 0) G += 256;
                B = (int) rgba[rgbIndex + 2];
                if (B < 0) B += 256;


                Y = (yuvTerm(B, 25, (66 * R) + 129 * G, 128) >> 8) + 16;
                U = (yuvTerm(B, 112, (-38 * R) + (-74 * G), 128) >> 8) + 128;
                V = ((112 * R) + (-94 * G) - B * 18 + 128 >> 8) + 128;

// clamp values
                if (Y < 16) Y = 16;
                else if (Y > 255) Y = 255;
                if (U < 0) U = 0;
                else if (U > 255) U = 255;
                if (V < 0) V = 0;
                else if (V > 255) V = 255;

// write Y into Y plane
                pixelValue = y * w + x;
                byteArray[pixelValue] = (byte) Y;

//write VU interleaved into alternate plane
                byteArray[frameSize +
                        (w * (y >> 1)) + (x & ~1) + 0] = (byte) V;
                byteArray[frameSize +
                        (w * (y >> 1)) + (x & ~1) + 1] = (byte) U;

            }//col++

        }//row++


        return (byteArray);

    }//toNv21Array()

    public static byte[] toI420Array(byte[] rgba, int w, int h) {

// write Y-plane first
        int pixelValue = 0;
        int frameSize = w * h;


        byte[] byteArray = new byte[(int) (w * h * 3 / 2)];

        int rgbIndex = 0;

        int Y = 0, U = 0, V = 0;
        int R = 0;
        int G = 0;
        int B = 0;

// Pack RGB data into planar YUV format;
// the fourth byte of each pixel is ignored.

        for (int y = 0; y < h; ++y) {

            for (int x = 0; x < w; ++x) {

// Retrieve RGB in packed format and convert
// to Y-UV representation

                rgbIndex = ((h - 1 - y) * w + x) * 4;
                R = (int) rgba[rgbIndex];
                if (R < 0) R += 256;
                G = (int) rgba[rgbIndex + 1];
                if (G < 0) G += 256;
                B = (int) rgba[rgbIndex + 2];
                if (B < 0) B += 256;


                Y = (yuvTerm(B, 25, (66 * R) + 129 * G, 128) >> 8) + 16;
                U = (yuvTerm(B, 112, (-38 * R) + (-74 * G), 128) >> 8) + 128;
                V = ((112 * R) + (-94 * G) - B * 18 + 128 >> 8) + 128;

// clamp values
                if (Y < 16) Y = 16;
                else if (Y > 255) Y = 255;
                if (U < 0) U = 0;
                else if (U > 255) U = 255;
                if (V < 0) V = 0;
                else if (V > 255) V = 255;

// write Y into Y plane
                pixelValue = y * w + x;
                byteArray[pixelValue] = (byte) Y;

//write U and V into separate quarter-size planes
                byteArray[(frameSize +
                        ((y >> 1) * w) / 2) + (x >> 1)] =
                        (byte) U;
                byteArray[frameSize * 5 / 4 +
                        (((y >> 1) * w) / 2) + (x >> 1)] =
                        (byte) V;

            }//col++

        }//row++


        return (byteArray);

    }//toi420Array()

    /**
     * remove any row padding on any plane
     * of some Image formats to ensure plane
     * contains only frame pixels.
     *
     * @param buf YUV or RGB buffer
     * @return new compacted buffer
     */
    public static ByteBuffer trimRowPadding(ByteBuffer buf,
                                            int w, int rowStride, int numRows,
                                            boolean lastPlaneFix) {

        if (w == rowStride) return buf;
        int numPixels = w * numRows;

        buf.capacity();
        byte[] bufBytes = new byte[numPixels];
        int offset = 0; //write offset in bufBytes
        int stride = rowStride; //offset into buf
        int numToCopy = w; //write numToCopy bytes
// with stride increment

// ensure that we do not write
// past the end of buffer or bufBytes
        for (int i = 0; i < numRows; ++i) {

            buf.position(i * stride);
            if (lastPlaneFix &&
                    i == (numRows - 1)) --numToCopy;
            buf.get(bufBytes, offset, numToCopy);
            offset += numToCopy;

        }//i++;

        ByteBuffer compactBuf =
                ByteBuffer.allocate(numPixels);
        compactBuf.put(bufBytes);
        compactBuf.flip();
        return compactBuf;

    }//trimRowPadding


    public static byte[] toNv21Interleaved(byte[] rgba, int w, int h) {


// write Y-plane first
        int pixelValue = 0;
        int alternatePixelValue = 0;
        int frameSize = w * h;
        byte[] yuvBits = new byte[(int) (frameSize * 2)];
        int rgbIndex = 0;

        int Y = 0, U = 0, V = 0;
        int R = 0;
        int G = 0;
        int B = 0;

// Pack RGB data into YUV format;
// the fourth byte of each pixel is ignored.

        for (int row = 0; row < h; ++row) {

            for (int col = 0; col < w; ++col) {

// Retrieve RGB in packed format and convert
// to Y-UV representation

                rgbIndex = (row * w + col) * 4;
                R = (int) rgba[rgbIndex];
                if (R < 0) R += 256;
                G = (int) rgba[rgbIndex + 1];
                if (G < 0) G += 256;
                B = (int) rgba[rgbIndex + 2];
                if (B < 0) B += 256;


                Y = (yuvTerm(B, 25, (66 * R) + 129 * G, 128) >> 8) + 16;
                U = (yuvTerm(B, 112, (-38 * R) + (-74 * G), 128) >> 8) + 128;
                V = ((112 * R) + (-94 * G) - B * 18 + 128 >> 8) + 128;

// clamp values
                if (Y < 16) Y = 16;
                else if (Y > 255) Y = 255;
                if (U < 0) U = 0;
                else if (U > 255) U = 255;
                if (V < 0) V = 0;
                else if (V > 255) V = 255;

// write Y into Y plane
                pixelValue = row * w + col;
                yuvBits[pixelValue] = (byte) Y;
//write UV interleaved in alternate plane

                alternatePixelValue = (row >> 1) * w;
                alternatePixelValue += col & ~1;
                yuvBits[frameSize + alternatePixelValue + 0] = (byte) U;
                yuvBits[frameSize + alternatePixelValue + 1] = (byte) V;
                yuvBits[frameSize * 3 / 2 + alternatePixelValue + 0] = (byte) V;
                yuvBits[frameSize * 3 / 2 + alternatePixelValue + 1] = (byte) U;
            }//col++

        }//row++

        return yuvBits;

    }//toNv21Interleaved


    /**
     * Converts NV21 bytes to a bitmap by way of JPEG compression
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
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;

        }


    }//class converter
