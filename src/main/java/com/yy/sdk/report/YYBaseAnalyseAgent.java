/*
 * Collects analytics for an Android app: it builds one session record of device and app details,
 * attaches events to it and hands them to ReportHandler for storing and sending. The constructor
 * fills the session at once, while nearly every later call queues a Task on the TaskEngine. Those
 * tasks merge the current session snapshot into the shared builder, change it and rebuild it, or
 * build events against that snapshot. onResume starts the heartbeat and the chosen send strategy
 * (sending after each event, or through a shared scheduled reporter) and records page entry times.
 * onPause records a heartbeat event and the page's duration, and a session timeout stops both
 * timers and switches to a new session id.
 */
package com.yy.sdk.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.duowan.system.hardware.DeviceScreen;
import com.yy.sdk.common.CommonTools;
import com.yy.sdk.common.ReportLog;
import com.yy.sdk.common.UuidManager;
import com.yy.sdk.report.engine.Task;
import com.yy.sdk.report.engine.TaskEngine;
import com.yy.sdk.report.entity.AppInfoEx;
import com.yy.sdk.report.entity.ExtraInfo;
import com.yy.sdk.report.entity.ReportProtoc;
import com.yy.sdk.report.entity.ReportProtoc.Event;
import com.yy.sdk.report.entity.StrategyEnum;
import com.yy.sdk.report.handler.AdviewTracker;
import com.yy.sdk.report.handler.CrashCatchHandler;
import com.yy.sdk.report.handler.JSMethodHandler;
import com.yy.sdk.report.handler.ReportHandler;
import com.yy.sdk.report.interf.FlushCallback;
import com.yy.sdk.report.interf.IAnalyseAgent;
import com.yy.sdk.report.schedual.HeartBeatProducer;
import com.yy.sdk.report.schedual.SchedualReportor;
import com.yy.sdk.report.schedual.SchedualTimeOut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

@SuppressLint("SetJavaScriptEnabled")
public abstract class YYBaseAnalyseAgent implements IAnalyseAgent {

	/**
	 * Name under which setWebView registers the JSMethodHandler, so page scripts reach it as
	 * window.duowanreport.
	 */
	protected final static String JS_INTERFACE = "duowanreport";
	/**
	 * 定时调度策略对象
	 */
	protected static SchedualReportor mSchedualReportor;

	/**
	 * 基类上下文参数
	 */
	private Context mContext;
	/**
	 * 用户登录或其它场景Session超时定时器
	 */
	protected SchedualTimeOut mSchedualTimeOut;
	/**
	 * 异常捕获持有对象
	 */
	private static CrashCatchHandler mCrashReport;
	/**
	 * 基础Session参数构建对象
	 */
	protected ReportProtoc.SessionData.Builder sessionBuilder;

	/**
	 * 其它相关任务引擎
	 */
	protected TaskEngine mTaskEngine;
	/**
	 * 默认上报策略,实时上报
	 */
	protected StrategyEnum strategy = StrategyEnum.STRATEGY_OF_IMMEDITALY;

	/**
	 * 基础Session信息体
	 */
	public ReportProtoc.SessionData session;

	/**
	 * 启动时间
	 */
	public long mStart;
	/**
	 * 页面进入时间保存容器
	 */
	protected Map<String, Long> mEventDur = new HashMap<String, Long>();
	/**
	 * 用于处理事件父子关系的记录前级事件
	 */
	private String mParent = "";
	/**
	 * 心跳包定时器
	 */
	protected HeartBeatProducer mHeartbeat;

	/**
	 * 是否收集当前设备应用列表
	 */
	public boolean appsEnable = false;

	/**
	 * 统计操作是否开启
	 */
	protected boolean startReport = false;

