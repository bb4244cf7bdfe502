/*
 * Asks the host side to open SDK screens. Each show method builds a LocalStartActParam that names
 * one activity class, the key and an optional param. startActivityRemote then stamps it with a
 * fresh identify code, wraps it in a StartActivity LocalPush inside a session-bound LocalProto,
 * and hands it to ProtoUtil2.dispatchProto. Identify codes live in pendingIds, guarded by lock,
 * which RemoveIdentifyRunnable also uses. A delayed task drops each code after creation, and
 * consumePending accepts a code only within a short window. startActivityLocal turns such a
 * parameter into an Intent.
 */
package com.yy.yyplaysdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.yy.yyplaysdk.activecode.activity.ActivationCodeActivity;
import com.yy.yyplaysdk.cpusercenter.activity.UserCenterActivity;
import com.yy.yyplaysdk.fcm.activity.AntiAddictionActivity;
import com.yy.yyplaysdk.floatwindowfragment.activity.FloatBundleActivity;
import com.yy.yyplaysdk.loginregister.activity.AccountLoginActivity;
import com.yy.yyplaysdk.loginregister.activity.AccountRealNameActivity;
import com.yy.yyplaysdk.loginregister.activity.CustomerServiceActivity;
import com.yy.yyplaysdk.loginregister.activity.PayActivity;
import com.yy.yyplaysdk.loginregister.activity.UpdateActivity;
import com.yy.yyplaysdk.loginregister.activity.WebviewActivity;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoBody;
import com.yy.yyplaysdk.serversdk.protocol.LocalPush;
import com.yy.yyplaysdk.serversdk.protocol.LocalPushType;
import com.yy.yyplaysdk.serversdk.protocol.LocalStartActParam;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalPush;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * pendingIds and lock are package-visible so RemoveIdentifyRunnable can edit the list under the
 * same monitor. packageName is read from AppContext.context when the class loads, so that context
 * must already be set before any member here is first used.
 */
public class ActivityNavigator {
    /** 客户端package name */
    public static final String packageName = AppContext.context.getPackageName();

    /** 参数分隔符 */
    private static final String SEPARATOR = "|";
    /** 等待中的标识Code */
    static final List<String> pendingIds = new ArrayList<String>();
    /** 锁对象 */
    static final byte[] lock = new byte[0];

    /**
     * 显示升级
     * @param appKey APP标识
     * @param sessionId sessionId
     */
    public static void showUpdate(String appKey, long sessionId) {
        // Screens opened this way (update, login, customer service, pay, activation code) carry
        // only package, class and key; the variants with a String param also set param.
        LocalStartActParam param = new LocalStartActParam.Builder()
                .packageName(packageName)
                .className(UpdateActivity.class.getName())
                .key(appKey)
                .build();
        startActivityRemote(appKey, sessionId, param, UpdateActivity.class);
    }

	/** 销毁Dialog */
	public static void clearDialogs(String appKey) {
		// appKey is not consulted: every dialog tracked by ActivityRegistry is dismissed and the
		// DialogManager2 loading indicator is hidden.
		ActivityRegistry.getInstance().dismissAll();
		DialogManager2.getInstance().hideLoading();
	}

    /** 显示登录界面 */
	public static void showLoginDialog(String appKey, long sessionId) {
		Log.d("navigator", "showLoginDialog");
        LocalStartActParam param = new LocalStartActParam.Builder()
                .packageName(packageName)
                .className(AccountLoginActivity.class.getName())
                .key(appKey)
                .build();
        startActivityRemote(appKey, sessionId, param, AccountLoginActivity.class);
	}

    /** 显示客服界面 */
    public static void showCustomerService(String appKey, long sessionId) {
        LocalStartActParam param = new LocalStartActParam.Builder()
                .packageName(packageName)
                .className(CustomerServiceActivity.class.getName())
                .key(appKey)
                .build();
        startActivityRemote(appKey, sessionId, param, CustomerServiceActivity.class);
    }

    /** 显示充值界面 */
    public static void showPayDialog(String appKey, long sessionId) {
        LocalStartActParam param = new LocalStartActParam.Builder()
                .packageName(packageName)
                .className(PayActivity.class.getName())
                .key(appKey)
                .build();
        startActivityRemote(appKey, sessionId, param, PayActivity.class);
    }

