package com.example.ys_play.utils;

/**
 * Every call to d is a no-op, so messages passed here never appear.
 */
public class LogUtils {
    static String TAG="萤石LOG========>";
    // Logging is disabled in this build.
    public static  void  d(String msg){
    }
}
