// Stand-in for the WeChat OpenSDK factory, com.tencent.mm.sdk.openapi.WXAPIFactory, and the WeChat app's side
// of sign-in: sendReq answers through the calling app's <package>.wxapi.WXEntryActivity as WeChat does, with
// a one-time code that WeChat's server (the stand-in server's wechat.example) gives for the device's user.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class WXAPIFactory {

    private static int userAnswer = BaseResp.ERR_OK;
    private static String userId = "wxid_device_user";
    private static String userNickname = "微信玩家";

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

    /**
     * The WeChat user signed in on the device, who answers sign-in requests. Only a test calls
     * this, to play another user.
     */
    public static void signInAs(String id, String nickname) {
        userId = id;
        userNickname = nickname;
    }

    static class Api implements IWXAPI {
        private static final String WX_PACKAGE = "com.tencent.mm";
        private static final String EXTRA_TYPE = "wx_command_type";
        private static final String EXTRA_ERR_CODE = "wx_err_code";
        private static final String EXTRA_ERR_STR = "wx_err_str";
        private static final String EXTRA_TRANSACTION = "wx_transaction";
        private static final String EXTRA_STATE = "wx_auth_state";
        private static final String EXTRA_CODE = "wx_auth_code";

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

        /**
         * True whenever the WeChat package is installed; the WeChat OpenSDK also checks that the
         * installed WeChat's version supports the API.
         */
        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        @Override
        public boolean registerApp(String appId) {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            // This only stores the id, whereas the WeChat OpenSDK's registerApp also registers the
            // app with the installed WeChat.
            this.appId = appId;
            return true;
        }

        /**
         * Plays WeChat for a sign-in request: the user agrees (or answers as answerNextWith said)
         * and the answer (the request's state and a one-time code for the user from WeChat's
         * server) goes to the app's WXEntryActivity. An app without an id is denied.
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
                try {
                    intent.putExtra(EXTRA_CODE, authorize());
                    intent.putExtra(EXTRA_ERR_CODE, BaseResp.ERR_OK);
                } catch (Exception e) {
                    intent.putExtra(EXTRA_ERR_CODE, BaseResp.ERR_AUTH_DENIED);
                    intent.putExtra(EXTRA_ERR_STR, String.valueOf(e));
                }
            }
            context.startActivity(intent);
            return true;
        }

        /** Asks WeChat's server for a one-time code standing for the device's user and this app. */
        private String authorize() throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL("https://wechat.example/connect/authorize").openConnection();
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(("appid=" + URLEncoder.encode(appId, "UTF-8") + "&userId=" + URLEncoder.encode(userId, "UTF-8")
                    + "&nickname=" + URLEncoder.encode(userNickname, "UTF-8")).getBytes("UTF-8"));
            out.close();
            InputStream in = c.getInputStream();
            JSONObject reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            if (reply.getInt("code") != 0) {
                throw new Exception(reply.optString("msg"));
            }
            return reply.getJSONObject("data").getString("code");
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
