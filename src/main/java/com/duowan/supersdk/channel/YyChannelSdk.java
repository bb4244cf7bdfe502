/*
 * Connects the GameSDK channel library to the AbsChannelSdk contract. Calls for init, login, pay,
 * logout and lifecycle go to GameSDK, and its asynchronous results come back through
 * resultNotifier, which turns each category into a callback on the listener manager. A successful
 * channel login is not passed straight to the game. checkLogin first sends the session to a server
 * check, and the listener hears of success only when that server approves it. Exit, user center
 * and forum are reached by reflection, so these calls fail quietly when GameSDK lacks the method.
 * The channel id is resolved once and kept in a static field shared by all instances.
 */
package com.duowan.supersdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.client.GameSDK;
import com.duowan.client.proxy.PayOrder;
import com.duowan.client.proxy.result.ExitResult;
import com.duowan.client.proxy.result.IResultNotifier;
import com.duowan.client.proxy.result.LoginResult;
import com.duowan.client.proxy.result.PayResult;
import com.duowan.client.proxy.result.ReportResult;
import com.duowan.client.proxy.result.Result;
import com.duowan.supersdk.core2.SdkContext;
import com.duowan.supersdk.entity.SdkGameDataInfo;
import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.entity.SdkInitResult;
import com.duowan.supersdk.entity.SdkPayOrder;
import com.duowan.supersdk.entity.SdkUserEntity;
import com.duowan.supersdk.entity.SuperSdkLoginEntity;
import com.duowan.supersdk.excpreport.ExceptionReport;
import com.duowan.supersdk.excpreport.report.ReportInfo;
import com.duowan.supersdk.http.HttpRequestManager;
import com.duowan.supersdk.http.ResponseErrorListener;
import com.duowan.supersdk.http.ResponseListener;
import com.duowan.supersdk.report.Reporter;
import com.duowan.supersdk.util.AppUtils;
import com.duowan.supersdk.util.LoginUrlBuilder;
import com.duowan.supersdk.util.SdkConst;
import com.duowan.supersdk.util.SdkLog;
import com.duowan.supersdk.util.UIUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：YY游戏渠道SDK<br>
 */
public class YyChannelSdk extends AbsChannelSdk {

    /**
     * Looks for the plugin by loading its class by name. Any Throwable, including linkage errors,
     * counts as absent. Nothing is cached, so the class is looked up again on each call.
     */
    private boolean isYyPluginPresent() {
        // YY插件类
        boolean isYyPluginPresent = false;
        try {
            Class.forName("com.yy.yp.Prc");
            isYyPluginPresent = true;
        } catch (Throwable e) {
            isYyPluginPresent = false;
        }
        return isYyPluginPresent;
    }

    private static final Object classLock = YyChannelSdk.class;
    /**
     * An empty string means the id has not been resolved yet. getChannelId fills this field on
     * first use, and every instance then reads the same value.
     */
    private static String cachedChannelId = "";