	/**
	 * @param context
	 *            基础上下文参数
	 */
	public YYBaseAnalyseAgent(Context context) {
		// Keeps the application context rather than the caller's, so timers and the crash handler
		// hold no reference to an Activity.
		mContext = context.getApplicationContext();
		// Base time for every event offset; createNewSession resets it, and so does onResume after
		// a timeout.
		mStart = System.currentTimeMillis();
		// 构建日志持久化和发送对象
		ReportHandler.build(mContext);
		// Most public calls below only queue a Task here, so their session changes apply when the
		// engine runs the task, not when the call returns.
		mTaskEngine = TaskEngine.buildEngine();
		// 构建基础Session对象
		sessionBuilder = ReportProtoc.SessionData.newBuilder();
		// Gives session a value from the start; initParams below fills the builder and rebuilds
		// the snapshot before any task is queued.
		session = sessionBuilder.build();
		// session定时器构建
		mSchedualTimeOut = new SchedualTimeOut(mContext) {

			// Clearing startReport lets the next onResume restart the heartbeat and the send
			// strategy, and mSessionTimeOut makes that onResume reset mStart.
			@Override
			public void onTimeOut() {
				// 会话超时,重新构建一个会话,并且告知其它定时操作对象停止
				startReport = false;
				mSessionTimeOut = true;
				// Sends what is stored under the old session before createNewSession queues the
				// switch to a fresh id.
				ReportHandler.doReport();
				ReportLog.d("On Time Out,Application exit.");
				createNewSession("SchedualTimeOut()");
				// Both timers are flagged and stopped here; startReport and startHeartBeat start
				// them again on a later resume.
				if (mHeartbeat != null) {
					mHeartbeat.setSessionTimeOut(true);
					mHeartbeat.quit();
				}
				if (mSchedualReportor != null) {
					mSchedualReportor.setSessionTimeOut(true);
					mSchedualReportor.quit();
				}
				if (ReportLog.DEBUG) {
					// A Toast must be shown from a thread with a Looper, so it is posted to the
					// main thread, and only when ReportLog.DEBUG is set.
					new Handler(Looper.getMainLooper()).post(new Runnable() {

						@Override
						public void run() {

							Toast.makeText(mContext, "Session Time Out",
									Toast.LENGTH_LONG).show();
							ReportLog.d("On Time Out,toast message.");

						}
					});
				}

			}
		};
		// 提出参数
		initParams();
		// 添任务
		mTaskEngine.add(new Task("initParams()") {

			// Installs the crash handler as the default for every thread in the process;
			// fillDefaultHandler runs before that, while the earlier default handler is still in
			// place. The field is static, so the handler of the most recently built agent is the
			// one installed.
			@Override
			public void execute() {

				// 程序异常捕获持有对象
				mCrashReport = new CrashCatchHandler(mContext,
						YYBaseAnalyseAgent.this);
				mCrashReport.fillDefaultHandler();
				// 默认系统异常处理接管
				Thread.setDefaultUncaughtExceptionHandler(mCrashReport);
				ReportHandler.setDebugMode();
			}
		});
	}

	/**
	 * 允许配置上报频率
	 */
	@Override
	public void setReportInterval(int seconds) {
		// Static field, so the interval in seconds applies to every agent instance, not only this
		// one; the same holds for the two setters below.
		SchedualReportor.reportFrequency = seconds;
	}

	/**
	 * 允许配置心跳包频率
	 */
	@Override
	public void setHeatbeatInterval(int seconds) {
		HeartBeatProducer.heartbeatFrequencey = seconds;
	}

	/**
	 * 允许用户写入Session超时参数
	 */
	@Override
	public void setSessionTimeOut(int seconds) {
		SchedualTimeOut.SESSION_TIME_OUT = seconds;
	}

	/**
	 * 设置多任务的发送策略
	 */
	@Override
	public void setDefaultStrategy(StrategyEnum strategy) {
		// Read by startReport and by event tasks when they execute; the scheduled reporter is
		// started only in startReport, so a change made later matters only after the next start.
		this.strategy = strategy;
	}

