/*
 * Static facade over the SdkManager instance returned by getInstance(). Each method passes its
 * arguments unchanged and returns the manager's result, so the class holds no state. init passes
 * the game info and the IResultListener on to the manager. beforeAppAttach and afterAppOnCreate
 * take a Context rather than an Activity. The onStart through onActivityResult methods pass on the
 * matching activity lifecycle events.
 */
package com.duowan.supersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.duowan.supersdk.core.SdkManager;
import com.duowan.supersdk.entity.SdkGameDataInfo;
import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.entity.SdkPayOrder;
import com.duowan.supersdk.result.IResultListener;

public class DwSuperPlatform {

    /**
     * gameInfo and callback go to initSDK unchanged, and no null checks happen here.
     */
    public static void init(Activity activity, SdkInitInfo gameInfo, IResultListener callback) {
        SdkManager.getInstance().initSDK(activity, gameInfo, callback);
    }

    public static void login(Activity activity) {
        SdkManager.getInstance().login(activity);
    }

    /**
     * The order is passed by reference, so the manager sees the same object the caller still
     * holds.
     */
    public static void pay(Activity activity, SdkPayOrder order) {
        SdkManager.getInstance().pay(activity, order);
    }

    public static void exitGame(Activity activity) {
        SdkManager.getInstance().exitGame(activity);
    }

    public static void logout(Activity activity) {
        SdkManager.getInstance().logout(activity);
    }

    /**
     * 获取渠道标记
     */
    public static String getChannelCode() {
        // Returns the manager's getChannelExtra2 value unchanged.
        return SdkManager.getInstance().getChannelExtra2();
    }

    /**
     * Passes the activity and gameData on to the manager's colGameData.
     */
    public static void reportGameData(Activity activity, SdkGameDataInfo gameData) {
        SdkManager.getInstance().colGameData(activity, gameData);
    }


    public static void beforeAppAttach(Context context) {
        SdkManager.getInstance().onBeforeAppAttach(context);
    }

    public static void afterAppOnCreate(Context context) {
        SdkManager.getInstance().onAfterAppOnCreate(context);
    }

    public static void onStart(Activity activity) {
        SdkManager.getInstance().onStart(activity);
    }

    public static void onResume(Activity activity) {
        SdkManager.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        SdkManager.getInstance().onPause(activity);
    }

    /**
     * orientation is a plain int, and nothing here checks it against a set of allowed values.
     */
    public static void changeOrientation(Activity activity, int orientation) {
        SdkManager.getInstance().changeOrientation(activity, orientation);
    }

    public static void onStop(Activity activity) {
        SdkManager.getInstance().onStop(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        SdkManager.getInstance().onNewIntent(activity, intent);
    }

    public static void onDestroy(Activity activity) {
        SdkManager.getInstance().onDestroy(activity);
    }

    public static void onRestart(Activity activity) {
        SdkManager.getInstance().onRestart(activity);
    }

    /**
     * requestCode, resultCode and data are passed on untouched, including results for requests the
     * game started itself, because this wrapper does no filtering.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SdkManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 转发权限请求结果
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        SdkManager.getInstance();
        // onRequestPermissionsResult is static on SdkManager, so the call goes through the class
        // and not through the instance.
        SdkManager.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }


    /**
     * 获取SDK来源
     */
    public static String getSdkSource(Activity activity){
        return SdkManager.getInstance().getSdkSource(activity);
    }

    /**
     * 打开SDK个人中心
     */
    public static void openUserCenter(Activity activity){
        SdkManager.getInstance().openUserCenter(activity);
    }

    /**
     * 是否需要显示个人中心
     */
    public static boolean needShowUserCenter(Activity activity){
        // Callers can use this to decide whether to offer openUserCenter. The manager is asked
        // again on each call.
        return SdkManager.getInstance().needShowUserCenter(activity);
    }


    /**
     * 获取当前是否展示论坛
     */
    public static boolean isShowForum(Activity activity){
        return SdkManager.getInstance().isShowForum(activity);
    }

    /**
     * 跳转到论坛
     */
    public static void toForum(Activity activity) {
        SdkManager.getInstance().toForum(activity);
    }

    /**
     * 是否支持切换账号
     */
    public static boolean isSupportAccountSwitch(Activity activity) {
        return SdkManager.getInstance().isSupportAccountSwitch(activity);
    }

    /**
     * 获取成年人验证状态
     */
    public static int getAdultStatus(Activity activity) {
        // The int status is returned exactly as the manager gives it, and no mapping happens here.
        return SdkManager.getInstance().getAdultStatus(activity);
    }

    /**
     * 是否支持防沉迷
     */
    public static boolean isSupportFcm(Activity activity) {
        // Like the other support checks, this asks the manager on every call.
        return SdkManager.getInstance().isSupportFcm(activity);
    }

    /**
     * 验证成年人
     */
    public static void verifyAdult(Activity activity) {
        SdkManager.getInstance().verifyAdult(activity);
    }

    /**
     * 打开联系客服页面
     */
    public static void openCustomerServicePage(Activity activity) {
        SdkManager.getInstance().openCustomerServicePage(activity);
    }

    /**
     * 是否支持联系客服
     */
    public static boolean isSupportCustomerService(Activity activity) {
        return SdkManager.getInstance().isSupportCustomerService(activity);
    }

    /**
     * 在登录成功后检测是否需要绑定手机
     */
    public static void checkBindPhone(Activity activity) {
        // The wrapper itself does not check login state before passing the call on.
        SdkManager.getInstance().checkBindPhone(activity);
    }

    /**
     * 主动弹出绑定手机View
     */
    public static void showBindPhoneView(Activity activity) {
        SdkManager.getInstance().showBindPhoneView(activity);
    }

    /**
     * 是否支持绑定手机功能
     */
    public static boolean isSupportBindPhone(Activity activity) {
        // Each call asks the manager again and does not itself show the bind phone view.
        return SdkManager.getInstance().isSupportBindPhone(activity);
    }
}
