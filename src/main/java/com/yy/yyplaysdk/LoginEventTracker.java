/*
 * Records analytics events for the SDK's login, account, recharge, real-name and exit-dialog
 * screens through one statistics agent kept in static state. init(Context) must run first. It
 * keeps the context weakly, obtains the agent, sets channel, product, platform and a default
 * report strategy, and builds two shared extra pairs for game id and advert id. Each public
 * tracking method then hands one fixed key and label pair to the agent's onEvent, along with those
 * shared pairs; bindSuccessEvent and guideOneKeyClick also add one boolean pair. Before init, or
 * after the stored context has been collected, every tracking call returns without reporting.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.text.TextUtils;

import com.yy.sdk.YYAnalyseProxy;
import com.yy.sdk.report.YYPasAnalyseAgent;
import com.yy.sdk.report.entity.ExtraInfo;
import com.yy.sdk.report.entity.StrategyEnum;

import java.lang.ref.WeakReference;

/**
 * 登录事件追踪
 */

public class LoginEventTracker {

    /**
     * Passed to YYAnalyseProxy.getPasInstance in init to choose the agent instance. The result is
     * cast to YYPasAnalyseAgent, so this value must select an agent of that type, or init throws
     * ClassCastException.
     */
    private static int analyseType = 2;
    /**
     * Weak, so the tracker does not keep the caller's Context alive. It is null until init runs.
     * Every reporting method checks both the reference and its referent, so an event is dropped
     * without notice when either one is missing.
     */
    private static WeakReference<Context> contextRef;
    /**
     * Replaced on each init call and shared by all tracking methods. In those methods it is only
     * dereferenced after the context check passes, so calls made before init never touch it.
     */
    private static YYPasAnalyseAgent analyseAgent;

    //公共参数
    private static ExtraInfo gameInfo;
    /**
     * Built together with gameInfo by initExtraInfo and attached to every event. Both stay null,
     * or keep values from an earlier init, when init never ran or when the id lookups threw before
     * their assignment.
     */
    private static ExtraInfo advertInfo;

    /************************************PAGE点******************************************/

    /**
     * 闪屏页
     */
    private static String splashPageKey = "login/sdkv2ml/sp";
    /**
     * The page keys in this block share the prefix login/sdkv2ml/ followed by a short page
     * segment, and their labels start with 进入. Each key and label goes unchanged to onEvent as its
     * second and third arguments.
     */
    private static String splashPageLabel = "进入/sdkv2ml/闪屏页";

    /**
     * 登录引导页
     */
    private static String guideLoginPageKey = "login/sdkv2ml/dlyd";
    private static String guideLoginPageLabel = "进入/sdkv2ml/登录引导页";

    /**
     * 手机登录页
     */
    private static String phoneLoginPageKey = "login/sdkv2ml/sjdl";
    private static String phoneLoginPageLabel = "进入/sdkv2ml/手机登录页";

    /**
     * 账号登录页
     */
    private static String accountLoginPageKey = "login/sdkv2ml/zhdl";
    private static String accountLoginPageLabel = "进入/sdkv2ml/账号登录页";

    /**
     * 账号注册页
     */
    private static String accountRegisterPageKey = "login/sdkv2ml/zhzc";
    private static String accountRegisterPageLabel = "进入/sdkv2ml/账号注册页";

    /**
     * 游客引导页
     */
    private static String guestGuidePageKey = "login/sdkv2ml/ykyd";
    private static String guestGuidePageLabel = "进入/sdkv2ml/游客引导页";

    /**
     * 忘记密码页
     */
    private static String forgetPasswordPageKey = "login/sdkv2ml/wjmm";
    private static String forgetPasswordPageLabel = "进入/sdkv2ml/忘记密码页";

    /**
     * 联系客服页
     */
    private static String contactServicePageKey = "login/sdkv2ml/lxkf";
    private static String contactServicePageLabel = "进入/sdkv2ml/联系客服页";

    /**
     * 充值下单页
     */
    private static String rechargeOrderPageKey = "login/sdkv2ml/czxd";
    private static String rechargeOrderPageLabel = "进入/sdkv2ml/充值下单页";

    /**
     * 充值订单检测页
     */
    private static String rechargeCheckPageKey = "login/sdkv2ml/czddjc";
    private static String rechargeCheckPageLabel = "进入/sdkv2ml/充值订单检测页";

    /**
     * 充值成功提示页
     */
    private static String rechargeSuccessPageKey = "login/sdkv2ml/czcg";
    private static String rechargeSuccessPageLabel = "进入/sdkv2ml/充值成功提示页";

    /**
     * 充值失败提示页
     */
    private static String rechargeFailPageKey = "login/sdkv2ml/czsb";
    private static String rechargeFailPageLabel = "进入/sdkv2ml/充值失败提示页";

    /**
     * 游客充值强制引导页
     */
    private static String guestForcedRechargePageKey = "login/sdkv2ml/ykczqzyd";
    private static String guestForcedRechargePageLabel = "进入/sdkv2ml/游客充值强制引导页";

    /**
     * 游客充值非强制引导页
     */
    private static String guestUnforcedRechargePageKey = "login/sdkv2ml/ykczfqzyd";
    private static String guestUnforcedRechargePageLabel = "进入/sdkv2ml/游客充值非强制引导页";

