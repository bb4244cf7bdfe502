/*
 * Runs account login for each app id through WeChat, QQ, account, guest and SMS paths, and keeps
 * the login history in memory. The constructor registers the shared AccountStore, sets up the UDB
 * SDK and loads stored history rows into per-app groups. It also decrypts saved guest passwords,
 * then registers with ProtoEventBus so the annotated handlers receive local protocol requests.
 * Network calls go through LoginApi, SupportApi.checkUpdate or OpenPayApi, and each callback is
 * given this manager to report back. userData is the shared state: the flat account list, per-app
 * groups and the current and selected accounts. updateAccountOrder stamps ts so that
 * HistoryComparator keeps the latest login first.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.yy.android.udbopensdk.OpenUdbSdk;
import com.yy.android.udbopensdk.UdbConfig;
import com.yy.yyplaysdk.model.CSHasNewReplyModel;
import com.yy.yyplaysdk.model.RealNameAuthInfoModel;
import com.yy.yyplaysdk.model.SidModel;
import com.yy.yyplaysdk.model.ThirdLoginInfoModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;
import com.yy.yyplaysdk.serversdk.protocol.LocalLoginType;
import com.yy.yyplaysdk.serversdk.protocol.LocalLogoutReq;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoBody;
import com.yy.yyplaysdk.serversdk.service.LocalProtoAnnotation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import org.json.JSONStringer;

public class LoginManager extends AppContext implements AccountService{
	/**
	 * Static, so one throttle window is shared by every instance. removeAccount drops repeat calls
	 * made within this many milliseconds.
	 */
	private static long weixinLoginIntervalMs = 3000L;
	/**
	 * Time of the last WeChat authorization attempt that passed the throttle. It stays 0 until the
	 * first one.
	 */
	private static long lastWeixinLoginTime = 0L;
	/**
	 * The one store this manager fills and reads. It is registered under this manager in the
	 * constructor before any history is loaded into it.
	 */
	private AccountStore userData;
	private final String macAddressKey = "com.duowan.key_login_mac_address";
	PopPicListener accountLoginPopPicListener;
	PopPicListener accountRegisterPopPicListener;
	/**
	 * finishLogout sets this back to false.
	 */
	boolean loggedOut = false;
	boolean logoutReported = false;
	/**
	 * Set true when a loaded or logged-in row has loginPlatform 0 and is not a guest. This class
	 * never sets it back to false, so a logout does not clear it.
	 */
	private boolean hasNormalAccount = false;
	private Logger.LogTag logTag = Logger.LogTag.create("Account");
	/**
	 * Order matters here. The store must be registered and filled before ProtoEventBus
	 * registration, so a protocol handler such as login reads a loaded history.
	 */
	public LoginManager() {
		userData = new AccountStore();
		AccountHelper.accountStore.register(this, userData);
		initUdbSdk();
		loadLoginHistory();
		loadGuestPasswords();

		ProtoEventBus.registerListener(this);
	}

	@Override
	public AccountStore.AccountGroup getAccountGroup(String appId) {
		AccountStore.AccountGroup group;
		// Locking the map means two threads asking for a new appId get the same group. The method
		// never returns null, because a missing group is created and stored.
		synchronized (userData.accountStates) {
			group = userData.accountStates.get(appId);
			if (group == null) {
				group = new AccountStore.AccountGroup();
				userData.accountStates.put(appId, group);
			}
		}
		return group;
	}

	@Override
	public JLoginHistoryItem getLoginHistoryItem(String appId) {
		// Sorting works on the group's live list, so this also reorders the group for every other
		// reader. The result is the newest platform-0 row, or null.
		List<JLoginHistoryItem> accounts = getSortedAccounts(appId);

		if (accounts != null) {
			for(JLoginHistoryItem item : accounts) {
				if (item.loginPlatform == 0) {
					return item;
				}
			}
		}
		return null;
	}

	@Override
	public JLoginHistoryItem findLoginHistoryItem(String appId) {
		// Falls back to every UDB history row when the app has none. It returns the first row of
		// whichever query gave results, in the order that query returns them.
		List<JLoginHistoryItem> accounts = LoginHistoryQuery.queryHistoryByGame(appId);
		if(accounts == null || accounts.size() <= 0){
			accounts = LoginHistoryQuery.queryAllUdbLoginHistory();
		}
		if(accounts != null && accounts.size() > 0){
			return accounts.get(0);
		}
		return null;
	}

	/**
	 * Sorts the group's own list in place and returns that same list rather than a copy. For
	 * example, rows with ts 300 and 500 come back as [500, 300].
	 */
	private List<JLoginHistoryItem> getSortedAccounts(String appId) {
		AccountStore.AccountGroup group = getAccountGroup(appId);
		if (group.accounts != null && !group.accounts.isEmpty()) {
			Collections.sort(group.accounts, new HistoryComparator(this));
		}
		return group.accounts;
	}

	@Override
	public JLoginHistoryItem getLastLoginItem(String appId) {
		AppObject app = AppObject.findApp(appId);
		return app != null ? app.getLoginItem() : null;
	}

	@Override
	public void recordLogin(String appId, JLoginHistoryItem history, LoginType type, SourceState source) {
		// Starts two requests at once, a token login and a credit check, and both share this one
		// listener. The history row and owned record are loaded by uid and game before either
		// request is sent.
		final LoginCompletionListener listener = new LoginCompletionListener(this, appId, type, source);
		
		final JLoginHistoryItem deviceItem = JLoginHistoryItem.info(history.uid, history.game);
		final JOwnedItem own = JOwnedItem.info(deviceItem.uid);
		LoginApi.getInstance().loginToken(String.valueOf(own.uid), own.cookie, new SelfLoginCallback(this, listener, history, appId, deviceItem,source));
		
		JSONStringer sg = new JSONStringer();
		try {
			// The body sent is a one-key object, {"credit": cookie of the stored row}.
			sg.object().key("credit").value(deviceItem.cookie).endObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		new SupportApi().checkUpdate(appId, "credit", ChannelHelper.getChannelKey(), sg.toString(), new UnifiedCredentialLoginCallback(this, ThirdLoginInfoModel.class, listener, history, appId, deviceItem,source));
	}

	@Override
	public void updateLoginRecord(String appId, JLoginHistoryItem history, LoginType type, SourceState source){
		final JLoginHistoryItem deviceItem = JLoginHistoryItem.info(history.uid, history.game);
		JSONStringer sg = new JSONStringer();
		try {
			sg.object().key("credit").value(deviceItem.cookie).endObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		new SupportApi().checkUpdate(appId, "credit", ChannelHelper.getChannelKey(), sg.toString(), new ThirdPartyLoginCallback(this, ThirdLoginInfoModel.class, history, appId, deviceItem,source, type));
	}
	
	/**
	 * Uses the newest row with state 0. A missing row or a guest clears both input fields. Any
	 * other row becomes current, with a KVO notification, and its login name is shown, or its nick
	 * when the login name is empty.
	 */
	private void showLoginView(String appId) {
		JLoginHistoryItem item = getFirstActiveAccount(appId);
		AppObject app = AppObject.findApp(appId);
		if (app != null) {
 			app.getViewModel().loginModel.setValue("showView", 2);
			if (item == null || item.isGuest()) {
				app.getViewModel().loginModel.setValue("inputAccount", "");
				app.getViewModel().loginModel.setValue("inputPwd", "");
			}
			else {
				app.refreshAccounts();
				userData.current = item;
				userData.notifyKvoEvent("current");
				app.getViewModel().loginModel.setValue("inputAccount",
						TextUtils.isEmpty(item.loginName) ? item.nick : item.loginName);
				if (item.state == 0 && item.cookie != null) {
					// Shows this fixed string instead of a real password, and only when the row
					// still holds a cookie.
					app.getViewModel().loginModel.setValue("inputPwd", "E_O_0_");
				}
			}
		}
	}

	@Override
	public void removeAccount(String appId) {
		// Ignore repeated requests within the interval
		long dt = System.currentTimeMillis() - lastWeixinLoginTime;
		if (dt < weixinLoginIntervalMs && dt > 0) {
			return;
		}
		// The timestamp is taken before the checks, so a failed attempt, such as WeChat not being
		// installed, still starts the window.
		lastWeixinLoginTime = System.currentTimeMillis();
		try {

			final AppObject appObj = AppObject.findApp(appId);
			String wxId = appObj.getWxId();
			// The WeChat app id is published on AppObject before the request goes out.
			AppObject.currentId = wxId;
			IWXAPI api = WXAPIFactory.createWXAPI(appObj.getActivity(), wxId);
			if (AppObject.findApp(appId).getActivity() == null) {
				Log.d("3333", "AppObject.getApp(appId).getCurrentActivity() == null");
			}
			if (!api.isWXAppInstalled()) {
				// 没有安装微信
				ToastUtil.showToast(ResourceUtil.getString("yyml_login_by_weixin_noinstall"));
				ExceptionReporter.reportUserError("没有安装微信");
				return;
			} else if (!api.isWXAppSupportAPI()) {
				// 不支持微信登陆授权
				ToastUtil.showToast(ResourceUtil.getString("yyml_login_by_weixin_nosupport"));
				ExceptionReporter.reportUserError("不支持微信登录授权");
				return;
			}

			// 微信登陆授权方式
			api.registerApp(wxId);
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			// state carries the app id with the authorization request.
			req.state = appId;
			api.sendReq(req);

		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(logTag, "weixinLogin Exception:" + e.getMessage());
			ToastUtil.showToast(ResourceUtil.getString("yyml_login_by_weixin_exception"));
			String errorMsg = e == null ? "" : e.getMessage();
			ExceptionReporter.reportUserError("微信登录授权异常:" + errorMsg);
			return;
		}
	}

	@Override
	public void onWeixinLoginResp(String appId, int errorCode, String code) {
		// These are the WeChat SDK response codes: 0 sends the code to the server, -2 and -4 show
		// a toast and report, and any other code is ignored with no feedback.
		switch (errorCode) {
		// 用户同意
		case 0:
			loginWithWeixinCode(appId, code);
			break;
		// 用户取消
		case -2:
			ToastUtil.showToast(ResourceUtil.getString("yyml_login_by_weixin_cancel"));
			ExceptionReporter.reportUserError("用户取消微信登录授权");
			break;
		// 用户拒绝
		case -4:
			ToastUtil.showToast(ResourceUtil.getString("yyml_login_by_weixin_denied"));
			ExceptionReporter.reportUserError("用户拒绝微信登录授权");
			break;
		default:
			break;
		}
	}

	@Override
	public void switchAccount(String appId) {
		try {
			final AppObject appObj = AppObject.findApp(appId);
			Tencent tencent = Tencent.createInstance(appObj.getQqId(), appObj.getActivity());
			if (!tencent.isSessionValid()) {
				String scope = "get_simple_userinfo,get_user_info,add_topic,upload_pic,add_share";
				tencent.login(AppObject.findApp(appId).getActivity(), scope, QQLoginListener.getInstance().setCallbackId(appId));
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(ResourceUtil.getString("yyml_login_by_qq_exception"));
			String errorMsg = e == null ? "" : e.getMessage();
			ExceptionReporter.reportUserError("qq登录异常：" + errorMsg);
			return;
		}
	}

	@Override
	public void onQQLoginResp(String appId, String accessToken, String openId) {
		DialogManager2.getInstance().showLoading(AppContext.context, "正在登录，请稍候");
		JSONStringer sg = new JSONStringer();
		try {
			// The body is {"access_token": ..., "openid": ...}, posted as the "configQQ" check.
			sg.object().key("access_token").value(accessToken).key("openid").value(openId).endObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String jsInfo = sg.toString();
		new SupportApi().checkUpdate(appId, "configQQ", ChannelHelper.getChannelKey(), jsInfo, new QqLoginCallback(this, ThirdLoginInfoModel.class, appId));
	}

	public void loginWithWeixinCode(String appId, String code) {
		// Shows a loading dialog, then posts {"code": code} as the "configWX" check. The shown
		// code does not close that dialog.
		DialogManager2.getInstance().showLoading(AppContext.context, "正在登录，请稍候");
		JSONStringer sg = new JSONStringer();
		try {
			sg.object().key("code").value(code).endObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String jsInfo = sg.toString();
		new SupportApi().checkUpdate(appId, "configWX", ChannelHelper.getChannelKey(), jsInfo, new WeixinLoginCallback(this,
				ThirdLoginInfoModel.class, appId));
	}

	@Override
	public void setAccountLoginPopPicListener(PopPicListener listener) {
		accountLoginPopPicListener = listener;
	}

	@Override
	public void setAccountRegisterPopPicListener(PopPicListener listener) {
		accountRegisterPopPicListener = listener;
	}

	@Override
	public void loginWithUser(String appId, User user, LoginType loginType, SourceState source) {
		// Passes through loginByUserPath to loginByMgSdk, which serializes the whole User with
		// Gson and posts it as the "mgsdk" check.
		loginByUserPath(appId, user, loginType ,source);
	}

	@Override
	public void loadAccounts() {
		// Starts a guest login on the device; ImeiLoginCallback handles the result.
		LoginApi.getInstance().guestLogin(new ImeiLoginCallback(this));
	}

	@Override
	public void saveAccountToken(String appId, String accountToken) {
		// Sends the token to LoginApi's mobile login.
		LoginApi.getInstance().loginMobile(appId, accountToken, new PhoneSmsLoginCallback(this));
	}

	@Override
	public void updateAccountToken(String appId, final String accountToken) {
		LoginApi.getInstance().login(appId, accountToken, new AccountLoginCallback(this, accountToken));
	}

	@Override
	public void setAccountName(String accountToken, String pwd) {
		LoginApi.getInstance().regAccount(accountToken, pwd, new AccountRegisterCallback(this));
	}

	@Override
	public void sendSmsCode(String mobile, String busiType, StateCallback callback, PopPicListener picListener) {
		// The callback may be null. When present, onFirstAction runs before the SMS request is
		// sent.
		if (callback != null) {
			callback.onFirstAction();
		}
		LoginApi.getInstance().getSmsCode(mobile, busiType, new SmsCodeCallback2(this, callback, picListener));
	}

	@Override
	public void loginWithCookie(String account, String oldPwd, String newPwd, DefaultCallback callback) {
		// Forwards to LoginApi.changePassword, with the caller's callback receiving the result
		// directly.
		LoginApi.getInstance().changePassword(account, oldPwd, newPwd, callback);
	}

	@Override
	public void loginWithCredentials(String account, String token, String pwd, DefaultCallback callback) {
		// Forwards to LoginApi.checkBindMobile.
		LoginApi.getInstance().checkBindMobile(account, token, pwd, callback);
	}

	@Override
	public void registerAccount(String account, String pwd, String confirmation, String yayaAccount,
			DefaultCallback callback) {
		// Forwards to LoginApi.bindMobile.
		LoginApi.getInstance().bindMobile(account, pwd, confirmation, yayaAccount, callback);
	}

	@Override
	public void loginWithPassword(String account, String pwd, DefaultCallback callback) {
		// Forwards to LoginApi.checkMobile.
		LoginApi.getInstance().checkMobile(account, pwd, callback);
	}

	@Override
	public void loginWithToken(String account, String token, DefaultCallback callback) {
		// Forwards to LoginApi.resetPassword.
		LoginApi.getInstance().resetPassword(account, token, callback);
	}

	@Override
	public void setCurrentUser(User user, long selfUid) {
		// Copies the user into the owned record for selfUid and saves it. Then it writes the
		// history row for the current session app as an account-type login with state 0.
		JOwnedItem own = JOwnedItem.info(selfUid);
		own.convert(user);
		JOwnedItem.save(own);

		JLoginHistoryItem deviceItem = JLoginHistoryItem.info(selfUid, AppSession.getInstance().appId);
		deviceItem.accounttype = LoginType.LoginType_Account.toLocalLoginType().getValue();
		deviceItem.loginType = user.getAccountType();
		deviceItem.loginName = deviceItem.account = user.getAccount();
		deviceItem.mobile = user.getMobile();
		deviceItem.state = 0;
		JLoginHistoryItem.save(deviceItem);

		// Every history row of this uid, for every game, gets the same account fields and state 0,
		// so all of them show the user as active.
		List<JLoginHistoryItem> historyList = (List<JLoginHistoryItem>) JLoginHistoryItem.queryRows(
				new String[] { "uid" }, new String[] { String.valueOf(selfUid) });
		for (JLoginHistoryItem item : historyList) {
			item.accounttype = LoginType.LoginType_Account.toLocalLoginType().getValue();
			item.loginType = user.getAccountType();
			item.loginName = item.account = user.getAccount();
			item.mobile = user.getMobile();
			item.state = 0;
		}
		JLoginHistoryItem.saveRows(historyList);
	}

	@Override
	public boolean isAccountLoggedIn() {
		// Reports hasNormalAccount, not whether a session is open now.
		return hasNormalAccount;
	}

	private void loginByUserPath(String appId, User user, LoginType loginType,SourceState source) {
		loginByMgSdk(appId, user, loginType,source);
	}

	private void loginByMgSdk(String appId, User user, LoginType loginType,SourceState source) {
		final Gson gson = new Gson();
		final String jsonString = gson.toJson(user);
		new SupportApi().checkUpdate(appId, "mgsdk", ChannelHelper.getChannelKey(), jsonString, new ThirdPartyBindCallback(
				this, ThirdLoginInfoModel.class, appId, user, source,loginType));
	}

	void reportLoginError(JLoginHistoryItem deviceItem, String appId, String msg, String type, String result,SourceState source) {
		// State 1 is the value the history code sets to mark a row invalid. Saving it keeps the
		// failed row out of getFirstActiveAccount.
		if (deviceItem != null) {
			deviceItem.setValue("state", 1);
			JLoginHistoryItem.save(deviceItem);
		}
		final AppObject app = AppObject.findApp(appId);
		if (app != null) {
			app.onYYLoginError(msg, type, result,source);
		}
	}

	@LocalProtoAnnotation(group = 2, index = 1)
	public void login(LocalProto proto) {
		String appId = proto.head.appId;
		JLoginHistoryItem item = getFirstSortedAccount(appId);
		if (!userData.accountsLoaded) {
			userData.selectedAccount = item;
		}
		else {
			userData.selectedAccount = null;
		}
		// When the channel check passes, the app's platform-102 row replaces the sorted choice,
		// and this may be null. The app must exist, because onLogin is called without a null
		// check.
		if (ChannelHelper.hasYyPrefix("")) {
			item = getWeixinAccount(appId);
		}
		AppObject app = AppObject.findApp(appId);
		app.onLogin(proto, item);
	}

	@Override
	public void deleteAccount(String appId) {
		LocalProto proto = ProtoUtil2.buildProtoWithSession(2, 3, 0L, appId,
				new LocalProtoBody.Builder().logoutReq(new LocalLogoutReq.Builder().build()).build());
		finishLogout(proto, getLastLoginItem(proto.head.appId));
	}

	@Override
	public void selectAccount(String appId) {
		LocalProto proto = ProtoUtil2.buildProtoWithSession(2, 3, 0L, appId,
				new LocalProtoBody.Builder().logoutReq(new LocalLogoutReq.Builder().build()).build());
		logout(proto);
	}

	@LocalProtoAnnotation(group = 2, index = 7)
	public void openUserCenter(LocalProto proto) {
		String appId = proto.head.appId;
		AppObject app = AppObject.findApp(appId);
		JLoginHistoryItem deviceItem = app.getLoginItem();
		if (deviceItem == null) {
			ActivityNavigator.showLoginDialog(appId, 0L);
		}
		else {
			ActivityNavigator.showUserCenter(appId, deviceItem.uid, "");
		}
	}

	@LocalProtoAnnotation(group = 2, index = 9)
	public void toForum(LocalProto proto) {
		String appId = proto.head.appId;
		AppObject app = AppObject.findApp(appId);
		JLoginHistoryItem deviceItem = app.getLoginItem();
		if (deviceItem != null) {
			String udb = com.duowan.supersdk.core2.DeviceIdHelper.getDeviceId(AppContext.context);
			String forward = null;
			try {
				forward = URLEncoder.encode("http://forum.example/forward.php?from=sy", "UTF-8");
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ActivityNavigator.showForumWebview(appId, deviceItem.uid, deviceItem.cookie, udb, forward);
		}
	}

	@LocalProtoAnnotation(group = 7, index = 1)
	public void exit(LocalProto proto) {
		final String appId = proto.head.appId;
		CallbackRegistry.getInstance().post(1, new LogoutAdRunnable(this, appId));
	}

	@LocalProtoAnnotation(group = 2, index = 3)
	public void logout(LocalProto proto) {
		userData.selectedAccount = null;
		userData.accountsLoaded = true;
		JLoginHistoryItem item = getLastLoginItem(proto.head.appId);
		// finishLogout runs even when item is null, so the app is still told and the request is
		// still answered.
		finishLogout(proto, item);

		if (item == null) {
			Logger.e(this, "logout null == item");
			return;
		}
		JOwnedItem own = JOwnedItem.info(item.uid);
		// Only when a row existed is the owned cookie and uid sent to the server.
		LoginApi.getInstance()
				.reserved(own.cookie, own.uid + "", new SilentStringCallback(this));
	}

	void onLoginSuccess(String appId, final JLoginHistoryItem item, LocalLoginType accountType,
			SourceState source, boolean removePlusForAccount) {
		if (item != null && item.loginPlatform == 0 && !item.isGuest()) {
			hasNormalAccount = true;
		}
		LoginEventTracker.loginSuccessView();
		AppObject app = AppObject.findApp(appId);
		app.getViewModel().loginModel.setValue("notifyDataSetChange", 1);

		updateAccountOrder(item);
		app.setLoginItem(item.uid, item);
		checkNewReply(appId, item.uid);

		EventBus.post(EventBus.EventMessage.create(this, "UserLogin", appId, Long.valueOf(item.uid), item));

		// After the event, either the activation-code screen opens or real-name info is requested,
		// never both.
		if (removePlusForAccount) {
			ActivityNavigator.showActivationCode(appId, item.uid);
		}
		else {
			requestRealNameInfo(appId, item.uid);
		}
	}

	private void checkNewReply(final String appId, long uid) {
		// Posts the uid as a query parameter; NewReplyCheckCallback receives the parsed
		// CSHasNewReplyModel.
		HttpClientBase httpClient = new HttpClientBase();
		httpClient.post2("http://service.example/webService/user/hasNewReply.do?userId=" + uid, null, new NewReplyCheckCallback(this, CSHasNewReplyModel.class, appId));
	}

	@Override
	public void markAccountInvalid(final String appId) {
		AppObject app = AppObject.findApp(appId);
		JLoginHistoryItem item = app.getLoginItem();
		if (item == null) {
			app.clearLoginState();
			app.showLoginView();
			return;
		}
		if (item.loginPlatform == 102) {
			app.fetchUserInfo(appId);
			return;
		}
		new OpenPayApi().getSid(appId, new SidRefreshCallback(this, String.class, appId));
	}

	@Override
	public void saveAccountInfo(String appId, final String account, final String vCode) {
		// Registers quickly using only appId and account. The callback keeps both values for its
		// result.
		LoginApi.getInstance().quickRegister(appId, account, new GuestRegisterCallback(this, appId, account));
	}

	@Override
	public void clearCurrentAccount() {
		// Asks the server to generate a new guest account.
		LoginApi.getInstance().genAccount(new GuestCreateCallback(this));
	}

	@Override
	public void setAccountTime(final String appId, long uid) {
		// Fetches a sid first; SidFetchCallback keeps appId and uid for the next step.
		new OpenPayApi().getSid(appId, new SidFetchCallback(this, SidModel.class, appId, uid));
	}

	@Override
	public void updateAccountInfo(final String appId, final String guid, final String accountInfo) {
		// The real-name submission is carried by the sid callback, so guid and accountInfo are
		// sent only after a sid arrives.
		new OpenPayApi().getSid(appId, new RealNameSubmitCallback(this, SidModel.class, appId, guid, accountInfo));
	}

	@Override
	public void setAccountTimestamp(final String appId, long uid) {
		AppObject app = AppObject.findApp(appId);

		// The app and its login item must both exist, because neither is null-checked.
		if (app.getLoginItem().loginPlatform == 102) {
			app.fetchUserInfo(appId);
		}
		else {
			requestRealNameInfo(appId, uid);
		}
	}

	/**
	 * Real-name verification passed on the login path: the current login row records it
	 * (realnameState 1) before the login goes on.
	 */
	@Override
	public void finishRealNameAuth(final String appId) {
		// The app must exist. With no current login row, nothing is saved.
		JLoginHistoryItem item = AppObject.findApp(appId).getLoginItem();
		if (item != null) {
			item.setValue(JLoginHistoryItem.Kvo_realnameState, 1);
			JLoginHistoryItem.save(item);
		}
	}

	private void requestRealNameInfo(final String appId, long uid) {
		// RealNameAuthCallback3 receives RealNameAuthInfoModel together with appId and uid.
		new SupportApi().getRealName(appId, uid, new RealNameAuthCallback3(this, RealNameAuthInfoModel.class, appId, uid));
	}

	private void finishLogout(LocalProto proto, JLoginHistoryItem item) {
		// Marks the logged-out uid's rows invalid first.
		if (item != null) {
			updateLoginHistory(proto.head.appId, item);
		}
		AppObject app = AppObject.findApp(proto.head.appId);
		// Only a known app resets the logout flags, gets onLogout, and has a success reply
		// dispatched for the request.
		if (app != null) {
			loggedOut = false;
			logoutReported = false;
			app.onLogout();
			ProtoUtil2.dispatchProto(ProtoUtil.replyBody(proto, ProtoUtil.successBody().build()));
		}
	}

	/**
	 * The new ts puts this row first under HistoryComparator. Example: a group [A ts 500, B ts
	 * 300] where B logs in at 900 becomes [B, A]. The row moves to the front of both lists and
	 * becomes current, without a KVO notification.
	 */
	private void updateAccountOrder(JLoginHistoryItem item) {
		item.ts = System.currentTimeMillis();
		JLoginHistoryItem.save(item);
		AccountStore.AccountGroup group = getAccountGroup(item.game);
		int index = group.accounts.indexOf(item);
		if (index >= 0) {
			group.accounts.remove(index);
		}
		group.accounts.add(0, item);
		index = userData.accounts.indexOf(item);
		if (index >= 0) {
			userData.accounts.remove(index);
		}
		userData.accounts.add(0, item);
		userData.current = item;
	}

	@Override
	public void setLoginTime(String appId, long uid) {
		// Removes the row from both lists and deletes it from storage. current is cleared, with a
		// notification, only when it is the same object info returned.
		JLoginHistoryItem item = JLoginHistoryItem.info(uid, appId);
		getAccountGroup(appId).accounts.remove(item);
		userData.accounts.remove(item);
		if (userData.current == item) {
			userData.current = null;
			userData.notifyKvoEvent("current");
		}
		JLoginHistoryItem.delete(uid, appId);
	}

	@Override
	public void addLoginHistory(final String appId, JLoginHistoryItem item) {
		// Mark every stored record of this uid as invalid
		if (item.state != 1 && !TextUtils.isEmpty(item.cookie)) {
			for (JLoginHistoryItem lgItem : userData.accounts) {
				if (lgItem.uid == item.uid) {
					lgItem.setValue("state", 1);
					JLoginHistoryItem.save(lgItem);
				}
			}
			List<JLoginHistoryItem> historyList = (List<JLoginHistoryItem>) JLoginHistoryItem.queryRows(
					new String[] { "uid" }, new String[] { String.valueOf(item.uid) });
			for (JLoginHistoryItem item2 : historyList) {
				item2.setValue("state", 1);
			}
			JLoginHistoryItem.saveRows(historyList);
			// Afterwards the login view is refilled from the newest row that is still active.
			showLoginView(appId);
		}
	}

	@Override
	public void updateLoginHistory(final String appId, JLoginHistoryItem item) {
		// Mark every stored record of this uid as invalid
		if (item.state != 1 && !TextUtils.isEmpty(item.cookie)) {
			for (JLoginHistoryItem lgItem : userData.accounts) {
				if (lgItem.uid == item.uid) {
					lgItem.setValue("state", 1);
					JLoginHistoryItem.save(lgItem);
				}
			}
			List<JLoginHistoryItem> historyList = (List<JLoginHistoryItem>) JLoginHistoryItem.queryRows(
					new String[] { "uid" }, new String[] { String.valueOf(item.uid) });
			for (JLoginHistoryItem item2 : historyList) {
				item2.setValue("state", 1);
			}
			JLoginHistoryItem.saveRows(historyList);
			AppObject.findApp(appId).getViewModel().loginModel.setValue("showView", 2);
		}
	}

	private void initUdbSdk() {
		// Must run before any UDB request; the constructor calls it before loading history.
		OpenUdbSdk.INSTANCE.init(AppContext.context.getApplicationContext());
		UdbConfig.INSTANCE.setAppId(String.valueOf(5633));
		UdbConfig.INSTANCE.setConnetTimeout(60);
		UdbConfig.INSTANCE.setRcvTimeOut(15000L);
	}

	private void loadGuestPasswords() {
		List<JOwnedItem> historyList = (List<JOwnedItem>) JOwnedItem.queryLoginHistories();
		// Only guest rows with a stored password are decrypted. The plain result goes into
		// accountNames keyed by guid, and a row that fails to decrypt is skipped without stopping
		// the rest.
		if (!CollectionUtil.isEmpty(historyList)) {
			for (JOwnedItem item : historyList) {
				if (item.accountType == LoginType.LoginType_Guest.getValue()) {
					if (!TextUtils.isEmpty(item.pwd)) {
						try {
							String s = CryptoUtils.decrypt(KeyProvider.getKey(), item.pwd);
							userData.accountNames.put(item.guid, s);
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	private void loadLoginHistory() {
		List<JLoginHistoryItem> historyList = JLoginHistoryItem.queryLoginHistories();
		if (historyList.size() > 0) {
			JLoginHistoryItem lastItem = historyList.get(0);
			Logger.i(logTag, "Init Login History (%d) %s", historyList.size(), lastItem
					.toString());
			// current becomes the first row only if it is active, has a cookie and is on platform
			// 0, 103 or 105. Otherwise the loop picks the first such row. Example: [X state 1, Y
			// state 0 with cookie on 103] selects Y.
			if (lastItem.state == 0 && lastItem.cookie != null
					&& (lastItem.loginPlatform == 0 || lastItem.loginPlatform == 103 || lastItem.loginPlatform == 105)) {
				userData.setValue("current", lastItem);
			}
			for (JLoginHistoryItem item : historyList) {
				if (userData.current == null && item.state == 0 && item.cookie != null
						&& (item.loginPlatform == 0 || item.loginPlatform == 103 || item.loginPlatform == 105)) {
					userData.setValue("current", item);
				}
				// Per-app groups hold only these three platforms.
				if (item.loginPlatform == 0 || item.loginPlatform == 103 || item.loginPlatform == 105) {
					AccountStore.AccountGroup group = getAccountGroup(item.game);
					group.accounts.add(item);
				}
				if (item.loginPlatform == 0 && !item.isGuest()) {
					hasNormalAccount = true;
				}
				// Keeps the first platform-102 row as pendingAccount.
				if (userData.pendingAccount == null && item.loginPlatform == 102) {
					userData.pendingAccount = item;
				}
			}
		}
		// The flat list gets every row, including platforms left out of the groups.
		userData.accounts.set(historyList);
	}

	private JLoginHistoryItem getFirstActiveAccount(String appId) {
		// Returns the newest row with state 0, or null.
		List<JLoginHistoryItem> accounts = getSortedAccounts(appId);
		if (accounts != null) {
			for (JLoginHistoryItem item : accounts) {
				if (item.state == 0) {
					return item;
				}
			}
		}
		return null;
	}

	private JLoginHistoryItem getFirstSortedAccount(String appId) {
		List<JLoginHistoryItem> accounts = getSortedAccounts(appId);
		// Returns the newest row whatever its state, or null when the group is empty.
		return accounts != null && accounts.size() > 0 ? accounts.get(0) : null;
	}

	private JLoginHistoryItem getWeixinAccount(String appId) {
		try {
			// Scans the flat list in its stored order, not by ts. Any exception, such as a row
			// with a null game, ends the scan with null.
			for (JLoginHistoryItem item : userData.accounts) {
				if (item.game.equals(appId)) {
					if (item.loginPlatform == 102) {
						return item;
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	interface LoginListener {
		int DATA_CHANGED = 1;

		int NETWORK_CHANGED = 2;

		void onFinish(int result, JLoginHistoryItem historyItem, int state);

		void onUser(User user);

		boolean isCancelled();
	}
}
