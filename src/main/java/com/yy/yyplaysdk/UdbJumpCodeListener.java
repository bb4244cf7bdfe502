/*
 * Handles the jump-code request made after a UDB login. A JumpCode result starts the union login:
 * its otps bytes are Base64-encoded as the token and sent with the channel key, the IMEI and the
 * earlier LoginAck2. A null or other result, or a failure, goes to resolveLoginErrorFor; a
 * non-JumpCode result uses a generic unknown-error string.
 */
package com.yy.yyplaysdk;

import com.yy.android.udbopensdk.callback.IUdbResult;
import com.yy.android.udbopensdk.callback.OnResultListener;
import com.yy.android.udbopensdk.entity.JumpCode;
import com.yy.android.udbopensdk.entity.LoginAck2;
import com.yy.android.udbopensdk.utils.Base64Tools;
import com.yy.android.udbopensdk.utils.CommonUtils;
import com.yy.yyplaysdk.loginregister.UDBService;

public class UdbJumpCodeListener implements OnResultListener {

    final UDBService mUdbService;

    final String mAccount;

    final String mPassword;

    final String mPassportId;

    final LoginAck2 mLoginAck;

    public UdbJumpCodeListener(UDBService service, String account, LoginAck2 loginAck, String password, String passportId) {
        mUdbService = service;
        mAccount = account;
        mLoginAck = loginAck;
        mPassword = password;
        mPassportId = passportId;
    }

    @Override
    public void onResult(IUdbResult r) {
        if (r != null && r instanceof JumpCode) {
            JumpCode jumpCode = (JumpCode) r;
            String key = ChannelHelper.getChannelKey();
            String otps = Base64Tools.encode(jumpCode.getOtps());
            // Argument mapping: mAccount becomes yyTicket, the channel key becomes xid, and
            // mPassword becomes nick. ThirdLoginCallback therefore later receives the account as
            // mAccount and mPassword as its password field.
            new UnionLoginHelper().startUnionLogin(mAccount, key, mLoginAck, otps, CommonUtils.getImei(), mPassword);
        } else {
            UDBService.resolveLoginErrorFor(mUdbService,mAccount,mPassword, mPassportId, null, AppContext.context.getString(ResourceUtil.getStringId("yyml_yy_login_unknown_error")));
        }
    }

    @Override
    public void onFail(String errMsg) {
        UDBService.resolveLoginErrorFor(mUdbService,mAccount,mPassword, mPassportId, null, errMsg);
    }
}
