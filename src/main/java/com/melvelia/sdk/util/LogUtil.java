/*
 * Wraps android.util.Log with a default tag, an optional prefix giving the caller's file and line,
 * and a switch that silences verbose, debug, info and warn output until debugging is turned on.
 * Each level funnels into a three-argument form that appends a newline and, on request, the
 * location from printLineNum. Error, wtf and the stack-dump helpers ignore the switch and always
 * write.
 */
package com.melvelia.sdk.util;

import android.util.Log;

public class LogUtil {

    /**
     * Starts off, so v, d, i and w calls are dropped until setDebugable(true) is called.
     */
    private static boolean isDebug = false;
    public static void setDebugable(boolean debug) {
        // The logical OR makes the switch one-way: once it is true, a later setDebugable(false)
        // leaves it true.
        isDebug = isDebug || debug;
    }

    public static final String TAG = "qxwz-sdk";

    

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String msg, boolean printLine) {
        v(TAG, msg, printLine);
    }

    public static void v(String tag, String msg) {
        v(tag, msg, false);
    }

    public static void v(String tag, String msg, boolean printLine) {
    	if(!isDebug()) {
    		return;
    	}
        StringBuilder builder = new StringBuilder();

        if(printLine) {
            builder.append(printLineNum());
        }

        builder.append(msg).append("\n");

        Log.v(tag, builder.toString());
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String msg, boolean printLine) {
        d(TAG, msg, printLine);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, false);
    }

    public static void d(String tag, String msg, boolean printLine) {
    	if(!isDebug()) {
    		return;
    	}
        StringBuilder builder = new StringBuilder();
        if(printLine) {
            builder.append(printLineNum());
        }

        builder.append(msg).append("\n");

        Log.d(tag, builder.toString());
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String msg, boolean printLine) {
        i(TAG, msg, printLine);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, false);
    }

    public static void i(String tag, String msg, boolean printLine) {
    	if(!isDebug()) {
    		return;
    	}
        StringBuilder builder = new StringBuilder();
        if(printLine) {
            builder.append(printLineNum());
        }

        builder.append(msg).append("\n");

        Log.i(tag, builder.toString());
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String msg, boolean printLine) {
        w(TAG, msg, printLine);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, false);
    }

    public static void w(String tag, String msg, boolean printLine) {
    	if(!isDebug()) {
    		return;
    	}
        StringBuilder builder = new StringBuilder();
        if(printLine) {
            builder.append(printLineNum());
        }

        builder.append(msg).append("\n");

        Log.w(tag, builder.toString());
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String msg, boolean printLine) {
        e(TAG, msg, printLine);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, false);
    }

    /**
     * Unlike v, d, i and w, error output is not gated by isDebug, so it is written whatever
     * setDebugable was given.
     */
    public static void e(String tag, String msg, boolean printLine) {

        StringBuilder builder = new StringBuilder();
        if(printLine) {
            builder.append(printLineNum());
        }

        builder.append(msg).append("\n");

        Log.e(tag, builder.toString());
    }
    
    public static void wtf(String msg) {
    	wtf(TAG, msg);
    }

    public static void wtf(String msg, boolean printLine) {
    	wtf(TAG, msg, printLine);
    }

    public static void wtf(String tag, String msg) {
    	wtf(tag, msg, false);
    }

    /**
     * Logged at the wtf level with no isDebug check, like e.
     */
    public static void wtf(String tag, String msg, boolean printLine) {

        StringBuilder builder = new StringBuilder();
        if(printLine) {
            builder.append(printLineNum());
        }

        builder.append(msg).append("\n");

        Log.wtf(tag, builder.toString());
    }

    private static String printLineNum() {
        // A fresh Exception captures the current stack. Frame 0 is this method, followed by the
        // LogUtil level method and any overloads it came through.
        StackTraceElement[] traceElements = new Exception().getStackTrace();
        StringBuilder builder = new StringBuilder();

        for(StackTraceElement element : traceElements) {
            // The first frame whose file name lacks "LogUtil" is the caller. For v("x", true)
            // called from Foo.java, only that frame is returned, for example "[Foo.java:42]".
            if( !element.getFileName().contains("LogUtil")) {
                builder.append("[").append(element.getFileName()).append(":").append(element.getLineNumber()).append("]");

                return builder.toString();
            }
        }

        // Reached only if every frame is inside LogUtil, which gives an empty prefix.
        return builder.toString();
    }

    /**
     * Always written at warn level under TAG, regardless of the debug switch.
     */
    public static void printExcepitonCallstacks(Exception e) {
    	Log.w(TAG, Log.getStackTraceString(e));
    }

    public static void printCallStacks() {
    	// A new Throwable records the stack at this point, so the dump shows who called
    	// printCallStacks.
    	Log.w(TAG, Log.getStackTraceString(new Throwable()));
    }
    
    public static void printCallStacks(String tag) {
    	Log.w(tag, Log.getStackTraceString(new Throwable()));
    }

    private static boolean isDebug() {
    	return isDebug;
    }
}
