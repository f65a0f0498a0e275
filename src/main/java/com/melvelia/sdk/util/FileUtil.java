/*
 * Static helpers for writing a byte array to a file, reading a whole file back into a byte array,
 * and making a directory together with its parents.
 */
package com.melvelia.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtil {
    public static boolean createFile(String fileDir, String fileName, byte[] content) throws Exception{
        // Parent directories are made first; if that fails, the file calls below throw instead.
        createDir(fileDir);
        String filePath = fileDir+ File.separator+fileName;
        File f = new File(filePath);
        if(!f.exists()){
            f.createNewFile();
        }
        FileOutputStream out = null;
        try {
            // Opening the stream truncates any existing file, so content replaces the old bytes
            // rather than being appended.
            out = new FileOutputStream(f);
            out.write(content);
            out.flush();
        } finally {
            if(out != null){
                out.close();
            }
        }
        if(f.exists()){
            return true;
        }
        return false;
    }

    public static byte[] readBinary(String fullFileName) throws Exception{
        File f = new File(fullFileName);
        FileInputStream inputStream = new FileInputStream(f);
        byte[] result = null;
        try {
            int length = inputStream.available();
            // available() is taken as the file size. An empty file gives a zero-length buffer and
            // a read of 0, so an empty array comes back, while a short read yields null.
            byte[] buffer = new byte[inputStream.available()];
            int readSize = inputStream.read(buffer);

            if (readSize != length) {
                return result;
            } else {
                result = buffer;
                return result;
            }
        } finally {
            inputStream.close();
        }

    }

    public static boolean createDir(String fileFullName) {
        File file = new File(fileFullName);
        if (file.exists() == true) {
            return true;
        } else {
            return file.mkdirs();
        }
    }
}
