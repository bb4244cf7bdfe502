/*
 * Handles the result of one SDK init request for an app. A network failure retries through
 * InitRetryTask until retryCount reaches 3, then reports the error and pushes a failed InitResult.
 * A response without data counts as a failure, and a server-reported error reports and pushes at
 * once.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.InitInfoModel;
import com.yy.yyplaysdk.serversdk.module.statis.XGameSDKStatisModule;
import com.yy.yyplaysdk.serversdk.protocol.LocalErrCode;

import java.io.IOException;

import okhttp3.Request;

class InitSdkCallback extends ResultCallback {
    final AppModule owner;
    final int retryCount;
    final String appId;

    InitSdkCallback(AppModule owner, Class<InitInfoModel> clazz, int retryCount, String appId) {
        super(clazz);
        this.owner = owner;
        this.retryCount = retryCount;
        this.appId = appId;
    }

    @Override
    public void onFailure(final Request request, final IOException e) {
        Logger.info(AppObject.initLogger, "SdkInit AppModule initSdk failed:" + (e == null ? "unknow" : e) + "; count:" + retryCount);
        // Starting from 0, counts 0, 1 and 2 each schedule a retry after 3000 ms, so the fourth
        // failure, at count 3, is final.
        if (retryCount < 3) {
            CallbackRegistry.getInstance().schedule(1, new InitRetryTask(this), 3000L);
        } else {
            Logger.info(AppObject.initLogger, "SdkInit AppModule initSdk failed notify");
            LoginEventTracker.initFailedView();
            owner.sendInitResult(appId, false, LocalErrCode.InitFailed, 0, "网络错误");
            ToastUtil.showToast("初始化失败:[code=0;reson=网络错误]");
            ExceptionReporter.reportNetworkError("自有SDK初始化失败:" + ((e == null) ? "" : e.getMessage()));
        }
    }

    @Override
    public void onResponse(Object o) {
        InitInfoModel tResp = (InitInfoModel) o;
        // A null body or missing data goes through onFailure with null arguments. It is logged as
        // "unknow" and retried like a network error.
        if (null != tResp && tResp.getData() != null) {
            LoginEventTracker.initSuccessView();
            Analytics.onEvent("selfsdkinit");
            // Skipped if the app is no longer found, for example after it was terminated during the
            // request.
            AppObject app = AppObject.findApp(appId);
            if (app != null) {
                app.onInitSuccess(tResp.getData());
            }
            XGameSDKStatisModule.logLoginUid();
        } else {
            onFailure(null, null);
        }
    }

    @Override
    public void onReceivedError(int errCode, String description, String failingUrl) {
        Logger.info(AppObject.initLogger, "SdkInit AppModule initSdk failed notify");
        LoginEventTracker.initFailedView();
        // No retry happens on this path, whatever retryCount is.
        owner.sendInitResult(appId, true, LocalErrCode.InitFailed, errCode, description);
        ToastUtil.showToast("初始化失败:[code=" + errCode + ";reson=" + description + "]");
        ExceptionReporter.reportNetworkError("自有SDK初始化失败:" + errCode + " " + description);
    }
}
