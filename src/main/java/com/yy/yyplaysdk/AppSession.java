/*
 * Holds one app's SDK session: its fixed identity (app id and key, environment, package, version
 * and channel) read once in the constructor, plus the login, role and heartbeat values that
 * PlaySdk callbacks change later. The constructor reads the package name and channel and seeds
 * state Init and phase MODE_ONE. onLoginResponse fills the login fields and moves the state to
 * Running. clearLogin empties them again. updateRoleInfo merges role data into the stored fields
 * and sends it on through PlaySdk.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yy.yyplaysdk.serversdk.protocol.LocalAppData;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppState;
import com.yy.yyplaysdk.serversdk.protocol.LocalLoginRes;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalPush;
import com.yy.yyplaysdk.serversdk.protocol.LocalUserInfo;

public class AppSession {

    public static boolean debugMode = false;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    /**
     * No instance is kept here; it returns whatever config object PlaySdk currently holds.
     */
    public static AppSession getInstance() {
        return PlaySdk.getInstance().getSdkConfig();
    }

    /**
     * Needs a live Context, since the package name, the channel and the package info are all read
     * from it during construction.
     */
    public AppSession(Context context, String appId, String appKey, int environment, boolean isDebug) {
        Context context1 = context;
        int environment1 = environment;
        boolean isDebug1 = isDebug;
        this.appId = appId;
        this.appKey = appKey;
        this.environment = environment1;
        this.debuggable = isDebug1;
        packageName = context1.getPackageName();
        // ChannelUtils falls back to its test channel when no stored channel file is found, so
        // this is never left unset by a missing file.
        channel = ChannelUtils.getChannel(context1);
        setState(LocalAppState.State_Init);
        setPhase(MODE_ONE);
        // If the package lookup fails, the error is only printed: versionName stays null and
        // versionCode keeps its -1 default.
        try {
            PackageInfo info = context1.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String appId;
    public String appKey;
    public int environment;
    public boolean debuggable;
    public String packageName;
    public String versionName;
    /**
     * -1 marks "version not read"; it stays at -1 only if the package lookup in the constructor
     * failed.
     */
    public int versionCode = -1;
    public String channel;

    public long uid;
    public LocalUserInfo userInfo;
    public String token;
    public String sessionId;
    public LocalAppState state;
    public String role, level, serverId;
    /**
     * Default is 300; it changes only through updateHeartbeat.
     */
    public long heartBeatInterval = 300;

    public int phase;

    public boolean dirty, ready;

    public int loadCount;

    void markReady() {
        ready = true;
    }

    void setState(LocalAppState state) {
        this.state = state;
    }

    void setPhase(int phase) {
        this.phase = phase;
    }

    /**
     * Keeps the current interval unless the push carries a value above 1: a push of 1 or null
     * leaves 300 in place, while a push of 60 sets 60.
     */
    void updateHeartbeat(LocalPush push) {
        if (push.heartBeatInterval != null
                && push.heartBeatInterval > 1)
            heartBeatInterval = push.heartBeatInterval;
    }

    // Reports the role data to the server only when one of the values changed.
    void updateRoleInfo(String serverId,String role,String level){
        // This local shadows the dirty field, so the field is never touched here.
        boolean dirty = false;
        // A null argument keeps the stored value and counts as no change; a non-null argument is
        // compared with equals and then stored.
        if(serverId!=null) {
            if(!serverId.equals(this.serverId))dirty=true;
            this.serverId = serverId;
        }
        if(role!=null) {
            if(!role.equals(this.role))dirty=true;
            this.role = role;
        }
        if(level!=null) {
            if(!level.equals(this.level))dirty=true;
            this.level = level;
        }
        // The message always carries all three stored values, so with serverId "s1" unchanged,
        // role null and level changed from "9" to "10", it sends "s1", the old role and "10".
        if(dirty){
            PlaySdk.getInstance().sendAppData(new LocalAppData.Builder()
                    .appId(appId).serverId(this.serverId).role(this.role).level(this.level).build());
        }
    }

    /**
     * Expects res.body and res.body.result to be non-null; only loginRes and its userinfo are
     * null-checked.
     */
    void onLoginResponse(LocalProto res) {
        if (res.body.result.success && res.body.loginRes != null && res.body.loginRes.userinfo != null) {
            LocalLoginRes ld = res.body.loginRes;
            userInfo = ld.userinfo;
            uid = ld.userinfo.uid;
            token = ld.token;
            sessionId=ld.sessionId;
            setState(LocalAppState.State_Running);
        } else {
            // On failure uid, userInfo and token are reset, while sessionId and state keep their
            // earlier values.
            uid = 0;
            userInfo = null;
            token = null;
        }
    }

    /**
     * Unlike the failure branch of onLoginResponse, this also clears sessionId; state is left
     * unchanged.
     */
    void clearLogin() {
        uid = 0;
        userInfo = null;
        token = null;
        sessionId=null;
    }
}
