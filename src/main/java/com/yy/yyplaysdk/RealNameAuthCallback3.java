/*
 * Handles the real-name check made during login for one account. Each outcome first looks up the
 * AppObject for the account and does nothing if there is none. A failure, an empty body or a
 * server error stores a fresh RealNameAuthInfo and marks the account invalid. A valid response
 * stores the returned info. It then opens the real-name screen with the saved timestamp and source
 * "login", or marks the account invalid when hasRealNameBeforeLogin is false.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.RealNameAuthInfo;
import com.yy.yyplaysdk.model.RealNameAuthInfoModel;

import java.io.IOException;

import okhttp3.Request;

class RealNameAuthCallback3 extends JsonCallback {
        final LoginManager loginManager;
        final String account;
        final long timestamp;

        RealNameAuthCallback3(LoginManager loginManager, Class clazz, String account, long timestamp) {
            super(clazz);
            this.loginManager = loginManager;
            this.account = account;
            this.timestamp = timestamp;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            // Replacing the stored info with a new default object means later reads for this
            // account see reset data instead of the previous result.
            AppObject app = AppObject.findApp(account);
            if (app != null) {
                app.setRealNameAuthInfo(RealNameAuthInfo.createIntance());
                loginManager.markAccountInvalid(account);
            }
        }

        @Override
        public void onResponse(Object o) {
            RealNameAuthInfoModel infoModel = (RealNameAuthInfoModel) o;
            if (infoModel == null || infoModel.getData() == null) {
                onFailure(null, null);
            } else {
                AppObject app = AppObject.findApp(account);
                if (app != null) {
                    RealNameAuthInfo authInfo = infoModel.getData();
                    app.setRealNameAuthInfo(authInfo);
                    // The loading dialog is dismissed only on this branch, just before the
                    // real-name screen opens. On the other paths it is left to
                    // markAccountInvalid's caller chain.
                    if (authInfo.hasRealNameBeforeLogin()) {
                        DialogManager2.getInstance().dismissLoading();
                        ActivityNavigator.showRealName(account, timestamp, "login");
                    } else {
                        loginManager.markAccountInvalid(account);
                    }
                }
            }
        }

        @Override
        public void onReceivedError(int code, String msg, String extra) {
            AppObject app = AppObject.findApp(account);
            if (app != null) {
                app.setRealNameAuthInfo(RealNameAuthInfo.createIntance());
                loginManager.markAccountInvalid(account);
            }
        }
    }
