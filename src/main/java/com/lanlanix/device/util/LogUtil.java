/*
 * Static wrapper over android.util.Log using a single tag. Every level method stays silent until
 * setIsDebug(true), and also skips null or empty messages.
 */
package com.lanlanix.device.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    /**
     * Shared by all callers and false by default, so nothing is logged until it is enabled.
     */
    public static boolean debug;

    public static void d(String log) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches Log.
        if (!debug || TextUtils.isEmpty(log)) {
            return;
        }
        Log.d("LANLANIX_BDP", log);
    }

    public static void e(String log) {
        if (!debug || TextUtils.isEmpty(log)) {
            return;
        }
        Log.e("LANLANIX_BDP", log);
    }

    public static void i(String log) {
        if (!debug || TextUtils.isEmpty(log)) {
            return;
        }
        Log.i("LANLANIX_BDP", log);
    }

    public static void setIsDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void w(String log) {
        if (!debug || TextUtils.isEmpty(log)) {
            return;
        }
        Log.w("LANLANIX_BDP", log);
    }
}
