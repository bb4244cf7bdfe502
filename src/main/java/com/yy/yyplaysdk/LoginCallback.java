/*
 * Login result callback; its captcha method takes the id before the image, the reverse of
 * CaptchaCallback's order.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.loginregister.UdbLoginType;

public interface LoginCallback {
    void onLoginResult(UdbLoginType type, String account, String password);
    void onCaptchaReceived(String captchaId, byte[] captchaImage);
}
