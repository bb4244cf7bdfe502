/*
 * Serves as the single entry point through which a game drives a channel SDK adapter, a reporting
 * layer and crash reporting. The application hooks load an app-extra adapter by reflection and
 * start crash and exception reporting once per process. initSDK loads the channel adapter named in
 * manifest meta-data, keeps the activity weakly and requests missing runtime permissions;
 * handlePermissionResult then sets up Reporter and calls doInit. doInit sends an upgrade query and
 * an init query, and the init answer decides whether the channel's own init runs. Later calls such
 * as login, pay and the activity lifecycle forward to the channel adapter, so initSDK must run
 * first because it sets channelSdk, listenerMgr and activityRef.
 */
package com.duowan.supersdk.core;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.supersdk.core2.DeviceInfo;
import com.duowan.supersdk.core2.MessageCenter;
import com.duowan.supersdk.core2.SdkContext;
import com.duowan.supersdk.channel.AbsChannelSdk;
import com.duowan.supersdk.channel.GameSdkAppExtra;
import com.duowan.supersdk.channel.YyChannelSdk;
import com.duowan.supersdk.entity.SdkGameDataInfo;
import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.entity.SdkInitNotice;
import com.duowan.supersdk.entity.SdkInitResult;
import com.duowan.supersdk.entity.SdkPayOrder;
import com.duowan.supersdk.entity.SdkUpdateEntity;
import com.duowan.supersdk.excpreport.ExceptionReport;
import com.duowan.supersdk.excpreport.report.ReportInfo;
import com.duowan.supersdk.http.HttpRequestManager;
import com.duowan.supersdk.http.ResponseErrorListener;
import com.duowan.supersdk.http.ResponseListener;
import com.duowan.supersdk.permission.MPermission;
import com.duowan.supersdk.report.Reporter;
import com.duowan.supersdk.result.IResultListener;
import com.duowan.supersdk.ui.AbsSplashActivity;
import com.duowan.supersdk.ui.dialog.TextDialog;
import com.duowan.supersdk.ui.dialog.UpdateDialog;
import com.duowan.supersdk.util.AppUtils;
import com.duowan.supersdk.util.InitUrlBuilder;
import com.duowan.supersdk.util.SdkLog;
import com.duowan.supersdk.util.SharedPrefs;
import com.duowan.supersdk.util.UpgradeUrlBuilder;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdkManager
{
  /**
   * Created lazily in the synchronized getInstance, so callers share one instance.
   */
  private static SdkManager instance;
  /**
   * Set once by initChannelSdk. Most public methods skip their work, or file an exception report,
   * while it is still null.
   */
  private AbsChannelSdk channelSdk;
  /**
   * Stored by initSDK before the permission step, so doInit still has it when
   * handlePermissionResult is reached.
   */
  private SdkInitInfo initInfo;
  /**
   * Created alongside the first channel adapter and shared with it through setListenerMgr. Init
   * failures here and the exit fallback are reported through it.
   */
  private SuperSdkListenerMgr listenerMgr;
  /**
   * Weak, so this long-lived singleton does not keep a finished activity alive; get() can return
   * null after the activity is collected.
   */
  private WeakReference<Activity> activityRef;
  /**
   * Filled by initAppExtra on the first application hook that finds it null.
   */
  private SdkAppExtraInterface appExtra;
  private static Object logTag = SdkManager.class;
  /**
   * These flags are static and flipped with getAndSet, so Bugly and exception-report setup run at
   * most once per process even though onAfterAppOnCreate and initSDK both call them.
   */
  private static AtomicBoolean buglyInited = new AtomicBoolean(false);
  private static AtomicBoolean excepReportInited = new AtomicBoolean(false);

  /**
   * 1 * 60 * 1000 = 60000 ms, one minute between heartbeats.
   */
  private static long heartbeatInterval = 1 * 60 * 1000l;
  /**
   * Reposts itself after each send, forming a chain on the MessageCenter handler that runs until
   * stopHeartbeat or onDestroy removes it.
   */
  private Runnable heartbeatRunnable = new Runnable()
  {
    @Override
    public void run ()
    {
      Reporter.sendHeartbeat();
      // Posting this same instance lets a single removeCallbacks(heartbeatRunnable) cancel the
      // whole chain.
      MessageCenter.getInstance().getHandler()
          .postDelayed(heartbeatRunnable, heartbeatInterval);
    }
  };

  public static synchronized SdkManager getInstance()
  {
    if (instance == null)
    {
      instance = new SdkManager();
    }
    return instance;
  }

  private SdkManager()
  {
  }

  /**
   * Static, so an activity can pass its permission results straight to MPermission, the helper
   * initSDK uses for its request with code 190230.
   */
  public static void onRequestPermissionsResult (Activity ctx, int requestCode, String[] str, int[] results)
  {
    MPermission.requestResult(ctx, requestCode, str, results);
  }


  /**
   * Returns the activity stored by initSDK, or null once that activity has been garbage collected.
   */
  public Context getContext()
  {
    return activityRef.get();
  }

  /**
   * 动态初始化appExtra
   */
  private void initAppExtra(Context context)
  {
    // Reads the static App_Config field of ChannelConfig, then builds the class it names with its
    // no-arg constructor. The instance is kept only if it implements SdkAppExtraInterface.
    try
    {
      Class<?> clz = Class.forName("com.duowan.supersdk.channel.ChannelConfig");
      Field app_config = clz.getField("App_Config");
      String adapter = String.valueOf(app_config.get(clz));
      if (adapter != null)
      {
        Object newInstance = Class.forName(adapter).newInstance();
        if (newInstance instanceof SdkAppExtraInterface)
        {
          appExtra = (SdkAppExtraInterface) newInstance;
        }
      }
    }
    catch (Exception e)
    {
      // Any failure in class lookup, field access or construction falls back to GameSdkAppExtra.
      e.printStackTrace();
      appExtra = new GameSdkAppExtra();
    }
    SdkLog.log(logTag, "thirdApplication:" + (appExtra == null));
  }

  /**
   * 动态初始化 渠道sdk
   */
  private void initChannelSdk(Context context)
  {
    if (channelSdk == null)
    {
      // The adapter class name comes from the manifest meta-data key THIRD_SDK_ADAPTER; with no
      // value, the built-in YyChannelSdk is used.
      String sdkAdapter = AppUtils.getMetaData(context, "THIRD_SDK_ADAPTER");
      if (AppUtils.isEmpty(sdkAdapter))
      {
        channelSdk = new YyChannelSdk();
      }
      else
      {
        try
        {
          // Needs a public no-arg constructor. An instance that is not an AbsChannelSdk is not
          // assigned.
          Object newInstance = Class.forName(sdkAdapter).newInstance();
          if (newInstance instanceof AbsChannelSdk)
          {
            channelSdk = (AbsChannelSdk) newInstance;
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      SdkLog.log(logTag, "thirdSDk:" + (channelSdk == null));
      // A listener manager is created only here, together with the first adapter, so later initSDK
      // calls keep the same one.
      listenerMgr = new SuperSdkListenerMgr();
      channelSdk.setListenerMgr(listenerMgr);
    }
  }

  /**
   * Reads channelSdk, listenerMgr and activityRef, so it depends on initSDK having set them.
   */
  private void doInit(final Activity activity, final SdkInitInfo initInfo)
  {
    // With no connection, init ends at once with code 103, and neither the upgrade request nor the
    // init request is sent.
    if (!AppUtils.hasNetworkConnection(activity))
    {
      listenerMgr.callBackInitListener(103, "网络不可用，请检查网络连接");
      AppUtils.showToast("网络不可用，请检查网络连接");
      return;
    }
    String chan = channelSdk.getChannelId();

    // The report layer gets the raw channel id; only the value sent to the servers is normalized
    // below.
    ReportInfo.getInstance().setChannel(chan);
    // Example: the built-in adapter becomes "YY", and so does an id such as "YY_abc", whose
    // lowercase form starts with "yy_". An id like "abc" is sent unchanged.
    if(channelSdk instanceof YyChannelSdk ){
      chan="YY";
    }else if(chan.toLowerCase().startsWith("yy_")){
      chan="YY";
    }
    ReportInfo.getInstance().setGameId(initInfo.appid);
    // The upgrade query runs alongside the init query. Its answer only sets updateEntity and may
    // show a dialog; it never gates init.
    requestUpdate(initInfo.appid, chan , activityRef.get().getPackageName());

    // Both listeners report init failures to the game with code 103 through listenerMgr.
    HttpRequestManager.getInstance().submitStringHttpRequest(InitUrlBuilder.buildInitUrl(initInfo, chan), new ResponseListener()
        {
          @Override
          public void onResponse (Object msg)
          {
            handleInitResponse((String) msg);
          }

          public void handleInitResponse(final String result)
          {
            if (AppUtils.isEmpty(result))
            {
              listenerMgr.callBackInitListener(103, "初始化失败");
              ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, "融合SDK初始化结果异常:结果为空");
            }
            else
            {
              // Stays null when Gson throws, so a parse failure reaches the same 103 branch as a
              // null result.
              SdkInitResult initResult = null;
              try
              {
                initResult = (SdkInitResult) new Gson().fromJson(result, SdkInitResult.class);
              }
              catch (Exception x)
              {
                x.printStackTrace();
                ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, "融合SDK初始化结果异常:" + result);
              }
              if (initResult == null)
              {
                listenerMgr.callBackInitListener(103, "初始化失败:接口异常");
              }
              else if (initResult.getStatus() == 200)
              {

                // Reached only with status 200. Null data fails with 103, and a non-200 status
                // (the last else) puts the server message into the failure text.
                if (initResult.getData() != null)
                {
                  // A closed flag ends init with the server's close tips shown in brackets.
                  if (!initResult.getData().getOpen())
                  {
                    listenerMgr.callBackInitListener(103, "初始化失败:["+
                        initResult.getData().getCloseTips() + "]");
                  }
                  else
                  {
                    // When a notice dialog is posted, showNotice returns false, and the channel
                    // init below is not started from this response.
                    boolean canNext = showNotice(activity, initResult.getData().getNotice());
                    //初始化入口回调
                    if (canNext)
                    {
                      // The result is stored on the adapter first; pay and getChannelExtra2 read
                      // it back later.
                      channelSdk.setmSuperSdkInitResult(initResult);
                      channelSdk.init(activity, initInfo, initResult);
                    }
                  }
                } else {
                  listenerMgr.callBackInitListener(103, "初始化失败:[ data is null ]");
                }
              }
              else
              {
                listenerMgr.callBackInitListener(103, "初始化失败:["+
                        initResult.getMessage() + "]");
              }
            }
          }

        },
        new ResponseErrorListener()
        {
          @Override
          public void onErrorResponse (Exception exception)
          {
            listenerMgr.callBackInitListener(103, "初始化失败"
                + (exception == null ? "" : exception.getMessage()));
            ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, "融合sdk初始化网络异常:"
                + (exception == null ? "" : exception.getMessage()));
          }
        });


    // The key is the DeviceInfo version plus "_install", so the install action is reported once
    // per version; afterwards the stored "true" parses as true. This runs right after the requests
    // are queued, not after they answer.
    if (!Boolean.parseBoolean(SharedPrefs.getString(DeviceInfo.getInstance().version + "_install", "false")))
    {
      Reporter.report(Reporter.actionInstall);
      SharedPrefs.putString(DeviceInfo.getInstance().version + "_install", "true");
    }

    //发送崩溃日志
    ExceptionReport.crashReport();

  }



  /**
   * 升级
   */
  private void requestUpdate (String appid, String rso, String channelPakage)
  {
    // rso is the normalized channel and channelPakage is the activity's package name; both are
    // passed to UpgradeUrlBuilder.
    HttpRequestManager.getInstance().submitStringHttpRequest(UpgradeUrlBuilder.buildUpgradeUrl(appid, rso, channelPakage),
        new ResponseListener()
        {
          @Override
          public void onResponse (Object object)
          {
            String result = (String) object;
            handleUpdateResponse(result);
          }

          private void handleUpdateResponse (final String result)
          {
            if (!AppUtils.isEmpty(result))
            {
              try
              {
                // The parsed entity lands in the updateEntity field even when its status is not
                // 200, and login reads its force flag without checking that status.
                updateEntity = new Gson().fromJson(result, SdkUpdateEntity.class);
              }
              catch (Exception x)
              {
                x.printStackTrace();
                ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, "融合SDK升级结果异常:" + result);
              }
              if (updateEntity != null && updateEntity.getData() != null)
              {
                if (updateEntity.getStatus() == 200)
                {
                  // The dialog needs a live activity, so it is skipped if the weak reference has
                  // cleared.
                  if (activityRef != null && activityRef.get() != null)
                  {
                    new UpdateDialog(activityRef.get()).setUpdateEntity(updateEntity).show();
                  }
                }
              }
            }
          }

        },
        new ResponseErrorListener()
        {
          // Nothing happens on failure; updateEntity keeps its previous value.
          @Override
          public void onErrorResponse (Exception exception)
          {
          }
        }
    );
  }


  /**
   * 运营公告
   */
  private boolean showNotice (final Activity activity, final SdkInitNotice notice)
  {
    // Returns true, meaning continue, when there is no notice, when its title or content is null,
    // or when posting the dialog throws. Returns false once the dialog is queued on the UI thread.
    if (notice != null && notice.getTitle() != null && notice.getContent() != null)
    {
      try
      {
        // The dialog is built on the UI thread, as Android views require.
        activity.runOnUiThread(new Runnable()
        {
          @Override
          public void run ()
          {
            new TextDialog(activity).setTitle(notice.getTitle()).setContent(notice.getContent()).show();
          }
        });
        return false;
      }
      catch (Exception x)
      {
        x.printStackTrace();
      }
    }
    return true;
  }

  /**
   * 判断当前应用程序处于前台还是后台
   */
  private void checkBackground(Activity context)
  {
    // Finds the process named after the package and reports going to the desktop only when its
    // importance equals IMPORTANCE_BACKGROUND. The loop stops at the first matching process.
    if(context != null) {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
      if (processInfos != null)
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
          if (appProcess.processName.equals(context.getPackageName())) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
              Reporter.report(Reporter.actionGoDesktop);
            }
            break;
          }
        }
    }
  }

  /**
   * Removing before posting keeps at most one pending heartbeat, so repeated calls do not raise
   * the rate. The first send comes one interval later, not at once.
   */
  public void startHeartbeat()
  {
    if (heartbeatRunnable != null)
    {
      MessageCenter.getInstance().getHandler().removeCallbacks(heartbeatRunnable);
      MessageCenter.getInstance().getHandler()
          .postDelayed(heartbeatRunnable, heartbeatInterval);
    }
  }

  public void stopHeartbeat()
  {
    if (heartbeatRunnable != null)
    {
      MessageCenter.getInstance().getHandler().removeCallbacks(heartbeatRunnable);
    }
  }

  public void onBeforeAppAttach(Context context)
  {
    // Either application hook may run first, so each one creates appExtra if it is missing.
    if (appExtra == null)
    {
      initAppExtra(context);
    }
    logMonitor("method_beforeAppAttach");
    appExtra.beforeAppAttach(context);
  }

  public void onAfterAppOnCreate(Context context)
  {
    if (appExtra == null)
    {
      initAppExtra(context);
    }
    logMonitor("method_afterAppOnCreate");
    appExtra.afterAppOnCreate(context);
    // Crash and exception reporting start after the app extra's own hook has run.
    initBugly(context);
    initExcepReport(context);
  }

  /**
   * The order matters: the adapter and listenerMgr must exist before the listener and activity are
   * handed to them, and initInfo must be stored before the permission step, which may end this
   * call.
   */
  public void initSDK(Activity activity, SdkInitInfo paramSdkInitInfo, IResultListener paramIResultListener)
  {
    logMonitor("method_initSDK");
    SdkContext.setInitInfo(paramSdkInitInfo);
    Context appcontext = activity.getApplicationContext();
    //已经在onAfterAppOnCreate中初始化过了，这里做容错
    initBugly(appcontext);
    initExcepReport(appcontext);
    if (channelSdk == null)
    {
      // The activity is used here only as a Context for reading meta-data.
      initChannelSdk(activity);
    }
    // Replaced on every call, so the adapter always gets the most recent activity.
    activityRef = new WeakReference<Activity>(activity);
    channelSdk.setContext(activityRef);
    listenerMgr.setResultListener(paramIResultListener);

    //加入闪屏判断
    if (AbsSplashActivity.isSplashShown())
    {
      logMonitor("useFlashSDK");
    }
    initInfo = paramSdkInitInfo;

    // When permissions are missing, this method ends after the MPermission request, and init
    // continues only when handlePermissionResult is called.
    String[] missPermissions = getMissingPermissions(activity);
    if (missPermissions != null&&missPermissions.length>0)
    {
      MPermission.with(activity)
          .addRequestCode(190230)//权限请求
          .permissions(missPermissions)
          .request();
    }else {
      handlePermissionResult(activity,true);
    }

  }

  //6.0 android支持android权限申请
  String[] requiredPermissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  /**
   * Below API 23 nothing is checked. Null rather than an empty array is returned when nothing is
   * missing, which is why initSDK tests for both.
   */
  private String[] getMissingPermissions(Activity ctx)
  {
    ArrayList<String> notgranted=new ArrayList<>(1);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {//android 6检查权限
      for (String permiss : requiredPermissions)
      {
        int result = ctx.checkSelfPermission(permiss);
        if (result != PackageManager.PERMISSION_GRANTED)
        {
          notgranted.add(permiss);
          continue;
        }
      }
    }
    if (notgranted.size() > 0)
    {
      String[] notarray = new String[notgranted.size()];
      notgranted.toArray(notarray);
      return notarray;
    }
    return null;
  }

  /**
   * 处理用户对权限的响应
   * @param confirmed
   */
  public void handlePermissionResult(Activity ctx,boolean confirmed){
    // A denial is only reported; setup and doInit go on either way.
    if(!confirmed){//用户拒绝权限申请
      ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration ,"用户拒绝授权");
    }
    // SdkContext and Reporter are configured before doInit, so reports made during init carry the
    // game id, channel id, advertising id and source.
    SdkContext.init(ctx.getApplication());
    Reporter.init(SdkContext.appContext);
    Reporter.setGameId(SdkContext.getAppId());
    Reporter.setRso(channelSdk.getChannelId());
    Reporter.setAdvertId(AppUtils.readAdvertId(SdkContext.appContext));
    // The built-in YY adapter supplies its own channel source; other adapters use getSDKSource.
    if (channelSdk instanceof YyChannelSdk)
    {
      Reporter.setSource(((YyChannelSdk) channelSdk).getChannelSdkSource());
    }
    else
    {
      Reporter.setSource(channelSdk.getSDKSource());
    }
    doInit(ctx, initInfo);
  }

  /**
   * login
   */
  public void login(Activity paramActivity)
  {
    logMonitor("method_loginSDK");

    // A forced update in the upgrade reply makes login return silently, with no show-login report.
    if (updateEntity != null && updateEntity.getData() != null&&updateEntity.getData().isForce())
    {
      //强制更新 不做登录
      return;
    }

    if (channelSdk != null)
    {
      Reporter.report(Reporter.actionShowLogin);
      // Reports the show-login action, then passes the adapter's own monitor result into its
      // login.
      channelSdk.login(paramActivity, channelSdk.getMonitorResult());
    }
    else
    {
      ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration, "没有初始化就调用login接口");
    }
  }

  public void pay(Activity paramActivity, SdkPayOrder paramSdkPayOrder)
  {
    // Expects initSDK to have loaded the adapter. With no stored init result or no data, payment
    // proceeds; otherwise isRecharge decides, and a blocked payment shows the server's tips or a
    // fixed fallback text.
    SdkInitResult result = channelSdk.getmSuperSdkInitResult();
    if (result == null || result.getData() == null)
    {
      logMonitor("method_paySDK");
      channelSdk.pay(paramActivity, paramSdkPayOrder);
    }
    else
    {
      boolean canCharge = result.getData().isRecharge();
      if (canCharge)
      {
        logMonitor("method_paySDK");
        channelSdk.pay(paramActivity, paramSdkPayOrder);
      }
      else
      {
        String rechargeTips = result.getData().getRechargeTips();
        AppUtils.showToast(TextUtils.isEmpty(rechargeTips) ? "充值被关闭" : rechargeTips);
      }
    }
  }

  public void exitGame(Activity paramActivity)
  {
    logMonitor("method_exitSDK");
    // Exit goes to the channel only once listenerMgr reports init done. Otherwise the game is told
    // through the exit listener with code 201; with no listenerMgr, nothing happens.
    if (listenerMgr != null && listenerMgr.isInit())
      channelSdk.exitGame(paramActivity);
    else if (listenerMgr != null)
      listenerMgr.callBackExitListener(201, "游戏自己退出");
  }

  public void logout(Activity paramActivity)
  {
    logMonitor("method_logoutSDK");
    if (channelSdk != null)
    {
      channelSdk.logout(paramActivity);
    }
    else
    {
      ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration, "没有初始化就调用logout接口");
    }
  }

  public void colGameData(Activity paramActivity, SdkGameDataInfo paramSdkGameDataInfo)
  {
    if (paramSdkGameDataInfo != null)
    {
      // Role info is stored on Reporter before the action reports. Each act maps to one report
      // action, other acts report nothing, and all of them are forwarded to the channel.
      Reporter.setRoleInfo(paramSdkGameDataInfo);
      if (paramSdkGameDataInfo.mAct == SdkGameDataInfo.GameDataAct.CREATE_ROLE)
      {
        Reporter.report(Reporter.actionCreateRole);
        logMonitor("method_createRoleSDK");
      }
      else if (paramSdkGameDataInfo.mAct == SdkGameDataInfo.GameDataAct.ROLE_UPDATE)
      {
        logMonitor("method_roleLevelUpdateSDK");
        Reporter.report(Reporter.actionLevelUp, paramSdkGameDataInfo.mLevel);
      }
      else if (paramSdkGameDataInfo.mAct == SdkGameDataInfo.GameDataAct.ENTRY_SERVER)
      {
        logMonitor("method_enterServerSDK");
        Reporter.report(Reporter.actionAccess);
      }
      else if (paramSdkGameDataInfo.mAct == SdkGameDataInfo.GameDataAct.CREATEROLE_SCENE)
      {
        Reporter.report(Reporter.actionOnScene, "createrolescene");
        logMonitor("method_showCreateRoleSceneSDK");
      }
      else if (paramSdkGameDataInfo.mAct == SdkGameDataInfo.GameDataAct.GAMEFIRST_SCENE)
      {
        Reporter.report(Reporter.actionOnScene, "firstscene");
        logMonitor("method_showGameFirstSceneSDK");
      }
      // Expects initSDK to have loaded the adapter.
      channelSdk.colGameData(paramActivity, paramSdkGameDataInfo);
    }
  }

  public void onStart(Activity paramActivity)
  {
    logMonitor("method_onStartSDK");
    if (channelSdk != null)
    {
      channelSdk.onStart(paramActivity);
    }
    else
    {
      ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration, "没有初始化就调用onresume接口");
    }
  }

  public void onResume(Activity paramActivity)
  {
    logMonitor("method_onResumeSDK");
    if (channelSdk != null)
    {
      channelSdk.onResume(paramActivity);
    }
    else
    {
      ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration, "没有初始化就调用onresume接口");
    }
  }

  public void onPause(Activity paramActivity)
  {
    logMonitor("method_onPauseSDK");
    if (channelSdk != null)
    {
      channelSdk.onPause(paramActivity);
    }
    else
    {
      ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration, "没有初始化就调用onPause接口");
    }
  }

  public void changeOrientation(Activity paramActivity, int orientation)
  {
    logMonitor("method_changeOrientationSDK=====" + orientation);
    if (channelSdk != null)
    {
      channelSdk.changeOrientation(paramActivity, orientation);
    }
  }

  public void onStop(final Activity activity)
  {
    logMonitor("method_onStopSDK");
    if (channelSdk != null)
    {
      channelSdk.onStop(activity);
    }
    // Checked 500 ms later on the MessageCenter handler; checkBackground ignores a null activity.
    MessageCenter.getInstance().getHandler().postDelayed(new Runnable()
    {
      @Override
      public void run ()
      {
        checkBackground(activity);
      }
    }, 500);
  }



  public void onNewIntent(Activity paramActivity, Intent paramIntent)
  {
    logMonitor("method_onNewIntentSDK");
    if (channelSdk != null)
    {
      channelSdk.onNewIntent(paramActivity, paramIntent);
    }
  }

  public void onDestroy(Activity paramActivity)
  {
    logMonitor("method_onDestroySDK");
    // Clears all MessageCenter observers before the channel's own destroy, and then stops the
    // heartbeat chain.
    MessageCenter.getInstance().clearObservers();
    if (channelSdk != null)
    {
      channelSdk.onDestroy(paramActivity);
    }

    try
    {
      MessageCenter.getInstance().getHandler().removeCallbacks(heartbeatRunnable);
    }
    catch (Exception x)
    {
      x.printStackTrace();
    }
  }

  public void onRestart(Activity paramActivity)
  {
    logMonitor("method_onRestartSDK");
    if (channelSdk != null)
    {
      channelSdk.onRestart(paramActivity);
    }
  }

  public void onActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent)
  {
    logMonitor("method_onActivityResultSDK");
    // Forwards without a null check, so the adapter must already be loaded.
    channelSdk.onActivityResult(paramActivity, paramInt1, paramInt2, paramIntent);
  }

  public String getSdkSource(Activity paramActivity)
  {
    if(channelSdk != null){
      return channelSdk.getSDKSource();
    }
    // Fixed source returned when no adapter is loaded.
    return "yy_fx";
  }

  /**
   * Set by the upgrade response and read by login. It stays null until a reply parses.
   */
  private SdkUpdateEntity updateEntity = null;

  public void openUserCenter(Activity paramActivity)
  {
    logMonitor("method_openUserCenterSDK");
    if (channelSdk != null)
    {
      channelSdk.openUserCenter(paramActivity);
    }
  }

  public boolean needShowUserCenter(Activity paramActivity)
  {
    if (channelSdk != null)
    {
      return channelSdk.needShowUserCenter(paramActivity);
    }
    else
    {
      return false;
    }
  }

  public boolean isShowForum(Activity paramActivity)
  {
    if (channelSdk != null)
    {
      return channelSdk.isShowForum(paramActivity);
    }
    return false;
  }

  public void toForum(Activity paramActivity)
  {
    logMonitor("method_toForum");
    if (channelSdk != null)
    {
      channelSdk.toForum(paramActivity);
    }
  }

  public boolean isSupportAccountSwitch(Activity paramActivity)
  {
    if (channelSdk != null)
    {
      return channelSdk.isSupportAccountSwitch(paramActivity);
    }
    return false;
  }

  public int getAdultStatus(Activity paramActivity)
  {
    if (channelSdk != null)
    {
      return channelSdk.getAdultStatus(paramActivity);
    }
    // Returns 1 when no adapter is loaded.
    return 1;
  }

  public boolean isSupportFcm(Activity paramActivity)
  {
    if (channelSdk != null)
    {
      return channelSdk.isSupportFcm(paramActivity);
    }
    return false;
  }

  public void verifyAdult(Activity paramActivity)
  {
    if (channelSdk != null)
    {
      channelSdk.verifyAdult(paramActivity);
    }
  }

  public boolean isSupportCustomerService(Activity paramActivity)
  {
    if (channelSdk != null)
    {
      return channelSdk.isSupportCustomerService(paramActivity);
    }
    return false;
  }

  public void openCustomerServicePage(Activity paramActivity)
  {
    if (channelSdk != null)
    {
      channelSdk.openCustomerServicePage(paramActivity);
    }
  }

  public void checkBindPhone(Activity paramActivity)
  {
    if (channelSdk != null)
    {
      channelSdk.checkBindPhone(paramActivity);
    }
  }

  public void showBindPhoneView(Activity paramActivity)
  {
    if (channelSdk != null)
    {
      channelSdk.showBindPhoneView(paramActivity);
    }
  }

  public boolean isSupportBindPhone(Activity paramActivity)
  {
    if (channelSdk != null)
    {
      return channelSdk.isSupportBindPhone(paramActivity);
    }
    return false;
  }

  private void logMonitor(String info)
  {
    Log.i("SDK_MONITOR", info);
  }

  private void initBugly(Context appcontext)
  {
    // getAndSet returns the old value, so only the first caller sees false and runs setup.
    if(!buglyInited.getAndSet(true)) {
      logMonitor("method_InitBugly");
      CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appcontext/*Context*/);
      strategy.setAppChannel(AppUtils.getChannel(appcontext));  //设置渠道
      strategy.setAppVersion(AppUtils.getVersionName(appcontext));
      strategy.setAppPackageName(appcontext.getPackageName());
      String key = null;
      try{
        key= AppUtils.getMetaData(appcontext, "gameBuglyKey");
      }catch (Exception e){
        e.printStackTrace();
      }
      // Uses the gameBuglyKey meta-data value when present; otherwise the fixed id string is
      // passed.
      CrashReport.initCrashReport(appcontext.getApplicationContext(), TextUtils.isEmpty(key)?"YOUR_BUGLY_APP_ID":key, false, strategy);
    }
  }
  /**
   * 异常上报初始化
   */
  private void initExcepReport(Context appcontext)
  {
    // Same run-once pattern as initBugly, passing "sdkexception" as the name.
    if(!excepReportInited.getAndSet(true)) {
      logMonitor("method_InitExcepReport");
      ExceptionReport.initEnv(appcontext.getApplicationContext(), "sdkexception");
    }
  }

  public String getChannelExtra2(){
    try {
      // A missing adapter, init result or data throws here; the exception is swallowed and "{}" is
      // returned.
      String channelExtra = channelSdk.getmSuperSdkInitResult().getData().getChannelExtra();
      return channelExtra;
    }catch (Exception e){
    }
    return "{}";
  }
}
