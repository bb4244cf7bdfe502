/*
 * Process-wide facade that a game calls to drive a separate service through ServiceHelper. init
 * keeps a weak reference to the host activity and the result notifier, builds the AppSession on
 * first use and hands startup to ApkCacheManager; later calls branch on the session phase. Each
 * public action checks that the session is ready and a client is bound, then wraps a request in a
 * LocalProto built by ProtoUtil2 and sends it. Outcomes reach the game through the
 * IResultNotifier. destroy tears the setup down in order and then ends the process.
 */
package com.yy.yyplaysdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.duowan.client.proxy.PayOrder;
import com.duowan.client.proxy.result.IResultNotifier;
import com.duowan.client.proxy.result.PayResult;
import com.duowan.client.proxy.result.ReportResult;
import com.duowan.client.proxy.result.Result;
import com.yy.yyplaysdk.model.InitInfo;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppData;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppDataChangeReq;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppForegroundReq;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppState;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppTerminateReq;
import com.yy.yyplaysdk.serversdk.protocol.LocalErrCode;
import com.yy.yyplaysdk.serversdk.protocol.LocalExitReq;
import com.yy.yyplaysdk.serversdk.protocol.LocalLoginReq;
import com.yy.yyplaysdk.serversdk.protocol.LocalLogoutReq;
import com.yy.yyplaysdk.serversdk.protocol.LocalOrderInfo;
import com.yy.yyplaysdk.serversdk.protocol.LocalPayReq;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoBody;
import com.yy.yyplaysdk.serversdk.protocol.LocalResult;
import com.yy.yyplaysdk.serversdk.protocol.LocalStartActParam;
import com.yy.yyplaysdk.serversdk.protocol.PLocalType;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalExit;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalLogin;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalPay;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalRegister;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalUpdate;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PlaySdk {

	/**
	 * Set true by every init call and false only by destroy. It gates setOrientation, the role
	 * updates and the delayed resume and pause tasks.
	 */
	private boolean initialized;
	
	/**
	 * Null until connectClient binds it, and null again after disconnectClient.
	 */
	private ServiceHelper client;

	/**
	 * Created at the end of init on the calling thread and cleared by destroy. While it is null,
	 * the resume and pause tasks are not posted.
	 */
	private Handler handler;

	/**
	 * Weak, so the SDK does not keep the host activity alive. getContext and the activity-based
	 * helpers return early once it is cleared.
	 */
	WeakReference<Activity> activityRef;
	
	/**
	 * Set by init. notifyResult and notifyForceLogout do nothing while it is null.
	 */
	private IResultNotifier resultNotifier;
	
	/**
	 * Created once in the constructor with an InnerProxyListener wrapping this instance.
	 */
	private ApkCacheManager dispatcher;
	
	/**
	 * Built on the first init only and reused afterwards. The public actions reject calls until it
	 * exists and reports ready.
	 */
	AppSession sdkConfig;

	/**
	 * Holder idiom: INSTANCE is built when this class is first loaded, on the first getInstance
	 * call. The JVM runs class initialization once, so only one PlaySdk is created.
	 */
	static class SingletonHolder {  
		private static PlaySdk INSTANCE = new PlaySdk();  

		private SingletonHolder() {}
	}  
	
	public static PlaySdk getInstance() {  
		return SingletonHolder.INSTANCE;  
	}  
	
	public Context getContext(){
		return activityRef == null ? null : activityRef.get();
	}
	
	public AppSession getSdkConfig() {
		return sdkConfig;
	}
	
	/**
	 * Wraps whatever default handler was installed before in a CrashHandler and installs that
	 * wrapper as the new default.
	 */
	public void setCrashHandler(){
	    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
	    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(handler));
	}
	
	/**
	 * Runs once per process through the holder, so the crash handler is installed a single time.
	 */
	private PlaySdk(){
		setCrashHandler();
		dispatcher = new ApkCacheManager(new InnerProxyListener(this));
	}

	/**
	 * The first call builds the session and starts the dispatcher's check. Later calls reuse the
	 * session: phase 1 repeats the check, phase 2 binds the client and applies environment as the
	 * orientation, and any other phase only refreshes the activity, notifier and handler.
	 */
	public void init(Activity activity, String appId, String appKey, int environment, boolean debuggable, boolean debugMode, IResultNotifier notifier){
		this.activityRef = new WeakReference<Activity>(activity);
		this.resultNotifier = notifier;
		AppSession.debugMode = debugMode;
		
		DialogManager.init(activity);
		// The screens' resource lookups read the process context before the service side starts.
		AppContext.context = activity.getApplicationContext();
		
		if(!initialized) {
			sdkConfig = new AppSession(activity, appId, appKey, environment, debuggable);
			dispatcher.checkAndNotify(activity);
		} else {
			switch(sdkConfig.phase) {
			case 1:
				dispatcher.checkAndNotify(activity);
				break;
			case 2:
				connectClient();
				// environment doubles as the orientation value here; setOrientation sends it only
				// when it differs from the stored one.
				setOrientation(environment);
				break;
			}
		}
		// Set after the branch, so the check above tells the first call apart from re-entry.
		this.initialized = true;
		this.handler = new Handler();
		
	}

	/**
	 * Acts only for the activity given to init and ignores any other. The terminate request goes
	 * out before disconnectClient drops the client that the request needs.
	 */
	public void destroy(Activity activity){
		if(activityRef != null && activity == activityRef.get()){
			
			sendTerminate();
			
			if(dispatcher != null) {
				dispatcher.release(activity);
			}
			
			disconnectClient();
			
			DialogManager.release();
			FloatWindowManager.getInstance().hideFloatView();
			
			activityRef.clear();
			activityRef = null;
			handler = null;
			
			initialized = false;
			
			// Ends the whole process, including the game, once cleanup is done.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * Example: with a stored environment of 1, a call with 2 stores 2 and sends app data with
	 * orientation 2; a second call with 2 sends nothing. Before init the call is ignored.
	 */
	public void setOrientation(int orientation) {
		if(initialized){
			//切换横竖屏
			if(orientation!=sdkConfig.environment){
				sdkConfig.environment = orientation;
				LocalAppData appData = new LocalAppData.Builder().appId(sdkConfig.appId).orientation(orientation).build();
				sendAppData(appData);
			}
		}
	}

	/**
	 * Tells the service this app instance is ending and tags the request with the session's
	 * loadCount as the app sequence. Does nothing without a client.
	 */
	public void sendTerminate(){
		if(client!=null){
			SdkLogger.logDebug("terminateFromService" + sdkConfig.packageName + "; " + sdkConfig.channel);
			LocalAppTerminateReq req = new LocalAppTerminateReq.Builder().appId(sdkConfig.appId).appSeq(sdkConfig.loadCount).build();
			LocalProtoBody body = new LocalProtoBody.Builder().terminateReq(req).build(); 
			LocalProto proto = ProtoUtil2.buildProtoForSelf(PLocalType.PRegister.getValue(), SPLocalRegister.PAppTerminateReq.getValue(), body);
			client.send(proto);
		}
	}

	/**
	 * Without a ready session it shows pendingData, or a fixed network message when pendingData is
	 * empty. The state is set to State_Login before the request goes out. With no client, only an
	 * error toast is shown.
	 */
	public void login() {
		if(sdkConfig == null || !sdkConfig.ready) {
			SdkLogger.logError("sdk not init success");
			ToastUtil.showToast(TextUtils.isEmpty(SdkConstants.pendingData) ? "当前网络异常，请更换网络环境重新进入游戏" : SdkConstants.pendingData);
			return;
		}
		if(client!=null){
			sdkConfig.setState(LocalAppState.State_Login);
			LocalLoginReq req = new LocalLoginReq.Builder().build();
			LocalProtoBody body = new LocalProtoBody.Builder().loginReq(req).build(); 
			LocalProto proto = ProtoUtil2.buildProtoForSelf(PLocalType.PLogin.getValue(), SPLocalLogin.PLoginReq.getValue(), body);
			client.send(proto);
		}
		else {
			SdkLogger.logError("login with client null");
			ToastUtil.showToast("连接不上手游插件");
		}
	}

	/**
	 * Uses the same readiness and client checks as login but leaves the session state unchanged.
	 */
	public void logout() {
		// Runs before the null check just below, so it reads sdkConfig only when it exists.
		SdkLogger.logDebug("logout " + (sdkConfig == null ? "null" : sdkConfig.packageName + "; " + sdkConfig.channel) + "; client:" + client);
		if(sdkConfig == null || !sdkConfig.ready) {
			SdkLogger.logError("sdk not init success");
			ToastUtil.showToast(TextUtils.isEmpty(SdkConstants.pendingData) ? "当前网络异常，请更换网络环境重新进入游戏" : SdkConstants.pendingData);
			return;
		}
		if(client!=null){
			LocalLogoutReq req = new LocalLogoutReq.Builder().build();
			LocalProtoBody body = new LocalProtoBody.Builder().logoutReq(req).build(); 
			LocalProto proto = ProtoUtil2.buildProtoForSelf(PLocalType.PLogin.getValue(), SPLocalLogin.PLogoutReq.getValue(), body);
			client.send(proto);
		} else {
			SdkLogger.logError("logout with client null");
			ToastUtil.showToast("连接不上手游插件");
		}
	}
	
	/**
	 * Needs sdkConfig and a bound client before it is called. It sends the success flag and the
	 * error code's value as an update-copy result.
	 */
	public void sendUpdateResult(Boolean success, LocalErrCode code) {
		SdkLogger.logDebug("UpdateCopy " + sdkConfig.packageName + "; " + sdkConfig.channel);
		LocalResult rs = new LocalResult.Builder().success(success).code(code.getValue()).build();
		LocalProtoBody body = new LocalProtoBody.Builder().result(rs).build(); 
		LocalProto proto = ProtoUtil2.buildProtoForSelf(PLocalType.PUpdate.getValue(), SPLocalUpdate.PUpdateCopyGameRes.getValue(), body);
		client.send(proto);
	}

	/**
	 * Checks readiness first, then the client, then the order. An invalid order is answered
	 * locally through notifyResult with code 6, and no request is sent.
	 */
	public void pay(PayOrder order){
		SdkLogger.logDebug("pay order:" + order.toString() + "; client:" + client);
		
		if(sdkConfig == null || !sdkConfig.ready) {
			SdkLogger.logError("sdk not init success");
			ToastUtil.showToast(TextUtils.isEmpty(SdkConstants.pendingData) ? "当前网络异常，请更换网络环境重新进入游戏" : SdkConstants.pendingData);
			return;
		}
		
		if(client!=null){
			if(!isOrderValid(order)) {
				PayResult rs = new PayResult();
				rs.success = false;
				rs.code = 6;
				rs.reason = "支付订单参数错误,orderId,itemName,itemId,amount不能为空";
				
				notifyResult(rs);
				return;
			}
			
			// State_Pay is recorded only for orders that passed validation.
			sdkConfig.setState(LocalAppState.State_Pay);
			// The order's remark is carried as extData. roleId, serverId and the descriptions are
			// copied without checks.
			LocalOrderInfo localOrderInfo = new LocalOrderInfo.Builder().
					sdkOrderId(order.orderId).
					roleId(order.roleId).
					amount(order.amount).
					prodName(order.prodName).
					prodDesc(order.prodDesc).
					serverId(order.serverId).
					extData(order.remark).					
					build();

			LocalPayReq req = new LocalPayReq.Builder().order(localOrderInfo).build();
			LocalProtoBody body = new LocalProtoBody.Builder().payReq(req).build(); 
			LocalProto proto = ProtoUtil2.buildProtoForSelf(PLocalType.PPay.getValue(), SPLocalPay.PPayReq.getValue(), body);
			client.send(proto);
		} else {
			SdkLogger.logError("pay with client null");
			ToastUtil.showToast("连接不上手游插件");
		}
	}

	/**
	 * With a bound client the service handles the exit. Without one, the activity is finished here
	 * after the toast.
	 */
	public void exit(Activity activity) {
		if(client!=null){
			LocalExitReq req = new LocalExitReq.Builder().build();
			LocalProtoBody body = new LocalProtoBody.Builder().exitReq(req).build();
			LocalProto proto = ProtoUtil2.buildProtoForSelf(PLocalType.PExit.getValue(), SPLocalExit.PExitReq.getValue(), body);
			client.send(proto);
		} else {
			SdkLogger.logError("logout with client null");
			ToastUtil.showToast("连接不上手游插件");
			activity.finish();
		}
	}

	/**
	 * Shorthand for reportResult with a null extent.
	 */
	public void report(String type, String data) {
		reportResult(type, data, null);
	}
	
	/**
	 * Only forwards to the game: the result is always marked as success, and nothing is sent to
	 * the service.
	 */
	public void reportResult(String type, String data, String extent) {
		ReportResult rr = new ReportResult();
		rr.success = true;
		rr.reportType = type;
		rr.reportValue = data;
		rr.extent = extent;
		
		notifyResult(rr);
	}

	/**
	 * Records server, role and level in the session. It needs a ready session and an SDK that has
	 * been initialized.
	 */
	public void logEvent(String serverId, String role, String level) {
		if(sdkConfig == null || !sdkConfig.ready) {
			SdkLogger.logError("sdk not init success");
			ToastUtil.showToast(TextUtils.isEmpty(SdkConstants.pendingData) ? "当前网络异常，请更换网络环境重新进入游戏" : SdkConstants.pendingData);
			return;
		}
		
		if(this.initialized){
			sdkConfig.updateRoleInfo(serverId, role, level);
		}
	}
	
	/**
	 * Same checks and storage as logEvent, with the arguments in a different order.
	 */
	public void onRoleCreate(String role, String level, String serverId) {
		if(sdkConfig == null || !sdkConfig.ready) {
			SdkLogger.logError("sdk not init success");
			ToastUtil.showToast(TextUtils.isEmpty(SdkConstants.pendingData) ? "当前网络异常，请更换网络环境重新进入游戏" : SdkConstants.pendingData);
			return;
		}
		
		if(this.initialized){
			// The server id arrives last here and goes first to updateRoleInfo.
			sdkConfig.updateRoleInfo(serverId, role, level);
		}
	}

	public void onRoleLevelUp(String role, String newLevel, String level, String serverId) {
		if(sdkConfig == null || !sdkConfig.ready) {
			SdkLogger.logError("sdk not init success");
			ToastUtil.showToast(TextUtils.isEmpty(SdkConstants.pendingData) ? "当前网络异常，请更换网络环境重新进入游戏" : SdkConstants.pendingData);
			return;
		}
		
		if(this.initialized){
			// The new level is stored; the third value is not used.
			sdkConfig.updateRoleInfo(serverId, role, newLevel);
		}
	}
	
	/**
	 * Posts a ReloadRunnable 500 ms later. The stdout line records whether init has run.
	 */
	public void onResume(){
		System.out.println("onResume:" + initialized);
		
		if(initialized && handler != null){
			handler.postDelayed(new ReloadRunnable(this), 500);
		}
	}
	
	/**
	 * Posts a DeferredReloadRunnable one second later, but only when init has run and destroy has
	 * not cleared the handler.
	 */
	public void onPause(){
		if(initialized && handler != null){
			handler.postDelayed(new DeferredReloadRunnable(this), 1000);
		}
	}
	
	/**
	 * Single route for results back to the game; a result is dropped without notice when no
	 * notifier was given.
	 */
	void notifyResult(Result res) {
		if(resultNotifier != null) {
			resultNotifier.onResult(res);
		}
	}
	
	void notifyForceLogout() {
		if(resultNotifier != null) {
			resultNotifier.forceLogout();
		}
	}
	
	/**
	 * Binds at most once, so repeated calls while bound do nothing. It needs activityRef, which
	 * init sets first.
	 */
	void connectClient() {
		if(client == null) {
			client = new ServiceHelper();
			client.bind(activityRef.get());
		}
	}
	
	/**
	 * Unbinds only while the activity is still reachable, but clears client in every case so
	 * connectClient can bind again.
	 */
	void disconnectClient() {
		if(client != null && activityRef != null && activityRef.get() != null) {
			client.unbind(activityRef.get());
		}
		client = null;
	}

	/**
	 * Starts the dispatcher's copy thread on the host activity, or does nothing once the activity
	 * is gone.
	 */
	void dispatchActivity() {
		if(activityRef == null || activityRef.get() == null) {
			return;
		}
		dispatcher.startCopyThread(activityRef.get());
	}

	/**
	 * Wraps the app data in a change request. The request is dropped when no client is bound.
	 */
	void sendAppData(LocalAppData data) {
		if(client != null) {
			LocalAppDataChangeReq req = new LocalAppDataChangeReq.Builder().appData(data).build();
			LocalProtoBody body = new LocalProtoBody.Builder().appDataChangeReq(req).build(); 
			LocalProto proto = ProtoUtil2.buildProtoForSelf(PLocalType.PRegister.getValue(), SPLocalRegister.PAppDataChangeReq.getValue(), body);
			client.send(proto);
		}
	}
	
	/**
	 * Turns the service's parameters into an explicit intent for the named component. Package and
	 * class names are required, and each optional field becomes an extra only when it is
	 * non-empty.
	 */
	void startServiceActivity(LocalStartActParam param) {
		SdkLogger.logDebug("startServiceActivity param:"+(param == null ? "null" : param.toString()));
		if(activityRef == null || activityRef.get() == null
				||param == null || TextUtils.isEmpty(param.packageName) || TextUtils.isEmpty(param.className)){
			return;
		}
		
		Intent intent = new Intent();
		ComponentName component = new ComponentName(param.packageName, param.className);
		intent.setComponent(component);

		if(!TextUtils.isEmpty(param.action)){
			intent.setAction(param.action);
		}
		
		if(!TextUtils.isEmpty(param.uri)){
			intent.setData(Uri.parse(param.uri));
		}
		
		if(!TextUtils.isEmpty(param.key)){
			intent.putExtra("intent_key_id", param.key);
		}
		
		if(!TextUtils.isEmpty(param.identifyCode)){
			intent.putExtra("intent_key_identify", param.identifyCode);
		}
		
		if(!TextUtils.isEmpty(param.param)){
			intent.putExtra("intent_key_param", param.param);
		}
		
		// Map entries are added after the id, identify and param extras, so a matching key
		// replaces them. The phone and later extras are added afterwards and win over a map entry
		// with the same key.
		if(param.params != null && !param.params.isEmpty()){
			Iterator<Map.Entry<String, String>> iter = param.params.entrySet().iterator(); 
			while (iter.hasNext()) { 
				Map.Entry<String, String> entry = iter.next(); 
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		
		//绑定手机需要的参数传递给android
		if(!TextUtils.isEmpty(param.phone)){
			intent.putExtra(SdkConstants.keyPhone, param.phone);
		}
		
		if(!TextUtils.isEmpty(param.smsToken)){
			intent.putExtra(SdkConstants.keySmsToken, param.smsToken);
		}
		
		if(!TextUtils.isEmpty(param.piccode)){
			intent.putExtra(SdkConstants.keyPicCode, param.piccode);
		}
		
		if(param.hide != null){
			intent.putExtra(SdkConstants.keyHide, param.hide);
		}
		
		if(param.reset != null){
			intent.putExtra(SdkConstants.keyReset, param.reset);
		}
		
		if(!TextUtils.isEmpty(param.visitor)) {
			intent.putExtra(SdkConstants.keyVisitor, param.visitor);
		}
		
		// Zero is treated like an absent value, so only a non-zero order is passed.
		if(param.subFragViewOrder != null && param.subFragViewOrder != 0) {
			intent.putExtra(SdkConstants.keyViewOrder, param.subFragViewOrder);
		}
		
		try{
			activityRef.get().startActivity(intent);
			
			// the loading dialog stays only while the network connection page is shown
			if(!param.className.equals("com.duowan.xgame.sdk.ui.browser.NetworkConnectionActivity")){
				DialogManager.getInstance().dismissLoading();
			}
		} catch(ActivityNotFoundException e) {
			SdkLogger.logError("startServiceActivity ActivityNotFoundException:" + e.getMessage());
		}
	}
	
	/**
	 * Reports failure code 4 to the game through the singleton.
	 */
	void notifyInitFailed(){
		Result rs = new Result(0);
		rs.success = false;
		rs.code = 4;
		rs.reason = "初始化失败Messager null";
		PlaySdk.getInstance().notifyResult(rs);
	}

	/**
	 * Passes the current context, which is null after destroy, together with the source to the
	 * dispatcher's copyApkTo.
	 */
	public void showMessage(String from) {
		dispatcher.copyApkTo(getContext(), from);
	}
	
	/**
	 * Requires orderId, itemId and itemName to be non-empty and an amount of at least 0.01.
	 * Example: 0.005 is rejected, and 0.01 passes because 0.01f < 0.01f is false.
	 */
	private boolean isOrderValid(PayOrder order) {
		return !TextUtils.isEmpty(order.orderId)
				&& !TextUtils.isEmpty(order.itemId)
				&& !TextUtils.isEmpty(order.itemName)
				&& !(order.amount < 0.01f);
	}

	/**
	 * Looks up the process whose name matches the session's package. That process counts as
	 * foreground only with FOREGROUND or VISIBLE importance. The first match decides; no match or
	 * no context means background.
	 */
	final void checkForeground() {
		if(getContext() == null) {
			setForeground(false);
			return;
		}
		
		ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if(appProcess.processName.equals(sdkConfig.packageName)) {
					if(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND 
							|| appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
						setForeground(true);
						return;
					}
					break;
				}
			}
		}

		setForeground(false);
	}

	/**
	 * sdkConfig.dirty holds the last foreground flag, and a request (1 or 0) is sent only when the
	 * flag changes. The flag is updated even without a client, so that change is not sent later.
	 */
	private void setForeground(boolean b) {
		if(b != sdkConfig.dirty) {
			sdkConfig.dirty = b;
			
			if(client != null) {
				LocalAppForegroundReq req = new LocalAppForegroundReq.Builder().isForeground(sdkConfig.dirty ? 1 : 0).build();
				LocalProtoBody body = new LocalProtoBody.Builder().foregroundReq(req).build(); 
				LocalProto proto = ProtoUtil2.buildProtoForSelf(PLocalType.PRegister.getValue(), SPLocalRegister.PAppForegroundReq.getValue(), body);
				client.send(proto);
			}
		}
	}

	/**
	 * Reads the YYSDK_SHOW_USERCENTER meta-data. Only a value that parses as true (a
	 * case-insensitive "true") returns true; a missing or empty value returns false.
	 */
	public boolean isUserCenterShown(Activity activity) {
		String val = MetaDataReader.getMetaData(activity, "YYSDK_SHOW_USERCENTER");
		boolean bRS = false;
		
		if(!TextUtils.isEmpty(val)) {
			try {
				bRS = Boolean.valueOf(val);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return bRS;
	}
	
	/**
	 * Sends a login request body with the user-center subtype. Its readiness and client checks
	 * match login.
	 */
	public void openUserCenter(Activity activity) {
		if(sdkConfig == null || !sdkConfig.ready) {
			SdkLogger.logError("sdk not init success");
			ToastUtil.showToast(TextUtils.isEmpty(SdkConstants.pendingData) ? "当前网络异常，请更换网络环境重新进入游戏" : SdkConstants.pendingData);
			return;
		}
		
		if(client!=null){
			LocalLoginReq req = new LocalLoginReq.Builder().build();
			LocalProtoBody body = new LocalProtoBody.Builder().loginReq(req).build(); 
			LocalProto proto = ProtoUtil2.buildProtoForSelf(PLocalType.PLogin.getValue(), SPLocalLogin.PUserCenterReq.getValue(), body);
			client.send(proto);
		}
		else {
			SdkLogger.logError("login with client null");
			ToastUtil.showToast("连接不上手游插件");
		}
	}
	
	/**
	 * Returns true only with a ready session, a bound client, and app init info whose config
	 * exists and whose forum address is non-empty.
	 */
	public boolean isForumAvailable(Activity activity) {
		if(sdkConfig == null || !sdkConfig.ready) {
			SdkLogger.logError("sdk not init success");
			ToastUtil.showToast(TextUtils.isEmpty(SdkConstants.pendingData) ? "当前网络异常，请更换网络环境重新进入游戏" : SdkConstants.pendingData);
			return false;
		}
		
		if(client != null) {
			AppObject appObject = AppObject.findApp(getSdkConfig().appId);
			InitInfo init = appObject.getInitInfo();
			if(init != null && init.getAppCfg() != null && !TextUtils.isEmpty(init.getForumAddress())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Works like openUserCenter but uses the forum subtype.
	 */
	public void openForum(Activity activity) {
		if(sdkConfig == null || !sdkConfig.ready) {
			SdkLogger.logError("sdk not init success");
			ToastUtil.showToast(TextUtils.isEmpty(SdkConstants.pendingData) ? "当前网络异常，请更换网络环境重新进入游戏" : SdkConstants.pendingData);
			return;
		}
		
		if(client!=null){
			LocalLoginReq req = new LocalLoginReq.Builder().build();
			LocalProtoBody body = new LocalProtoBody.Builder().loginReq(req).build(); 
			LocalProto proto = ProtoUtil2.buildProtoForSelf(PLocalType.PLogin.getValue(), SPLocalLogin.PToForumReq.getValue(), body);
			client.send(proto);
		}
		else {
			SdkLogger.logError("login with client null");
			ToastUtil.showToast("连接不上手游插件");
		}
	}
}
