/*
 * Shows the update flow as one of three dialogs, with the content and the choice of dialog driven
 * by key-value events from DownloadModel. initContent only builds the views. onResume binds a
 * KvoBinding to the session's download model and view model once, then re-fires the description
 * and showView events so that values set earlier reach the screen. The annotated handlers switch
 * the dialog on showView, fill in texts, compute the remaining megabytes from totalBytes and
 * curBytes, and set the progress bar from downloadRate. The click listeners report choices through
 * logNext and logCancel, and onDestroy unbinds the observer.
 */
package com.yy.yyplaysdk.loginregister.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.Kvo;
import com.yy.yyplaysdk.KvoBinding;
import com.yy.yyplaysdk.DownloadModel;
import com.yy.yyplaysdk.ProgressView;
import com.yy.yyplaysdk.EventBus;
import com.yy.yyplaysdk.UpdateConfirmClickListener;
import com.yy.yyplaysdk.UpdateSecondaryClickListener;
import com.yy.yyplaysdk.UpgradeProgressView;
import com.yy.yyplaysdk.UpgradeSelectView;
import com.yy.yyplaysdk.ResourceUtil;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

import java.math.BigDecimal;

/**
 * 更新进度条显示对话框
 */
public class UpdateActivity extends TranslucentActivity {
    /**
     * Update prompt with cancel and confirm buttons, shown when showView is 1.
     */
    private UpgradeSelectView choiceView;

    /**
     * Download progress dialog, shown when showView is 4; its text also shows the megabytes left.
     */
    private UpgradeProgressView downloadView;

    /**
     * Text-only progress view, shown when showView is 0.
     */
    private ProgressView progressView;

    /**
     * Created once in initObserver and released in onDestroy; null means it is not bound.
     */
    private KvoBinding stateObserver;

    /**
     * Built once in initDialogs at the configured dialog width with wrap-content height, centred.
     */
    private RelativeLayout.LayoutParams choiceParams;

    /**
     * Total download size in bytes; it stays 0 until the totalBytes event arrives, so until then
     * the remaining size clamps to 0 and no size is shown.
     */
    private long totalBytes;

    /**
     * Set by the install event; when true, each onResume calls session.resumeView for intentId.
     */
    private boolean installing = false;

    /**
     * 供外部监听器记录取消选择
     */
    public static void logCancel(UpdateActivity activity, View view) {
        activity.logCancelChoice(view);
    }

    /**
     * 供外部监听器记录确认选择
     */
    public static void logNext(UpdateActivity activity, View view) {
        activity.logNextChoice(view);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy stops model events from reaching a destroyed screen,
        // and clearing the field lets initObserver bind again.
        if (stateObserver != null) {
            stateObserver.unbind();
            stateObserver = null;
        }
        super.onDestroy();
    }


