/*
 * Fixed web addresses for registration, password reset and a game guide, plus a prefix check that
 * recognises password-reset pages.
 */
package com.yy.yyplaysdk;

public class UrlConstants {

    public static final String URL_REGISTER = "https://signup.example/reg/mix/mobile/index.do?appid=APP_ID&action=4";

    public static final String URL_FORGET_PWD_APPID = "https://account.example/p/pwd/fgt/m/index.do?appid=APP_ID";
    public static final String URL_FORGET_PWD = "https://account.example/p/pwd/fgt/m/index.do";
    public static final String URL_FORGET_PWD_NEW = "https://account.example/p/pwd/fgt/mnew/index.do?";

    public static final String URL_GUIDE_GAME = "http://portal.example/html/app/appweb/guidexgame.html";

    /**
     * All three forgot-password constants share the tested prefix, so each of them counts as a
     * reset page; a null url throws.
     */
    public static boolean isPasswordResetUrl(String url) {
        return url.startsWith("https://account.example/p/pwd/fgt/");
    }
}
