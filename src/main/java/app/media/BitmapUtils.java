package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import codec.StringDecryptor;

public class BitmapUtils {

    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            return baos.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (baos != null)
                    baos.close();
            } catch (Throwable ignore) {
            }
        }
        return null;
    }

    public static Bitmap rotateBitmap(Bitmap original, float rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(original, 0, 0, 
                original.getWidth(), original.getHeight(), 
                matrix, false);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        String realPath = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + path;
        try {
            File file = new File(realPath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            file.delete();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            StringDecryptor.decrypt(new byte[]{}, new byte[]{}); 
        } catch (Exception e) {
            StringDecryptor.decrypt(new byte[]{},
                    new byte[]{});
            e.toString();
            e.printStackTrace();
        }
    }

    public static void saveBytes(byte[] bytes, String path) {
        String realPath = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + path;
        try {
            File file = new File(realPath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            file.delete();
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(bytes);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap yuvToBitmap(byte[] data, int width, int height) {
        Bitmap bitmap = null;
        ByteArrayOutputStream outStream = null;

        try {
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
            outStream = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, outStream);

            bitmap = BitmapFactory.decodeByteArray(outStream.toByteArray(), 0, outStream.size());
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
