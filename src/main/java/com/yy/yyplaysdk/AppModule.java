/*
 * Keeps the service-side registry of client apps. It answers local protocol requests to register,
 * terminate, update data and change foreground, and stores each app's AppObject in
 * appManager.appCache, keyed by app id, along with the current app. Work that reads or writes the
 * remote service link or the status check loop is queued as small Runnable tasks on
 * CallbackRegistry id 6. Registration follow-up goes to id 2, and init retries go to id 1.
 * Registering starts a 3-second status push loop, and detaching the remote service stops it and
 * releases every cached app.
 */
package com.yy.yyplaysdk;

import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.yy.yyplaysdk.model.InitInfoModel;
import com.yy.yyplaysdk.serversdk.fw.FwEventAnnotation;
import com.yy.yyplaysdk.serversdk.module.db.tables.JAppData;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppData;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppTerminateReq;
import com.yy.yyplaysdk.serversdk.protocol.LocalErrCode;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoBody;
import com.yy.yyplaysdk.serversdk.protocol.LocalPush;
import com.yy.yyplaysdk.serversdk.protocol.LocalPushType;
import com.yy.yyplaysdk.serversdk.protocol.LocalRegisterRes;
import com.yy.yyplaysdk.serversdk.protocol.LocalResult;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalPush;
import com.yy.yyplaysdk.serversdk.service.LocalProtoAnnotation;

import java.util.HashMap;

public class AppModule extends AppContext implements CallbackSink {
    public static final Logger.LogTag TAG = Logger.LogTag.create("XGameSdkAppModule");

    /**
     * Shared state: appCache maps app id to AppObject, and currentApp is the foreground app. Every
     * handler here reads or changes it.
     */
    private AppSessionState appManager = new AppSessionState();
    /**
     * Written only by AttachServiceTask and DetachServiceTask. While it is null, pushAppStatus and
     * SendProtoResTask send nothing.
     */
    RemoteService remoteService;

    public AppModule() {
        ServiceLocator.appServiceFactory.register(this, appManager);
        Events.trackEvent(this);
        ProtoEventBus.registerListener(this);
        final CallbackRegistry scheduler = CallbackRegistry.getInstance();
        // The user-center switch is read 100 ms after construction, on CallbackRegistry id 1.
        scheduler.schedule(1, new UserCenterSwitchTask(this), 100L);
    }

