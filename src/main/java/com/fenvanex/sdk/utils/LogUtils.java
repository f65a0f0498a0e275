/*
 * Sends log text to Android logcat and to files in an Rtcm folder on external storage. The public
 * level methods (v, d, i, w, e and their variants) go through printLog, which prefixes the thread
 * id and the caller's code location, or through printLoger, which keeps the text as given. Both
 * send the text to logcat and queue a file write. Every file write, including the text from
 * savaData and the raw bytes from savaRtcm, is a task on one single-thread executor, so tasks run
 * one at a time in the order submitted. Each task type keeps its own static writer and opens it
 * when first needed. isDebug gates printLog and printLoger, but not printError or the save
 * methods.
 */
package com.fenvanex.sdk.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogUtils {
    public final static int VERBOSE = 0x01;
    public final static int DEBUG = 0x02;
    public final static int INFO = 0x03;
    public final static int WARN = 0x04;
    public final static int ERROR = 0x05;
    /**
     * Read by isLoggable for every tag and level. When it is false, printLog and printLoger return
     * before any logcat or file output, while savaData, savaRtcm and printError still write.
     */
    public static boolean isDebug = true;
    private static final String GLOBAL = "GLOBAL";
    /**
     * Makes the eight-digit year-month-day stamp in writeLog file names, so all calls on the same
     * day use the same log_<stamp>.txt name.
     */
    private static SimpleDateFormat mSdf = new SimpleDateFormat("yyyyMMdd");
    /**
     * Backing queue of the file executor. The print runnables check its size to see whether more
     * tasks are waiting before they close their writer.
     */
    private static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * One core thread, one maximum thread and an unbounded queue, so tasks never overlap and run
     * in submission order. As a result, the static writers in the runnables are only touched from
     * this worker, and the crash handler can wait for earlier writes.
     */
    private static ExecutorService executorService = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            workQueue, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r);
        }
    });
    public final static String TAGPENG = "TAGPENG";

    /**
     * Starts a separate logcat process that writes the device log in long format to
     * Rtcm/log_<day>.txt. The call returns at once and does not wait for or keep that process.
     * mkdirs also creates missing parent folders. Any failure is only printed.
     */
    public static void writeLog(Context context) {//保存日志
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Rtcm/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            String logFile = path + "log_" + mSdf.format(System.currentTimeMillis()) + ".txt";
            Runtime.getRuntime().exec("logcat -v long -f " + logFile);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores tag and level, so the result depends only on the global isDebug switch.
     */
    public static boolean isLoggable(String tag, int level) {
        return isDebug;
    }

    /**
     * Builds "threadId|Class.method(File.java:N)|msg", then sends it both to logcat and, through
     * the queue, to printlog.log.
     */
    private static void printLog(int level, String tag, String msg, Throwable throwable, boolean showStack) {
        if (!isLoggable(tag, level)) return;

        Thread currentThread = Thread.currentThread();
        StackTraceElement[] stackTrace = currentThread.getStackTrace();
        StringBuilder sb = new StringBuilder();
        // Frame 4 is used as the caller's location. Adding or removing a call layer between a
        // public level method and this one changes which frame gets printed.
        sb.append(currentThread.getId()).append("|").append(getCodeLocation(CodeLocationStyle.FIRST, null, stackTrace[4])).append("|").append(msg);
        String log = sb.toString();
        print(level, tag, log, throwable);
        filePrintLog(level, tag, log, throwable);
    }

    /**
     * Has the same gate and outputs as printLog, but sends the message with no thread id or
     * location. Because of the "" + msg, a null msg becomes the text "null".
     */
    private static void printLoger(int level, String tag, String msg, Throwable throwable, boolean showStack) {
        if (!isLoggable(tag, level)) return;
        String log = ""+msg;
        print(level, tag, log, throwable);
        filePrintLog(level, tag, log, throwable);
    }

    /**
     * Used by the uncaught-exception handler. Unlike printLog, it skips the isDebug gate and
     * writes to RtcmErrLog.log instead of printlog.log.
     */
    private static void printError(int level, String tag, String msg, Throwable throwable, boolean showStack) {
        Thread currentThread = Thread.currentThread();
        StackTraceElement[] stackTrace = currentThread.getStackTrace();
        StringBuilder sb = new StringBuilder();
        sb.append(currentThread.getId()).append("|").append(getCodeLocation(CodeLocationStyle.FIRST, null, stackTrace[4])).append("|").append(msg);
        String log = sb.toString();
        print(level, tag, log, throwable);
        filePrintError(level, tag, log, throwable);
        // With showStack set, each frame from index 5 on (the chain that called the caller) is
        // logged on its own line as "\tat Class.method(File.java:N)", to both logcat and the error
        // file.
        if (showStack) {
            for (int i = 5; i < stackTrace.length; i++) {
                log = getCodeLocation(CodeLocationStyle.SUBSEQUENT, currentThread, stackTrace[i]).toString();
                print(level, tag, log, null);
                filePrintError(level, tag, log, null);

            }
        }

    }

    /**
     * Maps the level to the matching android.util.Log call. A level outside the five constants
     * matches no case and prints nothing to logcat, but the callers still queue the file write.
     */
    private static void print(int level, String tag, String msg, Throwable throwable) {
        switch (level) {
            case DEBUG:
                if (null != throwable) Log.d(tag, msg, throwable);
                else Log.d(tag, msg);
                break;
            case ERROR:
                if (null != throwable) Log.e(tag, msg, throwable);
                else Log.e(tag, msg);
                break;
            case INFO:
                if (null != throwable) Log.i(tag, msg, throwable);
                else Log.i(tag, msg);
                break;
            case VERBOSE:
                if (null != throwable) Log.v(tag, msg, throwable);
                else Log.v(tag, msg);
                break;
            case WARN:
                if (null != throwable) Log.w(tag, msg, throwable);
                else Log.w(tag, msg);
                break;
        }
    }

    /**
     * Formats one stack frame as an optional "\tat " prefix, then the class, method, file and
     * line. Both CodeLocationStyle constants set both flags, so the output always has the prefix
     * and the simple class name, e.g. "\tat MainActivity.onCreate(MainActivity.java:N)".
     */
    private static StringBuilder getCodeLocation(CodeLocationStyle style, Thread thread, StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        int lineNumber = stackTraceElement.getLineNumber();
        String methodName = stackTraceElement.getMethodName();
        String fileName = stackTraceElement.getFileName();
        StringBuilder sb = new StringBuilder()
                .append(style.isAt() ? "\tat " : "")
                .append(style.isSimpleClassName() ? getSimpleName(className) : className)
                .append(".").append(methodName).append("(").append(fileName).append(":").append(lineNumber).append(")");
        return sb;
    }

    /**
     * Keeps the part after the last dot, e.g. "com.fenvanex.sdk.utils.LogUtils" gives "LogUtils"; a
     * name with no dot comes back unchanged.
     */
    private static String getSimpleName(String className) {
        String[] split = className.split("\\.");
        return split[split.length - 1];
    }


    public static void v(String tag, String msg) {
        printLog(VERBOSE, tag, msg, null, false);
    }

    public static void v(String tag, String msg, Throwable throwable) {
        printLog(VERBOSE, tag, msg, throwable, false);
    }

    public static void vs(String tag, String msg) {
        printLog(VERBOSE, tag, msg, null, true);
    }

    public static void d(String tag, String msg) {
        printLog(DEBUG, tag, msg, null, false);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        printLog(DEBUG, tag, msg, throwable, false);
    }

    public static void ds(String tag, String msg) {
        printLog(DEBUG, tag, msg, null, true);
    }

    public static void i(String tag, String msg) {
        printLog(INFO, tag, msg, null, false);
    }

    public static void i(String tag, String msg, Throwable throwable) {
        printLog(INFO, tag, msg, throwable, false);
    }

    public static void is(String tag, String msg) {
        printLog(INFO, tag, msg, null, true);
    }


    public static void w(String tag, String msg) {
        printLog(WARN, tag, msg, null, false);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        printLog(WARN, tag, msg, throwable, false);
    }

    public static void ws(String tag, String msg) {
        printLog(WARN, tag, msg, null, true);
    }

    /**
     * Logs at ERROR under the fixed TAGPENG tag by delegating to e(tag, msg).
     */
    public static void e(String msg) {
        e(TAGPENG, msg);
    }

    public static void e(String tag, String msg) {
        printLog(ERROR, tag, msg, null, false);
    }

    /**
     * Logs at INFO through printLoger, so the text appears with no thread id or caller location.
     */
    public static void ii(String tag, String msg) {
        printLoger(INFO, tag, msg, null, false);
    }

    public static void ii(String tag, String msg, Throwable throwable) {
        printLoger(INFO, tag, msg, throwable, false);
    }

    /**
     * Queues msg for the data file without checking isDebug, so it is written even when other
     * logging is switched off.
     */
    public static void savaData(String tag, String msg) {
        fileSaveData(tag, msg, null);
    }
    /**
     * Queues the raw bytes for the byte data file. The task keeps this array until it runs, so
     * changing the array after this call can change what gets written.
     */
    public static void savaRtcm(byte[] msg) {
        fileSaveRtcm(msg);
    }
    public static void e(String tag, String msg, Throwable throwable) {
        printLog(ERROR, tag, msg, throwable, false);
    }

    /**
     * Wraps the current default handler: the crash is logged to logcat and RtcmErrLog.log, then
     * passed on to the earlier handler. Calling this twice chains two wrappers, so each crash
     * would be logged twice.
     */
    public static void registerUncaughtExceptionHandler() {
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // The throwable is passed along, so its stack trace goes to logcat and into the
                // error file entry.
                printError(ERROR, GLOBAL, "uncaughtException", throwable, false);
                // The single file worker runs tasks in order: once this empty task is done, the
                // crash entry queued above is written.
                try {
                    executorService.submit(() -> { }).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Hands the entry to the single worker, so the file write happens later on that thread, not on
     * the caller's thread.
     */
    public static void filePrintError(int level, String tag, String msg, Throwable throwable) {
        executorService.submit(new FilePrintRunnableError(level, tag, msg, throwable));
    }

    public static void filePrintLog(int level, String tag, String msg, Throwable throwable) {
        executorService.submit(new FilePrintRunnableLog(level, tag, msg, throwable));
    }


    public static void fileSaveData(String tag, String msg, Throwable throwable) {
        executorService.submit(new FileSaveRunnableData(tag, msg, throwable));
    }
    public static void fileSaveRtcm(byte[] msg) {
        executorService.submit(new FileSaveRunnableRTCM(msg));
    }
    /**
     * Gives the level name written into each file line; an unknown level gives DEFAULT.
     */
    public static String levelName(int level) {
        switch (level) {
            case VERBOSE:
                return "VERBOSE";
            case DEBUG:
                return "DEBUG";
            case INFO:
                return "INFO";
            case WARN:
                return "WARN";
            case ERROR:
                return "ERROR";
            default:
                return "DEFAULT";
        }
    }

    /**
     * One queued write of an error entry. The writer is static, so all these tasks share one open
     * RtcmErrLog.log in append mode. It is opened on first use and again after each close.
     */
    private static final class FilePrintRunnableError implements Runnable {

        private int level;
        private String tag;
        private String msg;
        private Throwable throwable;

        private FilePrintRunnableError(int level, String tag, String msg, Throwable throwable) {
            this.level = level;
            this.tag = tag;
            this.msg = msg;
            this.throwable = throwable;
        }

        private static PrintWriter printWriter;

        @Override
        public void run() {
            // Stays true unless the entry was written and flushed. If the file cannot be opened,
            // printWriter remains null, so the next task tries to open it again.
            boolean isError = true;
            try {
                if (null == printWriter) {
                    String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    Log.i("LOGUTILS = ", sdCardPath);
                    File dir = new File(sdCardPath + "/Rtcm");

                    // mkdir creates only the Rtcm folder itself, not any missing parents.
                    if (!dir.exists()) dir.mkdir();
                    File printFile = new File(dir.getAbsolutePath() + File.separator + "RtcmErrLog.log");
                    printWriter = new PrintWriter(new FileOutputStream(printFile, true));
                }
                // Each entry reads "|LEVEL|MM-dd HH:mm:ss.SSS|tag|msg", followed by any stack
                // trace and a newline, e.g.
                // "|ERROR|<time>|GLOBAL|1|Foo.bar(Foo.java:N)|uncaughtException".
                printWriter.print("|");
                printWriter.print(levelName(level));
                printWriter.print("|");
                printWriter.print(TIME_FORMAT.format(new Date()));
                printWriter.print("|");
                printWriter.print(tag);
                printWriter.print("|");
                printWriter.print(msg);
                if (null != throwable) throwable.printStackTrace(printWriter);
                printWriter.println();
                printWriter.flush();
                isError = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // close the writer once the queue is drained or after a failure
            if (workQueue.size() < 1 || isError) {
                // While more tasks are queued, the writer stays open for them, so a burst of
                // entries shares one open file.
                if (null != printWriter) {
                    printWriter.close();
                    printWriter = null;
                }
            }
        }
    }

    /**
     * Follows the same steps as FilePrintRunnableError, but writes printlog.log with its own
     * static writer, so the two files are opened and closed independently.
     */
    private static final class FilePrintRunnableLog implements Runnable {

        private int level;
        private String tag;
        private String msg;
        private Throwable throwable;

        private FilePrintRunnableLog(int level, String tag, String msg, Throwable throwable) {
            this.level = level;
            this.tag = tag;
            this.msg = msg;
            this.throwable = throwable;
        }

        private static PrintWriter printWriter;

        @Override
        public void run() {
            boolean isError = true;
            try {
                if (null == printWriter) {
                    String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File dir = new File(sdCardPath + "/Rtcm");

                    if (!dir.exists()) dir.mkdir();
                    File printFile = new File(dir.getAbsolutePath() + File.separator + "printlog.log");
                    printWriter = new PrintWriter(new FileOutputStream(printFile, true));
                }
                printWriter.print("|");
                printWriter.print(levelName(level));
                printWriter.print("|");
                printWriter.print(TIME_FORMAT.format(new Date()));
                printWriter.print("|");
                printWriter.print(tag);
                printWriter.print("|");
                printWriter.print(msg);
                if (null != throwable) throwable.printStackTrace(printWriter);
                printWriter.println();
                printWriter.flush();
                isError = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // close the writer once the queue is drained or after a failure
            if (workQueue.size() < 1 || isError) {
                if (null != printWriter) {
                    printWriter.close();
                    printWriter = null;
                }
            }

        }
    }

    /**
     * Appends "|MM-dd HH:mm:ss.SSS|msg" lines to a data file. The writer is never closed here, so
     * every later entry in the process goes to the same file.
     */
    private static final class FileSaveRunnableData implements Runnable {

        private String tag;
        private String msg;
        private Throwable throwable;

        private FileSaveRunnableData(String tag, String msg, Throwable throwable) {
            this.tag = tag;
            this.msg = msg;
            this.throwable = throwable;
        }

        private static PrintWriter printWriter;

        @Override
        public void run() {
            try {
                if (null == printWriter) {
                    String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File dir = new File(sdCardPath + "/Rtcm");
                    if (!dir.exists()) dir.mkdir();
                    // The name stamp is taken only when the writer is first opened, giving names
                    // like GGAData<MM_dd_HH_mm_ss>.log with no year.
                    File printFile = new File(dir.getAbsolutePath() + File.separator + "GGAData"+ TIME_FORMAT_LOG.format(new Date())+".log");
                    printWriter = new PrintWriter(new FileOutputStream(printFile, true));
                }
                printWriter.print("|");
                printWriter.print(TIME_FORMAT.format(new Date()));
                printWriter.print("|");
                printWriter.print(msg);
                if (null != throwable) throwable.printStackTrace(printWriter);
                printWriter.println();
                printWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Writes byte chunks one after another, with no separators, into one
     * RtcmData<MM_dd_HH_mm_ss>.log created on the first write. The file is opened without append,
     * so an existing file with the same name is overwritten.
     */
    private static final class FileSaveRunnableRTCM implements Runnable {

        private byte[] bytes;
        private static BufferedOutputStream bufferedWriter;

        private FileSaveRunnableRTCM(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public void run() {
            String sdCardPath;
            if (bufferedWriter == null) {
                sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                File dir = new File(sdCardPath + "/Rtcm");
                if (!dir.exists()) {
                    dir.mkdir();
                    Log.i("LOGUTILS", "11111111111111");
                }
                File printFile = new File(dir.getAbsolutePath() + File.separator + "RtcmData"+TIME_FORMAT_LOG.format(new Date())+".log");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(printFile);

                } catch (FileNotFoundException e) {
                    Log.i("LOGUTILS", "222222222222222222");
                    e.printStackTrace();
                    // No stream is kept, so the next chunk tries to open the file again.
                    return;
                }
                bufferedWriter = new BufferedOutputStream(fileOutputStream);
            }
            try {
                // A failed write is only printed. The flush still runs, and the stream stays open
                // for the next chunk.
                bufferedWriter.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Flushing after every chunk pushes the buffered bytes to the file each time
                // instead of holding them in the buffer.
                bufferedWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Chooses the prefix and the class-name form in getCodeLocation. Both constants hold true,
     * true, so FIRST and SUBSEQUENT produce identical text.
     */
    public enum CodeLocationStyle {
        FIRST(true, true), SUBSEQUENT(true, true);

        private boolean isAt;
        private boolean isSimpleClassName;

        CodeLocationStyle(boolean isAt, boolean isSimpleClassName) {
            this.isAt = isAt;
            this.isSimpleClassName = isSimpleClassName;
        }

        public boolean isAt() {
            return isAt;
        }

        public boolean isSimpleClassName() {
            return isSimpleClassName;
        }

    }

    /**
     * Timestamp inside each file line: month, day and time to the millisecond, with no year. It is
     * used by the file tasks, which all run on the single worker.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
    /**
     * File-name stamp for the data files; underscores stand in for the colons and spaces of
     * TIME_FORMAT.
     */
    public static final SimpleDateFormat TIME_FORMAT_LOG = new SimpleDateFormat("MM_dd_HH_mm_ss");
}
