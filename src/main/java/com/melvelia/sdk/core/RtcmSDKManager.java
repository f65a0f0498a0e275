/*
 * Exposes a singleton that forwards SDK operations to native calls through JNIWrapper and runs
 * most of them on one dedicated "rtcm_service" HandlerThread, blocking each caller until the
 * worker stores a result or a wait limit passes. init applies the optional server, OSS and BDS
 * settings, starts the worker, registers the event callback and then initializes the native side
 * with the account info. The other operations check their arguments, return a not-initialized code
 * while no worker exists, pack their arguments into a Message and wait on that operation's own
 * lock. Asynchronous results are wrapped so they are posted to a handler on the looper taken from
 * the SDK config. A successful cleanup stops the worker, so init must run again before further
 * calls.
 */
package com.melvelia.sdk.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.melvelia.sdk.configs.AccountInfo;
import com.melvelia.sdk.configs.OssConfig;
import com.melvelia.sdk.configs.SDKConfig;
import com.melvelia.sdk.configs.ServerInfo;
import com.melvelia.sdk.core.wrapper.RtcmSDKActivateCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKAuditDSKCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKEncConfigCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKFileUploadCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKGetCoordSysCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKSetCoordCallback;
import com.melvelia.sdk.types.BdsFormat;
import com.melvelia.sdk.util.LogUtil;
import com.melvelia.sdk.util.RuntimeUtil;

import java.util.Arrays;
import java.util.List;

public class RtcmSDKManager implements IRtcmSDKManager {
    /**
     * Bundle key under which uploadFile stores the FileConfig and RtcmService reads it back.
     */
    private static final String KEY_CONFIG = "config";

    /**
     * Message codes sent as Message.what; handleMessage has one case for each code listed here.
     */
    private static final int MSG_INIT = 0;
    private static final int MSG_AUTH = 1;
    private static final int MSG_START = 2;
    private static final int MSG_STOP = 3;
    private static final int MSG_SEND_GGA = 4;
    private static final int MSG_CLEAN_UP = 5;
    private static final int MSG_ACTIVATE = 6;
    private static final int MSG_SET_COORD = 7;
    private static final int MSG_GET_COORD = 8;
    private static final int MSG_AUDIT_DSK = 10;
    private static final int MSG_ENC_CONFIG = 11;
    private static final int MSG_UPLOAD_FILE = 12;

    /**
     * Created lazily inside the class-locked getInstance, so two threads cannot create two
     * instances.
     */
    private static RtcmSDKManager sRtcmSDKManager = null;
    /**
     * Set together in init and cleared together in cleanup; a null rtcmService is the "not
     * initialized" test used by the operations.
     */
    private HandlerThread workerThread;
    private Handler rtcmService;

    /**
     * Handler on the looper from SDKConfig; it is created only when init starts a new worker, and
     * every callback wrapper posts through it.
     */
    private Handler mCallbackHandler;

    /**
     * One lock per operation, each paired with the matching case in RtcmService, which writes its
     * ret and notifies it.
     */
    private final RtcmLock initLock = new RtcmLock("init");
    private final RtcmLock authLock = new RtcmLock("auth");
    private final RtcmLock startLock = new RtcmLock("start");
    private final RtcmLock stopLock = new RtcmLock("stop");
    private final RtcmLock sendGgaLock = new RtcmLock("sendGga");
    private final RtcmLock cleanupLock = new RtcmLock("cleanup");
    private final RtcmLock activateLock = new RtcmLock("activate");
    private final RtcmLock setCoordLock = new RtcmLock("setcoord");
    private final RtcmLock getCoordLock = new RtcmLock("getcoord");
    private final RtcmLock auditDSKLock = new RtcmLock("auditDSK");
    private final RtcmLock encConfigLock = new RtcmLock("encConfig");
    private final RtcmLock uploadFileLock = new RtcmLock("fileUpload");

    /**
     * Private, so instances come only from getInstance; debug logging is switched on for every
     * instance.
     */
    private RtcmSDKManager() {
        LogUtil.setDebugable(true);
    }

    /**
     * The context is stored on every call, even when the instance already exists, so the most
     * recent context is the one RuntimeUtil holds.
     */
    public static synchronized RtcmSDKManager getInstance(Context context) {
        if (context == null) {
            throw new RuntimeException("context must be not NULL");
        }

        RuntimeUtil.setContext(context);

        if (null == sRtcmSDKManager) {
            sRtcmSDKManager = new RtcmSDKManager();
        }
        return sRtcmSDKManager;
    }