    /** 用户中心页面 */
    public static void showUserCenter(String appKey, long sessionId, String param) {
        Log.d("navigator", "showUserCenter");
        LocalStartActParam params = new LocalStartActParam.Builder()
                .packageName(packageName)
                .className(UserCenterActivity.class.getName())
                .key(appKey)
                .param(param)
                .build();
        startActivityRemote(appKey, sessionId, params, UserCenterActivity.class);
    }

    /** 浮窗 */
    public static void showFloatBundleDialog(String appKey, long sessionId, String param) {
        Log.d("navigator", "showFloatBundleDialog");
        LocalStartActParam params = new LocalStartActParam.Builder()
                .packageName(packageName)
                .className(FloatBundleActivity.class.getName())
                .key(appKey)
                .param(param)
                .build();
        startActivityRemote(appKey, sessionId, params, FloatBundleActivity.class);
    }

    /** 根据开关显示用户中心或浮窗 */
    public static void showUserCenterOrFloatBundle(String appKey, long sessionId, String param) {
        Log.d("navigator", "showFloatBundleDialog");
        // AppInfo.enabled picks the target: true opens UserCenterActivity and false opens
        // FloatBundleActivity, both with the same key and param.
        if (AppInfo.enabled) {
            LocalStartActParam params = new LocalStartActParam.Builder()
                    .packageName(packageName)
                    .className(UserCenterActivity.class.getName())
                    .key(appKey)
                    .param(param)
                    .build();
            startActivityRemote(appKey, sessionId, params, UserCenterActivity.class);
        }
        else {
            LocalStartActParam params = new LocalStartActParam.Builder()
                    .packageName(packageName)
                    .className(FloatBundleActivity.class.getName())
                    .key(appKey)
                    .param(param)
                    .build();
            startActivityRemote(appKey, sessionId, params, FloatBundleActivity.class);
        }
    }

    public static void forwardToApp(String appKey, long sessionId) {
        AppObject.findApp(appKey);
    }

    public static void doNothing(String appKey, long sessionId, String param) {

    }

    /**
     * 显示实名认证
     */
    public static void showRealName(String appKey, long sessionId, String param) {
        LocalStartActParam params = new LocalStartActParam.Builder()
                .packageName(packageName)
                .className(AccountRealNameActivity.class.getName())
                .key(appKey)
                .param(param)
                .build();
        startActivityRemote(appKey, sessionId, params, AccountRealNameActivity.class);
    }

    /**
     * 显示防沉迷
     */
    public static void showAntiAddiction(String appKey, long sessionId, String param) {
        LocalStartActParam params = new LocalStartActParam.Builder()
                .packageName(packageName)
                .className(AntiAddictionActivity.class.getName())
                .key(appKey)
                .param(param)
                .build();
        startActivityRemote(appKey, sessionId, params, AntiAddictionActivity.class);
    }

    /**
     * 显示论坛
     */
    public static void showForumWebview(String key, long sessionId, String credit, String mid, String forwardUrl) {
        // credit, mid and forwardUrl are inserted verbatim through %s, so any encoding they need
        // has to be done by the caller; a null becomes the text null.
        final String url = String.format("https://forum.example/forward/wck.do?ogauth_credit=%s&ogauth_mid=%s&forwardUrl=%s", credit, mid, forwardUrl);

        // The web view's title, address and key travel as a map through params(), unlike the other
        // screens, which use the single param string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("INTENT_TITLE", "论坛");
        params.put("INTENT_URL", url);
        params.put("intent_key_id", key);

        LocalStartActParam p = new LocalStartActParam.Builder()
                .packageName(packageName)
                .className(WebviewActivity.class.getName())
                .key(key)
                .params(params)
                .build();
        startActivityRemote(key, sessionId, p, WebviewActivity.class);
    }

