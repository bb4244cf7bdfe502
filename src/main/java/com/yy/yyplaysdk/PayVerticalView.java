/*
 * Builds the portrait payment screen from one inflated layout and switches between its states by
 * visibility. showPayInfo, showWaiting, showFailed and showSuccess each make one of the pay,
 * waiting, failed or success layouts visible and hide the others, including the progress layout.
 * setShowTypes fills up to two channel icons from channels that have a drawable in ICON_BY_CHANNEL
 * and records each slot's channel id in channelIds. An icon click goes through
 * ChannelClickListener, accessChannelIndex and getChannelIndex, which turns it into that slot's id
 * for OnChannelChooseListener. An embedded WebView with JavaScript enabled loads pages through
 * loadUrl, and PayWebViewClient decides how each URL is handled.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.yyplaysdk.model.pay.PayType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竖屏支付页面，包含充值中、充值成功、充值失败三个场景
 */
public class PayVerticalView extends RelativeLayout {
    /**
     * 最多展示两个支付渠道
     */
    private final static int MAX_CHANNEL_COUNT = 2;

    /**
     * 用来展示支持的充值渠道
     */
    private ImageView[] channelIcons;

    /**
     * 导航栏下的支付 Layout
     */
    private RelativeLayout payLayout;

    /**
     * 导航栏下的充值成功 Layout
     */
    private RelativeLayout successLayout;

    /**
     * 导航栏下的充值失败 Layout
     */
    private RelativeLayout failedLayout;

    /**
     * 支付中旋转框 Layout
     */
    private LinearLayout progressLayout;

    /**
     * 等待支付结果 layout
     */
    private RelativeLayout waitingLayout;

    /**
     * 进度展示文本框
     */
    private TextView progressText;

    /**
     * 商品名文本框
     */
    private TextView itemNameText;

    /**
     * 交易金额文本框
     */
    private TextView amountText;

    /**
     * 余额不足文本框
     */
    private TextView balanceNotEnoughText;

    /**
     * 选择支付方式文字
     */
    private TextView chooseChannelText;

    /**
     * 充值成功商品名文本框
     */
    private TextView successItemNameText;

    /**
     * 充值成功交易金额文本框
     */
    private TextView successAmountText;

    /**
     * 充值失败文字提示信息
     */
    private TextView failedTipsText;

    /**
     * 充值失败提示
     */
    private TextView failNoticeText;

    /**
     * 等待支付提示
     */
    private TextView waitNoticeText;

    /**
     * 支付账号文本
     */
    private TextView payAccountText;

    /**
     * 展示 WEB 支付页面
     */
    private WebView webView;

    /**
     * 渠道 Id 列表，与 ChannelIcons 对应
     */
    private Integer[] channelIds;

    /**
     * 渠道 ID 与 Icon 的对应关系
     */
    private final static Map<Integer, Integer> ICON_BY_CHANNEL = new HashMap<>(MAX_CHANNEL_COUNT);

    static {
        // Only channel ids present as keys here can be shown by setShowTypes; a channel without an
        // entry is skipped, never shown iconless. Drawable ids are resolved by name once, when the
        // class loads.
        ICON_BY_CHANNEL.put(1, ResourceUtil.getDrawableId("yyml_icon_alipay"));    // 支付宝
        ICON_BY_CHANNEL.put(5, ResourceUtil.getDrawableId("yyml_icon_weixin_pay"));    // 微信
    }

    /**
     * 渠道选择回调
     */
    OnChannelChooseListener channelChooseListener;

    /**
     * Channel View 点击监听
     */
    private View.OnClickListener channelClickListener = new ChannelClickListener(this);

    private boolean compactLayout;

    /**
     * 供渠道点击监听取得被点击图标对应的渠道 ID
     */
    static int accessChannelIndex(PayVerticalView payView, View view) {
        // Package-level static bridge that lets ChannelClickListener reach the private
        // getChannelIndex. It returns a channel id, not a slot index.
        return payView.getChannelIndex(view);
    }

    /**
     * 构造函数
     */
    public PayVerticalView(Context context, boolean compactLayout) {
        super(context);

        this.compactLayout = compactLayout;
        // All view fields are assigned here, from the constructor, so they are set before any
        // public method can run.
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The layout is inflated into this view, so every findViewById below searches its subtree
        // using ids resolved by resource name.
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId("yyml_activity_pay_vertical"), this);