    /**
     * Runs a native call on the rtcm_service thread and blocks the caller until the worker stores
     * its result in lock.ret. Each operation has its own lock, so different operations do not
     * share a result slot, and callers of one operation take turns, so none takes another's result.
     */
    private int invokeNativeMethodSync(Message msg, RtcmLock lock) {
        // The outer monitor on lock.caller lets one caller of this operation in at a time; the
        // inner monitor is the one the worker notifies. Because the message is sent while this
        // thread holds lock, the worker's synchronized (lock) cannot enter until wait releases it,
        // so the notify cannot come before the wait starts.
        synchronized (lock.caller) {
            synchronized (lock) {
                // Reset before sending so a result left over from an earlier call is not returned
                // for this one.
                lock.ret = RtcmLock.PENDING;
                rtcmService.sendMessage(msg);
                try {
                    // Waits at most 30 s (30000 ms).
                    lock.wait(30000);
                } catch (InterruptedException e) {
                    LogUtil.e("Error on waiting init, e:" + e);
                    // The interrupt flag is restored so that callers further up still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                }

                // No answer (a timeout, an interrupt or a wakeup before the worker stored ret)
                // reports -1.
                return lock.ret == RtcmLock.PENDING ? Constants.QXWZ_SDK_ERR_FAIL : lock.ret;
            }
        }
    }

    @Override
    public final int init(SDKConfig sdkConfig) {
        LogUtil.i("invoke init");

        if (sdkConfig == null) {
            throw new RuntimeException("SDK config can not be null.");
        }


        // Server, OSS and BDS settings and the worker are set up only when no worker exists, that
        // is on the first init or after a successful cleanup; a later init skips them and only
        // re-registers the callback and re-initializes the account.
        if (rtcmService == null) {
            ServerInfo serverInfo = sdkConfig.getServerInfo();
            OssConfig ossConfig = sdkConfig.getOssConfig();
            // default boardcast bds info format
            BdsFormat bdsFormat = sdkConfig.getBdsFormat();

            //init callback worker handler
            mCallbackHandler = new Handler(sdkConfig.getLooper());

            int ret;
            //config server info if specify.
            if (serverInfo != null) {
                LogUtil.i("server info, open api host:" + serverInfo.getOpenApiHost() +
                        ",port:" + serverInfo.getOpenApiPort() +
                        ";oss host:" + serverInfo.getOssHost() +
                        ",port:" + serverInfo.getOssPort());
                // Any negative native result ends init here, before the worker is created, so
                // rtcmService stays null and later operations report not initialized.
                ret = JNIWrapper.setServerConfig(serverInfo.getOpenApiHost(), serverInfo.getOpenApiPort(), serverInfo.getOssHost(), serverInfo.getOssPort());
                if (ret < 0) {
                    return ret;
                }
            }

            //config oss info if specify
            if (ossConfig != null) {
                LogUtil.i("oss config, heart interval:" + ossConfig.getHeartbeatInterval() +
                        ",retry interval:" + ossConfig.getRetryInterval());
                ret = JNIWrapper.setOssConfig(ossConfig.getHeartbeatInterval(), ossConfig.getRetryInterval());
                if (ret < 0) {
                    return ret;
                }
            }

            //config bds info if specify
            if (bdsFormat != null) {
                LogUtil.i("bds config:" + bdsFormat.getValue());
                ret = JNIWrapper.setBdsFormat(bdsFormat.getValue());
                if (ret < 0) {
                    return ret;
                }
            }

            // start the RtcmService
            workerThread = new HandlerThread("rtcm_service");
            // The worker is started only after all optional settings succeeded; RtcmService
            // handles messages on its looper.
            workerThread.start();
            rtcmService = new RtcmService(workerThread.getLooper());
        }

        // register callback
        JNIWrapper.registerCallback(new RtcmSDKCallback(mCallbackHandler, sdkConfig.getRtcmSDKCallback()));

        AccountInfo accountInfo = sdkConfig.getAccountInfo();
        if (accountInfo != null) {
            LogUtil.i("account info, key type:" + accountInfo.getKeyType().getValue() +
                    ",key:" + accountInfo.getKey() +
                    ",dev id" + accountInfo.getDeviceId() +
                    ",dev type" + accountInfo.getDeviceType());
        }

        // notify native to init
        Message msg = rtcmService.obtainMessage(MSG_INIT, accountInfo);
        // Returns the native initSDK result, or the failure code when no answer arrives in time.
        return invokeNativeMethodSync(msg, initLock);
    }

    @Override
    public int auth() {
        LogUtil.i("invoke auth");

        if (rtcmService == null) {
            return Constants.QXWZ_SDK_ERR_NOT_INITED;
        }

        // No arguments are needed; the worker calls JNIWrapper.auth and stores its result.
        Message msg = rtcmService.obtainMessage(MSG_AUTH);
        return invokeNativeMethodSync(msg, authLock);
    }

    @Override
    public int activate(int[] caps, IRtcmSDKActivateCallback callback) {
        LogUtil.i("invoke activate");
        // Argument checks come before the init check, so a null callback reports INVALID_PARAM
        // even before init.
        if (caps == null || callback == null) {
            return Constants.QXWZ_SDK_ERR_INVALID_PARAM;
        }
        LogUtil.i("caps:" + Arrays.toString(caps));

        if (rtcmService == null) {
            return Constants.QXWZ_SDK_ERR_NOT_INITED;
        }

        // The callback rides in msg.obj and caps in a Bundle; the worker wraps the callback with
        // mCallbackHandler before passing it to native.
        Message msg = rtcmService.obtainMessage(MSG_ACTIVATE, callback);

        Bundle bundle = new Bundle();
        bundle.putIntArray("caps", caps);
        msg.setData(bundle);

        return invokeNativeMethodSync(msg, activateLock);
    }

    @Override
    public int setCoordSys(int coordSys, IRtcmSDKSetCoordCallback callback) {
        LogUtil.i("invoke setCoordSys:" + coordSys);
        if (callback == null) {
            return Constants.QXWZ_SDK_ERR_INVALID_PARAM;
        }
        if (rtcmService == null) {
            return Constants.QXWZ_SDK_ERR_NOT_INITED;
        }

        Message msg = rtcmService.obtainMessage(MSG_SET_COORD);
        // The coordinate system travels in arg1, and the worker passes it unchanged to
        // JNIWrapper.setCoordSys.
        msg.arg1 = coordSys;
        msg.obj = callback;
        return invokeNativeMethodSync(msg, setCoordLock);
    }

    @Override
    public int getCoordSys(IRtcmSDKGetCoordSysCallback callback) {
        LogUtil.i("invoke getCoordSys");
        if (callback == null) {
            return Constants.QXWZ_SDK_ERR_INVALID_PARAM;
        }
        if (rtcmService == null) {
            return Constants.QXWZ_SDK_ERR_NOT_INITED;
        }

        Message msg = rtcmService.obtainMessage(MSG_GET_COORD);
        msg.obj = callback;
        return invokeNativeMethodSync(msg, getCoordLock);
    }

    @Override
    public int start(int capId) {
        LogUtil.i("invoke start, cap id:" + capId);

        if (rtcmService == null) {
            return Constants.QXWZ_SDK_ERR_NOT_INITED;
        }

        // capId is boxed into msg.obj and unboxed by the worker.
        Message msg = rtcmService.obtainMessage(MSG_START, Integer.valueOf(capId));
        return invokeNativeMethodSync(msg, startLock);
    }

    @Override
    public int stop(int capId) {
        LogUtil.i("invoke stop, cap id:" + capId);

        if (rtcmService == null) {
            return Constants.QXWZ_SDK_ERR_NOT_INITED;
        }

        Message msg = rtcmService.obtainMessage(MSG_STOP, Integer.valueOf(capId));
        return invokeNativeMethodSync(msg, stopLock);
    }

    @Override
    public int sendGga(String gga) {
        LogUtil.i("invoke sendGga");
        if (rtcmService == null) {
            return Constants.QXWZ_SDK_ERR_NOT_INITED;
        }

        // The init check comes first, so calling sendGga("") before init reports NOT_INITED, not
        // INVALID_GGA.
        if (TextUtils.isEmpty(gga)) {
            return Constants.QXWZ_SDK_ERR_INVALID_GGA;
        }

        Message msg = rtcmService.obtainMessage(MSG_SEND_GGA, gga);
        return invokeNativeMethodSync(msg, sendGgaLock);
    }

    @Override
    public int cleanup() {
        LogUtil.i("invoke cleanup");
        int ret;
        if (rtcmService != null) {
            Message msg = rtcmService.obtainMessage(MSG_CLEAN_UP);
            // Cleanup itself runs on the worker and is waited for like any other operation.
            ret = invokeNativeMethodSync(msg, cleanupLock);
            // Only a result of 0 tears the worker down; on an error or a timeout the thread and
            // handler stay, so cleanup can be called again.
            if (ret == 0) {
                // Clears messages still queued on the worker before its looper is told to quit.
                rtcmService.removeCallbacksAndMessages(null);

                // quit worker thread
                workerThread.quit();
                // With these cleared, later operations return NOT_INITED until init starts a new
                // worker.
                rtcmService = null;
                workerThread = null;
            }
        } else {
            ret = Constants.QXWZ_SDK_ERR_NOT_INITED;
        }

        return ret;
    }

    @Override
    public int auditDSK(String name, String id, IRtcmSDKAuditDSKCallback callback) {
        LogUtil.i("invoke auditDSK, name:" + name + ",id:" + id);
        // Only emptiness is checked here; the byte-length limits are checked on the worker.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id) || callback == null) {
            return Constants.QXWZ_SDK_ERR_INVALID_PARAM;
        }
        if (rtcmService == null) {
            return Constants.QXWZ_SDK_ERR_NOT_INITED;
        }

        Message msg = rtcmService.obtainMessage(MSG_AUDIT_DSK, callback);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("id", id);
        msg.setData(bundle);
        return invokeNativeMethodSync(msg, auditDSKLock);
    }

