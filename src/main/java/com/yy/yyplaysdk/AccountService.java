/*
 * Declares the account operations that AccountHelper.getAccountService returns from the account
 * registry. They cover local bookkeeping keyed by a String ctx, such as switching, deleting,
 * timestamps and JLoginHistoryItem login history. They also cover login by password, token,
 * credentials, cookie or User object, QQ and Weixin responses, registration and SMS codes. Most
 * network-style calls report through a DefaultCallback.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

public interface AccountService {
    public void switchAccount(String ctx);

    public void deleteAccount(String ctx);

    /**
     * Returns the same group type that AccountStore keeps, by String key, in accountStates.
     */
    public AccountStore.AccountGroup getAccountGroup(String ctx);

    public void loadAccounts();

    public void setAccountTime(String ctx, long time);

    public void setLoginTime(String ctx, long time);

    public void setAccountTimestamp(String ctx, long time);

    public void finishRealNameAuth(String ctx);

    public JLoginHistoryItem getLoginHistoryItem(String ctx);

    public void setAccountName(String ctx, String uname);

    public void addLoginHistory(String ctx, JLoginHistoryItem item);

    public void setCurrentUser(User user, long sid);

    public void removeAccount(String ctx);

    public void clearCurrentAccount();

    public JLoginHistoryItem findLoginHistoryItem(String ctx);

    public JLoginHistoryItem getLastLoginItem(String ctx);

    public void updateLoginHistory(String ctx, JLoginHistoryItem item);

    //登录记录
    public void updateLoginRecord(String ctx, JLoginHistoryItem item, LoginType loginType,
                                  SourceState state);

    /**
     * Takes the same four arguments as updateLoginRecord above. The LoginType constants handled
     * elsewhere include UDB, Cookie, WeiXin, QQ and IMEI.
     */
    public void recordLogin(String ctx, JLoginHistoryItem item, LoginType loginType,
                                SourceState state);

    public boolean isAccountLoggedIn();

    public void markAccountInvalid(String ctx);

    public void updateAccountInfo(String app_id, String uid, String s2);

    public void saveAccountInfo(String app_id, String uid, String s2);

    public void selectAccount(String ctx);

    /**
     * Both listener setters and sendSmsCode accept a PopPicListener, whose only method is
     * initHeader.
     */
    public void setAccountLoginPopPicListener(PopPicListener listener);

    public void setAccountRegisterPopPicListener(PopPicListener listener);

    public void loginWithPassword(String s0, String s1, DefaultCallback callback);

    /**
     * Unlike the login methods, this reports through a StateCallback plus a PopPicListener rather
     * than a DefaultCallback.
     */
    public void sendSmsCode(String mobile, String busiType,
                            StateCallback stateCallback, PopPicListener listener);

    public void loginWithToken(String s0, String s1, DefaultCallback callback);

    public void loginWithCredentials(String s0, String s1, String s2, DefaultCallback callback);

    public void loginWithUser(String app_id, User user, LoginType loginType, SourceState state);

    public void registerAccount(String s0, String s1, String s2, String s3
            , DefaultCallback callback);

    //第三方登录，qq登录回调结果
    public void onQQLoginResp(String openid, String openKey, String pf);

    /**
     * Weixin counterpart of onQQLoginResp, which receives an int state and a code instead of an
     * open key and pf.
     */
    public void onWeixinLoginResp(String openid, int state, String code);

    public void saveAccountToken(String s0, String token);

    public void updateAccountToken(String s0, String s1);

    //cookie
    public void loginWithCookie(String s0, String s1, String new_token, DefaultCallback callback);

}
