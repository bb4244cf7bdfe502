/*
 * Holds shared SDK constants: a version string, service type codes, a stream buffer size, package,
 * action and service class names, Intent extra keys, web page addresses, request key names and the
 * APK storage location. apkDirectory and apkFilePath are computed once, when the class is first
 * loaded, from the external storage directory at that moment. The key names and pendingData are
 * non-final statics, so any code may reassign them and every later reader sees the new value.
 */
package com.yy.yyplaysdk;

import android.os.Environment;

import java.io.File;

/**
 * apkFilePath joins apkDirectory and sdkApkFileName with the platform separator; deleteApkUrl ends
 * with an apk= query parameter, so callers append the APK name to it.
 */
public class SdkConstants {

    /** 当前sdk版本号*/
    public static final String sdkVersion = "1.0.0";

    /**
     * The three service type constants all hold the same value, 1.
     */
    public static final int serviceTypeA = 1;

    public static final int serviceTypeB = 1;

    public static final int serviceTypeC = 1;

    public static final int byteMask = 0x7f;
    /**
     * 8192 bytes, the read buffer length FileUtils.copyStream allocates for each copy.
     */
    public static final int bufferSize = 8 * 1024;

    /**
     * 调试包名
     */
    public static final String debugPackageName = "com.duowan.yygame.debug";

    /**
     * 服务的Action地址
     */
    public static final String bindServiceAction = "com.yy.yyplaysdk.BINDSERVICE";

    /**
     * 当前应用包名
     */
    public static final String packageName = "com.yy.yyplaysdk";

    /**
     * 远程服务的完整类名
     */
    public static final String remoteServiceClassName = "com.yy.yyplaysdk.serversdk.service.RemoteService";

    /**
     * SDK的Apk文件名
     */
    public static final String sdkApkFileName = "yygame-sdk.apk";


    /**
     * Intent参数传递键值 - id
     */
    public static final String intentKeyId = "intent_key_id";

    /**
     * Intent参数传递键值 - identify
     */
    public static final String intentKeyIdentify = "intent_key_identify";

    /**
     * Intent参数传递键值 - param
     */
    public static final String intentKeyParam = "intent_key_param";

    /**
     * 删除Apk页面地址
     */
    public static final String deleteApkUrl = "http://cps.gamesdk.example/html/app/appweb/delapk.html?apk=";

    /**
     * 启动SDK页面地址
     */
    public static final String launchSdkUrl = "http://cps.gamesdk.example/html/app/appweb/launchsdk.html";

    /**
     * 引导页地址
     */
    public static final String guideSdkUrl = "http://cps.gamesdk.example/html/app/appweb/guidesdk.html";

    /**
     * 键名 - 手机号码
     */
    public static String keyPhone = "phone";

    /**
     * 键名 - 短信口令
     */
    public static String keySmsToken = "smsToken";

    /**
     * 键名 - 验证码
     */
    public static String keyPicCode = "piccode";

    /**
     * 键名 - 隐藏
     */
    public static String keyHide = "hide";

    /**
     * 键名 - 重置
     */
    public static String keyReset = "reset";

    /**
     * 键名 - 游客
     */
    public static String keyVisitor = "visitor";

    /**
     * 键名 - 查看订单
     */
    public static String keyViewOrder = "viewOrder";

    /**
     * SDK Apk文件存放目录
     */
    public static final String apkDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duowan/yygame/apk";

    /**
     * SDK Apk文件完整存放地址
     */
    public static final String apkFilePath = apkDirectory + File.separator + sdkApkFileName;

    /**
     * Starts empty and is shared, mutable static state across the SDK.
     */
    public static String pendingData = "";
}
