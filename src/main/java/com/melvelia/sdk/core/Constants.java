package com.melvelia.sdk.core;

/**
 * Status and error codes are plain ints shared with the native layer, so each value must stay as
 * it is. Success and status codes are zero or positive, and errors are negative.
 */
public class Constants {

    //API statistics, including success and fail events.
    public static final int QXWZ_SDK_STAT_OK                           = 0;                   //SDK global
    /**
     * Statuses are grouped by hundreds per module: 1xx for cap, 2xx for auth, 3xx for dsk and
     * enc_conf, and 9xx for dd.
     */
    public static final int QXWZ_SDK_STAT_CAP_START_SUCC               = 101;                 //SDK cap module start
    public static final int QXWZ_SDK_STAT_CAP_ACT_SUCC                 = 102;                 //SDK cap module start
    public static final int QXWZ_SDK_STAT_AUTH_SUCC                    = 201;                 //SDK global
    public static final int QXWZ_SDK_STAT_LOCAL_AUTH_SUCC              = 202;                 //SDK global
    public static final int QXWZ_SDK_STAT_UPLOAD_FILE_COMP             = 301;                 //SDK dsk module
    public static final int QXWZ_SDK_STAT_UPLOAD_FILE_IN_PROGRESS      = 302;                 //SDK dsk module
    public static final int QXWZ_SDK_STAT_DD_INTERVAL_SUCC             = 901;                 //SDK dd module
    public static final int QXWZ_SDK_STAT_BDS3_FMT_SUCC                = 902;                 //SDK dd module

    /**
     * These share the 3xx range with the dsk upload statuses but use 310 to 318, so they do not
     * collide with 301 and 302.
     */
    public final static int QXWZ_SDK_STAT_ENC_CONF_ACCOUNT_CMD          = 310;                 //SDK enc_conf module
    public final static int QXWZ_SDK_STAT_ENC_CONF_ACCOUNT              = 311;                 //SDK enc_conf module
    public final static int QXWZ_SDK_STAT_ENC_CONF_CAP_CMD              = 312;                 //SDK enc_conf module
    public final static int QXWZ_SDK_STAT_ENC_CONF_LOCAL_CAP            = 313;                 //SDK enc_conf module
    public final static int QXWZ_SDK_STAT_ENC_CONF_ONLINE_CAP           = 314;                 //SDK enc_conf module
    public final static int QXWZ_SDK_STAT_ENC_CONF_NOTIFY               = 315;                 //SDK enc_conf module
    public final static int QXWZ_SDK_STAT_ENC_CONF_SET_ACCOUNT_OK       = 316;                 //SDK enc_conf module
    public final static int QXWZ_SDK_STAT_ENC_CONF_SET_CAP_OK           = 317;                 //SDK enc_conf module
    public final static int QXWZ_SDK_STAT_ENC_CONF_SET_NOTIFY           = 318;                 //SDK enc_conf module

    /**
     * 999 is the catch-all status, kept apart from the error range.
     */
    public static final int QXWZ_SDK_STAT_UNKNOWN                      = 999;                 //SDK global

