/*
 * Keeps one static Context shared process-wide. getContext returns null until setContext has been
 * called, and null cannot be stored.
 */
package com.melvelia.sdk.util;

import android.content.Context;

public final class RuntimeUtil {
    private static Context mContext;

    public static void setContext(Context context){
        if (context == null){
            throw new RuntimeException("context must be not null");
        }
        RuntimeUtil.mContext = context;
    }

    public static Context getContext(){
        return RuntimeUtil.mContext;
    }
}
