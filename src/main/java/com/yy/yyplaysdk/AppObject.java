/*
 * Holds one app's SDK session: its stored app data, login item, real-name info, pay types, pay
 * callback and the dialog view model. It is looked up by id through findApp. Register and login
 * protos come in through onRegister and onLogin, and results go back out as protos built and
 * dispatched by ProtoUtil2. Dialogs are driven by writing keys into viewModel's login and download
 * models. Initialization runs onInitSuccess, then InitSuccessTask calls checkGameUpdate, which
 * either pushes the init result at once or hands off to AppUpdateTask and UpgradeListener, most of
 * whose outcomes end in notifyInitSuccess. The constructor registers with ProtoEventBus and
 * release unregisters.
 */
package com.yy.yyplaysdk;

import android.os.Messenger;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yy.yyplaysdk.loginregister.UDBService;
import com.yy.yyplaysdk.loginregister.activity.BaseActivity;
import com.yy.yyplaysdk.model.InitInfo;
import com.yy.yyplaysdk.model.RealNameAuthInfo;
import com.yy.yyplaysdk.model.RealNameAuthInfoModel;
import com.yy.yyplaysdk.model.ThirdChannelInfo;
import com.yy.yyplaysdk.model.pay.PayType;
import com.yy.yyplaysdk.serversdk.module.TinyUpgrade;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JAppData;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.protocol.AppUpdateRes;
import com.yy.yyplaysdk.serversdk.protocol.DownloadInfo;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppData;
import com.yy.yyplaysdk.serversdk.protocol.LocalLoginReq;
import com.yy.yyplaysdk.serversdk.protocol.LocalLoginRes;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoBody;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoHead;
import com.yy.yyplaysdk.serversdk.protocol.LocalPush;
import com.yy.yyplaysdk.serversdk.protocol.LocalPushType;
import com.yy.yyplaysdk.serversdk.protocol.LocalResult;
import com.yy.yyplaysdk.serversdk.protocol.LocalUserInfo;
import com.yy.yyplaysdk.serversdk.protocol.UpdateFullPackageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppObject {
    /**
     * Package-visible so UpgradeListener can log with it; initLogger tags the init and upgrade
     * steps.
     */
    static final Logger.LogTag logTag = Logger.LogTag.create("XGameSdkAppObj");
    public static final Logger.LogTag initLogger = Logger.LogTag.create("SdkInit");

    /**
     * Current login record: set by setLoginItem, mirrored into appData under "loginItem", and
     * cleared by clearLoginState.
     */
    private JLoginHistoryItem loginItem;

    private String appId;
    private int seq;

    /**
     * Static, so it is shared by every AppObject, and clearLoginState on any instance resets it to
     * empty.
     */
    public static String currentId = "";

    private JAppData appData;
    private Messenger messenger;

    /**
     * Set by saveInitInfo after init succeeds and cleared by resetState.
     */
    private com.yy.yyplaysdk.model.InitInfo initInfo;
    private com.yy.yyplaysdk.model.RealNameAuthInfo realNameAuthInfo;

    private java.lang.ref.WeakReference<com.yy.yyplaysdk.loginregister.activity.BaseActivity> activityRef; //弱引用Activity

    private PayCallback payCallback;

    /**
     * Holds the login and download dialog models; package-visible because UpgradeListener writes
     * download state into it directly.
     */
    DialogStateModel viewModel;
    private List<PayType> payTypes;
    /**
     * String flag taken from the init config's isVistorPay; "0" is its value before init and after
     * resetState.
     */
    private String visitorPay = "0";

    /**
     * Set once by release; UpgradeListener.onError returns early when it is true.
     */
    boolean released = false;
    private boolean autoLoginNow=false;
    /**
     * Public flags read and written outside this class; resetState clears all three.
     */
    public boolean pendingLogin = false;
    public boolean pendingPay = false;
    public boolean pendingLogout = false;

    /**
     * One listener per instance, handed to each upgrade task this object starts, so upgrade
     * callbacks update this object's view model.
     */
    TinyUpgrade.UpgradeListener upgradeListener = new UpgradeListener(this);

    /**
     * Returns null when the id is absent or the cache lookup throws, so callers must handle null.
     */
    public static AppObject findApp(String appId) {
        AppObject appObject = null;
        try {
            appObject = ServiceLocator.appServiceFactoryInstance().appCache.get(appId);
        } catch (Exception e) {

        }
        return appObject;
    }

    public boolean isAutoLoginNow() {
        return autoLoginNow;
    }

    public void setAutoLoginNow(boolean autoLoginNow) {
        this.autoLoginNow = autoLoginNow;
    }

    public String getVisitorPay() {
        return visitorPay;
    }
    public void setIsVistorPay(String visitorPay1) {
        this.visitorPay = visitorPay1;

    }
    public InitInfo getInitInfo() {
        return initInfo;
    }

    /**
     * Takes a fresh proto sequence number, loads the app data for the id and subscribes to
     * ProtoEventBus; release is the matching unsubscribe.
     */
    public AppObject(String s) {
        this.appId = s;
        this.seq = ProtoUtil2.nextSeq();

        this.viewModel = new DialogStateModel();

        this.appData = JAppData.info(s);
        ProtoEventBus.registerListener(this);

        Events.trackEvent(this);
    }

    public String getAppId2() {
        return appId;
    }

    public int getSeq() {
        return seq;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    /**
     * Clears login, pay, init and dialog state but keeps appId, seq, the appData object and the
     * bus registration, so the same instance can go through init again; onRegister state 1 calls
     * it.
     */
    public void resetState() {
        clearLoginState();

        payCallback = null;
        payTypes = null;
        initInfo = null;
        visitorPay = "0";

        pendingLogin = false;
        pendingPay = false;
        pendingLogout = false;

        viewModel.reset();
    }

    /**
     * Synchronized and guarded by released, so repeated or concurrent calls unregister and post
     * the AppRelease event only once; no session state is cleared here.
     */
    public synchronized void release() {
        Logger.debug(AppModule.TAG, "appObject release :"+released);
        if (!released) {
            released = true;
            ProtoEventBus.unregisterListener(this);

            EventBus.post(EventBus.EventMessage.create(null, "AppRelease", new Object[]{appId}));
        }
    }

    public void updateAppData(LocalAppData appData) {
        this.appData = JAppData.info(appData);
    }

    public void setMessenger(Messenger m) {
        this.messenger = m;
    }

    public DialogStateModel getViewModel() {
        return viewModel;
    }

    public JAppData getAppData() {
        return appData;
    }

    /**
     * Held weakly so this object does not keep an activity alive; getActivity returns null once it
     * is collected.
     */
    public void bindActivity(BaseActivity baseActivity) {
        activityRef = new WeakReference<>(baseActivity);
    }

    /**
     * Clears only when the given activity is the bound one, so a late unbind from an old activity
     * cannot drop a newer binding.
     */
    public void unbindActivity(BaseActivity baseActivity) {
        if (activityRef != null) {
            if (baseActivity == activityRef.get()) {
                activityRef.clear();
                activityRef = null;
            }
        }
    }

    public BaseActivity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Sends a CheckForeground push under group 6, sub 1 with uid 0, the same head values the
     * init-result pushes use.
     */
    public void sendCheckForeground() {
        LocalPush localPush = new LocalPush.Builder().pushType(LocalPushType.PushType_CheckForeground).build();

        LocalProtoBody body = new LocalProtoBody.Builder().
                push(localPush)
                .build();
        LocalProto backGroundProto = ProtoUtil2.buildProtoWithSession(6, 1,
                0L, appId, body);

        ProtoUtil2.dispatchProto(backGroundProto);
    }
//强更新版本取消升级时,通知初始化失败
    public void failForceUpdate() {
        viewModel.hideAll();
        ToastUtil.showToast("该版本是强更版本,不更新无法更好的玩游戏");

        // The InitResult push carries success false, code 4 and the stored heartbeat interval;
        // notifyInitSuccess builds the same push with success true and code 0.
        LocalPush localPush = new LocalPush.Builder().pushType(LocalPushType.PushType_InitResult)
                .heartBeatInterval(appData.heartBeatInterval)
                .result(new LocalResult.Builder()
                        .success(false)
                        .code(4)
                        .reason("强更新版本取消升级")
                        .build())
                .build();

        LocalProtoBody body = new LocalProtoBody.Builder().
                push(localPush)
                .build();
        LocalProto pushInitFailProto = ProtoUtil2.buildProtoWithSession(6, 1,
                0L, appId, body);

        ProtoUtil2.dispatchProto(pushInitFailProto);
    }

    public void onRegister(LocalProto req) {
        // Runs before the switch so that for states 3 and 4 the login item is restored from the
        // head's uid first.
        applyRegisterState(req);
        // Only states 1 to 4 are handled; any other value does nothing beyond applyRegisterState.
        switch (req.body.registerReq.state) {
            case 1: {
                // State 1 starts over: all session state is cleared and code 0 is reported through
                // the app service.
                resetState();
                Logger.debug(initLogger,"SdkInit AppObject onRegister state init");
                ServiceLocator.appServiceInstance().notifyCode(appId, 0);
                return;
            }
            case 2: {
                // State 2 builds a fresh loginReq proto under group 2, sub 1 with new seq and xseq
                // values, caches it in ProtoUtil2 and posts it locally on ProtoEventBus instead of
                // dispatching it out.
                LocalProtoBody checkResBody = new LocalProtoBody.Builder().
                        loginReq(new LocalLoginReq.Builder().build())
                        .build();
                LocalProtoHead head = new LocalProtoHead.Builder()
                        .group(2)
                        .sub(1)
                        .uid(0L)
                        .appId(appId)
                        .seq(ProtoUtil2.nextSeq())
                        .xseq(ProtoUtil2.nextSeq())
                        .build();
                LocalProto checkResProto = new LocalProto.Builder()
                        .head(head)
                        .body(checkResBody)
                        .build();
               ProtoUtil2.cacheProto(checkResProto);
                ProtoEventBus.postProto(checkResProto);

                Logger.error(initLogger,"SdkInit AppObject onRegister state needNextVerify");
                return;
            }
            case 3: {
                Logger.info(initLogger,"SdkInit AppObject onRegister state running");
                // State 3 only logs; its login item was already set by applyRegisterState.
                break;
            }
            case 4: {
                Logger.info(initLogger,"SdkInit AppObject onRegister state pay");
                return;
            }
        }
    }

    private void applyRegisterState(LocalProto req) {
        switch (req.body.registerReq.state) {
            case 3:
            case 4: {
                // A uid of 0 or less leaves the login item as is; with a null hint, setLoginItem
                // changes nothing unless the database row matches.
                if (req.head.uid > 0) {
                    setLoginItem(req.head.uid, null);
                }
                break;
            }
        }
    }

    /**
     * Note the argument order: channelId goes into the task's appIdOrSource slot, appId into its
     * tag slot, and key becomes the task's channel.
     */
    private void startUpgrade(boolean checkActiveState, String appId, String channelId, String packageName, String key, int appVersion, AppUpdateRes appUpdateRes) {
        CallbackRegistry.getInstance().post(1, new AppUpdateTask(
                this, checkActiveState, channelId, appId, packageName, key, appVersion, appUpdateRes));
    }
    /**
     * appid返回"YYCPSSDK"时.无需更新，直接进行游戏.
     */

    public void resumeView(String appId) {
        // Any id other than "YYCPSSDK" only switches the download dialog to view 1 and sends no
        // init result.
        Logger.info(initLogger,"SresumeView==="+appId);
        if("YYCPSSDK".equals(appId)){
            viewModel.downloadModel.setValue("show", false);
            notifyInitSuccess();
        }else {
            viewModel.downloadModel.setValue("showView", 1);
        }
    }
    

    public void onInitSuccess(InitInfo info) {
        // Builds the app data for this id and saves it, then queues the update check on
        // CallbackRegistry slot 1 with that copy, whose versionCode the check compares.
        JAppData appData1 = JAppData.info(appId);
        JAppData.save(appData1);

        CallbackRegistry.getInstance().post(1, new InitSuccessTask(this, info, appData1));

        // Runs right after posting, so whether initInfo is set before checkGameUpdate runs depends
        // on when slot 1 executes the task.
        saveInitInfo(info);
    }

    private void saveInitInfo(InitInfo info) {

        // Writes through the cached instance for this appId; the visitor-pay flag comes from the
        // init info's app config.
        AppObject.findApp(appId).initInfo = info;
        AppObject.findApp(appId).setIsVistorPay(info.getAppCfg().getIsVistorPay());
    }

    void checkGameUpdate(InitInfo info, JAppData appData1) {

        // No upgrade when there is no game update info or the local version is at least the
        // offered one: local 12 with offered 12 goes straight to notifyInitSuccess, while offered
        // 13 starts an upgrade.
        if (info.getGameUpdateInfo() == null || appData1.versionCode >= info.getGameUpdateInfo().getVersionCode()) {
            notifyInitSuccess();
        } else {
            // The offered package's url, version code, md5 and size form the full-package download
            // info, which is wrapped into an AppUpdateRes.
            UpdateFullPackageInfo updateFullPackageInfo = new UpdateFullPackageInfo.Builder()
                    .channelId(info.getGameUpdateInfo().getChannel())
                    .downloadInfo(
                            new DownloadInfo.Builder()
                                    .url(info.getGameUpdateInfo().getDownloadUrl())
                                    .versionCode(info.getGameUpdateInfo().getVersionCode())
                                    .md5(info.getGameUpdateInfo().getMd5())
                                    .size(info.getGameUpdateInfo().getSize())
                                    .build()
                    ).build();
            AppUpdateRes updateInfo = new AppUpdateRes.Builder()
                    .gameId(info.getGameUpdateInfo().getAppId())
                    .channelId(info.getGameUpdateInfo().getChannel())
                    .curVersionCode(info.getGameUpdateInfo().getVersionCode())
                    .curVersionName(info.getGameUpdateInfo().getVersionName())
                    .description(info.getGameUpdateInfo().getDescription())
                    .forceUpdate(info.getGameUpdateInfo().isForceUpdae())
                    .fullPackageInfo(updateFullPackageInfo)
                    .build();

            // Passes false, so AppUpdateTask targets appData.appId; "YYCPSSDK" lands in the task's
            // appIdOrSource, which that flag leaves unused.
            startUpgrade(false, appData.appId, "YYCPSSDK" , appData.packageName, appData.channel, appData.versionCode, updateInfo);
        }
    }

    public void onYYRegisterSuccess(String s1) {
        // Parses the JSON credentials; malformed JSON is logged and the method returns without a
        // login attempt.
        Gson gson = new Gson();
        AccountStore.AccountCredentials credentials;
        try {
            credentials = gson.fromJson(s1, AccountStore.AccountCredentials.class);
        } catch (JsonSyntaxException e) {
            Logger.error(logTag, "onRegisterSuccess exception:" + e.getMessage());
            return;
        }
        UDBService.INSTACNE.loginWithAccountInfo(appId, credentials.passport, credentials.uname, credentials.acctInfo);
    }

    public void onLogin(LocalProto req, JLoginHistoryItem lastLoginState) {
        // Auto-login applies only when the last login record belongs to this app and has state 0;
        // otherwise the login dialog opens.
        if (lastLoginState != null && lastLoginState.game.equals(appId) && lastLoginState.state == 0) {
            setAutoLoginNow(true);
            // The flag is set before the login starts so onYYLoginError can recognise a failed
            // auto-login and fall back to the login view.
            CallbackRegistry.getInstance().post(1, new LoginStatusTask(this));
            // Platform 0 records a cookie login, platform 102 goes through UnionLoginHelper, and
            // every other platform updates the existing record.
            if (lastLoginState.loginPlatform == 0) {
                AccountHelper.getAccountService().recordLogin(
                        req.head.appId,
                        lastLoginState,
                        LoginType.LoginType_Cookie,
                        SourceState.AutoLogin);
            } else if (lastLoginState.loginPlatform == 102) {//联合登录
                new UnionLoginHelper().loginByCredit(appId, lastLoginState);
            } else {
                AccountHelper.getAccountService().updateLoginRecord(
                        req.head.appId,
                        lastLoginState,
                        LoginType.LoginType_Cookie,
                        SourceState.AutoLogin);
            }
        } else {
            setAutoLoginNow(false);
            showLoginView();
        }
        // Keeps the request unless hasYyPrefix("") is true, so onLoginRes can reply to this
        // request instead of sending a new push.
        if(!ChannelHelper.hasYyPrefix("")){
            viewModel.loginModel.localProto = req;
        }
    }

    public void onUdbLoginSuccess(JLoginHistoryItem item) {
        // A normal login continues by requesting real-name info for the uid, and
        // RealNameAuthCallback4 handles the answer.
        requestRealNameAuthInfo(appId, item.uid);
    }
    public void onUdbLoginSuccess(JLoginHistoryItem item,boolean loginAfterTrial) {
        // After a trial login the activation-code screen opens instead, and no real-name request
        // is made.
        if (loginAfterTrial) {
               ActivityNavigator.showActivationCode(getAppId2(),item.uid);
        }else {
            onUdbLoginSuccess(item);
        }
    }

    /**
     * On success the result carries the user info, session id and cookie token and the dialog
     * hides; on failure it carries code 5 with innerCode 0, shows a toast and returns the dialog
     * to view 2.
     */
    public void onLoginRes(boolean success, int loginType, JLoginHistoryItem item) {
        LocalResult.Builder results = new LocalResult.Builder();
        LocalLoginRes.Builder loginRes = new LocalLoginRes.Builder();
        if (success) {
            results.success(true).code(0);
            loginRes.userinfo(toLocalUserInfo(item))
                    .sessionId(item.sid)
                    .token(item.cookie)
                    .loginType(loginType);
            viewModel.loginModel.setValue("show", false);
        } else {
            results.success(false).code(5).innerCode(0).reason("登录失败:未知");
            ToastUtil.showToast(getStringRes(ResourceUtil.getStringId("yyml_login_failed")));
            viewModel.loginModel.setValue("showView", 2);
        }

        LocalProtoBody result = new LocalProtoBody.Builder().
                loginRes(loginRes.build())
                .result(results.build())
                .build();

        //有挂起的登录请求时,回复原请求
        if (viewModel.loginModel.localProto != null) {
            // A held request is answered as a reply; otherwise the result goes out as a new group
            // 2, sub 2 proto.
            ProtoUtil2.dispatchProto(ProtoUtil.replyBody(viewModel.loginModel.localProto, result));
        } else {
            ProtoUtil2.dispatchProto(ProtoUtil2.buildProtoWithSession(
                    2,
                    2,
                    0L, appId, result));
        }

        // Cleared after sending so a later result without a new request goes out as a push; then
        // this object becomes the current app.
        viewModel.loginModel.localProto = null;
        ServiceLocator.appServiceFactoryInstance().setCurrentApp(this);
    }

    public void fetchUserInfo(String vId) {
        OpenPayApi openPayApi = new OpenPayApi();
        // SidFetchCallback2 receives this object and the id, and it handles the fetched result.
        openPayApi.getSid(vId , new SidFetchCallback2(this, String.class, vId));
    }

    private void requestRealNameAuthInfo(String appId, long uid) {
        new SupportApi().getRealName(appId, uid, new RealNameAuthCallback4(this, RealNameAuthInfoModel.class, appId, uid));
    }

    /**
     * Clears login state, then sets up the login dialog the same way showLoginView does.
     */
    public void onLogout() {
        clearLoginState();
        viewModel.loginModel.setValue("show", true);
        viewModel.loginModel.setValue("showView", 2);
        viewModel.loginModel.setValue("accounts", getLoginAccounts());
        ActivityNavigator.showLoginDialog(appId, 0L);
    }

    public void refreshAccounts() {
        viewModel.loginModel.setValue("accounts", getLoginAccounts());
    }

    /**
     * Always returns the login dialog to view 2 and hides the loading dialog; a null msg shows the
     * generic unknown-error string.
     */
    public void onYYLoginError(String failTypeString, String additionCode, String msg, SourceState source) {
        viewModel.loginModel.setValue("showView", 2);
        DialogManager2.getInstance().dismissLoading();
        if (msg != null) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(getStringRes(ResourceUtil.getStringId("yyml_yy_login_unknown_error")));
        }
        // Only a failed auto-login clears state and reopens the login dialog; a manual login error
        // leaves the dialog where it is.
        if (autoLoginNow) {
            setAutoLoginNow(false);
            clearLoginState();
            showLoginView();
        }

    }

    private String getStringRes(int id) {
        return AppContext.context.getResources().getString(id);
    }

    /**
     * Called from UpgradeListener, resumeView and checkGameUpdate to end initialization; the push
     * carries success true, code 0 and the heartbeat interval from appData.
     */
    final void notifyInitSuccess() {
        Logger.info(initLogger,"SdkInit AppObject notifyInitSuccess");
        LocalPush localPush = new LocalPush.Builder().pushType(LocalPushType.PushType_InitResult)
                .heartBeatInterval(appData.heartBeatInterval)
                .result(new LocalResult.Builder()
                        .success(true)
                        .code(0)
                        .build())
                .build();

        LocalProtoBody body = new LocalProtoBody.Builder().
                push(localPush)
                .build();
        LocalProto pushInitSuccessProto = ProtoUtil2.buildProtoWithSession(6, 1,
                0L, appId, body);

        ProtoUtil2.dispatchProto(pushInitSuccessProto);
    }

    /**
     * appId picks the update activity, while log is stored as the download model's "appId" value;
     * AppUpdateTask passes its tag and its target id here.
     */
    void startUpdateCheck(String appId, String log) {
        viewModel.downloadModel.setValue("show", true);
        viewModel.downloadModel.setValue("showView", 0);
        viewModel.downloadModel.setValue("progressText", getStringRes(ResourceUtil.getStringId("yyml_update_checking")));
        viewModel.downloadModel.setValue("appId", log);
        ActivityNavigator.showUpdate(appId, 0L);
    }

    /**
     * Reloads the account list each time it opens the dialog.
     */
    public void showLoginView() {
        viewModel.loginModel.setValue("show", true);
        viewModel.loginModel.setValue("showView", 2);
        viewModel.loginModel.setValue("accounts", getLoginAccounts());
        ActivityNavigator.showLoginDialog(appId, 0L);
    }

    /**
     * Lists this app's saved accounts except guests and platforms 103, 105 and 102; if none
     * remain, falls back to the last login item unless it is a guest.
     */
    private List<JLoginHistoryItem> getLoginAccounts() {
        List<JLoginHistoryItem> items = new ArrayList<>();
        AccountStore.AccountGroup group = AccountHelper.getAccountService().getAccountGroup(appId);
        // A null or empty account list skips straight to the fallback.
        if (group.accounts != null && !group.accounts.isEmpty()) {
            for (JLoginHistoryItem item : group.accounts) {

                if (("103".equals((item.loginPlatform + ""))) ||
                        ("105".equals((item.loginPlatform + ""))) ||
                        ("102".equals((item.loginPlatform + ""))) ||
                        (item.isGuest())) continue;

                items.add(item);
            }
        }

        // The fallback checks only isGuest, so a last login on platform 102 still appears when
        // every account in the group was filtered out.
        if (items.isEmpty()) {
            JLoginHistoryItem history = AccountHelper.getAccountService().getLastLoginItem(appId);

            if (history != null && !history.isGuest()) {
                items.add(history);
            }
        }

        return items;
    }

    private LocalUserInfo toLocalUserInfo(JLoginHistoryItem info) {
        // Platform 102 reports loginName as the account and every other platform reports account;
        // the cookie is also sent as the signature.
        return new LocalUserInfo.Builder()
                .account("102".equals((info.loginPlatform + "")) ? info.loginName : info.account)
                .uid(info.uid)
                .nick(info.nick)
                .portrait(info.logo)
                .signature(info.cookie)
                .gender(info.sex)
                .build();
    }

    public JLoginHistoryItem getLoginItem() {
        return loginItem;
    }

    public RealNameAuthInfo getRealNameAuthInfo() {
        return realNameAuthInfo;
    }

    public void setRealNameAuthInfo(RealNameAuthInfo realNameAuthInfo) {
        this.realNameAuthInfo = realNameAuthInfo;
    }

    public void setLoginItem(long uid, JLoginHistoryItem hint) {
        // The database row wins only when its state is 0 and its uid matches; otherwise hint is
        // used, and with a null hint loginItem keeps its previous value.
        JLoginHistoryItem fromDB = JLoginHistoryItem.info(uid, appId);
        if (fromDB.state == 0 && fromDB.uid == uid) {
            loginItem = fromDB;
            appData.setValue("loginItem", fromDB);
        } else if (hint != null) {
            loginItem = hint;
            appData.setValue("loginItem", hint);
        }
    }

    public void clearLoginState() {
        loginItem = null;
        realNameAuthInfo = null;
        // Clears appData's copy directly, then calls notifyKvoEvent for the "loginItem" key.
        appData.loginItem = null;
        appData.notifyKvoEvent("loginItem");
        currentId = "";
    }

    public PayCallback getPayCallback() {
        return payCallback;
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public void clearPayCallback() {
        payCallback = null;
    }

    /**
     * Stores the list before notifying, so onGetPayTypes can read it through getPayTypes; with no
     * callback the list is only stored.
     */
    public void onPayTypeListRes(List<PayType> payTypes) {
        this.payTypes = payTypes;
        if (payCallback != null)
            payCallback.onGetPayTypes();
    }

    public List<PayType> getPayTypes() {
        return payTypes;
    }

    public String getWxId(){
        try {
            // One hard-coded package name returns a fixed id; exceptions from the check are
            // printed and ignored.
            if (AppContext.context.getPackageName().equals("com.seersz.xylrs2")) {
                return "YOUR_WECHAT_APP_ID";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String wxId = null;
        // appKey holds JSON that is parsed into ThirdChannelInfo; an empty appKey or a null parse
        // result gives null.
        if (appData != null && !TextUtils.isEmpty(appData.appKey)) {
            ThirdChannelInfo thirdId = gson.fromJson(appData.appKey, ThirdChannelInfo.class);
            if (thirdId != null) {
                wxId = thirdId.getWxId();
            }
        }
        return wxId;
    }

    public String getQqId(){
        try {
            if (AppContext.context.getPackageName().equals("com.seersz.xylrs2")) {
                return "YOUR_QQ_APP_ID";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String qqId = null;
        // Same parsing as getWxId, reading qqId instead.
        if (appData != null && !TextUtils.isEmpty(appData.appKey)) {
            ThirdChannelInfo thirdId = gson.fromJson(appData.appKey, ThirdChannelInfo.class);
            if (thirdId != null) {
                qqId = thirdId.getQqId();
            }
        }
        return qqId;
    }
}