    /**
     * 账号信息页
     */
    private static String accountInfoPageKey = "login/sdkv2ml/zhxx";
    private static String accountInfoPageLabel = "进入/sdkv2ml/账号信息页";

    /**
     * 绑定手机页
     */
    private static String bindPhonePageKey = "login/sdkv2ml/bdsj";
    private static String bindPhonePageLabel = "进入/sdkv2ml/绑定手机页";

    /**
     * 解绑手机验证页
     */
    private static String unbindPhoneVerifyPageKey = "login/sdkv2ml/jbsjyz";
    private static String unbindPhoneVerifyPageLabel = "进入/sdkv2ml/解绑手机验证页";

    /**
     * 修改密码验证手机页
     */
    private static String changePasswordVerifyPageKey = "login/sdkv2ml/xgmmyz";
    private static String changePasswordVerifyPageLabel = "进入/sdkv2ml/修改密码验证手机页";

    /**
     * 修改密码绑定手机页
     */
    private static String changePasswordBindPageKey = "login/sdkv2ml/xgmmbd";
    private static String changePasswordBindPageLabel = "进入/sdkv2ml/修改密码绑定手机页";

    /**
     * 修改密码页
     */
    private static String changePasswordPageKey = "login/sdkv2ml/xgmm";
    private static String changePasswordPageLabel = "进入/sdkv2ml/修改密码页";

    /**
     * 客服中心页
     */
    private static String serviceCenterPageKey = "login/sdkv2ml/kfzx";
    private static String serviceCenterPageLabel = "进入/sdkv2ml/客服中心页";


    /**
     * 登录成功
     */
    private static String loginSuccessKey = "login/sdkv2ml/login/succeed";
    /**
     * The SDK login and init result pairs below use the page-key prefix. They go through the same
     * trackEvent path as page views, so they also carry gameid and advertid.
     */
    private static String loginSuccessLabel = "进入/sdkv2ml/登录/成功";

    /**
     * 初始化成功
     */
    private static String initSuccessKey = "login/sdkv2ml/init/succeed";
    private static String initSuccessLabel = "进入/sdkv2ml/初始化/成功";

    /**
     * 初始化失败
     */
    private static String initFailedKey = "login/sdkv2ml/init/failed";
    private static String initFailedLabel = "login/sdkv2ml/初始化/失败";

    /**
     * 实名认证可填写状态页
     */
    public static final String realNameEditablePageKey = "login/sdkv2ml/smrzy/ktx";
    /**
     * Public constants, unlike the private pairs around them, so code outside this class can read
     * these key and label strings directly. Inside this class, realNameEditableView and
     * realNameLimitView report them.
     */
    public static final String realNameEditablePageLabel = "进入/sdkv2ml/实名认证页/可填写";

    /**
     * 实名认证限制填写状态页
     */
    public static final String realNameLimitPageKey = "login/sdkv2ml/smrzy/limit";
    public static final String realNameLimitPageLabel = "进入/sdkv2ml/实名认证页/限制填写";


    /************************************CLICK点******************************************/

    /**
     * 点击游客
     */
    private static String guestLoginClickKey = "click/sdkv2ml/dlyd/yk";
    /**
     * The click keys from here share the prefix click/sdkv2ml/, then the segment of the page the
     * control sits on, then the control. For example, dlyd matches guideLoginPageKey, and yk marks
     * the guest button. Their labels start with 点击.
     */
    private static String guestLoginClickLabel = "点击/sdkv2ml/登录引导页/游客";

    /**
     * 点击登录手机
     */
    private static String phoneLoginGuideClickKey = "click/sdkv2ml/dlyd/sj";
    private static String phoneLoginGuideClickLabel = "点击/sdkv2ml/登录引导页/手机";

    /**
     * 点击登录账号
     */
    private static String accountLoginGuideClickKey = "click/sdkv2ml/dlyd/zh";
    private static String accountLoginGuideClickLabel = "点击/sdkv2ml/登录引导页/账号";

    /**
     * 点击登录微信
     */
    private static String wechatLoginGuideClickKey = "click/sdkv2ml/dlyd/wx";
    private static String wechatLoginGuideClickLabel = "点击/sdkv2ml/登录引导页/微信";

    /**
     * 点击登录QQ
     */
    private static String qqLoginGuideClickKey = "click/sdkv2ml/dlyd/qq";
    private static String qqLoginGuideClickLabel = "点击/sdkv2ml/登录引导页/qq";

    /**
     * 点击手机登录
     */
    private static String phoneLoginClickKey = "click/sdkv2ml/sjdl/login";
    private static String phoneLoginClickLabel = "点击/sdkv2ml/手机登录页/登录";

    /**
     * 点击手机登录其他登录方式
     */
    private static String phoneLoginOtherClickKey = "click/sdkv2ml/sjdl/other";
    private static String phoneLoginOtherClickLabel = "点击/sdkv2ml/手机登录页/其他登录方式";

    /**
     * 点击账号登录
     */
    private static String accountLoginClickKey = "click/sdkv2ml/zhdl/login";
    private static String accountLoginClickLabel = "点击/sdkv2ml/账号登录页/登录";

    /**
     * 点击账号登录新用户注册
     */
    private static String accountRegisterClickKey = "click/sdkv2ml/zhdl/register";
    private static String accountRegisterClickLabel = "点击/sdkv2ml/账号登录页/新用户注册";