    //Error code.
    public static final int QXWZ_SDK_ERR_FAIL                          = -1;                  //SDK global
    public static final int QXWZ_SDK_ERR_INVALID_PARAM                 = -2;                  //SDK global
    public static final int QXWZ_SDK_ERR_INVALID_CONFIG                = -3;                  //SDK global
    public static final int QXWZ_SDK_ERR_NOT_INITED                    = -4;                  //SDK global
    public static final int QXWZ_SDK_ERR_AUTHING                       = -7;                  //SDK global
    public static final int QXWZ_SDK_ERR_STARTING                      = -8;                  //SDK global
    public static final int QXWZ_SDK_ERR_NETWORK_UNAVAILABLE           = -101;                //SDK global
    /**
     * Cap module errors run from -201 to -219. -212 and -213 are declared out of order.
     */
    public static final int QXWZ_SDK_ERR_GGA_OUT_OF_SERVICE_AREA       = -201;                //SDK cap module
    public static final int QXWZ_SDK_ERR_INVALID_GGA                   = -202;                //SDK cap module
    public static final int QXWZ_SDK_ERR_CAP_START_FAIL                = -203;                //SDK cap module
    public static final int QXWZ_SDK_ERR_CAP_GET_CONF_FAIL             = -204;                //SDK cap module
    public static final int QXWZ_SDK_ERR_CAP_NOT_FOUND                 = -205;
    public static final int QXWZ_SDK_ERR_CAP_NOT_IN_SERVICE            = -206;
    public static final int QXWZ_SDK_ERR_CAP_MANUAL_ACT_REQUIRED       = -207;
    public static final int QXWZ_SDK_ERR_CAP_ACT_ON_TERM_REQUIRED      = -208;
    public static final int QXWZ_SDK_ERR_CAP_ALREADY_ACTIVATED         = -209;
    public static final int QXWZ_SDK_ERR_CAP_CANNOT_ACT_ON_TERM        = -210;
    public static final int QXWZ_SDK_ERR_CAP_SYSTEM_ERROR              = -211;
    public static final int QXWZ_SDK_ERR_CAP_PAUSE                     = -213;                //SDK cap module
    public static final int QXWZ_SDK_ERR_CAP_NOT_INCLUDE                = -212;                //SDK cap module
    public static final int QXWZ_SDK_ERR_CAP_ACT_FAIL                  = -214;                //SDK cap module
    public static final int QXWZ_SDK_ERR_GGA_OUT_OF_CONTROL_AREA       = -215;                //SDK cap module
    public static final int QXWZ_SDK_ERR_CAP_INACTIVE                  = -216;                //SDK cap module
    public static final int QXWZ_SDK_ERR_CAP_EXPIRED                   = -217;                //SDK cap module
    public static final int QXWZ_SDK_ERR_CAP_DISABLED                  = -218;                //SDK cap module
    public static final int QXWZ_SDK_ERR_CAP_NEED_AUDIT_DSK            = -219;                //SDK cap module

    /**
     * Account errors run from -301 to -317, declared out of numeric order.
     */
    public static final int QXWZ_SDK_ERR_AUTH_FAIL                     = -301;                //SDK global
    public static final int QXWZ_SDK_ERR_MANUAL_BIND_REQUIRED          = -303;                //SDK global
    public static final int QXWZ_SDK_ERR_NO_AVAIL_ACC                  = -302;                //SDK global
    public static final int QXWZ_SDK_ERR_UNMATCH_DID_DSK               = -305;                //SDK global
    public static final int QXWZ_SDK_ERR_DSK_NOT_EXIST                 = -306;                //SDK global
    public static final int QXWZ_SDK_ERR_ACC_NOT_BIND                  = -307;                //SDK account module
    public static final int QXWZ_SDK_ERR_ACC_EXPIRED                   = -308;                //SDK account module
    public static final int QXWZ_SDK_ERR_ACC_NOT_ENOUGH                = -309;                //SDK account module
    public static final int QXWZ_SDK_ERR_ACC_UNSUPPORT_OP              = -310;                //SDK account module
    public static final int QXWZ_SDK_ERR_INVAL_KEY                     = -311;                //SDK account module
    public static final int QXWZ_SDK_ERR_INVAL_ACCESS_TOKEN            = -316;                //SDK account module
    public static final int QXWZ_SDK_ERR_ACC_INACTIVE                  = -312;                //SDK account module
    public static final int QXWZ_SDK_ERR_ACC_DUPLICATED                = -313;                //SDK account module
    public static final int QXWZ_SDK_ERR_LOCAL_AUTH_FAIL               = -314;                //SDK account module
    public static final int QXWZ_SDK_ERR_ACC_BEING_PROCESSED           = -304;                //SDK account module
    public static final int QXWZ_SDK_ERR_INVAL_QID                     = -315;                //SDK account module
    public static final int QXWZ_SDK_ERR_PARSE_KEY_FAIL                = -317;                //SDK account module

