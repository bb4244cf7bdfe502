/*
 * Routes incoming LocalProto messages to handlers by a code that ProtoUtil2 combines from a
 * sub-server type and a sub-type. A static initializer fills one shared SparseArray with eight
 * handlers before any dispatch can happen. dispatchProto decodes the code from the message head
 * and calls the matching handler. Each handler reads the message body and updates session or
 * dialog state where needed, and several then pass a result object to PlaySdk.notifyResult.
 */
package com.yy.yyplaysdk;

import android.util.SparseArray;

import com.duowan.client.proxy.result.ExitResult;
import com.duowan.client.proxy.result.LoginResult;
import com.duowan.client.proxy.result.PayResult;
import com.duowan.client.proxy.result.ReportResult;
import com.duowan.client.proxy.result.Result;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppState;
import com.yy.yyplaysdk.serversdk.protocol.LocalErrCode;
import com.yy.yyplaysdk.serversdk.protocol.LocalLoginRes;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalResult;
import com.yy.yyplaysdk.serversdk.protocol.PLocalType;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalExit;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalLogin;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalPay;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalPush;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalRegister;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalReport;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalUpdate;

/**
 * 协议接收处理类
 *
 */
public class ProtoRouter {
    /**
     * Keyed by the combined code from ProtoUtil2.buildCode; static and shared, and filled only
     * through register.
     */
    private final static SparseArray<ProtoCallback> handlers = new SparseArray<>();

    static {
        register(PLocalType.PRegister.getValue(), SPLocalRegister.PRegisterRes.getValue(), new RegisterHandler());
        register(PLocalType.PLogin.getValue(), SPLocalLogin.PLoginRes.getValue(), new LoginHandler());
        register(PLocalType.PPush.getValue(), SPLocalPush.PPushReq.getValue(), new PushHandler());
        register(PLocalType.PReport.getValue(), SPLocalReport.PReportRes.getValue(), new ReportHandler2());

        // Shares the PLogin sub-server with the login entry above, so only the sub-type keeps the
        // two codes apart.
        register(PLocalType.PLogin.getValue(), SPLocalLogin.PLogoutRes.getValue(), new LogoutHandler());
        register(PLocalType.PUpdate.getValue(), SPLocalUpdate.PUpdateCopyGameReq.getValue(), new UpdateCopyHandler());
        register(PLocalType.PPay.getValue(), SPLocalPay.PPayRes.getValue(), new PayHandler());
        register(PLocalType.PExit.getValue(), SPLocalExit.PExitRes.getValue(), new ExitHandler());

    }

    /**
     * A code with no handler gives null from SparseArray.get. The resulting NullPointerException,
     * like any exception a handler throws, is caught and only logged, so the message is dropped.
     */
    static void dispatchProto(LocalProto proto) {
        try {
            int code = ProtoUtil2.codeFromHead(proto.head);
            handlers.get(code).onProtoRes(proto);
        } catch (Exception e) {
            SdkLogger.logError("onProto Exception:" + e.getMessage());
        }

    }

    public static void register(int subServer, int driver, ProtoCallback callback) {
        int code = ProtoUtil2.buildCode(subServer, driver);
        // append is tuned for keys larger than all present ones but still stores any key;
        // registering a code that already exists replaces the earlier handler.
        handlers.append(code, callback);
    }


    static class RegisterHandler implements ProtoCallback {
        private RegisterHandler() {}

        @Override
        public void onProtoRes(LocalProto proto) {
            LocalResult result = proto.body.result;
            SdkLogger.logDebug("RegisterRes:" + result.toString());
            // On failure the loading dialog closes and a Result(0) carries the server reason. The
            // ServiceVerLow case sets code 3 and shows a two-button dialog whose RetryAction
            // receives the result, so no result is sent right away. Any other code sets code 1,
            // copies the server code into innerErrCode, and notifies at once.
            if (!result.success) {
                DialogManager.getInstance().dismissLoading();
                Result res = new Result(0);
                res.success = false;
                res.reason = result.reason;
                switch (LocalErrCode.fromValue(result.code)) {
                    case ServiceVerLow:
                        res.code = 3;
                        PlaySdk.getInstance().disconnectClient();//先断开客户端
                        DialogManager.getInstance().showConfirm(result.reason, "退出游戏", "立即更新", new RetryAction(this, res), new CancelAction(this));
                        break;
                    default:
                        res.code = 1;
                        res.innerErrCode = result.code;
                        PlaySdk.getInstance().notifyResult(res);
                }
            } else {
                // On success the loading dialog closes only when a register body is present, and
                // appSeq, when set, is stored as the session's loadCount.
                if (proto.body.registerRes != null) {
                    DialogManager.getInstance().dismissLoading();

                    if(proto.body.registerRes.seed != null){
                    }

                    if (proto.body.registerRes.appSeq != null) {
                        AppSession.getInstance().loadCount = proto.body.registerRes.appSeq;
                    }
                }
            }
        }
    }

    static class LoginHandler implements ProtoCallback {
        private LoginHandler() {}

