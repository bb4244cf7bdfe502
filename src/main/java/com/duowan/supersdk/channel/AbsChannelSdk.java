/*
 * Base class for channel SDK adapters. It holds the login state for one channel, the Activity
 * reference, the listener manager and a method monitor, and gives default no-op or false answers
 * for the optional SdkInterface features. After their own login, subclasses pass the channel
 * account to bindUserInfo. That method sends an asynchronous login request, parses the JSON reply
 * into SuperSdkLoginEntity, stores the returned ids, and reports success (0) or failure (101)
 * through getListenerMgr(). A listener manager must therefore be set before a response can arrive.
 */
package com.duowan.supersdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import com.duowan.supersdk.core2.SdkContext;
import com.duowan.supersdk.core.SdkInterface;
import com.duowan.supersdk.core.SuperSdkListenerMgr;
import com.duowan.supersdk.entity.SdkInitResult;
import com.duowan.supersdk.entity.SuperSdkLoginEntity;
import com.duowan.supersdk.excpreport.ExceptionReport;
import com.duowan.supersdk.excpreport.report.ReportInfo;
import com.duowan.supersdk.http.HttpRequestManager;
import com.duowan.supersdk.http.ResponseErrorListener;
import com.duowan.supersdk.http.ResponseListener;
import com.duowan.supersdk.report.Reporter;
import com.duowan.supersdk.util.AppUtils;
import com.duowan.supersdk.util.LoginUrlBuilder;
import com.duowan.supersdk.util.SdkConst;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class AbsChannelSdk implements SdkInterface {
    /**
     * Created in the constructor and shared by response parsing and buildExtraInfo.
     */
    protected Gson gson;

    public SdkInitResult getmSuperSdkInitResult() {
        return mSuperSdkInitResult;
    }

    public void setmSuperSdkInitResult(SdkInitResult mSuperSdkInitResult) {
        this.mSuperSdkInitResult = mSuperSdkInitResult;
    }

    protected SdkInitResult mSuperSdkInitResult;

    private SuperSdkListenerMgr mgr;
    private static final String TAG = "AbsChannelSdk";
    /**
     * Defaults to a MethodMonitor built in the constructor. bindUserInfo records each monitorName
     * here, and getMonitorResult and clearMonitorState read and reset it.
     */
    protected SdkMethodMoniInterface methodMonitor;


    public AbsChannelSdk() {
        gson = new Gson();
        if (methodMonitor == null)
            methodMonitor = new MethodMonitor();
    }

    public SuperSdkListenerMgr getListenerMgr() {
        return mgr;
    }

    public void setListenerMgr(SuperSdkListenerMgr mgr) {
        this.mgr = mgr;
    }

    /**
     * Held weakly so this object does not keep the Activity alive; get() may return null once the
     * Activity is gone.
     */
    private WeakReference<Activity> mContext;

    public WeakReference<Activity> getmContext() {
        return mContext;
    }


    public void setContext(WeakReference<Activity> mContext) {
        this.mContext = mContext;
    }

    /**
     * These are filled by a status-200 login reply that has data: channelUid from tuid, extend,
     * accountCredit from credit, and gUid from uid.
     */
    protected String channelAppId = null;
    protected String channelUid = null;
    protected String extend = null;
    protected String channelSource = null;
    protected String accountCredit;
    protected long gUid;

    public String getChannelAppId() {
        return channelAppId;
    }

    public void setChannelAppId(String channelAppId) {
        this.channelAppId = channelAppId;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public void setChannelUid(String channelUid) {
        this.channelUid = channelUid;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getChannelSource() {
        return channelSource;
    }

    public void setChannelSource(String channelSource) {
        this.channelSource = channelSource;
    }

    /**
     * 根据account向超级SDK服务器注册/登录帐号
     *
     * @param account
     */
    public void bindUserInfo(String account, final String monitorName) {
        //网络监测
        if (!AppUtils.isNetworkConnected()) {
            // When offline, only a toast is shown and no login callback fires for this attempt.
            // The three-argument overload has no such network check.
            AppUtils.showToast("网络不可用，请检查网络连接");
            return;
        }
        // A null extra makes a successful login build its extra info from the server's user data.
        bindUserInfo(account, monitorName, null);

    }

    public boolean isNetWorkAvaliable() {
        return AppUtils.isNetworkConnected();
    }

    /**
     * 获取用户信息
     *
     * @param data 用户信息
     * @return 附加字段-用户信息
     */
    private String buildExtraInfo(SuperSdkLoginEntity.Data data) {
        // Produces JSON of nick, portrait and gender, with an empty or null nickname or portrait
        // turned into "". For example, nickname null, portrait "p.png" and gender 2 give nick "",
        // portrait "p.png" and gender "2"; HashMap does not fix the key order.
        Map<String, String> map = new HashMap<String, String>();
        map.put("nick", TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname());
        map.put("portrait", TextUtils.isEmpty(data.getPortrait()) ? "" : data.getPortrait());
        map.put("gender", "" + data.getGender());
        return gson.toJson(map);
    }

    public void bindUserInfo(String account, final String monitorName, final String extra) {
        // The channel id comes from getChannelId, except that YyChannelSdk instances always use
        // "YY".
        String channelId = getChannelId();
        if (this instanceof YyChannelSdk) {
            channelId = "YY";
        }
        String sdkSource = getSDKSource();
        // The request is submitted asynchronously, so this method returns before either listener
        // runs.
        String url = LoginUrlBuilder.buildLoginUrl(SdkConst.getCurrentAppId(), channelId, account, monitorName, sdkSource);
        HttpRequestManager.getInstance().submitStringHttpRequest(url, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                parseLoginResponse((String) response);
            }

            public void parseLoginResponse(String response) {
                // An empty body fails the login with 101 and files a network exception report.
                if (TextUtils.isEmpty(response)) {
                    getListenerMgr().callBackLoginListener(101, "登录失败 response is null");
                    ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, "外部渠道SDKcheck结果异常:结果为空");
                } else {
                    try {
                        // Any parse or callback exception lands in the catch below, which reports
                        // it and fails the login with code 101.
                        SuperSdkLoginEntity entity = gson.fromJson(response, SuperSdkLoginEntity.class);
                        // Only status 200 counts as a server-side success; any other status fails
                        // with 101 and the server's message.
                        if (entity.getStatus() == 200) {
                            if (entity.getData() != null) {
                                SuperSdkLoginEntity.Data data = entity.getData();
                                // The uid and tuid are stored before the command is checked, so
                                // they are recorded even when the command then rejects the login.
                                Reporter.setUid(String.valueOf(data.getUid()));
                                ReportInfo.getInstance().setUid(data.getUid() + "");
                                setChannelUid(data.getTuid());
                                Reporter.setTuid(data.getTuid());
                                accountCredit = data.getCredit();
                                setExtend(data.getExtend());
                                //将用户id赋值给guid
                                gUid = data.getUid();
                                // Command 0 succeeds only with a non-empty sid. For example,
                                // command 0 with sid "" skips this branch and command 1's, and
                                // ends in the last else, calling back 101 with loginTips. Command
                                // 1 succeeds with whatever sid is present and also toasts
                                // loginTips. Command 2 fails with a toast. Any other value fails
                                // without one.
                                if (data.getCommand() == 0 && !AppUtils.isEmpty(data.getSid())) {
                                    // The fourth argument is the caller's extra when it is
                                    // non-empty, otherwise the JSON from buildExtraInfo.
                                    getListenerMgr().callBackLoginListener(0, data.getSid(), "", TextUtils.isEmpty(extra) ? buildExtraInfo(data) : extra);
                                } else if (data.getCommand() == 1) {
                                    getListenerMgr().callBackLoginListener(0, data.getSid(), "", TextUtils.isEmpty(extra) ? buildExtraInfo(data) : extra);
                                    AppUtils.showToast(data.getLoginTips());
                                } else if (data.getCommand() == 2) {
                                    getListenerMgr().callBackLoginListener(101, data.getLoginTips());
                                    AppUtils.showToast(data.getLoginTips());
                                } else {
                                    getListenerMgr().callBackLoginListener(101, data.getLoginTips());
                                }
                            } else {
                                getListenerMgr().callBackLoginListener(101, "登录失败:data is null");
                            }
                        } else {
                            getListenerMgr().callBackLoginListener(101, "登录失败:" + entity.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getListenerMgr().callBackLoginListener(101, "登录失败:解析异常");
                        ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, "外部渠道SDKcheck结果异常:" + (e == null ? "" : e.getMessage()));
                    }
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(Exception ex) {
                // Transport errors use the same code 101 as parse and server failures, so only the
                // message tells them apart.
                getListenerMgr().callBackLoginListener(101, "登录失败网络异常");
                ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, "外部渠道SDKcheck网络异常:" + (ex == null ? "" : ex.getMessage()));
            }
        });
        // The monitor entry is recorded right after submitting, before the reply and whatever its
        // outcome.
        if (methodMonitor != null) {
            methodMonitor.addmonitor(monitorName);
        }
    }

    /**
     * Left empty; channel login happens in subclasses, which then call bindUserInfo.
     */
    @Override
    @Deprecated
    public void login(Activity mContext) {

    }

    @Override
    public void openUserCenter(Activity activity) {
    }

    /**
     * Optional features default to off until a subclass overrides them.
     */
    @Override
    public boolean needShowUserCenter(Activity activity) {
        return false;
    }

    @Override
    public boolean isShowForum(Activity ctx) {
        return false;
    }

    @Override
    public void toForum(Activity ctx) {

    }

    @Override
    public int getAdultStatus(Activity ctx) {
        // Default adult status for channels that do not override it.
        return 1;
    }

    @Override
    public boolean isSupportFcm(Activity activity) {
        return false;
    }

    @Override
    public void verifyAdult(Activity mContext) {

    }

    @Override
    public void openCustomerServicePage(Activity context) {

    }

    @Override
    public void checkBindPhone(Activity activity) {

    }

    @Override
    public void showBindPhoneView(Activity activity) {

    }

    @Override
    public boolean isSupportBindPhone(Activity activity) {
        return false;
    }

    @Override
    public boolean isSupportCustomerService(Activity activity) {
        return false;
    }

    public boolean getMonitorResult() {
        // Reports no warning when no monitor is set.
        return methodMonitor != null ? methodMonitor.isMonitorWarn() : false;
    }

    public void clearMonitorState() {
        if (methodMonitor != null) {
            methodMonitor.cleanMonitorState();
        }
    }

    /**
     * Accepts null, after which monitoring is skipped and getMonitorResult returns false.
     */
    public void replaceMethodMonitor(SdkMethodMoniInterface monitor) {
        this.methodMonitor = monitor;
    }

    @Override
    public String getChannelId() {
        // Reads "gameAliasChannel" from application meta-data, so SdkContext.appContext must be
        // set before this is called.
        return AppUtils.getMetaData(SdkContext.appContext, "gameAliasChannel");
    }


}