    public static final int QXWZ_SDK_ERR_ALREADY_AUTHED                = -10;                 //SDK global
    public static final int QXWZ_SDK_ERR_ALREADY_STARTED               = -11;                 //SDK global
    public static final int QXWZ_SDK_ERR_INVALID_SERV_CONF             = -15;                 //SDK global
    public static final int QXWZ_SDK_ERR_INVALID_OSS_CONF              = -16;                 //SDK global
    public static final int QXWZ_SDK_ERR_INVALID_BDS3_FMT_CONF         = -17;                 //SDK global
    public static final int QXWZ_SDK_ERR_INVALID_BROADCAST_INTERVAL    = -18;                 //SDK global

    public static final int QXWZ_SDK_ERR_NOT_AUTHED                    = -5;                  //SDK global
    public static final int QXWZ_SDK_ERR_NOT_STARTED                   = -6;                  //SDK global
    public static final int QXWZ_SDK_ERR_ALREADY_INITED                = -9;                  //SDK global
    public static final int QXWZ_SDK_ERR_GETTING_COORD_SYS             = -12;                 //SDK global
    public static final int QXWZ_SDK_ERR_SETTING_COORD_SYS             = -13;                 //SDK global
    public static final int QXWZ_SDK_ERR_QUERYING_EXEC_STRATEGY        = -14;                 //SDK global
    public static final int QXWZ_SDK_ERR_RESUMING_DSK                  = -20;                 //SDK dsk module
    public static final int QXWZ_SDK_ERR_IN_PROGRESS                   = -21;                 //SDK global
    public static final int QXWZ_SDK_ERR_ONLY_AVAILABLE_IN_DSK_MODE    = -22;                 //SDK global
    public static final int QXWZ_SDK_ERR_ACCOUNT_ALREADY_SET           = -23;                 //SDK global
    public static final int QXWZ_SDK_ERR_ACCOUNT_NOT_READY             = -24;                 //SDK global
    public static final int QXWZ_SDK_ERR_ACTIVATING                    = -19;                 //SDK global

    /**
     * Resource and file errors share the -5xx range with -506 and -507, which are declared further
     * down.
     */
    public static final int QXWZ_SDK_ERR_OUT_OF_MEMORY                 = -501;                //SDK global
    public static final int QXWZ_SDK_ERR_OUT_OF_STORAGE                = -502;                //SDK global
    public static final int QXWZ_SDK_ERR_FILE_NOT_FOUND                = -503;                //SDK global
    public static final int QXWZ_SDK_ERR_FILE_NO_ACCESS                = -504;                //SDK global
    public static final int QXWZ_SDK_ERR_FILE_OPEN_FAIL                = -508;                //SDK global
    public static final int QXWZ_SDK_ERR_FILE_SEEK_FAIL                = -509;                //SDK global
    public static final int QXWZ_SDK_ERR_INTERNAL_ERROR                = -505;                //SDK global
//ALG
    public static final int QXWZ_SDK_ERR_DEC_UNKNOWN                   = -700;                //SDK alg module
    public static final int QXWZ_SDK_ERR_DEC_INIT_FAIL                 = -601;                //SDK alg module
    public static final int QXWZ_SDK_ERR_ALG_INST_FAIL                 = -701;                //SDK alg module
    public static final int QXWZ_SDK_ERR_ALG_UNINST_FAIL               = -702;                //SDK alg module
    public static final int QXWZ_SDK_ERR_ALG_START_FAIL                = -703;                //SDK alg module
    public static final int QXWZ_SDK_ERR_ALG_STOP_FAIL                 = -704;                //SDK alg module
    public static final int QXWZ_SDK_ERR_DEC_DECODE_FAIL               = -603;                //SDK alg module
    public static final int QXWZ_SDK_ERR_ALG_DECRYPT_FAIL              = -705;                //SDK alg module
    public static final int QXWZ_SDK_ERR_DEC_CRC_CHECK_FAIL            = -604;                //SDK alg module
    public static final int QXWZ_SDK_ERR_DEC_INVALID_DATA              = -602;                //SDK alg module
    public static final int QXWZ_SDK_ERR_DEC_DECRYPT_FAIL              = -605;                //SDK alg module
    public static final int QXWZ_SDK_ERR_DEC_XOR_CHECK_FAIL            = -606;                //SDK alg module
    public static final int QXWZ_SDK_ERR_DEC_INTERNAL_ERR              = -607;                //SDK alg module
    public static final int QXWZ_SDK_ERR_DEC_INVALID_KEY               = -608;                //SDK alg module
    public static final int QXWZ_SDK_ERR_DEC_GET_KEY_FAIL              = -609;                //SDK alg module
    public static final int QXWZ_SDK_ERR_DEC_UNSUPP_TYPE               = -610;                //SDK alg module
    public static final int QXWZ_SDK_ERR_DEC_INCOMP_DATA               = -611;                //SDK alg module

