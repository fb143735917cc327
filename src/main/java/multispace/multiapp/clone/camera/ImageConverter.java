/*
 * Moves pixels between GL render targets and Android YUV images. The read helpers pull RGBA or RGB
 * bytes from the bound framebuffer, or from a texture attached to a temporary framebuffer.
 * convertToYuvPlanes turns a buffer of 4 bytes per pixel into BT.601-style limited-range YUV and
 * writes it into an Image's three planes, choosing one of four layouts from the planes' row and
 * pixel strides. Every GL method must run on a thread with a current GL context.
 */
package multispace.multiapp.clone.camera;

import android.graphics.Bitmap;
import android.media.Image;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageConverter {
    /**
     * Returns a*b + c + d, with int overflow wrapping; for example scaledSum(2, 640, 3, 0) is
     * 1283.
     */
    public static int scaledSum(int a, int b, int c, int d) {
        return a * b + c + d;
    }

    // Source rows are read bottom-up, so each output row i takes source row (height - 1 - i).
    public static void convertToYuvPlanes(byte[] argb, Image yuv) {
        // Expects argb to hold width*height pixels of 4 bytes each, with bytes 0 to 2 read as R,
        // G, B and byte 3 ignored; a shorter array throws ArrayIndexOutOfBoundsException. Nothing
        // is returned: the Image's plane buffers are overwritten in place.
        int r, g, b, y, u, v;
        Image.Plane[] planes = yuv.getPlanes();
        // True only when the luma and first chroma planes have different row strides and chroma
        // samples sit one byte apart; those branches write U and V as separate quarter-size
        // blocks, and the other branches write interleaved pairs.
        boolean shouldBeNV21 = (planes[0].getRowStride() != planes[1].getRowStride()) && (planes[1].getPixelStride() == 1);
        // When the luma row stride equals the width there is no row padding, so one contiguous
        // scratch array is built and sliced into the planes; otherwise each plane gets its own
        // array laid out by its row stride.
        if (yuv.getWidth() == planes[0].getRowStride()) {
            int afterY;
            int sliceHalf;
            int width = yuv.getWidth();
            if (shouldBeNV21) {
                int height = yuv.getHeight();
                // Scratch layout is Y, then U, then V: for 640x480 that is 460800 bytes, with U at
                // 307200 and V at 384000.
                int size = ((width * height) * 3) / 2;
                int startU = width * height;
                int startV = width * height * 5 / 4;
                byte[] buile = new byte[size];
                for (int i = 0; i < height; ++i) {
                    for (int j = 0; j < width; ++j) {
                        // Java bytes are signed, so channel values 128..255 arrive negative, and
                        // adding 256 restores them.
                        r = argb[(((((height - 1) - i) * width) + j) * 4)];
                        if (r < 0) {
                            r += 256;
                        }
                        g = argb[((((((height - 1) - i) * width) + j) * 4) + 1)];
                        if (g < 0) {
                            g += 256;
                        }
                        b = argb[((((((height - 1) - i) * width) + j) * 4) + 2)];
                        if (b < 0) {
                            b += 256;
                        }

                        // Integer BT.601 limited-range approximation; the whole sum is shifted
                        // because + binds tighter than >>. Pure white (255,255,255) gives y =
                        // ((56100+128)>>8)+16 = 235, and u = v = 128 because the u and v
                        // coefficients each sum to zero.
                        y = ((b * 25 + 66 * r + 129 * g + 128 >> 8) + 16);
                        u = ((b * 112 + (-38 * r) + (-74 * g) + 128 >> 8) + 128);
                        v = ((112 * r + (-94) * g - b * 18 + 128 >> 8) + 128);
                        // Clamping keeps each value a valid unsigned byte before the narrowing
                        // casts below; y is also floored at 16.
                        if (y < 16) {
                            y = 16;
                        } else if (y > 255) {
                            y = 255;
                        }
                        if (u < 0) {
                            u = 0;
                        } else if (u > 255) {
                            u = 255;
                        }
                        if (v < 0) {
                            v = 0;
                        } else if (v > 255) {
                            v = 255;
                        }


                        buile[i * width + j] = (byte) y;
                        // Each 2x2 pixel block shares one chroma slot, since even row i and row
                        // i+1 give the same i>>1 and columns j and j+1 give the same j/2, so the
                        // last pixel written in the block sets the value.
                        buile[startU + (i >> 1) * (width) / 2 + j / 2] = (byte) u;
                        buile[startV + (i >> 1) * (width) / 2 + j / 2] = (byte) v;
                    }
                }

                int sizeY = width * height;
                // Each chroma block is a quarter of the luma size, 76800 bytes for 640x480; plane
                // 2 is read from width*1.25*height, which equals startV.
                sliceHalf = (int) (width * 0.25f * height);
                afterY = sizeY;
                planes = yuv.getPlanes();
                ByteBuffer byteBuffer1 = planes[0].getBuffer();
                // clear() resets position to 0 and limit to capacity, so put writes from the start
                // of the plane; put throws BufferOverflowException if the plane is smaller than
                // the slice.
                byteBuffer1.clear();
                byteBuffer1.put(buile, 0, sizeY);

                byteBuffer1 = planes[1].getBuffer();
                byteBuffer1.clear();
                byteBuffer1.put(buile, afterY, sliceHalf);

                byteBuffer1 = planes[2].getBuffer();
                byteBuffer1.clear();
                byteBuffer1.put(buile, (int) (width * 1.25f * height), sliceHalf);
                return;
            } else {
                int height = yuv.getHeight();
                int sliceWhole = width * height;
                // Scratch holds Y, then U/V pairs from width*height, then V/U pairs from
                // width*height*3/2, so both interleaved orders are ready for the two chroma
                // planes.
                int size = ((width * height) * 2);
                int startUV = width * height * 3 / 2;
                byte[] buile = new byte[size];
                for (int i = 0; i < height; ++i) {
                    for (int j = 0; j < width; ++j) {
                        r = argb[(((((height - 1) - i)) * width) + j) * 4 + 0];
                        if (r < 0) {
                            r += 256;
                        }
                        g = argb[(((((height - 1) - i)) * width) + j) * 4 + 1];
                        if (g < 0) {
                            g += 256;
                        }
                        b = argb[(((((height - 1) - i)) * width) + j) * 4 + 2];
                        if (b < 0) {
                            b += 256;
                        }
                        y = ((b * 25 + 66 * r + 129 * g + 128 >> 8) + 16);
                        u = ((b * 112 + (-38 * r) + (-74 * g) + 128 >> 8) + 128);
                        v = ((112 * r + (-94) * g - b * 18 + 128 >> 8) + 128);
                        if (y < 16) {
                            y = 16;
                        } else if (y > 255) {
                            y = 255;
                        }
                        if (u < 0) {
                            u = 0;
                        } else if (u > 255) {
                            u = 255;
                        }
                        if (v < 0) {
                            v = 0;
                        } else if (v > 255) {
                            v = 255;
                        }

                        buile[i * width + j] = (byte) y;
                        // j & ~1 rounds j down to even, so columns 2k and 2k+1 write the same
                        // pair; for j=5, both writes land at offsets 4 and 5 of that chroma row.
                        buile[sliceWhole + (i >> 1) * (width) + (j & ~0x01) + 0] = (byte) u;
                        buile[sliceWhole + (i >> 1) * (width) + (j & ~0x01) + 1] = (byte) v;
                        buile[startUV + (i >> 1) * width + (j & ~0x01) + 0] = (byte) v;
                        buile[startUV + (i >> 1) * width + (j & ~0x01) + 1] = (byte) u;

                    }
                }
                int sizeY = width * height;
                // Copy length is half the luma size minus one, 153599 bytes for 640x480. Plane 1
                // gets the U-first sequence, and plane 2 gets the V-first one from
                // width*1.5*height.
                sliceHalf = (int) (width * 0.5f * height) - 1;
                afterY = sizeY;

                planes = yuv.getPlanes();
                ByteBuffer byteBuffer;
                byteBuffer = planes[0].getBuffer();
                byteBuffer.clear();
                byteBuffer.put(buile, 0, sizeY);

                byteBuffer = planes[1].getBuffer();
                byteBuffer.clear();
                byteBuffer.put(buile, afterY, sliceHalf);

                byteBuffer = planes[2].getBuffer();
                byteBuffer.clear();
                byteBuffer.put(buile, (int) (width * 1.5 * height), sliceHalf);

                return;
            }
        } else {
            int width = yuv.getWidth();
            if (shouldBeNV21) {
                int height = yuv.getHeight();
                planes = yuv.getPlanes();
                int sliceWhole;
                int size;
                int startV;
                // Arrays cover full strides for every row but the last, which counts only its
                // visible bytes. Width 640, height 480 and Y stride 704 give 704*480-64 = 337856
                // bytes.
                sliceWhole = planes[0].getRowStride() * height - (planes[0].getRowStride() - width);
                size = planes[1].getRowStride() * height / 2 - (planes[1].getRowStride() - width / 2);
                startV = planes[2].getRowStride() * height / 2 - (planes[2].getRowStride() - width / 2);
                byte[] buileY = new byte[sliceWhole];
                byte[] buileU = new byte[size];
                byte[] buileV = new byte[startV];
                for (int i = 0; i < height; ++i) {
                    for (int j = 0; j < width; ++j) {
                        r = argb[(((((height - 1) - i)) * width) + j) * 4 + 0];
                        if (r < 0) {
                            r += 256;
                        }
                        g = argb[(((((height - 1) - i)) * width) + j) * 4 + 1];
                        if (g < 0) {
                            g += 256;
                        }
                        b = argb[(((((height - 1) - i)) * width) + j) * 4 + 2];
                        if (b < 0) {
                            b += 256;
                        }
                        y = ((b * 25 + 66 * r + 129 * g + 128 >> 8) + 16);
                        u = ((b * 112 + (-38 * r) + (-74 * g) + 128 >> 8) + 128);
                        v = ((112 * r + (-94) * g - b * 18 + 128 >> 8) + 128);
                        if (y < 16) {
                            y = 16;
                        } else if (y > 255) {
                            y = 255;
                        }
                        if (u < 0) {
                            u = 0;
                        } else if (u > 255) {
                            u = 255;
                        }
                        if (v < 0) {
                            v = 0;
                        } else if (v > 255) {
                            v = 255;
                        }

                        // Rows are addressed by row stride, so the padding bytes between rows stay
                        // zero and are copied into the plane as zero.
                        buileY[i * planes[0].getRowStride() + j] = (byte) y;
                        // Chroma is subsampled by two in both directions through i>>1 and j>>1, so
                        // four pixels share each sample and the last one written wins.
                        buileU[(i >> 1) * planes[1].getRowStride() + (j >> 1)] = (byte) u;
                        buileV[(i >> 1) * planes[1].getRowStride() + (j >> 1)] = (byte) v;
                    }
                }

                ByteBuffer byteBuffer;
                byteBuffer = planes[0].getBuffer();
                byteBuffer.clear();
                byteBuffer.put(buileY, 0, sliceWhole);

                byteBuffer = planes[1].getBuffer();
                byteBuffer.clear();
                byteBuffer.put(buileU, 0, size);

                byteBuffer = planes[2].getBuffer();
                byteBuffer.clear();
                byteBuffer.put(buileV, 0, startV);

                return;
            } else {
                int height = yuv.getHeight();
                planes = yuv.getPlanes();
                int sliceWhole;
                int size;
                int startV;
                sliceWhole = planes[0].getRowStride() * height - (planes[0].getRowStride() - width);
                // Interleaved chroma rows carry width bytes each, so these sizes subtract stride
                // minus width rather than stride minus width/2.
                size = planes[1].getRowStride() * height / 2 - (planes[1].getRowStride() - width);
                startV = planes[2].getRowStride() * height / 2 - (planes[2].getRowStride() - width);
                byte[] buileY = new byte[sliceWhole];
                byte[] buileU = new byte[size];
                byte[] buileV = new byte[startV];
                System.currentTimeMillis();
                for (int i = 0; i < height; ++i) {
                    for (int j = 0; j < width; ++j) {
                        r = argb[(((((height - 1) - i)) * width) + j) * 4 + 0];
                        if (r < 0) {
                            r += 256;
                        }
                        g = argb[(((((height - 1) - i)) * width) + j) * 4 + 1];
                        if (g < 0) {
                            g += 256;
                        }
                        b = argb[(((((height - 1) - i)) * width) + j) * 4 + 2];
                        if (b < 0) {
                            b += 256;
                        }
                        y = ((b * 25 + 66 * r + 129 * g + 128 >> 8) + 16);
                        u = ((b * 112 + (-38 * r) + (-74 * g) + 128 >> 8) + 128);
                        v = ((112 * r + (-94) * g - b * 18 + 128 >> 8) + 128);
                        if (y < 16) {
                            y = 16;
                        } else if (y > 255) {
                            y = 255;
                        }
                        if (u < 0) {
                            u = 0;
                        } else if (u > 255) {
                            u = 255;
                        }
                        if (v < 0) {
                            v = 0;
                        } else if (v > 255) {
                            v = 255;
                        }
                        buileY[i * planes[0].getRowStride() + j] = (byte) y;
                        // Plane 1's array gets U then V at each even offset, and plane 2's array
                        // gets V then U.
                        buileU[(i >> 1) * planes[1].getRowStride() + (j & ~0x01) + 0] = (byte) u;
                        buileU[(i >> 1) * planes[1].getRowStride() + (j & ~0x01) + 1] = (byte) v;
                        buileV[(i >> 1) * planes[2].getRowStride() + (j & ~0x01) + 0] = (byte) v;
                        buileV[(i >> 1) * planes[2].getRowStride() + (j & ~0x01) + 1] = (byte) u;
                    }
                }
                ByteBuffer byteBuffer;
                byteBuffer = planes[0].getBuffer();
                byteBuffer.clear();
                byteBuffer.put(buileY, 0, sliceWhole);
                byteBuffer = planes[1].getBuffer();
                byteBuffer.clear();
                // Both chroma copies stop one byte short of their arrays' length.
                byteBuffer.put(buileU, 0, size - 1);
                byteBuffer = planes[2].getBuffer();
                byteBuffer.clear();
                byteBuffer.put(buileV, 0, startV - 1);
                return;
            }
        }

    }

    /**
     * Reads a region of a 2D texture by attaching it to a temporary framebuffer object. The
     * previous framebuffer binding is saved first and restored afterwards, so the caller's render
     * target is unchanged. The returned buffer holds width*height RGBA bytes in native order at
     * position 0, rows bottom-first as glReadPixels returns them.
     */
    static public ByteBuffer readTextureRgba(int textureId, int x, int y, int width, int height) {
        int[] fbo = new int[1];
        int[] oldFboId = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, oldFboId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);

        ByteBuffer result = ByteBuffer.allocateDirect(4 * width * height).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, result);

        // Detaching the texture before deleting the framebuffer leaves no framebuffer referring to
        // it.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, oldFboId[0]);
        GLES20.glDeleteFramebuffers(1, fbo, 0);

        return result;
    }

    /**
     * Reads from whatever framebuffer is currently bound, without changing any GL state.
     */
    static public ByteBuffer readPixelsRgba(int x, int y, int width, int height) {
        ByteBuffer result = ByteBuffer.allocateDirect(4 * width * height).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, result);
        return result;
    }

    static public ByteBuffer readTextureRgb(int textureId, int x, int y, int width, int height) {
        int[] fbo = new int[1];
        int[] oldFboId = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, oldFboId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);

        ByteBuffer result = ByteBuffer.allocateDirect(3 * width * height).order(ByteOrder.nativeOrder());
        // RGB rows are 3*width bytes, which need not be a multiple of 4; alignment 1 stops
        // glReadPixels from padding rows past the 3*width*height buffer. The setting stays in
        // effect after return.
        GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, result);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, oldFboId[0]);
        GLES20.glDeleteFramebuffers(1, fbo, 0);

        return result;
    }

    /**
     * copyPixelsFromBuffer copies bytes unchanged, and ARGB_8888 stores each pixel as R, G, B, A
     * bytes, so the RGBA read matches. Rows are not flipped, so the bitmap's top row holds the
     * framebuffer's bottom row.
     */
    static public Bitmap readPixelsBitmap(int x, int y, int width, int height) {
        ByteBuffer result = ByteBuffer.allocateDirect(4 * width * height).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, result);

        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(result);
        return bmp;
    }
}
