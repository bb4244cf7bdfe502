/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the incoming intent to an IWXAPI,
 * which calls back onReq or onResp on this activity. Responses of type 1 are login authorizations
 * and are forwarded to the account service, and the activity finishes after any request or
 * response.
 */
package com.yy.yyplaysdk.loginregister.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yy.yyplaysdk.AccountHelper;
import com.yy.yyplaysdk.AppObject;
import com.yy.yyplaysdk.Logger;

/**
 * 处理微信登录返回的结果
 */
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is created with AppObject.currentId as the app id, so that id must be set
        // before this activity starts.
        wxApi = WXAPIFactory.createWXAPI(this, AppObject.currentId);
        wxApi.handleIntent(getIntent(), this);
        Logger.debug(this, "ShareModule WXEnterActivity onCreate api:" + wxApi);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(this, "ShareModule WXEnterActivity onNewIntent");

        // setIntent keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.debug(this, "ShareModule BaseWXEntryActivity onReq:"
                + baseReq.getType() + ", " + baseReq.transaction + ", " + baseReq.openId);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.debug(this, "ShareModule BaseWXEntryActivity onResp:"
                + baseResp.transaction + ", " + baseResp.errCode + ", " + baseResp.errStr + ", " + baseResp.getType());
        // 1: 登录授权的回应
        if (baseResp.getType() == 1) {
            // The cast depends on the type check above; the response's state, errCode and
            // authorization code go to the account service, which completes the WeChat login.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            AccountHelper.getAccountService().onWeixinLoginResp(resp.state, resp.errCode, resp.code);
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
