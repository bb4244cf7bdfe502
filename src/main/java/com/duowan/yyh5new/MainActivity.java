/*
 * Hosts an H5 game in an H5WebView and bridges it to the DwSuperPlatform SDK. onCreate shows a
 * splash image and a timer-driven progress bar and registers bridge handlers by name. It then
 * either runs a remote check or fetches and caches the game URL, and loads a portal page built
 * from the app id. Page calls such as init, login, pay and report are forwarded to the SDK. Every
 * SDK result comes back through resultNotifier and is sent to the page as a named callback
 * carrying a formatted JSON-like string. The static flags hasGameInit and hasReload are shared by
 * all instances in the process; they gate lifecycle forwarding and the one-time reload.
 */
package com.duowan.yyh5new;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.supersdk.DwSuperPlatform;
import com.duowan.supersdk.entity.SdkGameDataInfo;
import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.entity.SdkPayOrder;
import com.duowan.supersdk.result.DwResult;
import com.duowan.supersdk.result.IResultListener;
import com.duowan.supersdk.result.SdkLoginResult;
import com.duowan.supersdk.result.SdkPayResult;
import com.duowan.supersdk.util.AppUtils;
import com.duowan.yyh5new.aspectscreen.CompatAspetPro;
import com.duowan.yyh5new.jsbrige.BridgeHandler;
import com.duowan.yyh5new.jsbrige.H5WebView;
import com.duowan.yyh5new.network.INetChangeEvent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements INetChangeEvent {

	private final String TAG = "MainActivty";

	/**
	 * Set to the activity in onCreate, so the most recently created instance is the one reachable
	 * as a static INetChangeEvent.
	 */
	public static INetChangeEvent ice;

	private Context context;
	H5WebView webView;

	ImageView mFlashImg;
	ProgressBar mProgressBar;
	TextView mTxtLoading;

	private static final String JS_INIT_FUNCTION = "init";
	private static final String JS_GET_CHANNEL_CODE = "getChannelCode";
	private static final String JS_LOGIN_FUNCTION = "login";
	private static final String JS_LOGOUT_FUNCTION = "logout";
	private static final String JS_PAY_FUNCTION = "pay";
	private static final String JS_EXIT_GAME_FUNCTION = "exitGame";
	private static final String JS_REPORT_FUNCTION = "report";

	/**
	 * Templates are filled by String.format and passed to sendCallbackInfo. They use single quotes
	 * and insert values as given, e.g. S_FORMAT_FAIL with code 3 and reason "x" yields
	 * {'code':3,'message':'x'}.
	 */
	private static String S_FORMATE_GET_CHANNEL_CODE_SUC = "{'channelCode':'%s'}";
	private static String S_FORMAT_FAIL = "{'code':%d,'message':'%s'}";
	private static String S_FORMAT_INIT_SUC = "{'gameUrl':'%s'}";
	private static String S_FORMAT_LOGIN_SUC = "{'sid':'%s','uid':'%s'}";
	private static String S_FORMAT_PAY_SUC = "{}";

	/**
	 * True once the SDK has reported an init or login result. It gates logout, pay, channel code
	 * and lifecycle forwarding, and it is reset only in onDestroy.
	 */
	private static AtomicBoolean hasGameInit = new AtomicBoolean(false);
	/**
	 * Set by the first loadFailProcess that reloads. Nothing in this class clears it, so the
	 * delayed reload happens at most once per process.
	 */
	private static AtomicBoolean hasReload = new AtomicBoolean(false);

	/**
	 * Drives the fake progress bar. It is cancelled in finishProgress and onDestroy; a cancelled
	 * Timer cannot be scheduled again.
	 */
	Timer timer = new Timer();
	// 记录进度
	int mProgress = 0;
	/**
	 * Progress bar range; the timer stops advancing at max - 2 so the bar only reaches max through
	 * finishProgress.
	 */
	private int max = 1000;
	private String channelCode;
	/**
	 * Cached game address, null until the first getGameUrl resolves; once non-empty, later
	 * getGameUrl calls reuse it instead of asking the server again.
	 */
	private String mUrl = null;

	/**
	 * When true, onCreate loads a fixed test page and hides the splash and progress at once,
	 * skipping the orientation, check and URL lookup steps.
	 */
	private boolean isTestMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		AndroidBug5497Workaround.assistActivity(this);

		context = this;
		webView = (H5WebView) findViewById(R.id.webView);
		mProgressBar = (ProgressBar) findViewById(R.id.probar_download);
		mFlashImg = (ImageView) findViewById(R.id.flash_img);
		mTxtLoading = (TextView) findViewById(R.id.probar_loading);

		// If decoding the splash bitmap runs out of memory, the image simply stays empty and
		// startup continues.
		try {
			Bitmap bitmap = Utils.getDecodeBitmapFromAsset(this);
			if (bitmap != null) {
				mFlashImg.setImageBitmap(bitmap);
			}
		} catch (OutOfMemoryError error) {
		}

		ice = this;

		//刘海适配
		aspectScreenPro(this);

		// All bridge handlers are registered before any loadUrl in this method, so calls made by
		// the first page load find their handlers.
		registerInitHandler();

		mProgressBar.setMax(max);
		mProgressBar.setProgress(mProgress);

		// Every 20 ms the bar advances by 2, so going from 0 to 998 takes 499 ticks, about 10
		// seconds, before loadFailProcess is reached.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Once at 998 the bar stays there and loadFailProcess is called on every tick
				// until finishProgress cancels the timer; its flags keep the reload to one run.
				if (mProgress >= max - 2) {
					mProgress = max - 2;
					loadFailProcess();
				} else {
					mProgress += 2;
				}
				mProgressBar.setProgress(mProgress);
			}
		}, 0, 20);

		registerLoginHandler();
		registerLogoutHandler();
		registerPayHandler();
		registerExitGameHandler();
		registerReportHandler();
		registerGetChannelCodeHandler();

		if (isTestMode) {
			webView.loadUrl("https://portal.example/s/h5_sdk_test/?appId=YOUR_APP_ID&channel=CPS_PORTAL");
			dismissFlashView();
			finishProgress();
		} else {
			if (YYH5SDKApp.ORIENTATION == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

			// With game_flr set, the game URL is only fetched after checkFLR's server reply allows
			// it or the request fails.
			if (YYH5SDKApp.game_flr) {
				checkFLR(flr_notice);
			} else {
				getGameUrl(gameUrlCallbackFor11Wan);
			}
		}
	}

	private void aspectScreenPro(Context act) {

		// When gameScreenMatch is set, the web view keeps its layout margins untouched even on
		// notched screens.
		if (YYH5SDKApp.gameScreenMatch)
			return;

		if (CompatAspetPro.isAspetScreen(act)) {
			int topMargin = CompatAspetPro.getAspetHeight(act);
			if (topMargin > 0 && webView != null) {
				// The layout params object is changed in place; this runs from onCreate, before
				// the first layout pass reads it.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
				params.topMargin = topMargin;
			}
		}
	}

	private void loadFailProcess() {
		if (YYH5SDKApp.game_flr)
			return;

		// Reload only if the SDK has not reported init yet, and only for the first caller, since
		// getAndSet(true) returns false just once.
		if (!hasGameInit.get() && !hasReload.getAndSet(true)) {
			reportErrorInfo();
			// After 3000 ms the JS interface is added again and the portal page is loaded afresh;
			// the device report is sent to the page before that.
			webView.postDelayed(new Runnable() {
				@Override
				public void run() {
					webView.addJsInter();
					webView.loadUrl(get11WanGameUrl(mUrl));
				}
			}, 3000);
		}
	}

	private void reportErrorInfo() {
		MicErrorReport errorReport = new MicErrorReport();
		errorReport.setSjp(Build.BRAND + "-" + Build.MODEL); // 机器品牌
		errorReport.setMbos("android" + Build.VERSION.RELEASE);  // 手机系统版本
		String errorReportJson = new Gson().toJson(errorReport);
		webView.reportMicErrorInfo(errorReportJson);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DwSuperPlatform.onActivityResult(this, requestCode, resultCode, data);
	}

	/**
	 * 获取防沉迷状态
	 */
	private void checkFLR(final ICallBack flr_notice) {
		// Offline, only a toast is shown and no page is loaded; nothing in this method retries.
		if(!AppUtils.hasNetworkConnection(this)) {
			Toast.makeText(this, "您的网络已断开", Toast.LENGTH_SHORT).show();
			return;
		}
		OkHttpClient client = new OkHttpClient();
		FormBody formBody = Utils.getFormBody();

		Request request = new Request.Builder()
				.url("https://device.example/system/device.do")
				.post(formBody)
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A failed request is treated like an allowed check, and the game loads normally.
				getGameUrl(gameUrlCallbackFor11Wan);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String string = response.body().string();
				Log.e("devlog", string);
				try {
					JSONObject jsonObject = new JSONObject(string);
					// A reply without a boolean "data" throws JSONException here. The game then
					// loads as when the check cannot be reached.
					boolean flr = jsonObject.getBoolean("data");
					Log.e("devlog", "boolean flr =" + flr);
					// A true data value shows the notice dialog, whose button finishes the
					// activity, so the game is never loaded in that case.
					if (flr) {
						flr_notice.callback("");
					} else {
						getGameUrl(gameUrlCallbackFor11Wan);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					getGameUrl(gameUrlCallbackFor11Wan);
				}
			}
		});
	}


	/**
	 * Used after SDK init; it sends the resolved game URL to the page as onInitSuccess rather than
	 * loading it.
	 */
	private ICallBack gameUrlCallback = new ICallBack() {
		@Override
		public void callback(String url) {
			webView.sendCallbackInfo("onInitSuccess",  String.format(S_FORMAT_INIT_SUC, url));
		}
	};

	/**
	 * Used for the first load from onCreate and checkFLR; it loads the portal page, not the URL it
	 * receives.
	 */
	private ICallBack gameUrlCallbackFor11Wan = new ICallBack() {
		@Override
		public void callback(final String url) {
			// The callback can arrive on an OkHttp worker thread, and loadUrl must run on the
			// WebView's thread, hence the post; View.post keeps it until the view is attached.
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(get11WanGameUrl(url));
				}
			});
		}
	};

	/**
	 * Ignores its argument and only shows the notice dialog.
	 */
	private ICallBack flr_notice = new ICallBack() {
		@Override
		public void callback(String url) {
			showNotiDialog();
		}
	};

	private void showNotiDialog() {
		Log.e("devlog", "showNotiDialog");
		// Called from an OkHttp callback thread, so the dialog is built on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context).setTitle("提示").setMessage(R.string.yyh5_game_notice).setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						MainActivity.this.finish();
					}
				}).show();
			}
		});
	}

	/**
	 * 获取游戏首页Url
	 */
	private void getGameUrl(final ICallBack callBack) {
		// Offline, the callback is never invoked, so neither the page load nor onInitSuccess
		// happens for this call.
		if(!AppUtils.hasNetworkConnection(this)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(MainActivity.this, "您的网络已断开", Toast.LENGTH_SHORT).show();
				}
			});
			return;
		}

		// A cached URL is handed back synchronously on the caller's thread, without a network
		// request.
		if (!TextUtils.isEmpty(mUrl)) {
			if (callBack != null) {
				callBack.callback(mUrl);
			}
			return;
		}
		OkHttpClient client = new OkHttpClient();
		// The server is asked for a URL for this app id, platform and the channel read from
		// manifest meta-data under gameAliasChannel.
		FormBody formBody = new FormBody.Builder()
				.add("gameId", YYH5SDKApp.APPID)
				.add("platform", "Android")
				.add("channel", AppUtils.getMetaData(this, "gameAliasChannel"))
				.build();

		Request request = new Request.Builder()
				.url("https://login.example/h5chlpics.do")
				.post(formBody)
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// On network failure the URL configured in YYH5SDKApp.gameUrl is used and cached.
				mUrl = YYH5SDKApp.gameUrl;
				if (callBack != null) {
					callBack.callback(mUrl);
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String string = response.body().string();
				try {
					JSONObject jsonObject = new JSONObject(string);
					// getJSONObject throws when "data" is missing or not an object, which lands in
					// the catch and falls back to YYH5SDKApp.gameUrl.
					if (jsonObject.getJSONObject("data") != null) {
						JSONObject data = jsonObject.getJSONObject("data");
						if (data != null && !data.isNull("gameUrl")) {
							mUrl = data.getString("gameUrl");
						}
					}
					if (TextUtils.isEmpty(mUrl)) {
						mUrl = YYH5SDKApp.gameUrl;
					}

				} catch (JSONException e) {
					e.printStackTrace();
					mUrl = YYH5SDKApp.gameUrl;
				}
				// Runs on the OkHttp callback thread, so callbacks that touch views must post to
				// the UI thread themselves.
				if (callBack != null) {
					callBack.callback(mUrl);
				}
			}
		});
	}

	private void dismissFlashView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mFlashImg.setVisibility(View.INVISIBLE);
			}
		});
	}

	private void finishProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The bar is set to full and then hidden; stopping the timer here ends the
				// loadFailProcess ticks.
				mProgressBar.setProgress(max);
				mProgressBar.setVisibility(View.INVISIBLE);
				timer.cancel();
				mTxtLoading.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * 注册初始化的处理方法
	 */
	private void registerInitHandler() {
		webView.registerHandler(JS_INIT_FUNCTION, new BridgeHandler() {
			@Override
			public void handler(String function, String data) {
				// The data argument is passed on but doInit does not read it.
				doInit(data);
			}
		});
	}

	/**
	 * 注册登录的处理方法
	 */
	private void registerLoginHandler() {
		webView.registerHandler(JS_LOGIN_FUNCTION, new BridgeHandler() {
			@Override
			public void handler(String function, String data) {
				doLogin();
			}
		});
	}

	/**
	 * 注册登出的处理方法
	 */
	private void registerLogoutHandler() {
		webView.registerHandler(JS_LOGOUT_FUNCTION, new BridgeHandler() {
			@Override
			public void handler(String function, String data) {
				// Before the SDK has reported init or login, logout is refused with a toast.
				if (!hasGameInit.get()) {
					Toast.makeText(MainActivity.this, "游戏没有初始化", Toast.LENGTH_SHORT).show();
					return;
				}
				doLogout();
			}
		});
	}

	/**
	 * 注册支付的处理方法
	 */
	private void registerPayHandler() {
		webView.registerHandler(JS_PAY_FUNCTION, new BridgeHandler() {
			@Override
			public void handler(String function, String data) {
				if (!hasGameInit.get()) {
					Toast.makeText(MainActivity.this, "游戏没有初始化", Toast.LENGTH_SHORT).show();
					return;
				}
				// The order is parsed from the page's JSON; see transOrder for which keys fill
				// which fields.
				SdkPayOrder sdkPayOrder = transOrder(data);
				if (sdkPayOrder == null) {
					Toast.makeText(MainActivity.this, "传入的订单参数有错误", Toast.LENGTH_SHORT).show();
					return;
				}
				doPay(sdkPayOrder);
			}
		});
	}

	/**
	 * Maps page keys to order fields: serverId, roleId, sdkOrderId (orderId), amount, prodId
	 * (itemId), prodName (itemName) and extData (remark). Input that is not JSON, or a missing or
	 * non-numeric amount, throws before any field is set, so the returned order keeps its default
	 * values.
	 */
	private SdkPayOrder transOrder(String data) {
		SdkPayOrder loorPayOrder = new SdkPayOrder();
		try {
			JSONObject jsonObject = new JSONObject(data);
			String loginReceipt = jsonObject.optString(
					"serverId");
			String sign = jsonObject.optString("roleId");
			String amount = jsonObject.optString("sdkOrderId");
			long orderAmount = jsonObject.getLong("amount");
			String orderDesc = jsonObject.optString("prodId");
			String notifyUrl = jsonObject.optString("prodName");
			String orderDetail = jsonObject.optString("prodDesc");
			String orderName = jsonObject.optString("gameName");
			String remark = jsonObject.optString("extData");

			// An empty or missing prodId becomes item id "1".
			loorPayOrder.itemId = TextUtils.isEmpty(orderDesc) ? "1"
					: orderDesc;
			loorPayOrder.itemName = notifyUrl;
			loorPayOrder.orderId = amount;
			loorPayOrder.roleId = sign;
			loorPayOrder.serverId = loginReceipt;
			loorPayOrder.remark = remark;
			loorPayOrder.amount = orderAmount;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loorPayOrder;
	}

	/**
	 * 注册退出游戏的处理方法
	 */
	private void registerExitGameHandler() {
		webView.registerHandler(JS_EXIT_GAME_FUNCTION, new BridgeHandler() {
			@Override
			public void handler(String function, String data) {
				doExit();
			}
		});
	}

	/**
	 * 注册上报的处理方法
	 */
	private void registerReportHandler() {
		webView.registerHandler(JS_REPORT_FUNCTION, new BridgeHandler() {
			@Override
			public void handler(final String function, final String data) {
				// Parsing and reporting run on a new thread per call, off the thread that
				// delivered the bridge call.
				new Thread(new Runnable() {
					@Override
					public void run() {
						JsReportEntity entity;
						try {
							entity = new Gson().fromJson(data, JsReportEntity.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							return;
						}
						// Gson returns null instead of throwing for empty input, so this case ends
						// quietly.
						if (entity == null)
							return;
						SdkGameDataInfo info = tranReportGameData(entity);
						report(info);
						Log.d(TAG, data);
					}
				}).start();

			}
		});
	}


	/**
	 * 注册获取渠道号的处理方法
	 */
	private void registerGetChannelCodeHandler() {
		webView.registerHandler(JS_GET_CHANNEL_CODE, new BridgeHandler() {
			@Override
			public void handler(String function, String data) {
				getChannelCode();
			}
		});
	}

	/**
	 * Does nothing at all before init; the page gets no onGetChannelCode reply.
	 */
	private void getChannelCode() {
		if (!hasGameInit.get()) {
			return;
		}
		if (TextUtils.isEmpty(channelCode)) {
			String extjson = DwSuperPlatform.getChannelCode();
			try {
				JSONObject jsonObject = new JSONObject(extjson);
				// If the SDK string is not valid JSON or lacks channelCode, the field stays null
				// and the reply carries the text null, e.g. {'channelCode':'null'}.
				channelCode = jsonObject.getString("channelCode");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		webView.sendCallbackInfo("onGetChannelCode", String.format(S_FORMATE_GET_CHANNEL_CODE_SUC, channelCode));
	}

	/**
	 * 将H5上报的数据映射为SdkGameDataInfo
	 */
	private SdkGameDataInfo tranReportGameData(JsReportEntity entity) {
		SdkGameDataInfo info = new SdkGameDataInfo();
		info.mRoleId = entity.getRoleid();
		info.mRoleName = entity.getRolename();
		info.mServerId = entity.getGser();
		info.mServerName = entity.getServername();

		// Actions are matched case-insensitively; any other action, or an onscene value other than
		// the two listed, leaves mAct as the new info object set it. Only levelup copies
		// actionvalue into mLevel.
		String action = entity.getAction();
		if ("onscene".equalsIgnoreCase(action)) {
			String actionValue = entity.getActionvalue();
			if ("createrolescene".equalsIgnoreCase(actionValue)) {
				info.mAct = SdkGameDataInfo.GameDataAct.CREATEROLE_SCENE;
			} else if ("firstscene".equalsIgnoreCase(actionValue)) {
				info.mAct = SdkGameDataInfo.GameDataAct.GAMEFIRST_SCENE;
			}
		} else if ("access".equalsIgnoreCase(action)) {
			info.mAct = SdkGameDataInfo.GameDataAct.ENTRY_SERVER;
		} else if ("creterole".equalsIgnoreCase(action)) {
			info.mAct = SdkGameDataInfo.GameDataAct.CREATE_ROLE;
		} else if ("levelup".equalsIgnoreCase(action)) {
			info.mAct = SdkGameDataInfo.GameDataAct.ROLE_UPDATE;
			info.mLevel = entity.getActionvalue();
		}

		Log.e(TAG, info.toString());

		return info;
	}

	/**
	 * 初始化，结果回调到resultNotifier，由其分发到H5
	 */
	private void doInit(String data) {
		// Repeated init calls skip the SDK: the progress is closed and the cached or newly fetched
		// URL is sent as onInitSuccess again.
		if (hasGameInit.get()) {
			finishProgress();
			getGameUrl(gameUrlCallback);
			return;
		}
		SdkInitInfo info = new SdkInitInfo();
		info.appid = YYH5SDKApp.APPID;
		info.debug = false;
		info.oritentation = YYH5SDKApp.ORIENTATION;

		DwSuperPlatform.init(this, info, resultNotifier);
	}

	/**
	 * 登录
	 */
	private void doLogin() {
		// Before init, a login request starts init instead; the login itself is not queued, so
		// completing init sends only onInitSuccess.
		if (!hasGameInit.get()) {
			doInit("");
			return;
		}
		DwSuperPlatform.login(this);
	}

	/**
	 * 登出
	 */
	private void doLogout() {
		DwSuperPlatform.logout(this);
	}

	/**
	 * 支付
	 */
	private void doPay(SdkPayOrder order) {
		DwSuperPlatform.pay(this, order);
	}

	/**
	 * 退出游戏
	 */
	private void doExit() {
		DwSuperPlatform.exitGame(this);
	}

	/**
	 * 数据上报
	 */
	private void report(SdkGameDataInfo data) {
		DwSuperPlatform.reportGameData(this, data);
	}

	private SdkLoginResult loginResult = null;

	/**
	 * The single listener handed to DwSuperPlatform.init; result.category selects the flow and,
	 * for login and pay, the concrete result subclass.
	 */
	private IResultListener resultNotifier = new IResultListener() {
		@Override
		public void onResult(DwResult result) {

			switch (result.category) {
				case 0: // 初始化
					// Init is marked done even when it failed, so later pay and logout calls pass
					// their checks and lifecycle calls are forwarded.
					hasGameInit.getAndSet(true);
					/**
					 * 解决游戏初始失败，关闭动画的问题
					 */
					{
						if (mFlashImg.getAnimation() != null) {
							mFlashImg.clearAnimation();
						}
						finishProgress();
					}

					// Success resolves the game URL and sends it as onInitSuccess; failure reports
					// code and reason through onInitFailure.
					if (result.success) {
						getGameUrl(gameUrlCallback);
					} else {
						Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
						webView.sendCallbackInfo("onInitFailure", String.format(S_FORMAT_FAIL, result.code, result.reason));
					}
					break;
				case 1: // 登录
					hasGameInit.getAndSet(true);
					// Kept while logged in; isConnected reloads the page only while this is null.
					loginResult = (SdkLoginResult) result;
					if (loginResult.success) {
						dismissFlashView();
						finishProgress();
						webView.sendCallbackInfo("onLoginSuccess", String.format(S_FORMAT_LOGIN_SUC, loginResult.sessionId, loginResult.account));
					} else {
						// Cleared on failure so a later network reconnect can still reload the
						// page.
						loginResult = null;
						webView.sendCallbackInfo("onLoginFailure", String.format(S_FORMAT_FAIL, result.code, result.reason));
					}
					break;
				case 2: // 登出
					// On logout the session is dropped, the portal page is loaded again and the
					// splash image is shown over it.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loginResult = null;
							webView.loadUrl(get11WanGameUrl(mUrl));
							mFlashImg.setVisibility(View.VISIBLE);
						}
					});
					break;
				case 3: // 支付
					if (result.success) {
						SdkPayResult payResult = (SdkPayResult) result;
						webView.sendCallbackInfo("onPaySuccess", "");
					} else {
						webView.sendCallbackInfo("onPayFailure", String.format(S_FORMAT_FAIL, result.code, result.reason));
					}
					break;
				case 4: // 退出游戏
					if (result.success) {
						// Only successful exit results act: code 201 asks for confirmation before
						// closing, 202 finishes at once, and any other code does nothing.
						if (result.code == 201) {
							AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
							builder.setMessage("确认退出吗？");
							builder.setTitle("提示");
							builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// The page is blanked before finish and the web view is
									// destroyed afterwards; an exception from destroy is caught
									// and only printed.
									webView.loadUrl("about:blank");
									finish();

									if (webView != null){
										try{
											webView.destroy();
										}catch (Exception e){
											System.out.println("后台no kills");
										}

									}


								}
							});
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.create().show();
						} else if (result.code == 202) {
							finish();
						}
					}
					break;
				default:
					break;
			}
		}

	};

	/**
	 * The returned address is the portal URL formatted with YYH5SDKApp.APPID.
	 */
	private String get11WanGameUrl(String gameUrl) {
		return String.format("https://portal.example/games/?appId=%s&channel=YY", YYH5SDKApp.APPID);
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
		// SDK pause and resume are forwarded only after init, matching the gate used by onDestroy.
		if (hasGameInit.get()) {
			DwSuperPlatform.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		if (hasGameInit.get()) {
			DwSuperPlatform.onResume(this);
		}
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
		if (hasGameInit.get()) {
			DwSuperPlatform.onDestroy(this);
		}
		// Reset because the flag is static and would otherwise carry over to the next activity
		// instance in this process.
		hasGameInit.getAndSet(false);

	}

	@Override
	public void onBackPressed() {
		// Back presses never finish directly; the SDK's exit result arrives in category 4 of
		// resultNotifier, which decides.
		DwSuperPlatform.exitGame(this);
	}

	private void exitGameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		DwSuperPlatform.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		DwSuperPlatform.onRestart(this);
	}


	@Override
	public void isConnected(boolean isConnected) {
		// On reconnect, the page is reloaded only when no login is held, and onResume is then
		// called again to resume the web view and, after init, the SDK.
		if (isConnected && webView != null && loginResult == null) {
			webView.reload();
			onResume();
		}
	}
}
