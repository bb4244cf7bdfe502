/*
 * Shows the payment screen and keeps it in step with the session's PayChannelModel. initContent
 * builds a PayVerticalView sized for the orientation and caches its child views. It then binds
 * this activity to the model through KvoBinding and fires the channels and showType events, so the
 * view shows the current state at once. The Kvo-annotated methods react to model changes: show set
 * to false finishes the activity, and showType switches between the waiting, pay info, success and
 * failure panels. onActivityResult reports the outcome to the session's pay callback, and onPause
 * and onResume resume a payment that was interrupted by leaving the page.
 */
package com.yy.yyplaysdk.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.yyplaysdk.AccountHelper;
import com.yy.yyplaysdk.ActivityNavigator;
import com.yy.yyplaysdk.KvoBinding;
import com.yy.yyplaysdk.Kvo;
import com.yy.yyplaysdk.LoginEventTracker;
import com.yy.yyplaysdk.PayChannelModel;
import com.yy.yyplaysdk.PayChannelSelectListener;
import com.yy.yyplaysdk.PayClickListener;
import com.yy.yyplaysdk.PayVerticalView;
import com.yy.yyplaysdk.ResourceUtil;
import com.yy.yyplaysdk.Logger;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

import java.util.List;

/**
 * 支付页面
 */
public class PayActivity extends TranslucentActivity {

    private PayVerticalView payLayout;

    /**
     * Created in initContent and unbound in onDestroy; null before and after those points.
     */
    private KvoBinding statsHelper;
    private View closeButton;
    private View failedBackView;
    private View successBackView;
    private View failedRetryView;
    private View waitView;

    private View waitNoticeView;
    private View failedNoticeView;

    /**
     * 支付过程中activity是否被暂停，回到页面时据此恢复支付
     */
    private boolean pausedWhilePaying = false;

    private View.OnClickListener buttonClickListener = new PayClickListener(this);
    private PayVerticalView.OnChannelChooseListener channelChooseListener = new PayChannelSelectListener(this);

    /**
     * The static getters give classes outside the activity access to its private views and model;
     * each view getter returns null until initContent has run.
     */
    public static View getCloseButton(PayActivity activity) {
        return activity.closeButton;
    }

    public static View getFailedBackView(PayActivity activity) {
        return activity.failedBackView;
    }

    public static View getSuccessBackView(PayActivity activity) {
        return activity.successBackView;
    }

    public static View getWaitView(PayActivity activity) {
        return activity.waitView;
    }

    public static View getFailedRetryView(PayActivity activity) {
        return activity.failedRetryView;
    }

    public static PayChannelModel getPayViewModel(PayActivity activity) {
        return activity.getViewModel();
    }

    public static PayVerticalView getPayLayout(PayActivity activity) {
        return activity.payLayout;
    }

    public static View getWaitNoticeView(PayActivity activity) {
        return activity.waitNoticeView;
    }

    public static View getFailedNoticeView(PayActivity activity) {
        return activity.failedNoticeView;
    }