    /**
     * 消耗创建的标识Code
     * @param identifyCode 标识Code
     * @return true if valid, else false
     */
    public static boolean consumePending(String identifyCode) {
        // Membership is checked under lock, but the age check runs outside it. A null or unknown
        // code returns false, and a malformed code throws inside the try and also yields false.
        try {
            boolean contains = false;
            synchronized (lock) {
                contains = pendingIds.contains(identifyCode);
            }

            if (contains) {
                // The separator is escaped because split takes a regular expression, where a bare
                // | is an empty alternative that would split between every character; index 1 is
                // the creation time written by createIdentifyCode.
                String[] ss = identifyCode.split("\\" + SEPARATOR);
                long time = Long.valueOf(ss[1]);
                long now = TimeUtil.now();
                // A code is valid only when 0 <= now - time < 10 in TimeUtil.now() units. Created
                // at 100 and consumed at 105, it returns true and the code is kept, so more calls
                // in the window also succeed. Consumed at 112, the code is removed and false is
                // returned.
                if (now - time >= 0 && now - time < 10) {
                    return true;
                } else {
                    synchronized (lock) {
                        pendingIds.remove(identifyCode);
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 创建标识Code
     * @param key 标识数据
     * @return identify code
     */
    public static String createIdentifyCode(String key) {
        final long time = TimeUtil.now();
        // The format is hash|time|time*random: key hash 42 at time 100 gives 42|100| followed by a
        // double between 0 and 100. The random part makes it unlikely that two codes made at the
        // same time for the same key are equal. A null key throws here.
        final String identifyCode = String.valueOf(key.hashCode()) + SEPARATOR + String.valueOf(time) + SEPARATOR + String.valueOf(time * Math.random());

        //15秒后从等待列表中移除
        synchronized (lock) {
            pendingIds.add(identifyCode);
        }
        // The delayed RemoveIdentifyRunnable removes the code even if it was never consumed, so
        // unused codes do not pile up in pendingIds.
        CallbackRegistry.getInstance().postDelayed(2, new RemoveIdentifyRunnable(identifyCode), 15 * 1000);

        return identifyCode;
    }

    /**
     * 发送启动Activity
     * @param key 标识数据
     * @param sessionId sessionId
     * @param stAct 启动param
     * @param cls 目标Activity
     */
    public static void startActivityRemote(String key, long sessionId, LocalStartActParam stAct, Class<?> cls) {
        // Each call creates and registers a new identify code, so opening the same screen twice
        // leaves two pending codes.
        LocalStartActParam.Builder builder = new LocalStartActParam.Builder(stAct);

        String identifyCode = createIdentifyCode(key);

        // The parameter, now carrying the code, is wrapped in a PushType_StartActivity push, then
        // in a proto bound to sessionId and key, and dispatched.
        LocalPush push = new LocalPush.Builder().pushType(LocalPushType.PushType_StartActivity).startActParam(builder.identifyCode(identifyCode).build()).build();
        LocalProto proto = ProtoUtil2.buildProtoWithSession(6, SPLocalPush.PPushReq.getValue(), sessionId, key, new LocalProtoBody.Builder().push(push).build());
        ProtoUtil2.dispatchProto(proto);
    }

    /** 显示激活码界面 */
    public static void showActivationCode(String key, long sessionId) {
        LocalStartActParam param = new LocalStartActParam.Builder()
                .packageName(packageName)
                .className(ActivationCodeActivity.class.getName())
                .key(key)
                .build();
        startActivityRemote(key, sessionId, param, ActivationCodeActivity.class);
    }

    /**
     * 启动Activity
     * @param activity activity
     * @param identifyCode 标识Code
     * @param stAct 启动参数
     */
    private static void startActivityLocal(Activity activity, String identifyCode, LocalStartActParam stAct, Class<?> cls) {
        // Only a non-empty action, uri, key or param is applied, so empty fields leave the
        // Intent's defaults; the identify code is always attached under intent_key_identify.
        Intent intent = new Intent(activity, cls);
        intent.putExtra("intent_key_identify", identifyCode);
        if (!TextUtils.isEmpty(stAct.action)) {
            intent.setAction(stAct.action);
        }
        if (!TextUtils.isEmpty(stAct.uri)) {
            intent.setData(Uri.parse(stAct.uri));
        }
        if (!TextUtils.isEmpty(stAct.key)) {
            intent.putExtra("intent_key_id", stAct.key);
        }
        if (!TextUtils.isEmpty(stAct.param)) {
            intent.putExtra("intent_key_param", stAct.param);
        }

        activity.startActivity(intent);
        // Passing 0 for both animations turns off the activity transition animation.
        activity.overridePendingTransition(0, 0);
    }
}
