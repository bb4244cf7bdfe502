// Stand-in for the WeChat OpenSDK factory, com.tencent.mm.sdk.openapi.WXAPIFactory, and the WeChat app's side
// of sign-in: sendReq answers through the calling app's <package>.wxapi.WXEntryActivity as WeChat does.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.security.SecureRandom;

public class WXAPIFactory {

    private static int userAnswer = BaseResp.ERR_OK;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context, appId);
    }

    /**
     * How the WeChat user answers the next sign-in request: ERR_OK agrees, ERR_USER_CANCEL backs
     * out. Only a test calls this, as the user's tap in WeChat; later requests are agreed to.
     */
    public static void answerNextWith(int errCode) {
        userAnswer = errCode;
    }

    static class Api implements IWXAPI {
        private static final String WX_PACKAGE = "com.tencent.mm";
        private static final String EXTRA_TYPE = "wx_command_type";
        private static final String EXTRA_ERR_CODE = "wx_err_code";
        private static final String EXTRA_ERR_STR = "wx_err_str";
        private static final String EXTRA_TRANSACTION = "wx_transaction";
        private static final String EXTRA_STATE = "wx_auth_state";
        private static final String EXTRA_CODE = "wx_auth_code";
        private static final SecureRandom random = new SecureRandom();

        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        /**
         * Asks the package manager whether the WeChat package is installed.
         */
        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        @Override
        public boolean registerApp(String appId) {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            this.appId = appId;
            return true;
        }

        /**
         * Plays WeChat for a sign-in request: the user agrees (or answers as answerNextWith said)
         * and the answer (the request's state and a one-time code) goes to the app's
         * WXEntryActivity. An app without an id is denied.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendAuth.Req) || !isWXAppInstalled()) {
                return false;
            }
            SendAuth.Req auth = (SendAuth.Req) req;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(EXTRA_TYPE, auth.getType());
            intent.putExtra(EXTRA_TRANSACTION, auth.transaction);
            intent.putExtra(EXTRA_STATE, auth.state);
            if (TextUtils.isEmpty(appId)) {
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ERR_AUTH_DENIED);
                intent.putExtra(EXTRA_ERR_STR, "invalid appid");
            } else if (userAnswer != BaseResp.ERR_OK) {
                intent.putExtra(EXTRA_ERR_CODE, userAnswer);
                userAnswer = BaseResp.ERR_OK;
            } else {
                byte[] b = new byte[16];
                random.nextBytes(b);
                StringBuilder code = new StringBuilder();
                for (byte x : b) {
                    code.append(String.format("%02x", x & 0xff));
                }
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ERR_OK);
                intent.putExtra(EXTRA_CODE, code.toString());
            }
            context.startActivity(intent);
            return true;
        }

        /**
         * Reads an answer sendReq delivered; false for any other intent.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != SendAuth.TYPE) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ERR_AUTH_DENIED);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            resp.code = intent.getStringExtra(EXTRA_CODE);
            handler.onResp(resp);
            return true;
        }
    }
}