    /**
     * init passes this notifier to GameSDK.init, so every asynchronous result arrives here. The
     * failure codes sent to listeners are 103 for init, 101 for login and 102 for pay.
     */
    private IResultNotifier resultNotifier = new IResultNotifier() {

        @Override
        public void onResult(Result result) {
            switch (result.category) {
                case 0:
                    // 初始化回调
                    if (result.success) {
                        getListenerMgr().callBackInitListener(0, "");
                    } else {
                        getListenerMgr().callBackInitListener(103, result.toString());
                    }
                    break;
                case 1:
                    // 用户登录回调
                    if (result.success) {
                        // The cast relies on category 1 always carrying a LoginResult.
                        LoginResult loginResult = (LoginResult) result;
                        // A null nick or portrait becomes "" and sex is turned into a string. For
                        // example, nick null and sex 1 give nick "", portrait "" and gender "1",
                        // serialized in HashMap order.
                        Map<String, String> params = new HashMap<>();
                        params.put("nick", loginResult.nick == null ? "" : loginResult.nick);
                        params.put("portrait", loginResult.portrait == null ? "" : loginResult.portrait);
                        params.put("gender", loginResult.sex + "");
                        final String extra = gson.toJson(params);
                        // The channel uid is set on both reporters before the server check runs. A
                        // successful check later replaces the Reporter uid with the server's uid.
                        Reporter.setUid(String.valueOf(loginResult.uid));
                        ReportInfo.getInstance().setUid(loginResult.uid + "");
                        // The plugin receives an MD5 of the session id as userCode, not the raw
                        // session.
                        if (isYyPluginPresent()) {
                            SdkParamStore.getInstance().putParam("gameId", SdkContext.getAppId());
                            SdkParamStore.getInstance().putParam("userName", String.valueOf(loginResult.uid));
                            SdkParamStore.getInstance().putParam("userCode", AppUtils.md5(loginResult.sessionId));
                            SdkParamStore.getInstance().putParam("channelId", getChannelId());
                        }
                        checkLogin(loginResult, TextUtils.isEmpty(loginResult.account) ? "" : loginResult.account, extra);
                    } else {
                        // Login failure passes result.reason, while init and pay failures pass
                        // result.toString().
                        getListenerMgr().callBackLoginListener(101, result.reason);
                    }
                    break;
                case 2:
                    // 用户注销回调
                    getListenerMgr().callBackLogoutListener(0, "");
                    break;
                case 3:
                    // 支付回调
                    final PayResult payResult = (PayResult) result;
                    if (result.success) {
                        // On success the listener gets the channel's orderId in place of a
                        // message.
                        getListenerMgr().callBackPayListener(0,
                                payResult.orderId);
                    } else {
                        getListenerMgr().callBackPayListener(102, result.toString());
                    }
                    break;
                case 4:
                    // 退出回调
                    if (((ExitResult) result).isExit) {
                        try {
                            Process.killProcess(Process.myPid());
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 5:
                    // 显示SDK平台页回调
                    if (result.success) {
                        getListenerMgr().callbackShowPlazaListener(0);
                    }
                    break;
                case 6:
                    ReportResult reportResult = (ReportResult) result;
                    // Only successful reports of type "1" are forwarded to Reporter.
                    if (reportResult.success && TextUtils.equals(reportResult.reportType, "1")) {
                        Log.e("report", "reportValue = " + reportResult.reportValue);
                        com.duowan.supersdk.report.Reporter.report(reportResult.reportValue);
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void forceLogout() {
        }
    };


    /**
     * 该方法主要用于检查渠道登录信息
     *
     * @param channelUser 登录成功后的返回数据
     */
    private void checkLogin(final LoginResult channelUser, final String account, final String extra) {
        // Sends the session id, portrait and uid as JSON and tags the channel with a "YY#" prefix,
        // so channel "YY_TEST" becomes "YY#YY_TEST". The server's reply decides the final login
        // callback.
        String appId = SdkConst.getCurrentAppId();
        final String channelName = getChannelSdkSource();

        SdkUserEntity sdkUserEntity = new SdkUserEntity();
        sdkUserEntity.setSid(channelUser.sessionId);
        sdkUserEntity.setAvatar(channelUser.portrait);
        sdkUserEntity.setGuid(channelUser.uid);

        String userData = gson.toJson(sdkUserEntity);
        String CheckUrl = LoginUrlBuilder.buildUrl(appId, "YY#" + getChannelId(), getChannelSource(), userData,
                channelName);

        // The request is asynchronous. Each path below, meaning empty, parsed, exception or
        // network error, ends in exactly one login listener callback.
        HttpRequestManager.getInstance().submitStringHttpRequest(CheckUrl, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The response is cast to String and will throw if the body is of another type.
                onLoginResponse((String) response);
            }

            public void onLoginResponse(String response) {
                // An empty body is treated as a failed login and is also reported as a network
                // exception.
                if (TextUtils.isEmpty(response)) {
                    getListenerMgr().callBackLoginListener(
                            101, "登录失败"
                            + " response is null");
                    ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network,
                            "自有渠道check结果异常:结果为空", new String[0]);
                } else {
                    try {
                        SuperSdkLoginEntity SuperSdkLoginEntity = gson.fromJson(response,
                                SuperSdkLoginEntity.class);
                        // Uid, channel uid, extend, credit and gUid are all stored before the
                        // command is checked, so they are set even when the command then rejects
                        // the login.
                        if (SuperSdkLoginEntity.getStatus() == 200) {
                            if (SuperSdkLoginEntity.getData() != null) {
                                SuperSdkLoginEntity.Data data = SuperSdkLoginEntity.getData();
                                Reporter.setUid(String.valueOf(data.getUid()));
                                setChannelUid(data.getTuid());
                                setExtend(data.getExtend());
                                accountCredit = data.getCredit();
                                gUid = data.getUid();
                                // Command 0 succeeds only with a non-empty sid. Command 0 with an
                                // empty sid matches none of the branches and ends in the final
                                // else as failure 101 with the login tips.
                                if (data.getCommand() == 0
                                        && !AppUtils.isEmpty(data.getSid())) {
                                    getListenerMgr().callBackLoginListener(
                                            0, data.getSid(), account,
                                            extra);
                                } else if (data.getCommand() == 1) {
                                    getListenerMgr().callBackLoginListener(
                                            0, data.getSid(), account,
                                            extra);
                                    // Command 1 logs in successfully and also shows the server's
                                    // tips as a toast.
                                    AppUtils.showToast(data.getLoginTips());
                                } else if (data.getCommand() == 2) {
                                    // Command 2 fails and shows the tips. Any other command fails
                                    // without a toast.
                                    getListenerMgr().callBackLoginListener(
                                            101, data.getLoginTips());
                                    AppUtils.showToast(data.getLoginTips());
                                } else {
                                    getListenerMgr().callBackLoginListener(
                                            101, data.getLoginTips());
                                }
                            } else {
                                getListenerMgr().callBackLoginListener(
                                        101, "登录失败"
                                        + ":data is null");
                            }

                        } else {
                            getListenerMgr().callBackLoginListener(
                                    101, "登录失败" + ":"
                                    + SuperSdkLoginEntity.getMessage());
                        }
                    } catch (Exception e) {
                        // JSON parse errors and any other exception in handling become failure 101
                        // plus a network exception report.
                        e.printStackTrace();
                        getListenerMgr().callBackLoginListener(101, "登录失败");
                        ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, "自有渠道SDKcheck结果异常:" + (e==null?"":e.getMessage()), new String[0]);

                    }
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(Exception e) {
                // Transport errors report failure 101 and record the exception message, or "" if
                // the exception is null.
                getListenerMgr().callBackLoginListener(101,
                        "登录失败网络异常");
                ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, "自有渠道SDKcheck网络异常:" + (e==null?"":e.getMessage()), new String[0]);

            }
        });

    }

    @Override
    public void init(Activity activity, SdkInitInfo initInfo, SdkInitResult appInfo) {
        // Sets the source before init so that checkLogin's getChannelSource returns "mgsdk".
        setChannelSource("mgsdk");
        // Without channel extra data GameSDK is never initialized, and the listener receives
        // failure 103 at once.
        if (appInfo != null && appInfo.getData() != null && appInfo.getData().getChannelExtra() != null) {
            GameSDK.init(activity, initInfo.appid, appInfo.getData().getChannelExtra(), initInfo.oritentation, false,
                    initInfo.debug, resultNotifier);
        } else {
            getListenerMgr().callBackInitListener(103, "初始化参数获取失败");
        }
    }

    @Override
    public void login(Activity activity) {
        // Returns silently when there is no listener manager or it does not report being
        // initialized. The outcome arrives later as category 1 in resultNotifier.
        if (getListenerMgr() == null || !getListenerMgr().isInit()) {
            return;
        }
        GameSDK.login();
    }

    @Override
    public void pay(Activity activity, SdkPayOrder order) {
        // The description joins item id and name, so "1001" and "Gem" give "1001-Gem". The outcome
        // arrives as category 3 in resultNotifier.
        PayOrder payOrder = PayOrder.create(order.orderId);
        payOrder.proDesc(order.itemId + "-" + order.itemName)
                .prodName(order.itemName)
                .amount(order.amount)
                .remark(order.remark)
                .serverId(order.serverId)
                .roleId(order.roleId)
                .itemId(order.itemId)
                .itemName(order.itemName);

        GameSDK.pay(payOrder);
    }

    @Override
    public void exitGame(Activity activity) {
        /**
         通过反射获取渠道退出方法，如果获取不到则认为渠道没有此能力，直接回调退出失败，不调渠道退出接口
         **/
        try {
            // getMethod throws when exitGame is missing rather than returning null, so the catch
            // block is what reports exit failure 201 in that case. Success is handled by
            // resultNotifier's category 4.
            Class sdkClazz = Class.forName("com.duowan.client.GameSDK");
            Method method = sdkClazz.getMethod("exitGame", Activity.class);
            if (method != null) {
                method.invoke(null, activity);
            } else {
                //渠道退出接口找不到
                getListenerMgr().callBackExitListener(201, "");
            }
        } catch (Throwable e) {
            getListenerMgr().callBackExitListener(201, "");
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        GameSDK.onResume();
    }

    @Override
    public void onPause(Activity activity) {
        GameSDK.onPause();
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Releases GameSDK when the activity is destroyed.
        GameSDK.terminate(activity);
    }

    @Override
    public void changeOrientation(Activity activity, int requestedOrientation) {
        // The orientation is read from the activity itself, and requestedOrientation is not used.
        GameSDK.changeOrientation(UIUtils.getScreenOrientation(activity));
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, final int requestCode, String permissions[], final int[] grantResults) {
        //YY不需要处理权限回调

    }

    @Override
    public void logout(Activity activity) {
        GameSDK.logout();
    }

    @Override
    public void colGameData(Activity activity, SdkGameDataInfo gameDataInfo) {
        // 此处属于事件上报、角色上报
        if (gameDataInfo == null) {
            return;
        }
        if (gameDataInfo.mAct == SdkGameDataInfo.GameDataAct.CREATE_ROLE) {
            // A new role is reported to GameSDK first, and plugin parameters are then injected
            // when that is enabled.
            GameSDK.onRoleCreate(gameDataInfo.mRoleId, gameDataInfo.mLevel, gameDataInfo.mServerId);
            // YY插件需要注入参数
            if (isYyPluginPresent() && getmSuperSdkInitResult() != null && getmSuperSdkInitResult().getData().getPlugCode() > 0) {
                SdkParamStore.getInstance().putParam("roleId", gameDataInfo.mRoleId);
                SdkParamStore.getInstance().putParam("roleName", gameDataInfo.mRoleName);
                SdkParamStore.getInstance().putParam("serverId", gameDataInfo.mServerId);
                SdkParamStore.getInstance().putParam("serverName", gameDataInfo.mServerName);
                SdkParamStore.getInstance().putParam("onOff", getmSuperSdkInitResult().getData().getPlugCode());
                // initYpc runs after all the role and server parameters are stored, so it sees the
                // full set.
                SdkParamStore.getInstance().initYpc(SdkContext.appContext);
            }

        } else if (gameDataInfo.mAct == SdkGameDataInfo.GameDataAct.ROLE_UPDATE) {
            // mLevel is passed for both level arguments.
            GameSDK.onRoleLevelUp(gameDataInfo.mRoleId, gameDataInfo.mLevel, gameDataInfo.mLevel, gameDataInfo.mServerId);
        } else if (gameDataInfo.mAct == SdkGameDataInfo.GameDataAct.ENTRY_SERVER) {
            // Entering a server injects the same plugin parameters as role creation does.
            GameSDK.enterServer(gameDataInfo.mServerId, gameDataInfo.mRoleId, gameDataInfo.mLevel);
            // YY插件需要注入参数
            if (isYyPluginPresent() && getmSuperSdkInitResult() != null && getmSuperSdkInitResult().getData().getPlugCode() > 0) {
                SdkParamStore.getInstance().putParam("roleId", gameDataInfo.mRoleId);
                SdkParamStore.getInstance().putParam("roleName", gameDataInfo.mRoleName);
                SdkParamStore.getInstance().putParam("serverId", gameDataInfo.mServerId);
                SdkParamStore.getInstance().putParam("serverName", gameDataInfo.mServerName);
                SdkParamStore.getInstance().putParam("onOff", getmSuperSdkInitResult().getData().getPlugCode());
                SdkParamStore.getInstance().initYpc(SdkContext.appContext);
            }
        }
    }

    @Override
    public String getChannelId() {
        // On first use the channel file is copied out and read. If the result is empty the id
        // falls back to "YY_TEST". Later calls reuse the static value.
        if (TextUtils.isEmpty(cachedChannelId)) {
            AppUtils.copyChannelFile(SdkContext.appContext);
            cachedChannelId = AppUtils.getChannel(SdkContext.appContext);
            if (AppUtils.isEmpty(cachedChannelId)) {
                cachedChannelId = "YY_TEST";
            }
            SdkLog.log("sdkdebug", "super sdk channel from apk " + cachedChannelId);
        } else {
            SdkLog.log("sdkdebug", "super sdk channel from memory " + cachedChannelId);
        }
        return cachedChannelId;
    }

    @Override
    public String getChannelName() {
        return "yy游戏";
    }

    @Override
    public void login(Activity mActivity, boolean withAccountSwitch) {
        if (getListenerMgr() == null || !getListenerMgr().isInit()) {
            return;
        }
        // With an account switch, GameSDK logs out, the call monitor is cleared and a
        // user-operation exception is reported. GameSDK.login is not called in this branch.
        if (withAccountSwitch) {
            GameSDK.logout();
            clearMonitorState();
            ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration,
                    getChannelName() + "渠道重复刷登录接口", new String[0]);
        } else {
            GameSDK.login();
        }
    }

    @Override
    public boolean isSupportAccountSwitch(Activity mActivity) {
        return true;
    }

    @Override
    public String getSDKSource() {
        // For example, "YY_YY_123" maps to "yy_ly" and "YY_TEST" maps to "yy_fx".
        return getChannelId().startsWith("YY_YY_") ? "yy_ly" : "yy_fx";
    }

    public String getChannelSdkSource() {
        // A source read from the app takes precedence, and getSDKSource is used only when that
        // source is empty.
        String tempSource = AppUtils.readSdkSource(SdkContext.appContext);
        return TextUtils.isEmpty(tempSource) ? getSDKSource() : tempSource;
    }

    @Override
    public void openUserCenter(Activity mActivity) {
        // Opens the user center through reflection. A missing method or any invocation error is
        // ignored, so nothing opens.
        try {
            Class sdkClazz = Class.forName("com.duowan.client.GameSDK");
            Method method = sdkClazz.getMethod("openCpUserCenter", Activity.class);
            if (method != null) {
                method.invoke(null, mActivity);
            }
        } catch (Throwable e) {

        }

    }

    @Override
    public boolean needShowUserCenter(Activity mActivity) {
        // The result passes through Boolean.valueOf, so only the text "true", in any case, gives
        // true. A null result throws inside the try and yields false.
        try {
            Class sdkClazz = Class.forName("com.duowan.client.GameSDK");
            Method method = sdkClazz.getMethod("hasShowCpUserCenter", Activity.class);
            if (method != null) {
                Object isNeed = method.invoke(null, mActivity);
                return Boolean.valueOf(isNeed.toString());
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    @Override
    public boolean isShowForum(Activity mActivity) {
        // Follows the same reflection pattern as needShowUserCenter, and any failure means the
        // forum is not shown.
        try {
            Class sdkClazz = Class.forName("com.duowan.client.GameSDK");
            Method method = sdkClazz.getMethod("isShowForum", Activity.class);
            if (method != null) {
                Object isNeed = method.invoke(null, mActivity);
                return Boolean.valueOf(isNeed.toString());
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    @Override
    public void toForum(Activity mActivity) {
        // Like openUserCenter, any reflection failure is ignored.
        try {
            Class sdkClazz = Class.forName("com.duowan.client.GameSDK");
            Method method = sdkClazz.getMethod("toForum", Activity.class);
            if (method != null) {
                method.invoke(null, mActivity);
            }
        } catch (Throwable e) {

        }
    }

}
