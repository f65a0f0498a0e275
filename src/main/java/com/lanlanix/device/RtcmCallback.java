/*
 * Receives correction data and status codes from the native differential SDK through ICallback.
 * Each chunk with a positive length goes straight to the receiver through BDPJni.sendDataToDevice,
 * whatever the code. The status code is then turned into this library's own error number and
 * message and reported to the client's error listener; codes not in the table produce no callback.
 */
package com.lanlanix.device;

import com.cmcc.sy.hap.sdk.ICallback;
import com.lanlanix.device.bdp.BDPJni;
import com.lanlanix.device.listener.OnErrorListener;
import com.lanlanix.device.util.LogUtil;

public class RtcmCallback implements ICallback {

    public final DiffDataClient device;

    public RtcmCallback(DiffDataClient device) {
        this.device = device;
    }

    @Override
    public void rtcmConsumer(byte[] rtcmData, Integer dataLength, Integer code) {
        LogUtil.i("CMCC_dataLength=" + dataLength + "   code" + code);
        // The whole rtcmData array is forwarded; dataLength only decides whether anything is sent.
        if (dataLength > 0) {
            BDPJni.sendDataToDevice(rtcmData);
        }

        // Forwarding happens before this check, so corrections still reach the device when no
        // error listener is set.
        if (device.errorListener == null) {
            return;
        }
        int error;
        String message;
        // Each SDK code maps to one local code in the 12xx range; for example, 3002 becomes 1212
        // with the password message. Codes 3003 and 3026 share the expired-account text but keep
        // distinct numbers, 1213 and 1227.
        switch (code) {
            case 1001:
                error = 1201;
                message = "差分服务无响应";
                break;
            case 3001:
                error = 1211;
                message = "网络错误";
                break;
            case 3002:
                error = 1212;
                message = "密码错误";
                break;
            case 3003:
                error = 1213;
                message = "账号过期";
                break;
            case 3005:
                error = 1214;
                message = "账号待激活";
                break;
            case 3041:
                error = 1230;
                message = "账号类型错误";
                break;
            case 3008:
                error = 1215;
                message = "账号无效";
                break;
            case 3009:
                error = 1216;
                message = "服务端认证失败";
                break;
            case 3010:
                error = 1217;
                message = "ID错误";
                break;
            case 3011:
                error = 1218;
                message = "账号已登录";
                break;
            case 3012:
                error = 1219;
                message = "账号被禁用";
                break;
            case 3016:
                error = 1220;
                message = "挂载点无效";
                break;
            case 3017:
                error = 1221;
                message = "失败次数超限";
                break;
            case 3019:
                error = 1222;
                message = "服务覆盖，但无差分";
                break;
            case 3020:
                error = 1223;
                message = "DNS解析异常";
                break;
            case 3021:
                error = 1224;
                message = "账号池鉴权入参为空";
                break;
            case 3022:
                error = 1225;
                message = "频繁登录";
                break;
            case 3025:
                error = 1226;
                message = "登录类型错误";
                break;
            case 3026:
                error = 1227;
                message = "账号过期";
                break;
            case 3030:
                error = 1228;
                message = "Cors鉴权失败";
                break;
            case 3031:
                error = 1229;
                message = "设备ID无效";
                break;
            case 5001:
                error = 1231;
                message = "SDK启动失败";
                break;
            // Unlisted codes return without calling the listener.
            default:
                return;
        }
        device.errorListener.onError(error, message);
    }
}
