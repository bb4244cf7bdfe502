/*
 * Processes the anti-addiction check that follows a successful sid fetch and chooses between
 * scheduling a reminder alarm and showing the anti-addiction screen. The user key and login start
 * time come from the SidFetchCallback that created it. Any failure shows a toast and hides the
 * loading dialog. When the app is in an auto login, it also clears the login state and reopens the
 * login view.
 */
package com.yy.yyplaysdk;

import com.google.gson.Gson;
import com.yy.yyplaysdk.model.AntiAddictionModel;
import com.yy.yyplaysdk.model.entity.AntiAddictionEntity;

import java.io.IOException;

import okhttp3.Request;

class AntiAddictionCallback extends JsonCallback {
    /**
     * Supplies userKey and startTime, which are read on every branch below.
     */
    final SidFetchCallback parent;

    AntiAddictionCallback(SidFetchCallback parent, Class<AntiAddictionModel> modelClass)
    {
         super(modelClass);
        this.parent = parent;
    }

    @Override
    public void onFailure(Request request, IOException iOException) {
        ToastUtil.showToast("登录失败，请重新登录!");
        DialogManager2.getInstance().dismissLoading();
        AppObject app = AppObject.findApp(parent.userKey);
        if(app != null && app.isAutoLoginNow()) {
            app.clearLoginState();
            app.showLoginView();
        }
    }

    @Override
    public void onResponse(Object object) {
        AntiAddictionModel response = (AntiAddictionModel) object;
        if(response != null && response.getData() != null ) {
            AntiAddictionEntity data = response.getData();
            // When isFcm is false, nothing is scheduled or shown.
            if(data.isFcm()) {
                // Example: with pop true, status 1 and remainTime 600, an alarm is scheduled with
                // getQinMillisecond. With pop true, status 1 and remainTime 0, the check falls to
                // the else branch and the screen opens. Status 0 or 3 also needs remainCount 0 to
                // schedule.
                if(data.isPop()) {
                    if(data.getStatus() == 0 && data.getRemainCount() == 0 && data.getRemainTime() > 0) {
                        FcmAlarmScheduler.scheduleAntiAddictionAlarm(AppContext.context, parent.userKey, parent.startTime, data.getQinMillisecond());
                    } else if(data.getStatus() == 1 && data.getRemainTime() > 0) {
                        FcmAlarmScheduler.scheduleAntiAddictionAlarm(AppContext.context, parent.userKey, parent.startTime, data.getQinMillisecond());
                    } else if(data.getStatus() == 3 && data.getRemainTime() > 0 && data.getRemainCount() == 0) {
                        FcmAlarmScheduler.scheduleAntiAddictionAlarm(AppContext.context, parent.userKey, parent.startTime, data.getQinMillisecond());
                    } else {
                        // The whole entity is serialised to JSON, so the screen receives every
                        // field as one string.
                        String entityData = new Gson().toJson(data);
                        ActivityNavigator.showAntiAddiction(parent.userKey, parent.startTime, entityData);//弹窗显示
                    }
                } else {
                    // Without the pop flag, the alarm is scheduled whatever the status or
                    // remaining time.
                    FcmAlarmScheduler.scheduleAntiAddictionAlarm(AppContext.context, parent.userKey, parent.startTime, data.getQinMillisecond());
                }
            }
        } else {
            onFailure(null, null);
        }

    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
        ToastUtil.showToast("登录失败，请重新登录!");
        DialogManager2.getInstance().dismissLoading();
        AppObject app = AppObject.findApp(parent.userKey);
        if(app != null && app.isAutoLoginNow()) {
            app.clearLoginState();
            app.showLoginView();
        }
    }
}