    @Override
    public List<CapInfo> getCapsInfo() {

        LogUtil.i("invoke getCapsInfo");
        // Runs directly on the caller's thread with no init check and no worker round trip.
        return JNIWrapper.getCapsInfo();
    }

    @Override
    public int sendCmd(int type, byte[] data, IRtcmSDKEncConfigCallback callback) {
        // Only the type and the data length go to the log; null data is allowed and passed through
        // the Bundle unchanged.
        StringBuilder sb = new StringBuilder();
        sb.append("invoke sendCmd,type:" + type);
        if (data != null) {
            sb.append(",data len:").append(data.length);
        }
        LogUtil.i(sb.toString());
        if (callback == null) {
            return Constants.QXWZ_SDK_ERR_INVALID_PARAM;
        }
        if (rtcmService == null) {
            return Constants.QXWZ_SDK_ERR_NOT_INITED;
        }

        Message msg = rtcmService.obtainMessage(MSG_ENC_CONFIG, callback);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putByteArray("data", data);
        msg.setData(bundle);
        return invokeNativeMethodSync(msg, encConfigLock);
    }

    @Override
    public int uploadFile(FileConfig config, IRtcmSDKFileUploadCallback callback) {
        // Checked before logging because the log line calls config.toString().
        if (config == null || callback == null) {
            return Constants.QXWZ_SDK_ERR_INVALID_PARAM;
        }
        LogUtil.i("invoke uploadFile, config:" + config.toString());
        if (rtcmService == null) {
            return Constants.QXWZ_SDK_ERR_NOT_INITED;
        }

        Message msg = rtcmService.obtainMessage(MSG_UPLOAD_FILE, callback);
        Bundle bundle = new Bundle();
        // FileConfig goes into the Bundle as a Parcelable and is read back on the worker under the
        // same key.
        bundle.putParcelable(KEY_CONFIG, config);
        msg.setData(bundle);
        return invokeNativeMethodSync(msg, uploadFileLock);
    }