	/**
	 * 开始场景启动
	 */
	protected void startReport() {
		// Makes repeated onResume calls skip this setup until a session timeout clears the flag.
		if (startReport) {
			ReportLog.d("Report SDK has aready call start() method.");
		} else {
			startReport = true;
			// 在统计开始时同时在队列中添加心跳任务及检测任务必要参数填写完整性
			mTaskEngine.add(new Task(
					"Assert channel,rso,product and start heartbeat.") {

				// startHeartBeat throws if channel, external source or product is empty, so
				// setChannel, setExternalSource and setProduct must have run their tasks before
				// this one executes.
				@Override
				public void execute() {
					// 心跳事件开始
					startHeartBeat();
				}
			});
			// 检测发送策略是否指定为定时发送策略,或者无指定时为默认策略
			if (strategy == StrategyEnum.STRATEGY_OF_SCHEDUAL) {
				// The reporter is static, so one instance is shared by all agents and is created
				// only once, then reused after a timeout.
				if (mSchedualReportor == null)
					mSchedualReportor = new SchedualReportor(mContext);
				// 定时上报任务事件开始
				mSchedualReportor.start();
			} else {
				// 停止无用策略的任务操作行为
				if (mSchedualReportor != null) {
					// A reporter left over from an earlier scheduled strategy is stopped and
					// dropped, then one delayed task sends what is already stored.
					mSchedualReportor.quit();
					mSchedualReportor = null;
				}
				mTaskEngine.add(new Task("setDefaultStrategy()") {

					@Override
					public void execute() {
						// 延时500毫秒后执行上报
						try {
							// The sleep blocks whichever thread runs this task for 500 ms before
							// the send.
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						ReportHandler.doReport();
					}
				});
			}
		}
	}

	/**
	 * 开始心跳操作前进行用户必要参数设置的检测,若不符合规范,抛出异常提示
	 */
	protected void startHeartBeat() {
		// These checks read the snapshot when the task runs; the exception is thrown inside the
		// task, not to the caller of onResume.
		if (TextUtils.isEmpty(session.getCha())) {
			throw new RuntimeException(
					"please  call the method of setChannel() to set basic channel info.");
		}
		if (TextUtils.isEmpty(session.getRso())) {
			throw new RuntimeException(
					"please  call the method of setExternalSource() to set extenal source info.");
		}
		if (TextUtils.isEmpty(session.getPro())) {
			throw new RuntimeException(
					"please  call the method of setProduct() to set basic product info.");
		}
		// 初始化心跳执行,如果为空
		if (mHeartbeat == null)
			mHeartbeat = new HeartBeatProducer(mContext, this);
		// Created once and reused, so after a timeout the same producer is started again.
		mHeartbeat.start();
	}

	/**
	 * 事件的收集
	 */
	@Override
	public void onEvent(final Context context, final String eventId,
			final String eveDesc, final ExtraInfo... extra) {
		// The offset is taken when the task runs and counts from mStart: with mStart 10000 and
		// execution at 13500 the event gets 3500. This method always records a value of 0.
		mTaskEngine.add(new Task("onEvent():" + eventId) {

			@Override
			public void execute() {
				// 创建Event对象
				Event event = ReportHandler.buildEvent(session, context,
						eventId, eveDesc,
						System.currentTimeMillis() - mStart, 0, extra);
				// 加载Event至Session对象
				ReportHandler.update(session, event);
				// 根据策略行为决定上报行为
				if (strategy == StrategyEnum.STRATEGY_OF_IMMEDITALY) {
					// Under the immediate strategy each event triggers a send; otherwise events
					// stay in ReportHandler storage until the scheduled reporter or flush sends
					// them.
					ReportHandler.doReport();
				}
			}
		});
	}

	/**
	 * 事件的收集
	 */
	@Override
	public void onEventValue(final Context context, final String eventId,
			final String eveDesc, final int num, final ExtraInfo... extra) {
		// Same flow as onEvent, except num is passed as the event value; the task label still
		// reads "onEvent():".
		mTaskEngine.add(new Task("onEvent():" + eventId) {

			@Override
			public void execute() {
				// 创建Event对象
				Event event = ReportHandler.buildEvent(session, context,
						eventId, eveDesc,
						System.currentTimeMillis() - mStart, num, extra);
				// 加载Event至Session对象
				ReportHandler.update(session, event);
				// 根据策略行为决定上报行为
				if (strategy == StrategyEnum.STRATEGY_OF_IMMEDITALY) {
					ReportHandler.doReport();
				}
			}
		});
	}

	/**
	 * 设置渠道
	 */
	@Override
	public void setChannel(final String channel) {
		// Empty input throws at once on the caller's thread, because startHeartBeat requires a
		// channel; the optional description setters instead ignore empty input.
		if (TextUtils.isEmpty(channel)) {
			throw new RuntimeException(
					"the param of method setChannel(String channel) could't be empty value.");
		}
		// Each session setter task does three steps: merge the current snapshot into the builder,
		// set one field, rebuild the snapshot. This keeps fields set by earlier tasks, and a
		// repeated call overwrites the earlier value.
		mTaskEngine.add(new Task("setChannel()") {

			@Override
			public void execute() {
				// 如果重复调用,后者将会覆盖前者
				sessionBuilder.mergeFrom(session);
				sessionBuilder.setCha(channel);
				session = sessionBuilder.build();
			}
		});

	}

	/**
	 * 设置渠道描述
	 */
	@Override
	public void setChannelDesc(final String des) {
		if (!TextUtils.isEmpty(des)) {
			mTaskEngine.add(new Task("setChannelDesc()") {

				@Override
				public void execute() {
					// 如果重复调用,后者将会覆盖前者
					sessionBuilder.mergeFrom(session);
					sessionBuilder.setChannelDesc(des);
					session = sessionBuilder.build();
				}
			});
		}

	}

	/**
	 * 设置通行证
	 */
	@Override
	public void setPassport(final String passport) {
		if (!TextUtils.isEmpty(passport)) {
			// A new non-empty passport that differs from the one in the builder starts a new
			// session, whose task is queued ahead of the setPas task below. The check reads the
			// builder on the calling thread, so it sees only passports whose tasks have already
			// run.
			if (!TextUtils.isEmpty(sessionBuilder.getPas())
					&& !sessionBuilder.getPas().equals(passport)) {
				ReportLog.d("setPassport -> createSession() be called");
				createNewSession("setPassport()");
			}
			mTaskEngine.add(new Task("setPassport()") {

				@Override
				public void execute() {
					// 如果重复调用,后者将会覆盖前者
					sessionBuilder.mergeFrom(session);
					sessionBuilder.setPas(passport);
					session = sessionBuilder.build();
				}
			});
		}
	}

	/**
	 * 设置UDBID
	 */
	@Override
	public void setUdbId(final String udbId) {
		if (!TextUtils.isEmpty(udbId)) {
			// Same rule as setPassport, applied to the udbid: changing from one non-empty id to
			// another queues a new session first.
			if (!TextUtils.isEmpty(sessionBuilder.getUdbid())
					&& !sessionBuilder.getUdbid().equals(udbId)) {
				ReportLog.d("setUdbId->createSession() be called");
				createNewSession("setUdbId()");
			}
			mTaskEngine.add(new Task("setUdbId()") {

				@Override
				public void execute() {
					// 如果重复调用,后者将会覆盖前者
					sessionBuilder.mergeFrom(session);
					sessionBuilder.setUdbid(udbId);
					session = sessionBuilder.build();
				}
			});
		}

	}

	/**
	 * 设置产品信息
	 */
	@Override
	public void setProduct(final String product) {
		// Rejected at once when empty, since startHeartBeat requires a product.
		if (TextUtils.isEmpty(product)) {
			throw new RuntimeException(
					"the param of method setProduct(String product) could't be empty value.");
		}

		mTaskEngine.add(new Task("setProduct()") {

			@Override
			public void execute() {
				// 如果重复调用,后者将会覆盖前者
				sessionBuilder.mergeFrom(session);
				sessionBuilder.setPro(product);
				session = sessionBuilder.build();
			}
		});

	}

	/**
	 * 异常信息收集
	 */
	@Override
	public void onError(final String eid, final String desc,
			final String error) {

		// The eid gets the "error/" prefix and the description gets "错误/" unless it is null, and
		// the error text goes into a "content" extra. No send is triggered here, so the event
		// waits for the next report.
		mTaskEngine.add(new Task("onError()") {

			@Override
			public void execute() {
				// 创建Event对象
				Event event = ReportHandler.buildEvent(session, mContext,
						"error/" + eid, desc == null ? null : "错误/" + desc,
						System.currentTimeMillis() - mStart, 0,
						new ExtraInfo("content", error));
				// 加载Event至Session对象
				ReportHandler.update(session, event);
			}
		});
	}

	/**
	 * 异常信息收集--throwable参数重载
	 */
	@Override
	public void onError(final String eid, final String desc,
			final Throwable error) {
		// 切入非空判断
		if (error != null) {
			// A null Throwable is dropped and nothing is recorded; otherwise its stack text from
			// CrashCatchHandler becomes the content extra.
			mTaskEngine.add(new Task("onError()") {

				@Override
				public void execute() {
					// 创建Event对象
					Event event = ReportHandler.buildEvent(session, mContext,
							"error/" + eid, desc == null ? null
									: "错误/" + desc,
							System.currentTimeMillis() - mStart, 0,
							new ExtraInfo("content",
									CrashCatchHandler.getExceptionStack(error)));
					// 加载Event至Session对象
					ReportHandler.update(session, event);
				}
			});
		}
	}

	/**
	 * 设置外部参数
	 */
	@Override
	public void setExternalSource(final String source) {
		// Rejected at once when empty, since startHeartBeat requires an external source.
		if (TextUtils.isEmpty(source)) {
			throw new RuntimeException(
					"the param of method setExternalSource(String source) could't be empty value.");
		}
		mTaskEngine.add(new Task("setExternalSource()") {

			@Override
			public void execute() {
				// 如果重复调用,后者将会覆盖前者
				sessionBuilder.mergeFrom(session);
				sessionBuilder.setRso(source);
				session = sessionBuilder.build();
			}
		});
	}

	/**
	 * 设置外部参数的描述
	 */
	@Override
	public void setExternalSourceDesc(final String desc) {
		// An empty description is ignored and any earlier value stays.
		if (!TextUtils.isEmpty(desc)) {
			mTaskEngine.add(new Task("setExternalSourceDesc()") {

				@Override
				public void execute() {
					// 如果重复调用,后者将会覆盖前者
					sessionBuilder.mergeFrom(session);
					sessionBuilder.setRsoDesc(desc);
					session = sessionBuilder.build();
				}
			});
		}
	}

	/**
	 * 强制提出本地缓存未发送信息
	 */
	@Override
	public void flush(final FlushCallback callback) {
		// The send runs inside the engine and the callback follows on the same thread after it; a
		// null callback is allowed.
		mTaskEngine.add(new Task("flush()") {

			@Override
			public void execute() {
				ReportHandler.doReport();
				if (callback != null)
					callback.onFlushEnd();
			}
		});
	}

	// =========================================更多=========================================//

	/**
	 * 设置appkey
	 * 
	 * @param appKey
	 */
	@Override
	public void setAppKey(final String appKey) {
		// An empty app key is ignored and any earlier value stays.
		if (!TextUtils.isEmpty(appKey)) {
			mTaskEngine.add(new Task("setAppKey()") {

				@Override
				public void execute() {
					// 如果重复调用,后者将会覆盖前者
					sessionBuilder.mergeFrom(session);
					sessionBuilder.setAppkey(appKey);
					session = sessionBuilder.build();
				}
			});
		}
	}

	/**
	 * 设置YY uid
	 */
	@Override
	public void setYYUid(final String yyuid) {
		if (!TextUtils.isEmpty(yyuid)) {
			// Same new-session rule as setPassport, applied to the YY uid.
			if (!TextUtils.isEmpty(sessionBuilder.getYyuid())
					&& !sessionBuilder.getYyuid().equals(yyuid)) {
				ReportLog.d("setYYuid->createSession() be called");
				createNewSession("setYYUid()");
			}
			mTaskEngine.add(new Task("setYYUid()") {

				@Override
				public void execute() {
					// 如果重复调用,后者将会覆盖前者
					sessionBuilder.mergeFrom(session);
					sessionBuilder.setYyuid(yyuid);
					session = sessionBuilder.build();
					ReportLog.d("yyuid was set %s " + yyuid);
				}
			});
		}
	}

	/**
	 * 设置推广员id
	 */
	@Override
	public void setReference(final String ref) {
	}

	/**
	 * 设置推广员别名--推广员描述
	 */
	@Override
	public void setRefDescription(final String refdes) {
	}

	/**
	 * 新会话创建
	 * 
	 * @param from
	 *            用于标识方法来源
	 */
	protected void createNewSession(final String from) {
		// The merge keeps every configured field, and only the session id and mStart change, so
		// events built after this task get offsets from the new start.
		mTaskEngine.add(new Task("createNewSession() be called by " + from) {

			@Override
			public void execute() {
				// 复制当前变量行为的调用
				sessionBuilder.mergeFrom(session);
				// UUID text with its four dashes removed leaves 32 hex digits.
				String uuidNew = UUID.randomUUID().toString().replace("-", "");
				sessionBuilder.setSessionId(uuidNew);
				mStart = System.currentTimeMillis();
				// 为防止配置信息丢失
				session = sessionBuilder.build();
			}
		});
	}

	/**
	 * 设置经度信息
	 */
	@Override
	public void setLongitude(String longitude) {
		// Location goes straight to ReportHandler without a task and is not stored in the session
		// builder; setLatitude below does the same.
		ReportHandler.setLongitude(longitude);
	}

	/**
	 * 设置纬度信息
	 */
	@Override
	public void setLatitude(String latitude) {
		ReportHandler.setLatitude(latitude);
	}

	/**
	 * webview中事件回调
	 * 
	 * @param webView
	 */
	@Override
	public void setWebView(Context context, WebView webView) {
		// JavaScript must be on for the page to call the interface registered next under
		// JS_INTERFACE.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JSMethodHandler(context, this),
				JS_INTERFACE);
	}

