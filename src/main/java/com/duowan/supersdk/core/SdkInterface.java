/*
 * Declares the channel SDK operations that a caller drives with an Activity: init with a result
 * holder, login and logout, exit, payment, game data collection, and the user center, forum,
 * customer service, adult verification and phone binding features, plus the channel identity
 * strings. It extends SdkLifeCycleInterface, so the same object also receives lifecycle events.
 */
package com.duowan.supersdk.core;

import android.app.Activity;

import com.duowan.supersdk.entity.SdkGameDataInfo;
import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.entity.SdkInitResult;
import com.duowan.supersdk.entity.SdkPayOrder;

public interface SdkInterface extends SdkLifeCycleInterface {

    void init(Activity activity, SdkInitInfo initInfo, SdkInitResult initResult);

    void login(Activity activity, boolean isSuperLogin);

    /**
     * Superseded by the overload that takes isSuperLogin.
     */
    @Deprecated
    void login(Activity activity);

    void logout(Activity activity);

    void exitGame(Activity activity);

    boolean needShowUserCenter(Activity activity);

    void openUserCenter(Activity activity);

    void openCustomerServicePage(Activity activity);

    boolean isSupportCustomerService(Activity activity);

    void pay(Activity activity, SdkPayOrder sdkPayOrder);

    void colGameData(Activity activity, SdkGameDataInfo gameData);

    String getSDKSource();

    String getChannelId();

    String getChannelName();

    boolean isShowForum(Activity activity);

    void toForum(Activity activity);

    boolean isSupportAccountSwitch(Activity activity);

    int getAdultStatus(Activity activity);

    void verifyAdult(Activity sdkActivity);

    void checkBindPhone(Activity sdkActivity);

    void showBindPhoneView(Activity sdkActivity);

    boolean isSupportBindPhone(Activity sdkActivity);

    boolean isSupportFcm(Activity sdkActivity);
}