    @Override
    public Account getAccount() {
        LogUtil.i("invoke getAccount");
        // Before init an Account carrying the NOT_INITED error code is returned instead of null;
        // after init the native call runs on the caller's thread.
        if (rtcmService == null) {
            Account account = new Account();
            account.setErrorCode(Constants.QXWZ_SDK_ERR_NOT_INITED);
            return account;
        }
        return JNIWrapper.getAccount();
    }

    @Override
    public final String getSDKVersion() {
        // A fixed string, returned without touching native code or the worker.
        return "1.4.4";
    }

    /**
     * Runs on the rtcm_service thread; each case calls native code while holding that operation's
     * lock, stores the result in ret and wakes the one caller waiting on it.
     */
    private class RtcmService extends Handler {

        public RtcmService(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT:
                    AccountInfo accountInfo = (AccountInfo) msg.obj;
                    // Holding the lock is required for notify and also makes the worker wait until
                    // the caller has entered wait.
                    synchronized (initLock) {
                        initLock.ret = JNIWrapper.initSDK(accountInfo.getKeyType().getValue(), accountInfo.getKey(),
                                accountInfo.getSecret(), accountInfo.getDeviceId(), accountInfo.getDeviceType());
                        initLock.notify();
                    }
                    break;
                case MSG_AUTH:
                    synchronized (authLock) {
                        authLock.ret = JNIWrapper.auth();
                        authLock.notify();
                    }
                    break;
                case MSG_START:
                    // The cast unboxes the Integer placed in msg.obj by start.
                    int capId = (Integer) msg.obj;
                    synchronized (startLock) {
                        startLock.ret = JNIWrapper.start(capId);
                        startLock.notify();
                    }
                    break;
                case MSG_STOP:
                    int stopCapId = (Integer) msg.obj;
                    synchronized (stopLock) {
                        stopLock.ret = JNIWrapper.stop(stopCapId);
                        stopLock.notify();
                    }
                    break;
                case MSG_SEND_GGA:
                    String gga = (String) msg.obj;
                    synchronized (sendGgaLock) {
                        sendGgaLock.ret = JNIWrapper.sendGga(gga);
                        sendGgaLock.notify();
                    }
                    break;
                case MSG_CLEAN_UP:
                    synchronized (cleanupLock) {
                        cleanupLock.ret = JNIWrapper.cleanUpSDK();
                        cleanupLock.notify();
                    }
                    break;
                case MSG_ACTIVATE:
                    synchronized (activateLock) {
                        Bundle bundle = msg.getData();
                        int[] caps = bundle.getIntArray("caps");
                        // The wrapper gets mCallbackHandler so that activation results reported
                        // later by native code are posted to the caller's looper.
                        activateLock.ret = JNIWrapper.activate(caps, new RtcmSDKActivateCallback(mCallbackHandler, (IRtcmSDKActivateCallback) msg.obj));
                        activateLock.notify();
                    }
                    break;
                case MSG_SET_COORD:
                    synchronized (setCoordLock) {
                        setCoordLock.ret = JNIWrapper.setCoordSys(msg.arg1, new RtcmSDKSetCoordCallback(mCallbackHandler, (IRtcmSDKSetCoordCallback) msg.obj));
                        setCoordLock.notify();
                    }
                    break;
                case MSG_GET_COORD:
                    synchronized (getCoordLock) {
                        getCoordLock.ret = JNIWrapper.getCoordSys(new RtcmSDKGetCoordSysCallback(mCallbackHandler, (IRtcmSDKGetCoordSysCallback) msg.obj));
                        getCoordLock.notify();
                    }
                    break;
                case MSG_AUDIT_DSK:
                    synchronized (auditDSKLock) {
                        Bundle bundle = msg.getData();
                        String name = bundle.getString("name");
                        String id = bundle.getString("id");
                        //name byte length can not exceed 255, id byte length can not exceed 18.
                        if (name.getBytes().length > 255 || id.getBytes().length > 18) {
                            auditDSKLock.ret = Constants.QXWZ_SDK_ERR_INVALID_PARAM;
                        } else {
                            auditDSKLock.ret = JNIWrapper.auditDSK(name.getBytes(), id.getBytes(),
                                    new RtcmSDKAuditDSKCallback(mCallbackHandler, (IRtcmSDKAuditDSKCallback) msg.obj));
                        }
                        // Notified after either branch, so a rejected request wakes its caller at
                        // once instead of letting it wait out the timeout.
                        auditDSKLock.notify();
                    }
                    break;
                case MSG_ENC_CONFIG:
                    synchronized (encConfigLock) {
                        Bundle bundle = msg.getData();
                        int type = bundle.getInt("type");
                        // data may be null when sendCmd was given null, and it is passed to native
                        // as is.
                        byte[] data = bundle.getByteArray("data");
                        encConfigLock.ret = JNIWrapper.sendCmd(type, data,
                                new RtcmSDKEncConfigCallback(mCallbackHandler, (IRtcmSDKEncConfigCallback) msg.obj));
                        encConfigLock.notify();
                    }
                    break;
                case MSG_UPLOAD_FILE:
                    synchronized (uploadFileLock) {
                        Bundle bundle = msg.getData();
                        FileConfig config = bundle.getParcelable(KEY_CONFIG);
                        // The FileConfig fields are passed one by one to the native upload,
                        // together with a wrapped callback for its later results.
                        uploadFileLock.ret = JNIWrapper.uploadFile(config.getName(), config.getSize(), config.getType(),
                                config.getBeginTime(), config.getEndTime(), config.getFlag(),
                                new RtcmSDKFileUploadCallback(mCallbackHandler, (IRtcmSDKFileUploadCallback) msg.obj));
                        uploadFileLock.notify();
                    }
                    break;
            }
        }
    }


}