    /**
     * 点击忘记密码
     */
    private static String forgetPasswordClickKey = "click/sdkv2ml/zhdl/forget";
    private static String forgetPasswordClickLabel = "点击/sdkv2ml/账号登录页/忘记密码";

    /**
     * 点击账号其他登录方式
     */
    private static String accountLoginOtherClickKey = "click/sdkv2ml/zhdl/other";
    private static String accountLoginOtherClickLabel = "点击/sdkv2ml/账号登录页/其他登录方式";

    /**
     * 点击注册并登录
     */
    private static String registerLoginClickKey = "click/sdkv2ml/zhzc/zcbdl";
    private static String registerLoginClickLabel = "点击/sdkv2ml/账号注册页/注册并登录";

    /**
     * 点击返回账号登录页
     */
    private static String registerReturnClickKey = "click/sdkv2ml/zhzc/return";
    private static String registerReturnClickLabel = "点击/sdkv2ml/账号注册页/返回";

    /**
     * 点击注册后直接登录
     */
    private static String directLoginClickKey = "click/sdkv2ml/zhzc/zjdl";
    private static String directLoginClickLabel = "点击/sdkv2ml/账号注册页/直接登录";

    /**
     * 点击注册页关闭
     */
    private static String registerCloseClickKey = "click/sdkv2ml/zhzc/close";
    private static String registerCloseClickLabel = "点击/sdkv2ml/账号注册页/关闭";

    /**
     * 点击游客引导页绑定手机号
     */
    private static String guestBindPhoneClickKey = "click/sdkv2ml/ykyd/bdsj";
    private static String guestBindPhoneClickLabel = "点击/sdkv2ml/游客引导页/绑定手机";

    /**
     * 点击游客引导页稍后再说
     */
    private static String guestLaterClickKey = "click/sdkv2ml/ykyd/shzs";
    private static String guestLaterClickLabel = "点击/sdkv2ml/游客引导页/稍后再说";

    /**
     * 点击游客引导页关闭
     */
    private static String guestCloseClickKey = "click/sdkv2ml/ykyd/close";
    private static String guestCloseClickLabel = "点击/sdkv2ml/游客引导页/关闭";

    /**
     * 点击支付宝支付
     */
    private static String alipayClickKey = "click/sdkv2ml/czxd/zfb";
    private static String alipayClickLabel = "点击/sdkv2ml/充值下单页/支付宝";

    /**
     * 点击微信支付
     */
    private static String wechatPayClickKey = "click/sdkv2ml/czxd/wxzf";
    private static String wechatPayClickLabel = "点击/sdkv2ml/充值下单页/微信支付";

    /**
     * 点击充值下单页关闭
     */
    private static String rechargeCloseClickKey = "click/sdkv2ml/czxd/close";
    private static String rechargeCloseClickLabel = "点击/sdkv2ml/充值下单页/关闭";

    /**
     * 点击支付完成
     */
    private static String payDoneClickKey = "click/sdkv2ml/czddjc/zfwc";
    private static String payDoneClickLabel = "点击/sdkv2ml/充值订单检测页/支付完成";

    /**
     * 点击重新支付
     */
    private static String retryPayClickKey = "click/sdkv2ml/czddjc/cxzf";
    private static String retryPayClickLabel = "点击/sdkv2ml/充值订单检测页/重新支付";

    /**
     * 点击充值订单检测页关闭
     */
    private static String rechargeCheckCloseClickKey = "click/sdkv2ml/czddjc/close";
    private static String rechargeCheckCloseClickLabel = "点击/sdkv2ml/充值订单检测页/关闭";

    /**
     * 点击失败页重新支付
     */
    private static String retryPayFailClickKey = "click/sdkv2ml/czsb/cxzf";
    private static String retryPayFailClickLabel = "点击/sdkv2ml/充值失败提示页/重新支付";

    /**
     * 点击返回游戏
     */
    private static String returnGameClickKey = "click/sdkv2ml/czsb/fhyx";
    private static String returnGameClickLabel = "点击/sdkv2ml/充值失败提示页/返回游戏";

    /**
     * 点击失败提示页关闭
     */
    private static String rechargeFailCloseClickKey = "click/sdkv2ml/czsb/close";
    private static String rechargeFailCloseClickLabel = "点击/sdkv2ml/充值失败提示页/关闭";

    /**
     * 点击游客充值非强制引导页绑定手机
     */
    private static String guestUnforcedBindClickKey = "click/sdkv2ml/ykczfqzyd/bdsj";
    private static String guestUnforcedBindClickLabel = "点击/sdkv2ml/游客充值非强制引导页/绑定手机";

    /**
     * 点击游客充值非强制引导页直接充值
     */
    private static String guestDirectRechargeClickKey = "click/sdkv2ml/ykczfqzyd/zjcz";
    private static String guestDirectRechargeClickLabel = "点击/sdkv2ml/游客充值非强制引导页/直接充值";

    /**
     * 点击游客充值非强制引导页关闭
     */
    private static String guestUnforcedCloseClickKey = "click/sdkv2ml/ykczfqzyd/close";
    private static String guestUnforcedCloseClickLabel = "点击/sdkv2ml/游客充值非强制引导页/关闭";