	// =========================================事件操作=========================================//

	/**
	 * Activity中onresume入口处调用
	 */
	@Override
	public void onResume(Context context) {
		// 开始定时任务,若是第一次进入,则启动需要上报,后续不变
		startReport();
		// 如果会话超时,则更新启动时间
		if (mSessionTimeOut) {
			// After a timeout the offsets restart from this resume; startReport above has already
			// queued the heartbeat again because the timeout cleared its flag.
			mSessionTimeOut = false;
			mStart = System.currentTimeMillis();
		}
		// 告知定时任务当前Activity可见状态，恢复心跳操作
		if (mHeartbeat != null)
			mHeartbeat.onResume();
		// The heartbeat producer is created inside a queued task, so it can still be null on the
		// first resume. onPageStart then records the entry time at call time, not in a task.
		if (mSchedualReportor != null)
			mSchedualReportor.onResume();
		// 启动时长记录
		onPageStart(getPageName(context));
		// 停止计时,开始定时任务
		mSchedualTimeOut.onResume();
		// 收集设备已安装的应用程序列表
		collectInstalledApps();

	}

	/**
	 * Activity中的onPause入口处调用
	 */
	@Override
	public void onPause(Context context) {
		// 告知定时任务当前Activity不可见状态，停止心跳
		if (mHeartbeat != null)
			mHeartbeat.onPause();
		// Besides pausing both timers, a pause queues a "heartbeat" event and the page-end event,
		// then pauses the session timer.
		if (mSchedualReportor != null)
			mSchedualReportor.onPause();
		// 记录Activity暂停事件参数，视为心跳信号
		onEvent(context, "heartbeat", "");
		// 停止时长记录
		onPageEnd(getPageName(context));
		// 停止计时
		mSchedualTimeOut.onPause();
	}