    public static final int QXWZ_SDK_ERR_SERV_FAULT                    = -506;                //SDK global

    /**
     * -99999 lies outside every module range, so it cannot be mistaken for a module code.
     */
    public static final int QXWZ_SDK_ERR_UNKNOWN                       = -99999;              //SDK global
    //platform error.
    public static final int QXWZ_SDK_ERR_CALL_API_FAIL                 = -401;                //SDK global
    public static final int QXWZ_SDK_ERR_INVAL_API_RESP                = -402;                //SDK global
    public static final int QXWZ_SDK_ERR_NOSR_SERVICE_STOP             = -507;                //SDK global
    public static final int QXWZ_SDK_ERR_UPLOADX_SERVER_ERROR          = -1200;               //SDK uploadx

    //DSK
    public static final int QXWZ_SDK_ERR_NO_STRATEGY_FOUND             = -801;                //SDK dsk module
    public static final int QXWZ_SDK_ERR_DSK_CHECK_FAIL                = -802;                //SDK dsk module

    /**
     * This is 0, the same as QXWZ_SDK_STAT_OK, so a passed audit reads as plain success.
     */
    public static final int QXWZ_SDK_ERR_AUDIT_PASSED                  = 0;                   //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_INVALID_PARAM           = -1000;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_PERMISSION_ERR           = -1001;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_INTERNAL_ERR            = -1002;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_ID_AGE_ERR              = -1003;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_SERVICE_UNAVAILABLE     = -1004;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_ID_CENTER_UNAVAILABLE   = -1005;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_AUDIT_FAILED            = -1006;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_NAME_ID_UNMATCH         = -1007;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_ID_UNAVAILABLE          = -1008;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_USER_LOG_OFF            = -1009;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_USER_NOT_EXIST          = -1010;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_ID_ALEADY_EXISTED       = -1011;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_ID_FORMAT_ERROR         = -1012;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_NAME_FORMAT_ERROR       = -1013;               //SDK global
    public static final int QXWZ_SDK_ERR_AUDIT_GETTING                 = -1014;               //SDK global
    /**
     * These are length limits for the audit name and ID arguments, not error codes.
     */
    public static final int QXWZ_SDK_MAX_AUDIT_NAME_LEN                = 255;                 //SDK global
    public static final int QXWZ_SDK_MAX_AUDIT_ID_LEN                  = 18;                  //SDK global

//Enc_Conf
    public static final int QXWZ_SDK_ERR_ENC_CONF_DECODE_FAIL          = -1100;               //SDK enc_conf module
    public static final int QXWZ_SDK_ERR_ENC_CONF_ENCODE_FAIL          = -1101;               //SDK enc_conf module
    public static final int QXWZ_SDK_ERR_ENC_CONF_CHECK_FAIL           = -1102;               //SDK enc_conf module
    public static final int QXWZ_SDK_ERR_ENC_CONF_ACCOUNT_NOT_SAME     = -1103;               //SDK enc_conf module
    public static final int QXWZ_SDK_ERR_ENC_CONF_INVALID_OFFLINE_INFO_TYPE = -1104;           //SDK enc_conf module
    public static final int QXWZ_SDK_ERR_ENC_CONF_INVALID_OFFLINE_INFO_CONTENT = -1105;

