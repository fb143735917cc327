package app.media;

import android.graphics.Bitmap;
import android.media.Image;
import android.opengl.GLES20;


import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageConverter {

    public static void convertImageToYuv420(byte[] pixels, Image image) {
        Image.Plane[] planes = image.getPlanes();
        boolean uvStrideDiffers = planes[0].getRowStride() != planes[1].getRowStride();
        boolean uvContinuous = planes[1].getPixelStride() == 1;
        boolean modeChanged = false;
        if (uvStrideDiffers) {
            if (uvContinuous) {
                modeChanged = true;
            }
        }
        if (image.getWidth() == planes[0].getRowStride()) {
            final int width = image.getWidth();
            if (modeChanged) {
                int height = image.getHeight();
                int size = width * height;
                byte[] yuv = new byte[size * 3 / 2];
                for (int h = 0; h < height; h++) {
                    for (int w = 0; w < width; w++) {
                        // source rows are read bottom-up, flipping the picture vertically
                        int offset = ((height - 1 - h) * width + w) * 4;
                        int red = pixels[offset];
                        if (red < 0) {
                            red += 256;
                        }
                        int green = pixels[offset + 1];
                        if (green < 0) {
                            green += 256;
                        }
                        int blue = pixels[offset + 2];
                        if (blue < 0) {
                            blue += 256;
                        }
                        int y = (blue * 25 + 66 * red + 129 * green + 128 >> 8) + 16;
                        int u = (blue * 112 + -38 * red - 74 * green + 128 >> 8) + 128;
                        int v = (112 * red - 94 * green - blue * 18 + 128 >> 8) + 128;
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
                        yuv[h * width + w] = (byte) y;
                        int h1 = (h >> 1) * width / 2;
                        int w2 = w >> 1;
                        yuv[size + h1 + w2] = (byte) u;
                        yuv[size * 5 / 4 + h1 + w2] = (byte) v;
                    }
                }
                Image.Plane[] planesByte = image.getPlanes();
                ByteBuffer y = planesByte[0].getBuffer();
                ((Buffer) y).clear();
                y.put(yuv, 0, size);
                ByteBuffer u = planesByte[1].getBuffer();
                ((Buffer) u).clear();
                float widthF = width;
                float heightF = height;
                int chromaSize = (int) (0.25f * widthF * heightF);
                u.put(yuv, size, chromaSize);
                ByteBuffer v = planesByte[2].getBuffer();
                ((Buffer) v).clear();
                v.put(yuv, (int) (widthF * 1.25f * heightF), chromaSize);
                return;
            }
            int height2 = image.getHeight();
            int size2 = width * height2;
            byte[] yuv2 = new byte[(size2 * 2)];
            for (int h2 = 0; h2 < height2; h2++) {
                for (int w3 = 0; w3 < width; w3++) {
                    int offset = ((height2 - 1 - h2) * width + w3) * 4;
                    int red = pixels[offset];
                    if (red < 0) {
                        red += 256;
                    }
                    int green = pixels[offset + 1];
                    if (green < 0) {
                        green += 256;
                    }
                    int blue = pixels[offset + 2];
                    if (blue < 0) {
                        blue += 256;
                    }
                    int y2 = (blue * 25 + 66 * red + 129 * green + 128 >> 8) + 16;
                    int u2 = (blue * 112 + -38 * red - 74 * green + 128 >> 8) + 128;
                    int v2 = (112 * red - 94 * green - blue * 18 + 128 >> 8) + 128;
                    if (y2 < 16) {
                        y2 = 16;
                    } else if (y2 > 255) {
                        y2 = 255;
                    }
                    if (u2 < 0) {
                        u2 = 0;
                    } else if (u2 > 255) {
                        u2 = 255;
                    }
                    if (v2 < 0) {
                        v2 = 0;
                    } else if (v2 > 255) {
                        v2 = 255;
                    }
                    yuv2[h2 * width + w3] = (byte) y2;
                    int uvRow = (h2 >> 1) * width;
                    int uvCol = w3 & -2;
                    int uvStart = size2 + uvRow + uvCol;
                    byte uByte = (byte) u2;
                    yuv2[uvStart + 0] = uByte;
                    byte vByte = (byte) v2;
                    yuv2[uvStart + 1] = vByte;
                    int vuStart = size2 * 3 / 2 + uvRow + uvCol;
                    yuv2[vuStart + 0] = vByte;
                    yuv2[vuStart + 1] = uByte;
                }
            }
            Image.Plane[] planesByte2 = image.getPlanes();
            ByteBuffer y3 = planesByte2[0].getBuffer();
            ((Buffer) y3).clear();
            y3.put(yuv2, 0, size2);
            ByteBuffer u3 = planesByte2[1].getBuffer();
            ((Buffer) u3).clear();
            int chromaSize2 = ((int) (((float) width) * 0.5f * ((float) height2))) - 1;
            u3.put(yuv2, size2, chromaSize2);
            ByteBuffer v3 = planesByte2[2].getBuffer();
            ((Buffer) v3).clear();
            v3.put(yuv2, (int) (((double) width) * 1.5d * ((double) height2)), chromaSize2);
        } else {
            int width = image.getWidth();
            if (modeChanged) {
                //像素帧分片存储uv
                int height3 = image.getHeight();
                Image.Plane[] planesByte3 = image.getPlanes();
                int size3 = planesByte3[0].getRowStride() * height3 - (planesByte3[0].getRowStride() - width);
                byte[] y4 = new byte[size3];
                int size4 = (planesByte3[1].getRowStride() * height3 / 2) - (planesByte3[1].getRowStride() - width / 2);
                byte[] u4 = new byte[size4];
                byte[] vPlane = new byte[((planesByte3[2].getRowStride() * height3 / 2) - (planesByte3[2].getRowStride() - width / 2))];
                int w5 = 0;
                int a = 0;

                while (a < height3) {
                    if (w5 < width) {
                        int offset = ((height3 - 1 - a) * width + w5) * 4;
                        int red = pixels[offset];
                        if (red < 0) {
                            red += 256;
                        }
                        int green = pixels[offset + 1];
                        if (green < 0) {
                            green += 256;
                        }
                        int blue = pixels[offset + 2];
                        if (blue < 0) {
                            blue += 256;
                        }
                        int y5 = (blue * 25 + 66 * red + 129 * green + 128 >> 8) + 16;
                        int u5 = (blue * 112 + -38 * red - 74 * green + 128 >> 8) + 128;
                        int v4 = (112 * red - 94 * green - blue * 18 + 128 >> 8) + 128;
                        if (y5 < 16) {
                            y5 = 16;
                        } else if (y5 > 255) {
                            y5 = 255;
                        }
                        if (u5 < 0) {
                            u5 = 0;
                        } else if (u5 > 255) {
                            u5 = 255;
                        }
                        if (v4 < 0) {
                            v4 = 0;
                        } else if (v4 > 255) {
                            v4 = 255;
                        }
                        y4[(planesByte3[0].getRowStride() * a) + w5] = (byte) y5;
                        u4[(planesByte3[1].getRowStride() * (a >> 1)) + (w5 >> 1)] = (byte) u5;
                        vPlane[(planesByte3[1].getRowStride() * (a >> 1)) + (w5 >> 1)] = (byte) v4;

                        w5++;
                    } else {
                        a++;
                        w5 = 0;
                    }
                }
                ByteBuffer y6 = planesByte3[0].getBuffer();
                ((Buffer) y6).clear();
                y6.put(y4, 0, size3);
                ByteBuffer u6 = planesByte3[1].getBuffer();
                ((Buffer) u6).clear();
                u6.put(u4, 0, size4);
                ByteBuffer v5 = planesByte3[2].getBuffer();
                ((Buffer) v5).clear();
                v5.put(vPlane, 0, vPlane.length);
            } else {
                //像素帧交错存储uv
                int height4 = image.getHeight();
                Image.Plane[] planesByte4 = image.getPlanes();

                int size5 = planesByte4[0].getRowStride() * height4 - (planesByte4[0].getRowStride() - width);

                byte[] y7 = new byte[size5];

                int size6 = (planesByte4[1].getRowStride() * height4 / 2) - (planesByte4[1].getRowStride() - width);

                byte[] u7 = new byte[size6];

                int size7 = (planesByte4[2].getRowStride() * height4 / 2) - (planesByte4[2].getRowStride() - width);

                byte[] vPlane2 = new byte[size7];

                System.currentTimeMillis();

                int w6 = 0;
                int a = 0;

                while (a < height4) {
                    if (w6 < width) {
                        int offset = ((height4 - 1 - a) * width + w6) * 4;
                        int red = pixels[offset];
                        if (red < 0) {
                            red += 256;
                        }
                        int green = pixels[offset + 1];
                        if (green < 0) {
                            green += 256;
                        }
                        int blue = pixels[offset + 2];
                        if (blue < 0) {
                            blue += 256;
                        }
                        int y8 = (blue * 25 + 66 * red + 129 * green + 128 >> 8) + 16;
                        int u8 = (blue * 112 + -38 * red - 74 * green + 128 >> 8) + 128;
                        int v6 = (112 * red - 94 * green - blue * 18 + 128 >> 8) + 128;
                        if (y8 < 16) {
                            y8 = 16;
                        } else if (y8 > 255) {
                            y8 = 255;
                        }
                        if (u8 < 0) {
                            u8 = 0;
                        } else if (u8 > 255) {
                            u8 = 255;
                        }
                        if (v6 < 0) {
                            v6 = 0;
                        } else if (v6 > 255) {
                            v6 = 255;
                        }
                        y7[(planesByte4[0].getRowStride() * a) + w6] = (byte) y8;
                        int a3 = a >> 1;
                        int w7 = w6 & -2;
                        u7[(planesByte4[1].getRowStride() * a3) + w7 + 0] = (byte) u8;
                        u7[(planesByte4[1].getRowStride() * a3) + w7 + 1] = (byte) v6;
                        vPlane2[(planesByte4[2].getRowStride() * a3) + w7 + 0] = (byte) v6;
                        vPlane2[(planesByte4[2].getRowStride() * a3) + w7 + 1] = (byte) u8;

                        w6++;
                    } else {
                        a++;
                        w6 = 0;
                    }
                }
                ByteBuffer y9 = planesByte4[0].getBuffer();
                ((Buffer) y9).clear();
                y9.put(y7, 0, size5);
                ByteBuffer u9 = planesByte4[1].getBuffer();
                ((Buffer) u9).clear();
                u9.put(u7, 0, size6 - 1);
                ByteBuffer v7 = planesByte4[2].getBuffer();
                ((Buffer) v7).clear();
                v7.put(vPlane2, 0, size7 - 1);
            }
        }
    }

    public static int blendFixed(int value, int bias, int dilute, int mode) {
        return value * bias + dilute + mode;
    }

    public static Bitmap readBitmapFromGl(int x, int y, int width, int height) {
        ByteBuffer buf = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(buf);
        return bmp;
    }


    public static ByteBuffer readRgbaBuffer(int x, int y, int width, int height) {
        ByteBuffer buf = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);

        return buf;
    }

    /**
     * 输出的数据是只有3个通道的
     */
    public static ByteBuffer readRgbFromTexture(int texId, int x, int y, int width, int height) {

        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);

        int[] oldFbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, oldFbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texId, 0);


        ByteBuffer bb = ByteBuffer.allocateDirect(width * height * 3).order(ByteOrder.nativeOrder());
        GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, bb);


        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, oldFbo[0]);
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);

        return bb;
    }


    public static ByteBuffer readRgbaFromTexture(int texId, int x, int y, int width, int height) {

        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);

        int[] oldFbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, oldFbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texId, 0);

        ByteBuffer buf = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, oldFbo[0]);
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);
        return buf;

    }
}