        payLayout = (RelativeLayout) findViewById(ResourceUtil.getViewId("yyml_vp_layout_pay"));
        failedLayout = (RelativeLayout) findViewById(ResourceUtil.getViewId("yyml_vp_layout_failed"));
        successLayout = (RelativeLayout) findViewById(ResourceUtil.getViewId("yyml_vp_layout_success"));

        progressLayout = (LinearLayout) findViewById(ResourceUtil.getViewId("yyml_vp_progress"));
        progressText = (TextView) findViewById(ResourceUtil.getViewId("yyml_view_progress_text"));
        waitingLayout = (RelativeLayout) findViewById(ResourceUtil.getViewId("yyml_vp_pay_waiting"));
        waitNoticeText = (TextView) findViewById(ResourceUtil.getViewId("yyml_vp_wait_notice3"));
        failNoticeText = (TextView) findViewById(ResourceUtil.getViewId("yyml_vp_failed_notice_2"));
        failedTipsText = (TextView) findViewById(ResourceUtil.getViewId("yyml_vp_failed_tips"));
        // Must come after the lookups of waitNoticeText and failNoticeText, because it writes into
        // both.
        setUnderlinedNotices();


        webView = (WebView) findViewById(ResourceUtil.getViewId("yyml_pay_webview"));
        // JavaScript is on for every page loaded through loadUrl.
        webView.getSettings().setJavaScriptEnabled(true);
        // Navigation and SSL handling for those pages are delegated to PayWebViewClient, which
        // gets this view for its context.
        webView.setWebViewClient(new PayWebViewClient(this));

        payAccountText = (TextView) this.findViewById(ResourceUtil.getViewId("yyml_pay_tip_payaccount"));
        itemNameText = (TextView) this.findViewById(ResourceUtil.getViewId("yyml_vp_pay_item_name"));
        amountText = (TextView) this.findViewById(ResourceUtil.getViewId("yyml_vp_pay_amount_value"));
        balanceNotEnoughText = (TextView) findViewById(ResourceUtil.getViewId("yyml_vp_pay_balance_not_enough"));
        chooseChannelText = (TextView) findViewById(ResourceUtil.getViewId("yyml_vp_pay_choose_channel"));

        successItemNameText = (TextView) this.findViewById(ResourceUtil.getViewId("yyml_vp_success_item_name"));
        successAmountText = (TextView) this.findViewById(ResourceUtil.getViewId("yyml_vp_success_amount_value"));

        // The array length fixes how many channels setShowTypes can show. Both slots share one
        // click listener, which tells them apart by view identity.
        channelIcons = new ImageView[MAX_CHANNEL_COUNT];
        channelIcons[0] = (ImageView) this.findViewById(ResourceUtil.getViewId("yyml_vp_pay_type_0"));
        channelIcons[0].setOnClickListener(channelClickListener);
        channelIcons[1] = (ImageView) this.findViewById(ResourceUtil.getViewId("yyml_vp_pay_type_1"));
        channelIcons[1].setOnClickListener(channelClickListener);