    boolean isShowUserCenter() {
        String showStr = MetaDataReader.getMetaData(context, "YYSDK_SHOW_USERCENTER");
        if (!TextUtils.isEmpty(showStr)) {
            try {
                // Boolean.valueOf does not throw and returns true only for "true" in any letter
                // case. So "TRUE" gives true, while "1" or "yes" give false, and a missing or
                // empty value also ends at false.
                return Boolean.valueOf(showStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @FwEventAnnotation(eventName = "AppDead", priority = 6)
    public void onAppDead(EventBus.EventMessage msg) {
        // app may be null. It is still handed to clearCurrentAppIf, but only a non-null app is
        // removed from the cache and released.
        final AppObject app = msg.getFirst(AppObject.class);
        Logger.debug(TAG, "onAppDead app:" + app);
        appManager.clearCurrentAppIf(app);
        if (app != null) {
            appManager.appCache.remove(app.getAppId2());
            app.release();
        }
    }

    @LocalProtoAnnotation(group = 1, index = 1, level = 6)
    public void onLocalProtoRegister(LocalProto proto, Messenger from) {
        // The app is cached, given the client's Messenger, and the check loop is requested before
        // the version test, so a rejected client still stays registered.
        AppObject app = registerApp(proto.body.registerReq.appData, from);
        Logger.info(AppObject.initLogger, "SdkInit AppModule onLocalProtoRegister");
        // The client uses a newer protocol than this service supports
        if (proto.body.registerReq.protoVer > 127) {
            // For example, protoVer 128 gets a failure reply carrying the localized message, and
            // RegisterTask is never posted.
            LocalProto localProto = ProtoUtil2.buildResultProto(proto, 2, false, 3, context.getString(ResourceUtil.getStringId("yyml_service_proto_version_is_too_low")));
            ProtoUtil2.dispatchProto(localProto);
            return;
        }
        LocalResult result = new LocalResult.Builder()
                .success(true)
                .code(0)
                .build();
        // The success reply hands the client a new seed and the app's sequence number. A later
        // terminate request only takes effect if it carries this appSeq.
        LocalRegisterRes registerRes = new LocalRegisterRes.Builder()
                .seed(KeyProvider.generateSeed())
                .appSeq(app.getSeq())
                .build();
        LocalProto localProto = ProtoUtil
                .replyBody(proto, new LocalProtoBody.Builder(proto.body)
                        .result(result)
                        .registerRes(registerRes)
                        .build());
        ProtoUtil2.dispatchProto(localProto);
        // The reply is dispatched first. onRegister and the foreground update run later as
        // RegisterTask on CallbackRegistry id 2.
        CallbackRegistry.getInstance().post(2, new RegisterTask(this, app, proto));
    }

    @LocalProtoAnnotation(group = 1, index = 3)
    public void onLocalProtoUnregister(LocalProto proto) {
        Logger.debug(TAG, "onLocalProtoUnregister client:" + proto.head.appId);
    }

    @LocalProtoAnnotation(group = 1, index = 16, level = 6)
    public void onLocalProtoAppTerminate(LocalProto proto) {
        // The lookup uses the header's app id, but the checks below compare against the ids inside
        // terminateReq.
        AppObject app = appManager.appCache.get(proto.head.appId);
        Logger.debug(TAG, "onLocalProtoAppTerminate client:" + proto.head.appId + "; app:" + app);
        LocalAppTerminateReq terminateReq = proto.body.terminateReq;
        if (terminateReq == null || app == null) return;
        // Both app id and sequence must match, so a terminate left over from an earlier
        // registration is ignored. For example, with a cached seq of 5, a request with appSeq 4
        // keeps the app.
        if (app.getAppId2().equals(terminateReq.appId) && app.getSeq() == terminateReq.appSeq) {
            appManager.appCache.remove(terminateReq.appId);
            app.release();
        }
        // The current app is checked on its own with the same id and sequence rule, independent of
        // whether the cached entry above was released.
        if (appManager.currentApp != null && appManager.currentApp.getAppData().appId.equals(terminateReq.appId)
                && appManager.currentApp.getSeq() == terminateReq.appSeq) {
            appManager.setCurrentApp(null);
        }
    }

    @LocalProtoAnnotation(group = 1, index = 5)
    public void updateAppData(LocalProto proto) {
        Logger.debug(TAG, "updateAppData: " + proto.toString());
        JAppData.info(proto.body.appDataChangeReq.appData);
    }

    @LocalProtoAnnotation(group = 1, index = 32)
    public void onLocalProtoForegroundChanged(LocalProto proto)
    {
        Logger.debug(TAG, "onLocalProtoForegroundChanged: " + proto.toString());
        // A null flag leaves the current app as it is. The value 1 means foreground, and any other
        // value means background.
        if (proto.body.foregroundReq.isForeground != null) {
            updateCurrentApp(proto.head.appId, proto.body.foregroundReq.isForeground == 1);
        }
    }


    @Override
    public void handleMessage(RemoteService remoteService) {
        Logger.debug(TAG, "attachRemoteService");
        // Attaches the remote service. The field is assigned later, inside AttachServiceTask on id
        // 6, where the other tasks that use it also run.
        CallbackRegistry.getInstance().runOn(6, new AttachServiceTask(this, remoteService));
    }

    @Override
    public void handleEvent(RemoteService remoteService) {
        Logger.debug(TAG, "detachRemoteService");
        // Detaches the remote service. DetachServiceTask on id 6 clears the field only if it still
        // holds this same instance.
        CallbackRegistry.getInstance().runOn(6, new DetachServiceTask(this, remoteService));
    }

    @Override
    public void handleLocalProto(LocalProto proto) {
        // The app is looked up on the calling thread and is null when the header's app id is not
        // cached. The send itself happens later on id 6.
        final AppObject app = appManager.appCache.get(proto.head.appId);
        CallbackRegistry.getInstance().runOn(6, new SendProtoResTask(this, app, proto));
    }

    /**
     * Requests the SDK init info for the app; failures are retried by the callback.
     */
    @Override
    public void notifyCode(String appId, int retryCount) {
        Logger.info(AppObject.initLogger, "SdkInit AppModule initSdk retryCount:" + retryCount);
        JAppData app = JAppData.info(appId);
        // Each call is one attempt. InitSdkCallback carries this attempt's retryCount and appId,
        // so its failure path can call this method again with retryCount + 1.
        new SupportApi().getLoginInfo(appId, ChannelHelper.getChannelKey(), String.valueOf(app.versionCode), app.versionName, new InitSdkCallback(this, InitInfoModel.class, retryCount, appId));
    }

    @FwEventAnnotation(eventName = "UserLogin")
    public void onUserLogin(EventBus.EventMessage msg) {
        final String gameId = msg.getFirst(String.class);
        final Long uid = msg.getSecond(Long.class);
        final JLoginHistoryItem loginHistoryItem = msg.getThird(JLoginHistoryItem.class);
    }


    /**
     * Runs on id 2 after the register reply. The foreground flag in the register data is applied
     * the same way as in a foreground change request.
     */
    void handleRegister(AppObject app, LocalProto proto) {
        app.onRegister(proto);
        if (proto.body.registerReq.appData.isForeground != null) {
            updateCurrentApp(proto.head.appId, proto.body.registerReq.appData.isForeground == 1);
        }
    }

    final void onServiceDestroyed() {
        Logger.debug(this, "onServiceDestroyed");
        // stopCheck only queues StopCheckTask, so the loop ends after this method returns, not
        // inside it.
        stopCheck();
        appManager.setCurrentApp(null);
        if (!CollectionUtil.isEmpty(appManager.appCache)) {
            // Iterates over a copy, so release() cannot disturb iteration of the live map. The
            // live map is emptied afterwards.
            HashMap<String, AppObject> appCache = new HashMap<String, AppObject>(appManager.appCache);
            for (HashMap.Entry<String, AppObject> entry : appCache.entrySet()) {
                entry.getValue().release();
            }
            appManager.appCache.clear();
        }
    }

    void sendInitResult(String appKey, boolean success, LocalErrCode localErrCode, int code, String reason) {
        // Pushes an InitResult to the app named by appKey. localErrCode becomes the result code,
        // and code travels as innerCode.
        LocalPush push = new LocalPush.Builder()
                .pushType(LocalPushType.PushType_InitResult)
                .result(new LocalResult.Builder().success(success).code(localErrCode.getValue()).reason(reason).code(localErrCode.getValue()).innerCode(code).build())
                .build();
        LocalProto proto = ProtoUtil2.buildProtoWithSession(6, SPLocalPush.PPushReq.getValue(), 0L, appKey, new LocalProtoBody.Builder().push(push).build());
        ProtoUtil2.dispatchProto(proto);
    }


    private AppObject registerApp(LocalAppData appData, Messenger thisSide) {
        // A known app id reuses its cached AppObject, so a re-register updates data and Messenger
        // in place. startCheck is requested every time, but StartCheckTask ignores it while
        // checking is true.
        AppObject app = appManager.appCache.get(appData.appId);
        if (app == null) {
            app = new AppObject(appData.appId);
            appManager.appCache.put(appData.appId, app);
        }
        app.updateAppData(appData);
        app.setMessenger(thisSide);
        startCheck();
        return app;
    }

    private void updateCurrentApp(String appId, boolean isForeground) {
        // An app id that is not cached gives null here. A foreground change for such an id
        // therefore sets the current app to null.
        AppObject app = appManager.appCache.get(appId);
        if (isForeground) {
            appManager.setCurrentApp(app);
        } else {
            appManager.clearCurrentAppIf(app);
        }
    }

    private void startCheck() {
        CallbackRegistry.getInstance().runOn(6, new StartCheckTask(this));
    }

    private void stopCheck() {
        CallbackRegistry.getInstance().runOn(6, new StopCheckTask(this));
    }

    // Sends a status message to every registered app through the remote service
    final void pushAppStatus() {
        // With no apps or no attached service nothing is sent, but PeriodicCheckTask still
        // schedules the next tick.
        if (CollectionUtil.isEmpty(appManager.appCache)
                || remoteService == null) {
            return;
        }
        // A single empty Message from the pool is passed for every app.
        Message msg = Message.obtain();
        // Sends from a copy, so changes to the cache during the loop do not affect iteration.
        HashMap<String, AppObject> appCache = new HashMap<String, AppObject>(appManager.appCache);
        for (HashMap.Entry<String, AppObject> entry : appCache.entrySet()) {
            remoteService.sendMessage(entry.getValue(), msg);
        }
    }

    /**
     * StartCheckTask, StopCheckTask and PeriodicCheckTask all schedule this one instance.
     */
    Runnable checkRunnable = new PeriodicCheckTask(this);
    /**
     * True while the status loop is running. In this code it is read and written only by
     * StartCheckTask and StopCheckTask.
     */
    boolean checking = false;

}
