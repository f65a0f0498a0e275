/*
 * Runs every SDK call on one background looper thread while making each call look synchronous to
 * its caller. A public method posts a Message with its own code to NativeHandler and then waits on
 * the NativeFlag paired with that code. The handler runs the matching JNICall routine, stores its
 * return in that flag's rescode and notifies the waiter. sdkInit must come first because it
 * creates the thread and handler that every other call checks for, and sdkFinal tears them down
 * only on a zero result. While ticking is on, a separate TickThread posts a MSG_TICK every 80 ms.
 */
package com.fenvanex.sdk.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.fenvanex.sdk.conf.SdkConf;
import com.fenvanex.sdk.utils.LogUtils;

public class FenvanexSDKManagerImp implements IFenvanexSDKManager {
    private static final String TAG = "FenvanexSDKManagerImp";

    /**
     * Message codes dispatched in NativeHandler.handleMessage; each code is paired with its own
     * NativeFlag below, so different kinds of call never share a lock or a result slot.
     */
    private static final int MSG_FINAL = 3;
    private static final int MSG_INIT = 0;
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_SEND_GGA_STR = 4;
    private static final int MSG_SEND_GGA = 5;
    private static final int MSG_TICK = 6;
    private static final int MSG_SEND_GEO = 7;

    /**
     * Each flag is both the monitor a caller waits on and the holder of the return code the
     * handler writes.
     */
    private final NativeFlag initFlag = new NativeFlag("c");
    private final NativeFlag startFlag = new NativeFlag("b");
    private final NativeFlag stopFlag = new NativeFlag("e");
    private final NativeFlag finalFlag = new NativeFlag("x");
    private final NativeFlag ggaStrFlag = new NativeFlag("r");
    private final NativeFlag ggaFlag = new NativeFlag("f");
    private final NativeFlag tickFlag = new NativeFlag("k");
    private final NativeFlag geoFlag = new NativeFlag("g");

    /**
     * Both are null until sdkInit and again after a successful sdkFinal; a null mNativeHandler is
     * what makes the public calls return -12.
     */
    private HandlerThread mHandlerThread;
    private NativeHandler mNativeHandler;

    /*
     * 利用私有构造器和静态常量 保证单例
     * 利用了类装载的机制保证了懒加载，并且保证了线程安全性
     * */

    private static class FenvanexSDKManagerImpHolder {
        private static FenvanexSDKManagerImp INSTANCE = new FenvanexSDKManagerImp();
    }

    private FenvanexSDKManagerImp() {
    }

    public static FenvanexSDKManagerImp getInstance() {
        return FenvanexSDKManagerImpHolder.INSTANCE;
    }


    /**
     * The flag's lock is held while sending, and the handler must take that same lock to write
     * rescode and notify, so it cannot notify before this thread is inside wait. The wait is
     * capped at 500 ms; on timeout or interrupt, whatever rescode holds at that moment is
     * returned.
     */
    private int sdkSendMessageSync(Message m, NativeFlag flag) {
        int ret;
        synchronized (flag) {
            mNativeHandler.sendMessage(m);
            try {
                flag.wait(500);
            } catch (InterruptedException ie) {
                LogUtils.e("Error on wait init :" + ie);
            }
            ret = flag.rescode;
        }
        return ret;
    }

    @Override
    public int sdkStart() {
        if (null == mNativeHandler) {
            return -12;
        }
        startTicking();
        Message m = mNativeHandler.obtainMessage(MSG_START);
        return sdkSendMessageSync(m, startFlag);
    }

    @Override
    public int sdkSendGGAStr(String str) {
        if (null == mNativeHandler) {
            return -12;
        }
        Message m = mNativeHandler.obtainMessage(MSG_SEND_GGA_STR, str);
        return sdkSendMessageSync(m, ggaStrFlag);
    }

    @Override
    public int sdkSendGGA(double latitude, double longitude, double height) {
        if (null == mNativeHandler) {
            return -12;
        }
        // Packed as latitude, longitude, height; the handler reads indexes 0, 1 and 2 in that
        // order.
        Message m = mNativeHandler.obtainMessage(MSG_SEND_GGA, new double[]{latitude, longitude, height});
        return sdkSendMessageSync(m, ggaFlag);
    }

    @Override
    public int sdkStop() {
        if (null == mNativeHandler) {
            return -12;
        }

        // Clearing the flag ends the tick loop at its next check after the current 80 ms sleep;
        // the thread is not interrupted here.
        if (TICKFLAG) {
            TICKFLAG = false;
        }

        Message m = mNativeHandler.obtainMessage(MSG_STOP);
        return sdkSendMessageSync(m, stopFlag);
    }

    @Override
    public int sdkFinal() {
        if (null == mNativeHandler) {
            return -12;
        }
        // The flag is cleared before the interrupt, so the loop woken from sleep sees false and
        // exits; the reference is dropped either way so a later start builds a new thread.
        if (tickThread != null) {
            if (tickThread.isAlive()) {
                if (TICKFLAG) {
                    TICKFLAG = false;
                }
                tickThread.interrupt();
                tickThread = null;
            } else {
                tickThread = null;
            }
        }
        Message m = mNativeHandler.obtainMessage(MSG_FINAL);
        int ret = sdkSendMessageSync(m, finalFlag);
        // Teardown happens only on zero; on any other result the handler stays, so sdkInit keeps
        // returning -11 and sdkFinal can be called again. Queued messages, including pending
        // ticks, are removed before the looper quits.
        if (ret == 0) {
            mNativeHandler.removeCallbacksAndMessages(null);
            mHandlerThread.quit();
            mNativeHandler = null;
            mHandlerThread = null;
        }
        return ret;
    }