	/**
	 * 用于标识会话是否超时,提供在计算持续时间时判断依据
	 */
	private boolean mSessionTimeOut;

	/**
	 * 获取当前界面的名称
	 * 
	 * @param context
	 * @return
	 */
	private String getPageName(Context context) {
		// Keeps the simple class name, so "com.example.MainActivity" gives "MainActivity"; with no
		// dot, lastIndexOf is -1 and substring(0) keeps the whole name.
		String pageName = context.getClass().getName();
		int index = pageName.lastIndexOf('.');
		return pageName.substring(index + 1);
	}

	/**
	 * 位于Activity onresume行为中的页面流标识,用于对父子页面进行记录
	 */
	@Override
	public void onPageStart(String pageName) {
		// 记录当前页面进入时间
		mEventDur.put(pageName, System.currentTimeMillis());
	}

	/**
	 * 位于Activity onpause行为中的页面流标识,用于对父子页面进行记录
	 */
	@Override
	public void onPageEnd(final String pageName) {
		// 用Event事件统计页面持续时间
		mTaskEngine.add(new Task("onPageEnd()") {

			@Override
			public void execute() {
				// Duration runs from the entry time stored by onPageStart to when this task runs;
				// with no stored start, start becomes the current time and the duration is 0 or
				// close to it.
				Long start = mEventDur.get(pageName);
				start = start == null ? System.currentTimeMillis() : start;
				long dur = System.currentTimeMillis() - start;
				ExtraInfo pageDur = new ExtraInfo();
				pageDur.setKey("dur");
				pageDur.setValue(String.valueOf(dur));
				// 父子ID
				ExtraInfo parent = null;
				// Each page event names the previously ended page as its parent. If A ends and
				// then B ends, B carries parent_eid "pageview/A", and the first page ended has no
				// parent.
				if (!TextUtils.isEmpty(mParent)) {
					parent = new ExtraInfo();
					parent.setKey("parent_eid");
					parent.setValue("pageview/" + mParent);
				}
				// Updated before the event is built so the next onPageEnd uses this page as its
				// parent.
				mParent = pageName;
				Event event;
				if (parent != null) {
					event = ReportHandler.buildEvent(session, mContext,
							"pageview/" + pageName, null,
							System.currentTimeMillis() - mStart, 0, pageDur,
							parent);
				} else {
					// 创建Event对象
					event = ReportHandler.buildEvent(session, mContext,
							"pageview/" + pageName, null,
							System.currentTimeMillis() - mStart, 0, pageDur);
				}
				// 加载Event至Session对象
				ReportHandler.update(session, event);
				// 根据策略行为决定上报行为
				if (strategy == StrategyEnum.STRATEGY_OF_IMMEDITALY) {
					// Same send rule as onEvent.
					ReportHandler.doReport();
				}
			}
		});
	}

