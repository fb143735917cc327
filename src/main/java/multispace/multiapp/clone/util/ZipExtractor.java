package multispace.multiapp.clone.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public static final String assetDirName = ByteArrayCodec.decrypt(
            new byte[]{},
            new byte[]{});

    public static void extractZip(Context context, String zipFileName, String targetDir) throws Exception {
        ZipInputStream zipInputStream = new ZipInputStream(context.getAssets().open(zipFileName));
        while (true) {
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry != null) {
                String name = nextEntry.getName();
                if (nextEntry.isDirectory()) {
                    File file = new File(targetDir + File.separator
                            + name.substring(0, name.length() - 1));
                    if (!file.exists()) {
                        file.mkdirs();
                    } else {
                        // Stops at the first directory that already exists.
                        zipInputStream.close();
                        return;
                    }
                } else {
                    File outputFile = new File(targetDir + File.separator + name);
                    outputFile.delete();
                    FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = zipInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        fileOutputStream.flush();
                    }
                    fileOutputStream.close();
                }
            } else {
                zipInputStream.close();
                return;
            }
        }
    }

    public static List<String> listFilePaths(String dirPath) {
        File[] listFiles = new File(dirPath).listFiles();
        if (listFiles == null) {
            ByteArrayCodec.decrypt(
                    new byte[]{},
                    new byte[]{});
            ByteArrayCodec.decrypt(
                    new byte[]{},
                    new byte[]{});
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < listFiles.length; i++) {
            arrayList.add(listFiles[i].getAbsolutePath());
        }
        return arrayList;
    }
}
