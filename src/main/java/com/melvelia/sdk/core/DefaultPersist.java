/*
 * Stores and reloads one binary blob in the file account inside a qxwz folder under the app
 * context's files directory; both methods return 0 on success and -1 on any caught exception or
 * refused read.
 */
package com.melvelia.sdk.core;

import com.melvelia.sdk.util.FileUtil;
import com.melvelia.sdk.util.LogUtil;
import com.melvelia.sdk.util.RuntimeUtil;

import java.io.File;

public class DefaultPersist {

    private static final String FILE_DIR = "qxwz";
    private static final String FILE_NAME = "account";

    /**
     * The folder path is built from the runtime context on each call, so that context must be set
     * first.
     */
    public static String getDefaultPath() {
        return RuntimeUtil.getContext().getFilesDir().getAbsolutePath() + File.separator + FILE_DIR;
    }

    public static int persistWrite(byte[] data) {
        int ret = -1;

        String filePath = DefaultPersist.getDefaultPath();
        try {
            FileUtil.createFile(filePath, FILE_NAME, data);
            ret = 0;
            LogUtil.i("write suc, len = " + data.length);
        } catch (Exception e) {
            LogUtil.e("persist write io error:" + e.getMessage());
        }
        return ret;
    }

    public static int persistRead(byte[] data, int maxLen) {
        int ret = -1;

        String filePath = DefaultPersist.getDefaultPath();
        try {
            byte[] buf = FileUtil.readBinary(filePath + File.separator + FILE_NAME);
            // A file over maxLen (600 bytes with maxLen 512) yields -1; a data array shorter than
            // the file makes the copy throw, which is caught and also gives -1.
            if (buf != null && buf.length <= maxLen) {
                System.arraycopy(buf, 0, data, 0, buf.length);
                ret = 0;
                LogUtil.i("read suc，len = " + data.length);
            }
        } catch (Exception e) {
            LogUtil.e("persist read io error:" + e.getMessage());
        }
        return ret;
    }
}
