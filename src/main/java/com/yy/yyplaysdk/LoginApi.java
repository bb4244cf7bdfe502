/*
 * Wraps the account endpoints of one login service behind a lazily created singleton. Every method
 * appends a fixed path to baseUrl, adds its arguments as named parameters through the ApiRequest
 * builder, attaches the caller's DefaultCallback and calls enqueue. getPicCode alone calls execute
 * and returns its String. The calls share credentials: the uid and token pair sent by loginToken
 * is also what checkBindMobile, bindMobile and changePassword send, and each vcode argument goes
 * out under the key smsCode.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.net.netcallback.DefaultCallback;

public class LoginApi {
    public static final String APP_ID_PARAM = "appid";

    private static LoginApi instance;
    /**
     * Static and not final, so this is the one prefix for every path below, and a reassignment
     * changes the target of all later calls.
     */
    private static String baseUrl = "https://account-api.example";

    private LoginApi() {}

    /**
     * Synchronized on the class so two threads making the first call cannot both construct an
     * instance; every later call returns the same object.
     */
    public static synchronized LoginApi getInstance() {
        if (instance == null) {
            instance = new LoginApi();
        }
        return instance;
    }

    public void guestLogin(DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/loginGuest.do").callback(callback).build().enqueue();
    }

    public void loginMobile(String mobile,String vcode, DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/loginMobile.do")
                .param("mobile", mobile)
                .param("smsCode", vcode)
                .callback(callback).build().enqueue();
    }

    public void login(String account,String password, DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/login.do")
                .param("account", account)
                .param("password", password)
                .callback(callback).build().enqueue();
    }

    /**
     * Logs in with a uid and token pair instead of a password.
     */
    public void loginToken(String uid, String token, DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/loginToken.do")
                .param("uid", uid)
                .param("token", token)
                .callback(callback).build().enqueue();
    }

    public void regAccount(String account,String password,DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/regAcc.do")
                .param("account", account)
                .param("password", password)
                .callback(callback).build().enqueue();
    }

    /**
     * The only call here that sends nothing: execute gives the address of the picture-code image,
     * which callers load as an image.
     */
    public String getPicCode(String mobile) {
        return ApiRequest.builder().url(baseUrl + "/api/getPicCode.do")
                .param("target", mobile).build().execute();
    }

    /**
     * Sends the phone number under target, as getPicCode does, together with the code the user
     * entered as picCode.
     */
    public void verifyPicCode(String mobile, String picCode, DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/verifyPicCode.do")
                .param("target", mobile)
                .param("picCode", picCode)
                .callback(callback).build().enqueue();
    }

    /**
     * busiType is passed through unchecked; no set of allowed values is enforced here.
     */
    public void getSmsCode(String mobile, String busiType, DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/getSmsCode.do")
                .param("mobile", mobile)
                .param("busiType", busiType)
                .callback(callback).build().enqueue();
    }

    public void checkBindMobile(String uid,String token,String vcode,DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/checkBindMobile.do")
                .param("uid", uid).param("token", token).param("smsCode", vcode)
                .callback(callback).build().enqueue();
    }

    public void bindMobile(String uid,String token,String mobile,String vcode, DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/bindMobile.do")
                .param("uid", uid).param("token", token)
                .param("mobile", mobile).param("smsCode", vcode)
                .callback(callback).build().enqueue();
    }

    public void checkMobile(String mobile, String vcode, DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/checkMobile.do")
                .param("mobile", mobile).param("smsCode", vcode)
                .callback(callback).build().enqueue();
    }

    /**
     * Only uid and token identify the user; the new password is sent as newPwd, and no old
     * password is part of the request.
     */
    public void changePassword(String uid, String token, String password, DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/changePwd.do")
                .param("uid", uid).param("token", token).param("newPwd", password)
                .callback(callback).build().enqueue();
    }

    /**
     * Unlike changePassword, the user is named by mobile alone, with no token or verification code
     * in this request.
     */
    public void resetPassword(String mobile, String password, DefaultCallback callback){
        ApiRequest.builder().url(baseUrl + "/api/resetPwd.do")
                .param("mobile", mobile).param("newPwd", password)
                .callback(callback).build().enqueue();
    }

    public void reserved(String email, String ukey, DefaultCallback callback){
    }

    public void genAccount(DefaultCallback callback) {
        ApiRequest.builder().url(baseUrl + "/api/genAccount.do").callback(callback).build().enqueue();
    }

    /**
     * Sends the same account and password keys as regAccount, but to the regQuick path.
     */
    public void quickRegister(String account, String password, DefaultCallback callback) {
        ApiRequest.builder().url(baseUrl + "/api/regQuick.do")
                .param("account", account)
                .param("password", password)
                .callback(callback).build().enqueue();
    }
}
