/*
 * Turns raw channel callback codes and messages into DwResult objects and forwards them to one
 * registered IResultListener. Along the way it reports events through Reporter and starts or stops
 * the SdkManager heartbeat on login and logout. It also tracks initialization: registering a
 * listener moves the state to INIT_ING, and the init callback moves it to INITED or back to
 * UNINIT. For init, pay and login, code 0 means success, and any other code puts the message into
 * reason.
 */
package com.duowan.supersdk.core;

import android.text.TextUtils;
import android.util.Log;

import com.duowan.supersdk.excpreport.report.ReportInfo;
import com.duowan.supersdk.report.Reporter;
import com.duowan.supersdk.result.DwResult;
import com.duowan.supersdk.result.IResultListener;
import com.duowan.supersdk.result.SdkAdultResult;
import com.duowan.supersdk.result.SdkLoginResult;
import com.duowan.supersdk.result.SdkPayResult;

public class SuperSdkListenerMgr {
    /**
     * Only INITED makes isInit true; INIT_ING covers the gap between listener registration and the
     * init callback.
     */
    private InitState mInitState = InitState.UNINIT;

    private IResultListener mResultListener;

    /**
     * Register this before init: while the listener is null, the init and login callbacks return
     * before reporting or changing state, and notifyResult drops every result.
     */
    public void setResultListener(IResultListener resultListener) {
        mResultListener = resultListener;
        mInitState = InitState.INIT_ING;
    }


    public void callBackInitListener(int code, String msg) {
        if (mResultListener == null)
            return;
        DwResult initData = new DwResult(0);
        if (code == 0) {
            Reporter.report(Reporter.actionInit);
            mInitState = InitState.INITED;
        } else {
            Reporter.report(Reporter.actionInitFail, msg);
            // A failed init resets the state to UNINIT, so isInit stays false.
            mInitState = InitState.UNINIT;
            initData.success = false;
            initData.reason = msg;
        }
        Log.i("SDK_MONITOR", "initBack" + code + " " + msg);
        notifyResult(initData);
    }


    public void callBackPayListener(int code, String msg) {
        SdkPayResult payData = new SdkPayResult();
        if (mResultListener == null)
            return;
        if (code == 0) {
            payData.success = true;
            // On success the message carries the order id rather than an error text.
            payData.orderId = msg;
        } else {
            payData.success = false;
            payData.reason = msg;
        }
        Log.i("SDK_MONITOR", "payBack" + code);
        notifyResult(payData);
    }


    /**
     * msg must hold at least one element: msg[0] is the session id on success or the reason on
     * failure, and msg[1] and msg[2] are optional. For example, (0, "s1", "acct") sets sessionId
     * to s1 and account to acct and leaves ext unset.
     */
    public void callBackLoginListener(int code, String... msg) {
        SdkLoginResult loginData = new SdkLoginResult();
        if (mResultListener == null)
            return;
        if (code == 0) {
            Reporter.report(Reporter.actionLogin);
            // The heartbeat started here is stopped in callBackLogoutListener.
            SdkManager.getInstance().startHeartbeat();
            loginData.sessionId = msg[0];
            if (msg.length > 1) {
                loginData.account = msg[1];
            }
            if (msg.length > 2) {
                loginData.ext = msg[2];
            }
            Log.i("SDK_MONITOR", "loginBack" + code);
        } else {
            Reporter.report(Reporter.actionLoginFail, msg[0]);
            loginData.success = false;
            loginData.reason = msg[0];
            Log.i("SDK_MONITOR", "loginBack" + code + " " + loginData.reason);
        }
        notifyResult(loginData);
    }


    /**
     * Reports, stops the heartbeat and notifies whatever the code is; the code is only logged, not
     * copied into the result.
     */
    public void callBackLogoutListener(int code, String msg) {
        Reporter.report(Reporter.actionLoginOut);
        SdkManager.getInstance().stopHeartbeat();
        DwResult logoutData = new DwResult(2);
        Log.i("SDK_MONITOR", "logoutBack" + code);
        notifyResult(logoutData);
    }


    public void freshUserInfo(String suid, String tuid, String... msg) {
        // Null or empty ids are skipped, so a uid or tuid already held by the reporters is not
        // overwritten.
        if (!TextUtils.isEmpty(suid)) {
            Reporter.setUid(suid);
            ReportInfo.getInstance().setUid(suid);
        }
        if (!TextUtils.isEmpty(tuid)) {
            Reporter.setTuid(tuid);
        }

    }


    public void callBackExitListener(int code, String msg) {
        Reporter.report(Reporter.actionExit);
        DwResult data = new DwResult(4);
        data.code = code;
        Log.i("SDK_MONITOR", "exitBack" + code);
        notifyResult(data);
    }


    public void callbackShowPlazaListener(int code) {
        DwResult data = new DwResult(5);
        data.code = code;
        notifyResult(data);
    }


    public void callbackAdultStatusListener(int adultStatus, int age) {
        SdkAdultResult result = new SdkAdultResult();
        result.adultStatus = adultStatus;
        result.age = age;
        notifyResult(result);
    }

    public void callbackCheckBindPhoneListener(boolean isBind, int code) {
        DwResult data = new DwResult(7);
        data.success = isBind;
        data.code = code;
        notifyResult(data);
    }

    //绑定手机回调
    public void callbackBindPhoneResultListener(boolean isBind, int code) {
        DwResult data = new DwResult(8);
        data.success = isBind;
        data.code = code;
        notifyResult(data);
    }


    private InitState getInitState() {
        return mInitState;
    }

    public boolean isInit() {
        return this.mInitState == InitState.INITED;
    }

    /**
     * Delivers synchronously on the calling thread; results are silently dropped while no listener
     * is set.
     */
    public void notifyResult(DwResult dwResult) {
        if (mResultListener != null) {
            mResultListener.onResult(dwResult);
        }
    }

    enum InitState {
        UNINIT,
        INIT_ING,
        INITED
    }
}
