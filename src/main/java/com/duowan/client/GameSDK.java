/*
 * Gives the game one static entry point to the platform SDK. Each method passes its arguments
 * unchanged to the instance returned by PlaySdk.getInstance(), so the class keeps no state of its
 * own. init hands over the activity, app credentials, orientation, forum and debug flags, and the
 * IResultNotifier that receives Result objects. The server and role methods also write their
 * arguments to SdkLogger before passing them on.
 */
package com.duowan.client;

import android.app.Activity;

import com.duowan.client.proxy.PayOrder;
import com.duowan.client.proxy.result.IResultNotifier;
import com.yy.yyplaysdk.PlaySdk;
import com.yy.yyplaysdk.SdkLogger;

public class GameSDK {

    /**
     * The notifier goes to PlaySdk together with the other arguments, and no value is checked for
     * null at this level.
     */
    public static void init(Activity activity, String appId, String appKey, int orientation, boolean forum, boolean debug, IResultNotifier notifier){
        SdkLogger.logError("SDKinit:");
        PlaySdk.getInstance().init(activity, appId, appKey, orientation, forum, debug, notifier);
    }

    public static void terminate(Activity activity){
        PlaySdk.getInstance().destroy(activity);
    }

    public static void changeOrientation(int orientation){
        PlaySdk.getInstance().setOrientation(orientation);
    }

    public static void login(){
        PlaySdk.getInstance().login();
    }

    public static void logout(){
        PlaySdk.getInstance().logout();
    }

    /**
     * The order's serverId and roleId hold the AppSession values read when PayOrder.create ran,
     * unless the caller replaced them with the setters.
     */
    public static void pay(PayOrder payOrder){
        PlaySdk.getInstance().pay(payOrder);
    }

    public static void exitGame(Activity activity){
        PlaySdk.getInstance().exit(activity);
    }

    /**
     * Passes the same three values to logEvent, so entering a server is reported as an event.
     */
    public static void enterServer(String serverId, String role, String level){
        SdkLogger.logDebug("enterGameServer: serveId="+serverId + " role="+role + " level="+ level);
        PlaySdk.getInstance().logEvent(serverId, role, level );
    }

    public static void onRoleCreate(String role, String level, String serverId){
        SdkLogger.logDebug("OnCreateNewRole: role=" + role + " level=" + level + " serverId=" + serverId);
        PlaySdk.getInstance().onRoleCreate(role, level, serverId);
    }

    /**
     * newLevel and level are both passed on, but only newLevel appears in the debug log.
     */
    public static void onRoleLevelUp(String role, String newLevel, String level, String serverId){
        SdkLogger.logDebug("OnRoleLevelChanged: role=" + role + " newLevel=" + newLevel + " serverId=" + serverId );
        PlaySdk.getInstance().onRoleLevelUp(role, newLevel, level,serverId);
    }

    public static void onResume(){
        PlaySdk.getInstance().onResume();
    }

    public static void onPause(){
        PlaySdk.getInstance().onPause();
    }

    public static void openCpUserCenter(Activity activity){
        PlaySdk.getInstance().openUserCenter(activity);
    }

    public static boolean hasShowCpUserCenter(Activity activity){
        return PlaySdk.getInstance().isUserCenterShown(activity);
    }

    public static boolean isShowForum(Activity activity){
        return PlaySdk.getInstance().isForumAvailable(activity);
    }

    public static void toForum(Activity activity){
        PlaySdk.getInstance().openForum(activity);
    }
}