        // Slots stay null until setShowTypes stores a channel id in them.
        channelIds = new Integer[MAX_CHANNEL_COUNT];
    }

    /**
     * 渠道选择回调设置
     */
    public void setChannelChooseListener(OnChannelChooseListener listener) {
        channelChooseListener = listener;
    }

    /**
     * 设置页内按钮点击事件监听
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        // One listener receives clicks from all seven controls and must tell them apart by view
        // id. The two notice texts are clickable as well.
        findViewById(ResourceUtil.getViewId("yyml_fragment_close")).setOnClickListener(listener);
        findViewById(ResourceUtil.getViewId("yyml_vp_failed_back")).setOnClickListener(listener);
        findViewById(ResourceUtil.getViewId("yyml_vp_failed_retry")).setOnClickListener(listener);
        findViewById(ResourceUtil.getViewId("yyml_vp_success_back")).setOnClickListener(listener);
        findViewById(ResourceUtil.getViewId("yyml_vp_wait_finish")).setOnClickListener(listener);
        findViewById(ResourceUtil.getViewId("yyml_vp_wait_notice3")).setOnClickListener(listener);
        findViewById(ResourceUtil.getViewId("yyml_vp_failed_notice_2")).setOnClickListener(listener);
    }

    /**
     * 设置提示文案下划线
     */
    private void setUnderlinedNotices() {
        String failNotice = getStringById(ResourceUtil.getStringId("yyml_payfail_notice_2"));
        String waitingNotice = getStringById(ResourceUtil.getStringId("yyml_waiting_notice_3"));
        SpannableString failSpan = new SpannableString(failNotice);
        SpannableString waitingSpan = new SpannableString(waitingNotice);
        // Only the last six characters of each notice are underlined; for a 20-character string
        // the span covers indices 14 to 20. Each string therefore needs at least six characters.
        failSpan.setSpan(new UnderlineSpan(), failNotice.length() - 6, failNotice.length(),
             Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        waitingSpan.setSpan(new UnderlineSpan(), waitingNotice.length() - 6, waitingNotice.length(),
             Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        waitNoticeText.setText(waitingSpan);
        failNoticeText.setText(failSpan);
    }

    /**
     * 展示等待支付结果
     */
    public void showWaiting(String tips) {
        // Only visibility changes here; the waiting layout's texts come from the inflated layout
        // and setUnderlinedNotices.
        this.payLayout.setVisibility(View.INVISIBLE);
        this.failedLayout.setVisibility(View.INVISIBLE);
        this.successLayout.setVisibility(View.INVISIBLE);
        this.progressLayout.setVisibility(View.INVISIBLE);
        this.waitingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 展示支付信息及余额不足提示
     */
    public void showPayInfo(PayChannelModel channelInfo) {
        this.payLayout.setVisibility(View.VISIBLE);
        this.failedLayout.setVisibility(View.INVISIBLE);
        this.successLayout.setVisibility(View.INVISIBLE);
        this.progressLayout.setVisibility(View.INVISIBLE);
        this.waitingLayout.setVisibility(View.INVISIBLE);

        // dialogGravity selects the shortage notice. 0 hides it with GONE so it takes no space,
        // and 1 or 2 show one of two messages. Any other non-zero value shows the view without
        // setting new text.
        if(channelInfo.dialogGravity != 0) {
            balanceNotEnoughText.setVisibility(View.VISIBLE);
        } else {
            balanceNotEnoughText.setVisibility(View.GONE);
        }

        String tip;
        Spannable spn;
        // Opaque ARGB highlight colour used for the tail of the shortage message.
        int color = 0xfffd3008;
        switch (channelInfo.dialogGravity) {
            case 1:
                // Formats dialogHeight through ViewUtils.formatFloat, then colours from character
                // 11 to the end, so the formatted message needs at least 11 characters.
                tip = String.format(getStringById(ResourceUtil.getStringId("yyml_pay_yb_not_enough")),
                        ViewUtils.formatFloat(channelInfo.dialogHeight));
                spn = new SpannableString(tip);
                spn.setSpan(new ForegroundColorSpan(color), 11, tip.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                balanceNotEnoughText.setText(spn);
                break;
            case 2:
                // Same as case 1, but it formats dialogAlpha and the colour starts at character
                // 10.
                tip = String.format(getStringById(ResourceUtil.getStringId("yyml_pay_djq_not_enough")),
                        ViewUtils.formatFloat(channelInfo.dialogAlpha));
                spn = new SpannableString(tip);
                spn.setSpan(new ForegroundColorSpan(color), 10, tip.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                balanceNotEnoughText.setText(spn);
                break;
        }

        // When there is a shortage, the prompt asks for another channel; otherwise the plain
        // choose-channel prompt is shown.
        chooseChannelText.setText(channelInfo.dialogGravity != 0 ?
                getStringById(ResourceUtil.getStringId("yyml_pay_choose_other_channel")) :
                getStringById(ResourceUtil.getStringId("yyml_pay_choose_channel")));

        // emptyText fills the item name and subtitleText fills the paying account.
        itemNameText.setText(channelInfo.emptyText);
        payAccountText.setText(channelInfo.subtitleText);

        // The amount shown is dialogWidth. Only the final character of the formatted string gets
        // the second colour.
        tip = String.format(getStringById(ResourceUtil.getStringId("yyml_amount")),
                ViewUtils.formatFloat(channelInfo.dialogWidth));
        spn = new SpannableString(tip);
        spn.setSpan(new ForegroundColorSpan(0xff616060),
                tip.length() - 1, tip.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setText(spn);

    }

    /**
     * Loads the URL in the embedded WebView; URLs with other schemes are handled by
     * PayWebViewClient.shouldOverrideUrlLoading.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 展示充值失败及失败原因
     */
    public void showFailed(String failedTips) {
        this.payLayout.setVisibility(View.INVISIBLE);
        this.failedLayout.setVisibility(View.VISIBLE);
        this.successLayout.setVisibility(View.INVISIBLE);
        this.progressLayout.setVisibility(View.INVISIBLE);
        this.waitingLayout.setVisibility(View.INVISIBLE);

        String displayFailTips = failedTips;
        // Null or empty tips fall back to a fixed default message, so the failure text is not left
        // blank.
        if (TextUtils.isEmpty(displayFailTips)) {
            displayFailTips = "未知支付错误";
        }

        // After showing the message, every call records a failure page view through
        // LoginEventTracker.
        this.failedTipsText.setText(displayFailTips);

        // 充值失败埋点
        LoginEventTracker.rechargeFailPageView();
    }

    /**
     * 展示充值成功
     *
     * @param itemName  商品名称
     * @param amount    交易金额
     */
    public void showSuccess(String itemName, float amount) {
        this.payLayout.setVisibility(View.INVISIBLE);
        this.failedLayout.setVisibility(View.INVISIBLE);
        this.successLayout.setVisibility(View.VISIBLE);
        this.progressLayout.setVisibility(View.INVISIBLE);
        this.waitingLayout.setVisibility(View.INVISIBLE);

        this.successItemNameText.setText(itemName);

        // Unlike showPayInfo, the success amount is plain text with no colour span.
        String tip = String.format(getStringById(ResourceUtil.getStringId("yyml_amount")),
                ViewUtils.formatFloat(amount));
        this.successAmountText.setText(tip);
        // 充值成功埋点
        LoginEventTracker.rechargeSuccessPageView();
    }

    /**
     * 设置支持的支付方式，只展示有对应图标的渠道
     *
     * @param showTypes 支持的渠道信息
     */
    public void setShowTypes(List<PayType> showTypes) {
        // Walks showTypes in order and fills slots left to right, only for channels that have an
        // icon. Example: ids [3, 5, 1] put 5 in slot 0 and 1 in slot 1 while 3 is skipped. Further
        // channels are ignored once both slots are used.
        int postion = 0;
        for (PayType payType : showTypes) {
            Integer iconResId = ICON_BY_CHANNEL.get(payType.getPayChannelId());
            if (iconResId != null && postion < MAX_CHANNEL_COUNT) {
                channelIcons[postion].setImageResource(iconResId);
                channelIcons[postion].setVisibility(View.VISIBLE);
                channelIds[postion] = payType.getPayChannelId();
                postion ++;
            }
        }

        // Unfilled slots are hidden with INVISIBLE, so they keep their space; for [5] alone, slot
        // 1 is hidden.
        for (int i = postion; i < MAX_CHANNEL_COUNT; i ++) {
            channelIcons[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resolves strings through this view's context, so they follow that context's configuration.
     */
    private String getStringById(int sid) {
        return getContext().getString(sid);
    }

    /**
     * 取得被点击图标对应的渠道 ID，未匹配时返回 -1000
     */
    private int getChannelIndex(View view) {
        // Matches the clicked view by reference against the icon slots.
        int index = 0;
        if (channelIcons[0] == view) {
            index = 0;
        } else if (channelIcons[1] == view) {
            index = 1;
        } else if (channelIcons[2] == view) {
            index = 2;
        } else if (channelIcons[3] == view) {
            index = 3;
        } else if (channelIcons[4] == view) {
            index = 4;
        } else if (channelIcons[5] == view) {
            index = 5;
        } else {
            index = -1;
        }

        // For a matched slot it returns the channel id recorded by setShowTypes; after [5, 1], a
        // click on slot 1 yields 1. A negative index returns -1000.
        return index > -1 ? channelIds[index] : -1000;
    }

    /**
     * 渠道选择回调
     */
    public interface OnChannelChooseListener {
        /**
         * 选中支付渠道回调
         *
         * @param index 渠道 ID
         */
        void onChannelChoose(int index);
    }
}
