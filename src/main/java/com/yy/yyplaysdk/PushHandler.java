/*
 * Reacts to push messages delivered through ProtoRouter. A proto without a push body is ignored,
 * and pushType selects one of four reactions. The init result is wrapped in a Result, updates
 * session readiness, state and heartbeat, and is then handed to PlaySdk. The other pushes start a
 * service activity, force a logout or call onPause, and any unlisted type does nothing.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.duowan.client.proxy.result.Result;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppState;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;

class PushHandler implements ProtoRouter.ProtoCallback {

    @Override
    public void onProtoRes(LocalProto proto) {
        if (proto.body.push != null) {
            switch (proto.body.push.pushType) {
                case PushType_InitResult:
                    DialogManager.getInstance().dismissLoading();
                    // 对初始化错误的封装
                    Result result = new Result(0);
                    result.success = proto.body.push.result.success;
                    result.innerErrCode = proto.body.push.result.code;
                    result.reason = proto.body.push.result.reason;
                    // Only success marks the session ready. On failure, pendingData gets the
                    // server reason, or a network message if the reason is empty, before
                    // notifyResult runs below.
                    if (result.success) {
                        AppSession.getInstance().markReady();
                    } else {
                        try {
                            if (!TextUtils.isEmpty(result.reason)) {
                                SdkConstants.pendingData = "初始化失败:[" + result.reason + "]";
                            } else {
                                SdkConstants.pendingData = "当前网络异常，请更换网络环境重新进入游戏";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs for success and failure alike, so the state becomes State_Login either
                    // way.
                    AppSession.getInstance().setState(LocalAppState.State_Login);
                    AppSession.getInstance().updateHeartbeat(proto.body.push);
                    // 通知上层初始化结果
                    PlaySdk.getInstance().notifyResult(result);
                    break;
                case PushType_StartActivity:
                    SdkLogger.logDebug("PushType_StartActivity + PushHandler");
                    PlaySdk.getInstance().startServiceActivity(proto.body.push.startActParam);
                    break;
                case PushType_CookieInvalid:
                    PlaySdk.getInstance().notifyForceLogout();
                    break;
                case PushType_CheckForeground:
                    PlaySdk.getInstance().onPause();
                    break;
            }
        }
    }
}
