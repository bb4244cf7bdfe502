/*
 * Holds process-wide SDK state in static fields: the application, app id, debug flag and init
 * info, plus helpers that post work onto MessageCenter's main-thread handler.
 */
package com.duowan.supersdk.core2;

import android.app.Application;
import android.os.Message;

import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.util.SdkLog;

public class SdkContext {

    public static Application appContext = null;

    public static String vendor = "examplevendor";
    public static String sdkName = "supersdk";

    private static String appId = null;

    private static boolean debugEnabled = true;

    public static SdkInitInfo initInfo;

    public static void postToMain(Runnable task) {
        MessageCenter.getInstance().getHandler().post(task);
    }

    public static void postToMainDelayed(Runnable task, long delayMillis) {
        MessageCenter.getInstance().getHandler().postDelayed(task, delayMillis);
    }

    public static void init(Application application) {
        // Only the first application is kept; repeat calls still rerun SdkLog.init, while
        // DeviceInfo is created only once.
        if (appContext == null) {
            appContext = application;
        }
        SdkLog.init();
        DeviceInfo.getInstance();
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        SdkContext.appId = appId;
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void setDebug(boolean debugEnabled) {
        SdkContext.debugEnabled = debugEnabled;
        // Posted on every call, even if the flag is unchanged; the message carries only its code.
        Message msg = new Message();
        msg.what = MessageWhat.WHAT_DEBUG_CHANGED;
        MessageCenter.getInstance().postMessage(msg);
    }

    public static void setInitInfo(SdkInitInfo info) {
        initInfo = info;
        // info must be non-null, since its fields are read immediately.
        setAppId(initInfo.appid);
        setDebug(initInfo.debug);
    }

    public static int getOrientation() {
        // 0 until setInitInfo has run.
        return initInfo != null ? initInfo.oritentation : 0;
    }

}