    /**
     * 点击切换账号
     */
    private static String switchAccountClickKey = "click/sdkv2ml/zhxx/qhzh";
    private static String switchAccountClickLabel = "点击/sdkv2ml/账号信息页/切换账号";

    /**
     * 点击绑定手机
     */
    private static String accountInfoBindClickKey = "click/sdkv2ml/zhxx/bdsj";
    private static String accountInfoBindClickLabel = "点击/sdkv2ml/账号信息页/绑定手机";

    /**
     * 点击修改密码
     */
    private static String changePasswordClickKey = "click/sdkv2ml/zhxx/xgmm";
    private static String changePasswordClickLabel = "点击/sdkv2ml/账号信息页/修改密码";

    /**
     * 点击常见问题
     */
    private static String commonQuestionClickKey = "click/sdkv2ml/kfzx/cjwt";
    private static String commonQuestionClickLabel = "点击/sdkv2ml/客服中心页/常见问题";

    /**
     * 点击联系客服
     */
    private static String contactServiceClickKey = "click/sdkv2ml/kfzx/lxkf";
    private static String contactServiceClickLabel = "点击/sdkv2ml/客服中心页/联系客服";

    /**
     * 首启页
     */
    private static String firstLaunchPageKey = "login/sdkv2ml/firstlaunch";
    /**
     * These pairs sit among the click entries but use the page prefix login/sdkv2ml/. They are
     * reported by firstLaunchPageView and gameNoticePageView.
     */
    private static String firstLaunchPageLabel = "进入/sdkv2ml/sdk首启";

    /**
     * 游戏公告页
     */
    private static String gameNoticePageKey = "login/sdkv2ml/yxgg";
    private static String gameNoticePageLabel = "进入/sdkv2ml/游戏公告页";

    /**
     * 点击实名认证关闭
     */
    private static String realNameCloseClickKey = "click/sdkv2ml/smrz/close";
    /**
     * The real-name dialog clicks use segment smrz. The real-name page keys above and the public
     * click constants below use smrzy, so the two sets stay distinct in the reported data.
     */
    private static String realNameCloseClickLabel = "点击/sdkv2ml/实名认证/关闭";

    /**
     * 点击实名认证切换账户
     */
    private static String realNameSwitchAccountClickKey = "click/sdkv2ml/smrz/qhzh";
    private static String realNameSwitchAccountClickLabel = "点击/sdkv2ml/实名认证/切换账户";
    /**
     * 点击实名认证继续实名
     */
    private static String realNameContinueClickKey = "click/sdkv2ml/smrz/jxsm";
    private static String realNameContinueClickLabel = "点击/sdkv2ml/实名认证/继续实名";
    /**
     * 点击实名认证完成实名
     */
    private static String realNameCompleteClickKey = "click/sdkv2ml/smrz/wcsm";
    private static String realNameCompleteClickLabel = "点击/sdkv2ml/实名认证/完成实名";

    /**
     * 点击实名认证可填写状态页关闭
     */
    public static final String realNameEditableCloseClickKey = "click/sdkv2ml/smrzy/ktx/gb";
    /**
     * Public for the same reason as the real-name page constants. realNameEditableCloseClick and
     * realNameEditableConfirmClick report them.
     */
    public static final String realNameEditableCloseClickLabel = "点击/sdkv2ml/实名认证页/可填写/关闭";

    /**
     * 点击实名认证可填写状态页确定
     */
    public static final String realNameEditableConfirmClickKey = "click/sdkv2ml/smrzy/ktx/qd";
    public static final String realNameEditableConfirmClickLabel = "点击/sdkv2ml/实名认证页/可填写/确定";

    /**
     * 点击游客充值强制引导页关闭
     */
    private static String guestRechargeForcedCloseClickKey = "click/sdkv2ml/ykczqzyd/close";
    private static String guestRechargeForcedCloseClickLabel = "点击/sdkv2ml/游客充值强制引导页/关闭";
    /**
     * 点击游客充值强制引导页绑定手机
     */
    private static String guestRechargeForcedBindClickKey = "click/sdkv2ml/ykczqzyd/bdsj";
    private static String guestRechargeForcedBindClickLabel = "点击/sdkv2ml/游客充值强制引导页/绑定手机";

    /**
     * 绑定手机成功
     */
    private static String bindSuccessClickKey = "click/sdkv2ml/bdsj/success";
    /**
     * Reported only by bindSuccessEvent, which adds an isguest pair and does not go through
     * trackEvent.
     */
    private static String bindSuccessClickLabel = "点击/sdkv2ml/绑定手机/成功";


    /**
     * 退出框确认
     */
    private static String exitSureClickKey = "click/sdkv2ml/exitdialog/sure";
    /**
     * The three exit-dialog pairs share the key segment exitdialog. exitSureClick, exitCancelClick
     * and exitAdClick report them.
     */
    private static String exitSureClickLabel = "进入/sdkv2ml/退出框/确定";

    /**
     * 退出框取消
     */
    private static String exitCancelClickKey = "click/sdkv2ml/exitdialog/cancle";
    private static String exitCancelClickLabel = "进入/sdkv2ml/退出框/取消";

    /**
     * 退出框广告
     */
    private static String exitAdClickKey = "click/sdkv2ml/exitdialog/adv";
    private static String exitAdClickLabel = "进入/sdkv2ml/退出框/广告";

