/*
 * Callback that hands over a captcha image as raw bytes together with the captcha id that goes
 * with it.
 */
package com.yy.yyplaysdk;

/**
 * desc   : 接收验证码的回调
 */
public interface CaptchaCallback {
    void onCaptchaReceived(byte[] captchaImage, String captchaId);
}