    public static void callFinishPayFlow(PayActivity activity) {
        activity.finishPayFlow();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy stops model changes from reaching a destroyed activity,
        // and clearing the field prevents a second unbind.
        if (statsHelper != null) {
            statsHelper.unbind();
            statsHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0x11 is handled; result code 0x101 is reported as done, and every
        // other result, including a cancelled one, as cancel.
        if (requestCode == 0x11) {
            if (session.getPayCallback() != null) {
                if (resultCode == 0x101) {
                    session.getPayCallback().onPayDone();
                } else {
                    Log.d("PayActivity", "onActivityResult" + resultCode);
                    session.getPayCallback().onPayCancel();
                }
            }
        }
    }

    @Override
    protected void initContent() {
        // isLandscape reads the session orientation, so the view and the size chosen below use the
        // same orientation.
        payLayout = new PayVerticalView(this, isLandscape());
        RelativeLayout.LayoutParams wrapParams;
        if (isLandscape()) {
            wrapParams = new RelativeLayout.LayoutParams(
                    getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_width_horizon")),
                    getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_height_horizon"))
            );
        } else {
            wrapParams = new RelativeLayout.LayoutParams(
                    getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_width_vetical")),
                    getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_height_vetical"))
            );
        }
        // Centers the fixed-size panel in the window.
        wrapParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setContentView(payLayout, wrapParams);
        payLayout.setChannelChooseListener(channelChooseListener);
        payLayout.setButtonClickListener(buttonClickListener);

        closeButton = payLayout.findViewById(ResourceUtil.getId("yyml_fragment_close"));
        failedBackView = payLayout.findViewById(ResourceUtil.getId("yyml_vp_failed_back"));
        successBackView = payLayout.findViewById(ResourceUtil.getId("yyml_vp_success_back"));
        failedRetryView = payLayout.findViewById(ResourceUtil.getId("yyml_vp_failed_retry"));
        waitView = findViewById(ResourceUtil.getId("yyml_vp_wait_finish"));

        waitNoticeView = findViewById(ResourceUtil.getId("yyml_vp_wait_notice3"));
        failedNoticeView = findViewById(ResourceUtil.getId("yyml_vp_failed_notice_2"));

        // backButton is the inherited field; it is hidden here because isBackButtonVisible returns
        // false.
        backButton = (TextView) payLayout.findViewById(ResourceUtil.getId("yyml_txt_back"));
        backButton.setVisibility(isBackButtonVisible() ? View.VISIBLE : View.GONE);
        TextView titleTxt = (TextView) payLayout.findViewById(ResourceUtil.getId("yyml_fragment_title"));
        titleTxt.setText("支付");
        statsHelper = new KvoBinding(this);
        // Binds this activity under the name UIState to payModel, whose changes reach the
        // KvoAnnotation methods below.
        statsHelper.bind("UIState", session.getViewModel().payModel);
        // Firing these two keys right after binding runs setPayChannels and setShowType with the
        // current values, so the view starts in the model's state instead of waiting for a change.
        getViewModel().notifyKvoEvent(PayChannelModel.KEY_CHANNELS);
        getViewModel().notifyKvoEvent(PayChannelModel.KEY_SHOW_TYPE);
    }

    @Override
    protected void initData() {
        LoginEventTracker.rechargeOrderPageView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the page was left while the pay callback reported a payment in progress.
        if (session.getPayCallback() != null && session.getPayCallback().isPaying()) {
            if (!pausedWhilePaying) {
                pausedWhilePaying = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so resumePay runs at most once per pause, and only if the
        // payment is still in progress.
        if (pausedWhilePaying) {
            pausedWhilePaying = false;
            if (session.getPayCallback() != null && session.getPayCallback().isPaying()) {
                session.getPayCallback().resumePay();
            }
        }
    }

    private void finishPayFlow() {
        // finishPay always runs. The customer service page opens only when an account exists for
        // intentId and the session has a login item, and it is given the login item's uid.
        session.getPayCallback().finishPay();
        if (AccountHelper.getAccountService().getLastLoginItem(intentId) != null
                && session.getLoginItem() != null) {
            ActivityNavigator.showCustomerService(intentId, session.getLoginItem().uid);
        }
    }

    /**
     * Scans every installed package for the exact name com.tencent.mm; a null list counts as not
     * installed.
     */
    public static boolean isWeChatInstalled(Context context) {
        boolean installed = false;
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    public void setPayMessage(final String message) {
        // The message is passed to the view's loadUrl unchanged.
        payLayout.loadUrl(message);
    }

    @KvoAnnotation(key = "show", targetClass = PayChannelModel.class, flags = 1)
    public void setShowState(Kvo.KvoEvent e) {
        // Only an explicit false finishes the activity; true or a missing value leave it open.
        Boolean isShow = e.getValue(Boolean.class);
        if (isShow != null && !isShow) {
            finish();
        }
    }

    @KvoAnnotation(key = "progressText", targetClass = PayChannelModel.class, flags = 1)
    public void setProgressText(Kvo.KvoEvent e) {
        String text = e.getValue(String.class);
        // Empty or null text leaves the current panel unchanged.
        if (!TextUtils.isEmpty(text)) {
            payLayout.showWaiting(text);
        }
    }

    @KvoAnnotation(key = "channels", targetClass = PayChannelModel.class, flags = 1)
    public void setPayChannels(Kvo.KvoEvent e) {
        // The raw event value is cast to List without checking its elements and handed to the
        // view.
        List channels = (List) e.value;
        payLayout.setShowTypes(channels);
    }

    @KvoAnnotation(key = "showType", targetClass = PayChannelModel.class, flags = 1)
    public void setShowType(Kvo.KvoEvent e) {
        Integer type = e.getValue(Integer.class);
        // 0 shows waiting, 1 pay info, 2 success and 3 failure, each reading its text from the
        // model's current fields; null or any other value is only logged.
        if (type == null) {
            Logger.error(this, "PayActivity setShowType got type null.");
        } else {
            switch (type) {
                case 0: {
                    payLayout.showWaiting(getViewModel().progressText);
                    break;
                }
                case 1: {
                    payLayout.showPayInfo(getViewModel());
                    break;
                }
                case 2: {
                    payLayout.showSuccess(getViewModel().emptyText, getViewModel().dialogWidth);
                    break;
                }
                case 3: {
                    payLayout.showFailed(getViewModel().titleText);
                    break;
                }
                default: {
                    Logger.error(this, "PayActivity setShowType got invalid type:" + type);
                    break;
                }
            }
        }
    }

    private PayChannelModel getViewModel() {
        // Reads payModel from the session on every call, so the result follows whatever model the
        // session currently holds.
        return session.getViewModel().payModel;
    }

    @Override
    protected boolean isBackButtonVisible() {
        // Makes initContent hide the back button.
        return false;
    }

}