	/**
	 * 获取屏幕分辨率
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private String getScreenResolution(Context context) {
		// The larger side comes first, so a 1080×1920 screen gives "1920.1080" in either
		// orientation.
		int width = DeviceScreen.getWidthPixels(context);
		int height = DeviceScreen.getHeightPixels(context);
		return width >= height ? String.valueOf(width) + "."
				+ String.valueOf(height) : String.valueOf(height) + "."
				+ String.valueOf(width);
	}

	/**
	 * 设定是否上传当天的应用列表
	 */
	@Override
	public void setAppsReportEnable(boolean enable) {
		// Read by collectInstalledApps on each onResume.
		appsEnable = enable;
	}

	/**
	 * 初始化基础参数
	 */
	protected void initParams() {
		// 获取应用的包管理器
		PackageManager manager = mContext.getPackageManager();
		WindowManager windowMgr = null;
		Display display = null;
		// If package info can't be read, the error is logged and the version fields stay unset;
		// the remaining fields are still filled.
		try {
			// 获取包的信息
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(),
					0);
			sessionBuilder.setIve(info.versionName);
			sessionBuilder.setUve(String.valueOf(info.versionCode));

		} catch (Exception e) {
			e.printStackTrace();
			ReportLog.e("error:%s", "NameNotFoundException");
		}
		// 获取设备唯一id
		sessionBuilder.setMid(UuidManager.fetchUUid(mContext));
		// 获取分辨率
		sessionBuilder.setSre(getScreenResolution(mContext));
		sessionBuilder.setOs("android " + Build.VERSION.RELEASE);
		sessionBuilder.setMachine(Build.MODEL);
		sessionBuilder.setNetType(CommonTools.getNetworkType(mContext));
		// A 32-hex-digit session id for the first session; createNewSession replaces it the same
		// way.
		String uuidNew = UUID.randomUUID().toString().replace("-", "");
		sessionBuilder.setSessionId(uuidNew);
		sessionBuilder.setAct("/session_data");
		sessionBuilder.setSdkVer("2.0.5");
		sessionBuilder.setDty("pas");
		// 根据像素格式计算屏幕色深
		windowMgr = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		display = windowMgr.getDefaultDisplay();
		// Shift binds looser than subtraction, so this computes 2 << (format - 1); a format value
		// of 4 gives 2 << 3 = 16.
		int colors = 2 << display.getPixelFormat() - 1;
		sessionBuilder.setSco(String.valueOf(colors));