    @Override
    public void initContent() {
        if (session.getAppData().fullscreen == 1){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        initDialogs();
    }

    private void initDialogs() {
        progressView = new ProgressView(UpdateActivity.this);
        choiceView = new UpgradeSelectView(UpdateActivity.this);
        choiceView.setCancelText(getString(ResourceUtil.getStringId("yyml_update_cancel")));
        choiceView.setConfirmText(getString(ResourceUtil.getStringId("yyml_update_now")));
        choiceView.setCancelListener(new UpdateSecondaryClickListener(this));
        choiceView.setConfirmListener(new UpdateConfirmClickListener(this));
        choiceParams = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_dialog_width")),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        choiceParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        downloadView = new UpgradeProgressView(UpdateActivity.this);
    }


    @KvoAnnotation(key = "show", targetClass = DownloadModel.class, flags = 1)
    public void onShow(Kvo.KvoEvent event) {
        Boolean show = event.getValue(Boolean.class);
        // Only an explicit false closes the screen; true or a missing value leaves it open.
        if (show != null && !show) {
            finish();
        }
    }

    @KvoAnnotation(key = "showView", targetClass = DownloadModel.class, flags = 1)
    public void onShowView(Kvo.KvoEvent event) {
        Integer showView = event.getValue(Integer.class, 0);
        if (showView != null) {
            // Any value other than 0, 1 or 4 leaves the current dialog in place, and each switch
            // replaces the previous dialog through setContentView.
            if (showView == 0) {
                setContentView(progressView, ProgressView.LAYOUT_PARAMS);
            } else if (showView == 1) {
                setContentView(choiceView, choiceParams);
            } else if (showView == 4) {
                setContentView(downloadView, UpgradeProgressView.LAYOUT_PARAMS);
            }
        }
    }

    @KvoAnnotation(key = "progressText", targetClass = DownloadModel.class, flags = 1)
    public void onProgressText(Kvo.KvoEvent event) {
        String progressText = event.getValue(String.class);
        progressView.setText(progressText);
    }

    @KvoAnnotation(key = "description", targetClass = DownloadModel.class, flags = 1)
    public void onDescription(Kvo.KvoEvent event) {
        String description = event.getValue(String.class);
        choiceView.setText(description);
    }

    @KvoAnnotation(key = "curBytes", targetClass = DownloadModel.class, flags = 1)
    public void onCurBytes(Kvo.KvoEvent event) {
        Long curBytes = event.getValue(Long.class);
        // Remaining bytes are clamped at 0, so a current count above the total never shows a
        // negative size.
        long temp = (totalBytes - curBytes);
        if (temp < 0) {
            temp = 0;
        }
        BigDecimal bd = new BigDecimal(temp);
        // Dividing by 1048576, a power of two, always yields an exact decimal, so
        // BigDecimal.divide without a scale does not throw here.
        BigDecimal left = bd.divide(new BigDecimal(1024 * 1024));
        String remain = "";
        // For example, 5,767,168 bytes left is 5.5 and shows as "(5.5M)"; with nothing left, no
        // suffix is added.
        if (left.compareTo(new BigDecimal("0")) > 0) {
            remain = "(" + left.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "M)";
        }
        downloadView.textView.setText(getString(ResourceUtil.getStringId("yyml_doing_upgrade")) + remain);
    }

    @KvoAnnotation(key = "totalBytes", targetClass = DownloadModel.class, flags = 1)
    public void onTotalBytes(Kvo.KvoEvent event) {
        totalBytes = event.getValue(Long.class);
    }

    @KvoAnnotation(key = "downloadRate", targetClass = DownloadModel.class, flags = 1)
    public void onDownloadRate(Kvo.KvoEvent event) {
        // The rate is a fraction: it is scaled to percent and truncated by intValue, so 0.567
        // gives progress 56.
        Double downloadRate = event.getValue(Double.class) * 100;
        downloadView.setProgress(downloadRate.intValue());
    }

    @KvoAnnotation(key = "appId", targetClass = DownloadModel.class, flags = 1)
    public void onAppId(Kvo.KvoEvent event) {
        // intentId is inherited; it tags the choice events posted below and the resumeView call in
        // onResume.
        intentId = event.getValue(String.class);
    }


    /**
     * Both loggers post an EventBus message with a null first argument and intentId as payload, so
     * the app id carried is whatever onAppId last set.
     */
    private void logNextChoice(View view) {
        EventBus.post(EventBus.EventMessage.create(null, "UpgradeChooseNext", intentId));
    }


    private void logCancelChoice(View view) {
        EventBus.post(EventBus.EventMessage.create(null, "UpgradeChooseCancle", intentId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeView runs on every resume while the install flag is set, but the observer is bound
        // only on the first resume.
        if (installing) {
            session.resumeView(intentId);
        }
        initObserver();
    }

    private void initObserver() {
        // The null check keeps binding to once per activity instance, even though onResume runs
        // repeatedly.
        if (stateObserver == null) {
            stateObserver = new KvoBinding(this);
            stateObserver.bind("updateState", session.getViewModel().downloadModel);
            stateObserver.bind("UIState", session.getViewModel());
            // The service may have set the model before this screen bound it.
            session.getViewModel().downloadModel.notifyKvoEvent("description");
            // description fires first, so the prompt text is already filled if showView then puts
            // the choice dialog on screen.
            session.getViewModel().downloadModel.notifyKvoEvent("showView");
        }
    }

    @KvoAnnotation(key = "install", targetClass = DownloadModel.class, flags = 1)
    public void onInstall(Kvo.KvoEvent event) {
        installing = event.getValue(Boolean.class, false);
    }
}