    /**
     * These values give the type argument of sendCmd and the type reported to the enc-config
     * callback.
     */
    public static final int QXWZ_SDK_TYPE_ENC_CONF_SET                  = 0;                   //SDK enc_conf module
    public static final int QXWZ_SDK_TYPE_ENC_CONF_GET_ACCOUNT_CMD     = 1;                   //SDK enc_conf module
    public static final int QXWZ_SDK_TYPE_ENC_CONF_GET_ACCOUNT         = 2;                   //SDK enc_conf module
    public static final int QXWZ_SDK_TYPE_ENC_CONF_GET_CAP_CMD         = 3;                   //SDK enc_conf module
    public static final int QXWZ_SDK_TYPE_ENC_CONF_GET_CAP             = 4;                   //SDK enc_conf module

//DD moudle
    public static final int QXWZ_SDK_ERR_DD_INTERVAL_TIMEOUT           = -901;                 //SDK dd module
    public static final int QXWZ_SDK_ERR_DD_INTERVAL_NOT_SUPPORT       = -902;                 //SDK dd module
    public static final int QXWZ_SDK_ERR_DD_INTERVAL_SET_FAIL          = -903;
    public static final int QXWZ_SDK_ERR_DD_INTERVAL_OUT_OF_RANGE      = -904;                 //SDK dd module
    public static final int QXWZ_SDK_ERR_DD_INTERVAL_INTERNAL_ERR      = -905;                 //SDK dd module

    public static final int QXWZ_SDK_ERR_NOSR_DATA_FMT_TIMEOUT         = -921;                 //SDK dd module
    public static final int QXWZ_SDK_ERR_NOSR_DATA_FMT_NOT_SUPPORT     = -922;                 //SDK dd module
    public static final int QXWZ_SDK_ERR_NOSR_DATA_FMT_SET_FAIL        = -923;

    /**
     * Cap IDs are single bits, so several can be ORed into one mask. 0x80 is skipped, so UPLOADX
     * is 0x100.
     */
    public static final int QXWZ_SDK_CAP_ID_NOSR          = 0x01;   //NOSR
    public static final int QXWZ_SDK_CAP_ID_NSSR          = 0x02;   //NSSR
    public static final int QXWZ_SDK_CAP_ID_LSSR          = 0x04;   //LSSR
    public static final int QXWZ_SDK_CAP_ID_PDR           = 0x08;   //PDR
    public static final int QXWZ_SDK_CAP_ID_VDR           = 0x10;
    public static final int QXWZ_SDK_CAP_ID_EPH           = 0x20;
    public static final int QXWZ_SDK_CAP_ID_QXSUPL        = 0x40;   //QXSUPL
    public static final int QXWZ_SDK_CAP_ID_UPLOADX       = 0x100;

    /**
     * These are activation methods, compared by value rather than used as a mask.
     */
    public static final int QXWZ_SDK_CAP_ACT_METHOD_AUTO      = 0;
    public static final int QXWZ_SDK_CAP_ACT_METHOD_MANUAL    = 1;
    public static final int QXWZ_SDK_CAP_ACT_METHOD_TERMINAL  = 2;

    /**
     * State 9 is not next to the others, so check state by equality and not by range.
     */
    public static final int QXWZ_SDK_CAP_STATE_INSERVICE  = 0;    //正常
    public static final int QXWZ_SDK_CAP_STATE_INACTIVE   = 1;    //未激活
    public static final int QXWZ_SDK_CAP_STATE_SUSPENDED  = 2;    //暂停服务
    public static final int QXWZ_SDK_CAP_STATE_EXPIRED    = 3;    //过期
    public static final int QXWZ_SDK_CAP_STATE_DISABLED   = 9;    //关闭

    /**
     * This value lies outside the status and error ranges.
     */
    public static final int QXWZ_SDK_NOSR_UPLOAD_GGA = 10001;
}