    /**
     * 一键登录
     */
    private static String guideOneKeyClickKey = "click/sdkv2ml/dlyd/yj";
    /**
     * Reported only by guideOneKeyClick, which attaches an isFirst pair to the shared ones.
     */
    private static String guideOneKeyClickLabel = "点击/sdkv2ml/登录引导页/一键";

    /**
     * 点击忘记密码当前页面联系客服
     */
    private static String forgetContactClickKey = "click/sdkv2ml/zhdl/forget/lxkf";
    private static String forgetContactClickLabel = "点击/sdkv2ml/账号登录页/忘记密码/联系客服";
    /**
    * 点击查看密码
    */
    private static String checkPasswordClickKey = "click/sdkv2ml/zhxx/ckmm";
    /**
     * Another account info page click under segment zhxx, reported by checkPasswordClick.
     */
    private static String checkPasswordClickLabel = "点击/sdkv2ml/账号信息页/查看密码";


    /**
     * Builds the two shared extra pairs from the app id held by AppSession and the advert id for
     * the stored context. Both branches of init call it after contextRef is assigned, because it
     * reads contextRef.get(). The pairs are rebuilt on every init and read fresh by each later
     * event.
     */
    private static void initExtraInfo() {
        try {
            String gameid = AppSession.getInstance().appId;
            // A null or empty app id is replaced with the literal unknown. For example, appId ""
            // gives gameid=unknown, so the gameid pair has a non-empty value whenever this step is
            // reached.
            if (TextUtils.isEmpty(gameid)) {
                gameid = "unknown";
            }
            // gameInfo is assigned before the advert lookup. If that lookup throws, gameInfo holds
            // the new value while advertInfo keeps its previous one, which is null on the first
            // init.
            gameInfo = new ExtraInfo("gameid", gameid);
            String advertId = ChannelUtils.getAdvertId(contextRef.get());
            // A missing advert id is reported as 0. For example, getAdvertId returning null or ""
            // yields advertid=0.
            if (TextUtils.isEmpty(advertId)) {
                advertId = "0";
            }
            advertInfo = new ExtraInfo("advertid", advertId);
        } catch (Exception e) {
            // Any failure is only printed. init goes on to set product, platform and strategy, and
            // events are still sent with whatever pairs are set.
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据集
     */
    public static void init(Context context) {
        // Replaced on each call, so a second init points every later event at the new context and
        // drops the link to the old one.
        contextRef = new WeakReference<>(context);

        // The agent must be obtained before the setters below. getPasInstance receives the strong
        // context parameter, not the weak reference.
        analyseAgent = (YYPasAnalyseAgent) YYAnalyseProxy.getPasInstance(analyseType, context);

        // The referent was just stored while the parameter still holds it strongly, so this is
        // null only when the caller passed null.
        if (contextRef.get() != null) {
            // The same channel string from ChannelUtils fills the channel, the external source and
            // its description.
            analyseAgent.setChannel(ChannelUtils.getChannel(contextRef.get()));
            analyseAgent.setExternalSource(ChannelUtils.getChannel(contextRef.get()));
            analyseAgent.setExternalSourceDesc(ChannelUtils.getChannel(contextRef.get()));
            initExtraInfo();
        } else {
            // Fallback used when init receives a null context. It gives all three source fields
            // the literal YY_TEST.
            analyseAgent.setChannel("YY_TEST");
            analyseAgent.setExternalSource("YY_TEST");
            analyseAgent.setExternalSourceDesc("YY_TEST");
            // initExtraInfo still runs here and passes null to getAdvertId. If that throws, its
            // catch block keeps advertInfo as it was. No event is sent in this state anyway,
            // because the reporting methods require a live context.
            initExtraInfo();
        }

        // Product and platform are the same fixed values in both branches. They are set after the
        // channel fields and initExtraInfo.
        analyseAgent.setProduct("mgamesdk");
        analyseAgent.setPlatform("Android");

        // Sets STRATEGY_OF_IMMEDITALY as the agent's default strategy. Because it is applied on
        // every init call, a repeated init restores it on the new agent.
        analyseAgent.setDefaultStrategy(StrategyEnum.STRATEGY_OF_IMMEDITALY);
    }

    private static void trackEvent(String key, String label) {
        // Shared by every tracking method except bindSuccessEvent and guideOneKeyClick. It drops
        // the event when init has not run (contextRef null) or the context was collected. Nothing
        // is queued or retried, so an event fired before init is lost.
        if (contextRef != null && contextRef.get() != null) {
            // gameInfo and advertInfo are read when the event is sent, so values rebuilt by a
            // later init apply to all later events.
            analyseAgent.onEvent(contextRef.get(), key, label, gameInfo, advertInfo);
        }
    }

    /**
     * 闪屏页
     */
    public static void splashPageView() {
        // A page view with key login/sdkv2ml/sp and its label. Like every method here, it does
        // nothing before init.
        trackEvent(splashPageKey, splashPageLabel);
    }

    /**
     * 登录引导页
     */
    public static void loginGuidePageView() {
        // Reports the login guide page. The clicks on that page use the same dlyd segment under
        // click/sdkv2ml/, for example guestLoginClick and qqLoginGuideClick.
        trackEvent(guideLoginPageKey, guideLoginPageLabel);
    }

    /**
     * 手机登录页
     */
    public static void phoneLoginPageView() {
        trackEvent(phoneLoginPageKey, phoneLoginPageLabel);
    }

    /**
     * 账号登录页
     */
    public static void accountLoginPageView() {
        trackEvent(accountLoginPageKey, accountLoginPageLabel);
    }

    /**
     * 账号注册页
     */
    public static void accountRegisterPageView() {
        trackEvent(accountRegisterPageKey, accountRegisterPageLabel);
    }

    /**
     * 游客引导页
     */
    public static void guestGuidePageView() {
        trackEvent(guestGuidePageKey, guestGuidePageLabel);
    }

    /**
     * 忘记密码页
     */
    public static void forgetPasswordPageView() {
        trackEvent(forgetPasswordPageKey, forgetPasswordPageLabel);
    }

    /**
     * 联系客服页
     */
    public static void contactServicePageView() {
        trackEvent(contactServicePageKey, contactServicePageLabel);
    }

    /**
     * 充值下单页
     */
    public static void rechargeOrderPageView() {
        // Reports the recharge order page. alipayClick, wechatPayClick and rechargeCloseClick
        // report its controls under the czxd segment.
        trackEvent(rechargeOrderPageKey, rechargeOrderPageLabel);
    }

    /**
     * 充值订单检测页
     */
    public static void rechargeCheckPageView() {
        trackEvent(rechargeCheckPageKey, rechargeCheckPageLabel);
    }

    /**
     * 充值成功提示页
     */
    public static void rechargeSuccessPageView() {
        trackEvent(rechargeSuccessPageKey, rechargeSuccessPageLabel);
    }

    /**
     * 充值失败提示页
     */
    public static void rechargeFailPageView() {
        // Reports the recharge failure page. retryPayFailClick, returnGameClick and
        // rechargeFailCloseClick use its czsb segment.
        trackEvent(rechargeFailPageKey, rechargeFailPageLabel);
    }

    /**
     * 游客充值强制引导页
     */
    public static void guestForcedRechargePageView() {
        trackEvent(guestForcedRechargePageKey, guestForcedRechargePageLabel);
    }

    /**
     * 游客充值非强制引导页
     */
    public static void guestUnforcedRechargePageView() {
        trackEvent(guestUnforcedRechargePageKey, guestUnforcedRechargePageLabel);
    }

    /**
     * 账号信息页
     */
    public static void accountInfoPageView() {
        // Reports the account info page. switchAccountClick, accountInfoBindClick,
        // changePasswordClick and checkPasswordClick report its controls under zhxx.
        trackEvent(accountInfoPageKey, accountInfoPageLabel);
    }

    /**
     * 绑定手机页
     */
    public static void bindPhonePageView() {
        trackEvent(bindPhonePageKey, bindPhonePageLabel);
    }

    /**
     * 解绑手机验证页
     */
    public static void unbindPhoneVerifyPageView() {
        trackEvent(unbindPhoneVerifyPageKey, unbindPhoneVerifyPageLabel);
    }

    /**
     * 修改密码验证手机页
     */
    public static void changePasswordVerifyPageView() {
        trackEvent(changePasswordVerifyPageKey, changePasswordVerifyPageLabel);
    }

    /**
     * 修改密码绑定手机页
     */
    public static void changePasswordBindPageView() {
        trackEvent(changePasswordBindPageKey, changePasswordBindPageLabel);
    }

    /**
     * 修改密码页
     */
    public static void changePasswordPageView() {
        trackEvent(changePasswordPageKey, changePasswordPageLabel);
    }

    /**
     * 客服中心页
     */
    public static void serviceCenterPageView() {
        trackEvent(serviceCenterPageKey, serviceCenterPageLabel);
    }

    /**
     * 登录引导页点击游客
     */
    public static void guestLoginClick() {
        // A click on the login guide page. It passes the same shared pairs as the page views, with
        // no extra data about the guest choice.
        trackEvent(guestLoginClickKey, guestLoginClickLabel);
    }

    /**
     * 登录引导页点击登录手机
     */
    public static void phoneLoginGuideClick() {
        trackEvent(phoneLoginGuideClickKey, phoneLoginGuideClickLabel);
    }

    /**
     * 登录引导页点击登录账号
     */
    public static void accountLoginGuideClick() {
        trackEvent(accountLoginGuideClickKey, accountLoginGuideClickLabel);
    }

    /**
     * 登录引导页点击登录微信
     */
    public static void wechatLoginGuideClick() {
        trackEvent(wechatLoginGuideClickKey, wechatLoginGuideClickLabel);
    }

    /**
     * 登录引导页点击登录QQ
     */
    public static void qqLoginGuideClick() {
        trackEvent(qqLoginGuideClickKey, qqLoginGuideClickLabel);
    }

    /**
     * 手机登录页点击登录
     */
    public static void phoneLoginClick() {
        trackEvent(phoneLoginClickKey, phoneLoginClickLabel);
    }

    /**
     * 手机登录页点击其他登录方式
     */
    public static void phoneLoginOtherClick() {
        trackEvent(phoneLoginOtherClickKey, phoneLoginOtherClickLabel);
    }

    /**
     * 账号登录页点击登录
     */
    public static void accountLoginClick() {
        trackEvent(accountLoginClickKey, accountLoginClickLabel);
    }

    /**
     * 账号登录页点击新用户注册
     */
    public static void accountRegisterClick() {
        trackEvent(accountRegisterClickKey, accountRegisterClickLabel);
    }

    /**
     * 账号登录页点击忘记密码
     */
    public static void forgetPasswordClick() {
        // forgetPasswordClick and forgetContactClick both build on the zhdl/forget path. The
        // second adds /lxkf, so they report as separate events.
        trackEvent(forgetPasswordClickKey, forgetPasswordClickLabel);
    }

    /**
     * 账号登录页点击其他登录方式
     */
    public static void accountLoginOtherClick() {
        trackEvent(accountLoginOtherClickKey, accountLoginOtherClickLabel);
    }

    /**
     * 账号注册页点击注册并登录
     */
    public static void registerLoginClick() {
        trackEvent(registerLoginClickKey, registerLoginClickLabel);
    }

    /**
     * 账号注册页点击返回
     */
    public static void registerReturnClick() {
        trackEvent(registerReturnClickKey, registerReturnClickLabel);
    }

    /**
     * 账号注册页点击直接登录
     */
    public static void directLoginClick() {
        trackEvent(directLoginClickKey, directLoginClickLabel);
    }

    /**
     * 账号注册页点击关闭
     */
    public static void registerCloseClick() {
        trackEvent(registerCloseClickKey, registerCloseClickLabel);
    }

    /**
     * 游客引导页点击绑定手机
     */
    public static void guestBindPhoneClick() {
        trackEvent(guestBindPhoneClickKey, guestBindPhoneClickLabel);
    }

    /**
     * 游客引导页点击稍后再说
     */
    public static void guestLaterClick() {
        trackEvent(guestLaterClickKey, guestLaterClickLabel);
    }

    /**
     * 游客引导页点击关闭
     */
    public static void guestCloseClick() {
        trackEvent(guestCloseClickKey, guestCloseClickLabel);
    }

    /**
     * 充值下单页点击支付宝支付
     */
    public static void alipayClick() {
        // Only the chosen payment button is recorded, with no amount or order data, because
        // trackEvent takes just the fixed key and label.
        trackEvent(alipayClickKey, alipayClickLabel);
    }

    /**
     * 充值下单页点击微信支付
     */
    public static void wechatPayClick() {
        trackEvent(wechatPayClickKey, wechatPayClickLabel);
    }

    /**
     * 充值下单页点击关闭
     */
    public static void rechargeCloseClick() {
        trackEvent(rechargeCloseClickKey, rechargeCloseClickLabel);
    }

    /**
     * 充值订单检测页点击支付完成
     */
    public static void payDoneClick() {
        trackEvent(payDoneClickKey, payDoneClickLabel);
    }

    /**
     * 充值订单检测页点击重新支付
     */
    public static void retryPayClick() {
        trackEvent(retryPayClickKey, retryPayClickLabel);
    }

    /**
     * 充值订单检测页点击关闭
     */
    public static void rechargeCheckCloseClick() {
        trackEvent(rechargeCheckCloseClickKey, rechargeCheckCloseClickLabel);
    }

    /**
     * 充值失败提示页点击重新支付
     */
    public static void retryPayFailClick() {
        trackEvent(retryPayFailClickKey, retryPayFailClickLabel);
    }

    /**
     * 充值失败提示页点击返回游戏
     */
    public static void returnGameClick() {
        trackEvent(returnGameClickKey, returnGameClickLabel);
    }

    /**
     * 充值失败提示页点击关闭
     */
    public static void rechargeFailCloseClick() {
        trackEvent(rechargeFailCloseClickKey, rechargeFailCloseClickLabel);
    }

    /**
     * 游客充值非强制引导页点击绑定手机
     */
    public static void guestUnforcedBindClick() {
        trackEvent(guestUnforcedBindClickKey, guestUnforcedBindClickLabel);
    }

    /**
     * 游客充值非强制引导页点击直接充值
     */
    public static void guestDirectRechargeClick() {
        trackEvent(guestDirectRechargeClickKey, guestDirectRechargeClickLabel);
    }

    /**
     * 游客充值非强制引导页点击关闭
     */
    public static void guestUnforcedCloseClick() {
        trackEvent(guestUnforcedCloseClickKey, guestUnforcedCloseClickLabel);
    }

    /**
     * 账号信息页点击切换账号
     */
    public static void switchAccountClick() {
        trackEvent(switchAccountClickKey, switchAccountClickLabel);
    }

    /**
     * 账号信息页点击绑定手机
     */
    public static void accountInfoBindClick() {
        trackEvent(accountInfoBindClickKey, accountInfoBindClickLabel);
    }

    /**
     * 账号信息页点击修改密码
     */
    public static void changePasswordClick() {
        trackEvent(changePasswordClickKey, changePasswordClickLabel);
    }

    /**
     * 客服中心页点击常见问题
     */
    public static void commonQuestionClick() {
        trackEvent(commonQuestionClickKey, commonQuestionClickLabel);
    }

    /**
     * 客服中心页点击联系客服
     */
    public static void contactServiceClick() {
        trackEvent(contactServiceClickKey, contactServiceClickLabel);
    }

    /**
     * 首启页
     */
    public static void firstLaunchPageView() {
        // Reports the first-launch pair through the ordinary trackEvent path. It does not record
        // whether the launch really is the first one.
        trackEvent(firstLaunchPageKey, firstLaunchPageLabel);
    }
    /**
     * 实名认证页点击关闭
     */
    public static void realNameCloseClick() {
        trackEvent(realNameCloseClickKey, realNameCloseClickLabel);
    }

    /**
     * 点击实名认证页切换账号
     */
    public static void realNameSwitchAccountClick() {
        trackEvent(realNameSwitchAccountClickKey, realNameSwitchAccountClickLabel);
    }
    /**
     * 点击实名认证页继续实名
     */
    public static void realNameContinueClick() {
        trackEvent(realNameContinueClickKey, realNameContinueClickLabel);
    }
    /**
     * 点击实名认证页完成实名
     */
    public static void realNameCompleteClick() {
        trackEvent(realNameCompleteClickKey, realNameCompleteClickLabel);
    }
    /**
     * 点击游客充值强制引导页关闭
     */
    public static void guestRechargeForcedCloseClick() {
        trackEvent(guestRechargeForcedCloseClickKey, guestRechargeForcedCloseClickLabel);
    }
    /**
    * 点击游客充值强制引导页绑定手机
    */
    public static void guestRechargeForcedBindClick() {
        trackEvent(guestRechargeForcedBindClickKey, guestRechargeForcedBindClickLabel);
    }

    /**
     * 绑定手机成功
     */
    public static void bindSuccessEvent(boolean isLogin) {
        if (contextRef != null && contextRef.get() != null) {
            // Uses the same guard as trackEvent but adds a third extra pair built on each call.
            // isLogin is written as the text true or false under key isguest, so
            // bindSuccessEvent(false) sends isguest=false along with gameid and advertid.
            analyseAgent.onEvent(contextRef.get(), bindSuccessClickKey, bindSuccessClickLabel,
                    gameInfo, advertInfo, new ExtraInfo("isguest", String.valueOf(isLogin)));
        }
    }

    /**
     * 点击退出框确认
     */
    public static void exitSureClick() {
        trackEvent(exitSureClickKey, exitSureClickLabel);
    }

    /**
     * 点击退出框取消
     */
    public static void exitCancelClick() {
        trackEvent(exitCancelClickKey, exitCancelClickLabel);
    }

    /**
     * 点击退出框广告
     */
    public static void exitAdClick() {
        // The three exit-dialog methods differ only in their key and label. All of them are
        // dropped if the stored context is gone.
        trackEvent(exitAdClickKey, exitAdClickLabel);
    }

    /**
     * 游戏公告页
     */
    public static void gameNoticePageView() {
        trackEvent(gameNoticePageKey, gameNoticePageLabel);
    }

    /**
     * 点击一键
     */
    public static void guideOneKeyClick(boolean isFirst) {
        if (contextRef != null && contextRef.get() != null) {
            // Like bindSuccessEvent, this skips trackEvent in order to append its own pair.
            // guideOneKeyClick(true) sends isFirst=true, and false sends isFirst=false, next to
            // the shared pairs.
            analyseAgent.onEvent(contextRef.get() , guideOneKeyClickKey , guideOneKeyClickLabel,
                    gameInfo,advertInfo,new ExtraInfo("isFirst" , String.valueOf(isFirst)));
        }
    }

    /**
     * 忘记密码当前页面点击联系客服
     */
    public static void forgetContactClick() {
        trackEvent(forgetContactClickKey, forgetContactClickLabel);
    }

    /**
     * 点击查看密码
     */
    public static void checkPasswordClick() {
        trackEvent(checkPasswordClickKey, checkPasswordClickLabel);
    }

    /**
     * 登录sdk成功
     */
    public static void loginSuccessView() {
        // Reports the SDK login result through trackEvent. It sends only the fixed pair, with no
        // user data.
        trackEvent(loginSuccessKey, loginSuccessLabel);
    }

    /**
     * 初始化sdk成功
     */
    public static void initSuccessView() {
        trackEvent(initSuccessKey, initSuccessLabel);
    }

    /**
     * 初始化sdk失败
     */
    public static void initFailedView() {
        // Reported only if init has already run with a live context. A failure recorded before
        // init is dropped like any other event.
        trackEvent(initFailedKey, initFailedLabel);
    }

    /**
     * 进入实名认证可填写状态页
     */
    public static void realNameEditableView() {
        // Reads the public real-name constants, the same strings that outside code can refer to.
        trackEvent(realNameEditablePageKey, realNameEditablePageLabel);
    }

    /**
     * 进入实名认证限制填写状态页
     */
    public static void realNameLimitView() {
        trackEvent(realNameLimitPageKey, realNameLimitPageLabel);
    }

    /**
     * 点击实名认证可填写状态页确定
     */
    public static void realNameEditableConfirmClick() {
        trackEvent(realNameEditableConfirmClickKey, realNameEditableConfirmClickLabel);
    }

    /**
     * 点击实名认证可填写状态页关闭
     */
    public static void realNameEditableCloseClick() {
        // The last real-name click. Like the others, it goes through trackEvent and carries only
        // the shared gameid and advertid pairs.
        trackEvent(realNameEditableCloseClickKey, realNameEditableCloseClickLabel);
    }

}