        @Override
        public void onProtoRes(LocalProto proto) {
            SdkLogger.logDebug("RegisterRes:" + proto.toString());
            LocalLoginRes loginRes = proto.body.loginRes;
            // The session sees the whole response before the result is built, on success and
            // failure alike.
            AppSession.getInstance().onLoginResponse(proto);

            LoginResult loginResult = new LoginResult();

            // Success needs both the result flag and a login body. User fields come from
            // loginRes.userinfo, while token and sessionId come from loginRes itself. Otherwise a
            // toast is shown and the server code and reason are copied.
            if (proto.body.result.success && loginRes!=null) {
                loginResult.account = loginRes.userinfo.account;
                loginResult.uid = loginRes.userinfo.uid;
                loginResult.nick = loginRes.userinfo.nick;
                loginResult.portrait = loginRes.userinfo.portrait;
                loginResult.sex = loginRes.userinfo.gender;
                loginResult.token = loginRes.token;
                loginResult.sessionId = loginRes.sessionId;
            } else {
                ToastUtil.showToast("登录失败，请重试");
                loginResult.success = false;
                loginResult.innerErrCode = proto.body.result.code;
                loginResult.reason = proto.body.result.reason;
            }
            PlaySdk.getInstance().notifyResult(loginResult);
        }
    }

    static class ReportHandler2 implements ProtoCallback {
        private ReportHandler2() {}

        @Override
        public void onProtoRes(LocalProto proto) {
            // A response without a report body is ignored, and no result is sent.
            if (proto.body.reportRes != null) {
                ReportResult rsRes = new ReportResult();
                rsRes.success = true;
                rsRes.reportType = proto.body.reportRes.reportType;
                rsRes.reportValue = proto.body.reportRes.reportValue;
                rsRes.extent = proto.body.reportRes.extend;
                PlaySdk.getInstance().notifyResult(rsRes);
            }
        }
    }

    static class LogoutHandler implements ProtoCallback {
        private LogoutHandler() {}

        @Override
        public void onProtoRes(LocalProto proto) {
            // Result(2) is notified in both cases. On failure, code 1 takes innerCode, not code as
            // the register path does. The state returns to State_Login after notifying, whatever
            // the outcome.
            Result res = new Result(2);
            if (proto.body.result.success) {
                AppSession.getInstance().clearLogin();
                DialogManager.getInstance().dismissWelcome();
            } else {
                res.code = 1;
                res.innerErrCode = proto.body.result.innerCode;
                res.reason = proto.body.result.reason;
            }
            PlaySdk.getInstance().notifyResult(res);
            AppSession.getInstance().setState(LocalAppState.State_Login);
        }
    }

    static class UpdateCopyHandler implements ProtoCallback {
        private UpdateCopyHandler() {}

        @Override
        public void onProtoRes(LocalProto proto) {
            String filePath = proto.body.updateCopyReq.filePath;
            SdkLogger.logDebug("update copy file: filePath : " + filePath);
            // A null or empty path is answered at once with ParamInvalid. Otherwise CopyGameTask
            // runs on a new thread, so the dispatch call returns without waiting for the copy.
            if (filePath == null || filePath.length() == 0) {
                PlaySdk.getInstance().sendUpdateResult(false, LocalErrCode.ParamInvalid);
                return;
            }
            new Thread(new CopyGameTask(this, filePath)).start();
        }
    }

    static class PayHandler implements ProtoCallback {
        private PayHandler() {}

        @Override
        public void onProtoRes(LocalProto proto) {
            PayResult payRes = new PayResult();
            if (proto.body.result.success) {
                payRes.orderId = proto.body.payRes.cpOrderId;
            } else {
                payRes.success = false;
                // OrderPayFailed maps to 6, OrderPayUserCanceled to 7, OrderPayNotConfirmed to 8
                // and anything else to 1. A null code leaves payRes.code at the value set by the
                // PayResult constructor.
                if(proto.body.result.code!=null) {
                    if (proto.body.result.code == LocalErrCode.OrderPayFailed.getValue()) {
                        payRes.code = 6;
                    } else if (proto.body.result.code == LocalErrCode.OrderPayUserCanceled.getValue()) {
                        payRes.code = 7;
                    } else if (proto.body.result.code == LocalErrCode.OrderPayNotConfirmed.getValue()) {
                        payRes.code = 8;
                    } else {
                        payRes.code = 1;
                    }
                }
                if(proto.body.result.innerCode!=null)
                    payRes.innerErrCode = proto.body.result.innerCode;
                payRes.reason = proto.body.result.reason;
            }
            // State goes back to State_Running before the result is sent, on success and failure.
            AppSession.getInstance().setState(LocalAppState.State_Running);
            PlaySdk.getInstance().notifyResult(payRes);
        }
    }

    static class ExitHandler implements ProtoCallback {
        private ExitHandler() {}

        @Override
        public void onProtoRes(LocalProto proto) {
            // Only a present exit body produces an ExitResult; isExit is copied unchanged.
            if (proto.body.exitRes != null) {
                ExitResult exitRes = new ExitResult();
                exitRes.isExit = proto.body.exitRes.isExit;
                PlaySdk.getInstance().notifyResult(exitRes);
            }
        }
    }

    public interface ProtoCallback {
        void onProtoRes(LocalProto proto);
    }
}