    //定时发送MSG_TICK消息的线程
    private volatile boolean TICKFLAG = false;
    private TickThread tickThread;

    /**
     * Lets the tick thread run, starting a new one when there is none or the last one has ended.
     * TICKFLAG is volatile, so the tick thread sees each change; tickThread is not locked, so
     * concurrent start, stop and final calls can still race on it.
     */
    private void startTicking() {
        if (!TICKFLAG) {
            // Example: sdkStop then sdkStart within 80 ms finds the old thread still sleeping, not
            // TERMINATED, so no new thread is made and setting the flag to true lets that loop
            // carry on.
            if (tickThread == null || tickThread.getState() == Thread.State.TERMINATED) {
                tickThread = new TickThread("tickThread");
                tickThread.start();
            }
            TICKFLAG = true;
        }
    }

    /*
     * tick事件 轮询
     * */
    public int sdktick() {
        // Besides posting one tick and waiting for its result, this also switches on the
        // background tick loop if it is off.
        if (null == mNativeHandler) {
            return -12;
        }
        startTicking();
        Message m = mNativeHandler.obtainMessage(MSG_TICK);
        return sdkSendMessageSync(m, tickFlag);
    }

    @Override
    public int sdkInit(SdkConf conf) {
        if (conf == null) {
            // 抛出异常 SDK 配置为 空！
            throw new RuntimeException("SDK config can not be null!");
        }
        if (mNativeHandler != null) {
            // 已经初始化，不能重复初始化！
            return -11;
        }

        // The init routine runs on the calling thread before the looper exists, so its result is
        // already stored; the MSG_INIT case only notifies, and the round trip just confirms that
        // the looper is running.
        initFlag.rescode = JNICall.c(conf);
        mHandlerThread = new HandlerThread("native_handler");
        mHandlerThread.start();
        mNativeHandler = new NativeHandler(mHandlerThread.getLooper());
        Message m = mNativeHandler.obtainMessage(MSG_INIT, initFlag.rescode);
        return sdkSendMessageSync(m, initFlag);
    }


    @Override
    public int sdkSendGeo(double lat, double lon, int delaymsec) {
        if (null == mNativeHandler) {
            return -12;
        }
        double[] geo = new double[]{lat, lon};
        // The delay travels in arg1 and the coordinates in obj, the same slots the handler reads
        // back.
        Message m = mNativeHandler.obtainMessage(MSG_SEND_GEO);
        m.arg1 = delaymsec;
        m.obj = geo;
        return sdkSendMessageSync(m, geoFlag);
    }

    @Override
    public String sdkGetVer() {
        return "1.1.3";
    }


    /**
     * The do-while posts a first tick before TICKFLAG is checked, which covers the moment between
     * start() and startTicking setting the flag. An interrupt during sleep is only logged and the
     * condition is rechecked, so the loop ends only once TICKFLAG is false.
     */
    public class TickThread extends Thread {

        TickThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            do {
                Message m;
                try {
                    // After sdkFinal nulls the handler, this skips posting, but the loop still
                    // sleeps and rechecks the flag.
                    if (mNativeHandler != null) {
                        m = mNativeHandler.obtainMessage(MSG_TICK);
                        mNativeHandler.sendMessage(m);
                    }
                    sleep(80);
                } catch (InterruptedException exception) {
                    LogUtils.ii(TAG, "tickThread is interrupt");
                }
            } while (TICKFLAG);
        }
    }

    /**
     * Runs on the looper thread, so the JNICall routines run one message at a time in queue order;
     * codes with no case are ignored.
     */
    private class NativeHandler extends Handler {
        public NativeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);

            switch (m.what) {
                case MSG_INIT:
                    synchronized (initFlag) {
                        initFlag.notify();
                    }
                    break;
                case MSG_START:
                    synchronized (startFlag) {
                        startFlag.rescode = JNICall.b();
                        startFlag.notify();
                    }
                    break;
                case MSG_STOP:
                    synchronized (stopFlag) {
                        stopFlag.rescode = JNICall.e();
                        stopFlag.notify();
                    }
                    break;
                case MSG_FINAL:
                    synchronized (finalFlag) {
                        finalFlag.rescode = JNICall.x();
                        finalFlag.notify();
                    }
                    break;
                case MSG_SEND_GGA_STR:
                    String ggastr = (String) m.obj;
                    synchronized (ggaStrFlag) {
                        ggaStrFlag.rescode = JNICall.r(ggastr);
                        ggaStrFlag.notify();
                    }
                    break;
                case MSG_SEND_GGA:
                    double[] ggaarray = (double[]) m.obj;
                    synchronized (ggaFlag) {
                        ggaFlag.rescode = JNICall.f(ggaarray[0], ggaarray[1], ggaarray[2]);
                        ggaFlag.notify();
                    }
                    break;
                case MSG_TICK:
                    // This case also receives TickThread's ticks, whose results overwrite rescode
                    // even when no caller is waiting.
                    synchronized (tickFlag) {
                        tickFlag.rescode = JNICall.k();
                        tickFlag.notify();
                    }
                    break;
                case MSG_SEND_GEO:
                    int delaymsec = m.arg1;
                    double[] geo = (double[]) m.obj;
                    synchronized (geoFlag) {
                        geoFlag.rescode = JNICall.g(geo[0], geo[1], delaymsec);
                        geoFlag.notify();
                    }
                    break;
            }
        }
    }

}