		// 设置平台
		sessionBuilder.setPlatform("yy_mobile");
		//获取地区信息
		Locale locale = Locale.getDefault();
		// Only the language code is stored, without the country.
		sessionBuilder.setLla(locale.getLanguage());
		// 为防止配置信息丢失
		session = sessionBuilder.build();
	}

	/**
	 * 设置游戏代码
	 */
	@Override
	public void setGameCode(String gameCode) {
	}

	/**
	 * 设置游戏分区
	 */
	@Override
	public void setGameServiceZone(String gameZone) {
	}

	/**
	 * 设置平台
	 */
	@Override
	public void setPlatform(final String platform) {
		// Unlike the other setters, this one has no empty check; initParams has already set a
		// platform value.
		mTaskEngine.add(new Task("setPlatform()") {

			@Override
			public void execute() {
				sessionBuilder.mergeFrom(session);
				sessionBuilder.setPlatform(platform);
				session = sessionBuilder.build();
			}
		});
	}

	/**
	 * 收集当前设备应用列表
	 */
	protected void collectInstalledApps() {
		// Off by default; when on, hasCollectedToday limits collection to once per day and the
		// other resumes only log.
		if (appsEnable) {
			if (CommonTools.hasCollectedToday(mContext)) {
				ReportLog.d("aready collected installed apps info today.");
			} else {
				CommonTools.notifyDataChange(mContext);
				// 收集应用的所有信息
				mTaskEngine.add(new Task() {

					@Override
					public void execute() {
						List<AppInfoEx> apps = CommonTools.getInstalled(mContext);
						List<Event> events = new ArrayList<Event>();
						// Only non-system apps become events, with eid "installed_apps/user/" plus
						// the package name. They are added to the session in one update call, and
						// no send is triggered here.
						for (AppInfoEx app : apps) {
							// 收集非系统应用列表
							if (!app.isSystem()) {
								String eid = "installed_apps/user/"
										+ app.getPackageName();
								String des = "已安装应用/用户安装/";
								Event event = ReportHandler.buildEvent(session,
										mContext, eid, des + app.getAppName(),
										System.currentTimeMillis() - mStart, 0);
								events.add(event);
								ReportLog.d("app->appPackageName:"
										+ app.getPackageName());
							}
						}
						// 将事件加载至Session对象
						ReportHandler.update(
								session,
								events.toArray(new Event[events
										.size()]));
					}
				});
				// 启动adview跟踪
				new Thread(new AdviewTracker(mContext)).start();
			}
		}

	}

	/**
	 * 获取上报策略
	 * 
	 * @return
	 */
	public StrategyEnum getStrategy() {
		return strategy;
	}

	/**
	 * 获取数据类型
	 * 
	 * @return
	 */
	public String getDataType() {
		// Same value that initParams writes into the session's Dty field.
		return "pas";
	}

}
