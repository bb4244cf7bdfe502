/*
 * Shows the anti-addiction real-name screen. onCreate parses an AntiAddictionEntity from the JSON
 * argument, and initContent finds the views and wires up the listener classes. applyStatus then
 * picks a layout from the entity's status, remaining time and remaining submit count. Submitting
 * goes through SubmitClickListener, which checks input with validateInputs and asks the account
 * service to update the info. The outcome comes back through the shared fcmModel, whose changes
 * reach the annotated handlers while the KvoBinding made in onStart is live. Some branches
 * schedule a later alarm with FcmAlarmScheduler and close the screen instead of showing anything.
 */
package com.yy.yyplaysdk;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yy.yyplaysdk.model.entity.AntiAddictionEntity;
import com.yy.yyplaysdk.model.entity.AntiAddictionRealNameStatus;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.ui.LimitEditText;

import java.lang.reflect.Type;
import java.text.ParseException;

public class RealNameAuthFragment extends BaseFragment2 {
    private static final String remainCountFormat = "今日剩余可提交次数%d";
    private static final String remainCountFormatCopy = "今日剩余可提交次数%d";
    /**
     * The two input fields are package-private so the listener classes can read them and clear
     * their errors.
     */
    LimitEditText nameEditText;
    EditText idCardEditText;
    /**
     * Parsed in onCreate and updated in place by handleSubmitStatus; it stays null if the argument
     * was empty or failed to parse.
     */
    AntiAddictionEntity entity;
    private TextView titleText;
    private TextView descText;
    private TextView remainCountText;
    private TextView logoutText;
    private RelativeLayout unauthLayout;
    private RelativeLayout successLayout;
    private TextView realNameText;
    private TextView staffServiceText;
    private LinearLayout inputLayout;
    private Button submitButton;
    private static final String limitMessageUnsettled = "您属于防沉迷系统限制对象，当前累计登录时长已达上限，暂时限制进入游戏，解除限制请先完成实名注册。";
    private static final String limitMessageRest = "您属于防沉迷系统限制对象，当前累计登录时长已达上限，暂时限制进入游戏，请休息一会儿，稍后再玩。";
    private static final String verifyFailedMessage = "您填写的实名验证信息未通过验证，游戏会受防沉迷限制，请您重新填写。";
    private static final String submitFailedMessage = "您提交的实名信息未通过验证，请重新填写。实名认证通过前将受防沉迷系统限制，暂时限制进入游戏。";
    private static final String limitMessageRestCopy = "您属于防沉迷系统限制对象，当前累计登录时长已达上限，暂时限制进入游戏，请休息一会儿，稍后再玩。";
    /**
     * Non-null only between onStart and onStop.
     */
    private KvoBinding fcmObserver;

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_anti_addiction_portrait");
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    @Override
    protected String getTitle() {
        return "游戏实名认证";
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new binding is made on each start, and onStop unbinds and drops it, so the annotated
        // handlers are wired only while the fragment is started.
        this.fcmObserver = new KvoBinding(this);
        this.fcmObserver.bind("FcmState", appObject.getViewModel().fcmModel);
    }

    @Override
    public void onStop() {
        if (this.fcmObserver != null) {
            this.fcmObserver.unbind();
            this.fcmObserver = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared model fields this screen watches: show goes back to true and both
        // submit outcomes to null, so no outcome from this screen stays in the model.
        appObject.getViewModel().fcmModel.show = true;
        appObject.getViewModel().fcmModel.fcmSubmitSuccess = null;
        appObject.getViewModel().fcmModel.fcmSubmitFailed = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String string = getArguments().getString(
                "intent_key_param");
        // With an empty argument there is nothing to show, so the screen closes before entity is
        // set; initContent checks for that null.
        if (TextUtils.isEmpty(string)) {
            finishActivity();
            return;
        }
        Gson gson = new Gson();
        Type type = new AntiAddictionEntityTypeToken(this).getType();
        try {
            // Any parse failure closes the screen the same way.
            this.entity = (AntiAddictionEntity) gson.fromJson(string, type);
        } catch (Exception e) {
            finishActivity();
            return;
        }
        AppSession session = com.yy.yyplaysdk.AppSession.getInstance();
        // With no session, or a session not marked dirty, the activity's task is sent to the
        // background at once.
        if (session == null || !session.dirty) {
            getActivity().moveTaskToBack(true);
        }
    }

    @Override
    protected void initContent() {
        if (entity == null) {
            return;
        }
        // Close-button visibility starts from isAllowClose; the state methods may change it
        // afterwards.
        setSubmitVisible(entity.isAllowClose());
        titleText = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_tv_fcm_title"));
        descText = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_tv_fcm_desc"));
        remainCountText = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_tv_fcm_remain_count"));
        logoutText = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_tv_fcm_logout"));
        unauthLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getId("group_real_name_unauth"));
        inputLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId("yyml_ll_group_input"));
        nameEditText = (LimitEditText) rootView.findViewById(ResourceUtil.getId("yyml_editText_realname_name"));
        nameEditText.addTextChangedListener(new NameInputWatcher2(this));
        nameEditText.setOnFocusChangeListener(new NameFocusListener(this));
        idCardEditText = (EditText) rootView.findViewById(ResourceUtil.getId("yyml_editText_realname_idcard"));
        idCardEditText.addTextChangedListener(new IdCardInputWatcher(this));
        idCardEditText.setOnFocusChangeListener(new IdCardFocusListener(this));
        // One instance serves both fields because it clears both errors anyway.
        ErrorClearTouchListener touchListener = new ErrorClearTouchListener(this);
        nameEditText.setOnTouchListener(touchListener);
        idCardEditText.setOnTouchListener(touchListener);

        submitButton = (Button) rootView.findViewById(ResourceUtil.getId("yyml_btn_real_name_sure"));
        bindSubmitListener();
        successLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getId("group_real_name_auth_success"));
        realNameText = (TextView) rootView.findViewById(ResourceUtil.getId("tv_real_name"));
        staffServiceText = (TextView) rootView.findViewById(ResourceUtil.getId("tv_staff_service"));
        staffServiceText.setOnClickListener(new StaffServiceClickListener(this));
        logoutText.setOnClickListener(new LogoutClickListener(this));
        // fromInit is true here, so the state methods also send their view-tracking event; redraws
        // after a submit result pass false.
        applyStatus(true);
        bindViews();
    }

    /**
     * Status 0 goes to showLimitedState, 1 to showVerifyingState and 3 to showFailedState. Status
     * 2 closes the screen, and any other value leaves the views unchanged.
     */
    private void applyStatus(boolean fromInit) {
        switch (entity.getStatus()) {
            case 0: {
                showLimitedState(fromInit);
                break;
            }
            case 1: {
                showVerifyingState(fromInit);
                break;
            }
            case 2: {
                finishActivity();
                break;
            }
            case 3: {
                showFailedState(fromInit);
                break;
            }
        }
    }

    /**
     * Copies the fresh remaining count and time into entity before the switch, so any redraw uses
     * the new numbers. Codes -2 and -1 redraw the unchanged status and show a toast, and 1 adopts
     * getCheckStatus() as the new status. Any other code only updates the counters.
     */
    private void handleSubmitStatus(AntiAddictionRealNameStatus status, boolean fromInit) {
        entity.setRemainCount(status.getRemainCount());
        entity.setRemainTime(status.getRemainTime());
        switch (status.getCode()) {
            case -2: {
                applyStatus(fromInit);
                ToastUtil.showToast("提交次数超限");
                break;
            }
            case -1: {
                applyStatus(fromInit);
                ToastUtil.showToast("提交失败");
                break;
            }
            case 1: {
                entity.setStatus(status.getCheckStatus());
                applyStatus(fromInit);
                break;
            }
        }
    }

    /**
     * With time left, only the remaining-submits line shows and submitting stays bound. With no
     * time left, the limit message shows, the close button hides and the logout link appears.
     * shouldReport gates the tracking event.
     */
    private void showLimitedState(boolean shouldReport) {
        String desc;
        if (entity.getRemainTime() > 0) {
            titleText.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
            remainCountText.setVisibility(View.VISIBLE);
            desc = String.format(remainCountFormat, entity.getRemainCount());
            showSubmitButton();
        } else {
            titleText.setVisibility(View.GONE);
            descText.setVisibility(View.VISIBLE);
            remainCountText.setVisibility(View.VISIBLE);
            desc = String.format(remainCountFormatCopy, entity.getRemainCount());
            descText.setText(limitMessageUnsettled);
            hideSubmitButton();
            setSubmitVisible(false);
            setLogoutVisible(true);
        }

        SpannableString str = highlightRemainCount(desc, entity.getRemainCount());
        remainCountText.setText(str != null ? str : desc);
        if (shouldReport)
            LoginEventTracker.realNameEditableView();
    }

    /**
     * With no time left, a waiting title and the rest message replace the inputs, and the button
     * is rebound to log out. With time left, an alarm is set for getQinMillisecond() and the
     * screen closes at once.
     */
    private void showVerifyingState(boolean shouldReport) {
        if (entity.getRemainTime() <= 0) {
            titleText.setVisibility(View.VISIBLE);
            descText.setVisibility(View.VISIBLE);
            remainCountText.setVisibility(View.GONE);
            titleText.setText("实名认证中，请耐心等待…");
            descText.setText(limitMessageRest);
            setInputVisible(false);
            setSubmitVisible(false);
            bindRetryListener();
            if (shouldReport)
                LoginEventTracker.realNameLimitView();
        } else {
            FcmAlarmScheduler.scheduleAntiAddictionAlarm(getActivity(), pageId, appObject.getLoginItem().uid, entity.getQinMillisecond());
            finishActivity();
        }
    }

    /**
     * Time left and count 0 schedules the alarm and closes. Time left with a count reopens input
     * under the failure message. No time and count 0 hides the input and turns the button into
     * logout. No time with a count shows the failure text and the logout link, with the close
     * button hidden.
     */
    private void showFailedState(boolean shouldReport) {
        if (entity.getRemainTime() > 0) {
            if (entity.getRemainCount() == 0) {
                FcmAlarmScheduler.scheduleAntiAddictionAlarm(getActivity(), pageId, appObject.getLoginItem().uid, entity.getQinMillisecond());
                finishActivity();
            } else {
                titleText.setVisibility(View.GONE);
                descText.setVisibility(View.VISIBLE);
                remainCountText.setVisibility(View.VISIBLE);
                setSubmitVisible(true);
                String desc = String.format(remainCountFormat, entity.getRemainCount());
                resetSubmitForInput();
                SpannableString str = highlightRemainCount(desc, entity.getRemainCount());
                remainCountText.setText(str != null ? str : desc);
                descText.setText(verifyFailedMessage);
                if (shouldReport) {
                    LoginEventTracker.realNameEditableView();
                }
            }
        } else {
            if (entity.getRemainCount() == 0) {
                titleText.setVisibility(View.VISIBLE);
                descText.setVisibility(View.VISIBLE);
                remainCountText.setVisibility(View.GONE);
                setInputVisible(false);
                setSubmitVisible(false);
                bindExitListener();
                descText.setText(limitMessageRest);
                titleText.setText("实名认证不通过");
                if (shouldReport) {
                    LoginEventTracker.realNameLimitView();
                }
            } else {
                titleText.setVisibility(View.GONE);
                descText.setVisibility(View.VISIBLE);
                remainCountText.setVisibility(View.VISIBLE);
                String desc = String.format(remainCountFormatCopy, entity.getRemainCount());
                setSubmitVisible(false);
                resetSubmitForRetry();
                setLogoutVisible(true);
                SpannableString str = highlightRemainCount(desc, entity.getRemainCount());
                remainCountText.setText(str != null ? str : desc);
                descText.setText(submitFailedMessage);
                if (shouldReport) {
                    LoginEventTracker.realNameEditableView();
                }
            }
        }
    }

    /**
     * Colours the last occurrence of the count's digits red; for example, count 12 at the end of a
     * 10-character text gives index 8 and a span over characters 8 to 10.
     */
    private SpannableString highlightRemainCount(String desc, int remainCount) {
        int index = desc.lastIndexOf(remainCount + "");
        SpannableString str = new SpannableString(desc);
        str.setSpan(new ForegroundColorSpan(Color.RED), index, index + (remainCount + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return str;
    }

    /**
     * Toggles the base class's closeButton, the control that bindViews wires to
     * ExitAfterLimitClickListener.
     */
    private void setSubmitVisible(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setLogoutVisible(boolean visible) {
        logoutText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setInputVisible(boolean visible) {
        this.inputLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds only when the base class provides a close button.
     */
    private void bindViews() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new ExitAfterLimitClickListener(this));
        }
    }

    /**
     * This method, hideSubmitButton, resetSubmitForInput and resetSubmitForRetry all just rebind
     * SubmitClickListener; none of them changes visibility.
     */
    private void showSubmitButton() {
        bindSubmitListener();
    }

    private void hideSubmitButton() {
        bindSubmitListener();
    }

    /**
     * Makes the submit button log out through RetryClickListener instead of submitting;
     * bindExitListener does the same.
     */
    private void bindRetryListener() {
        submitButton.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * For packages passing ChannelHelper.hasYyPrefix, the account for pageId is deleted; for
     * others, account selection opens. In both cases the screen then closes.
     */
    final void logoutAndExit() {
        String packageName = appObject.getAppData().packageName;
        if (!ChannelHelper.hasYyPrefix(packageName))
            AccountHelper.getAccountService().selectAccount(pageId);
        else
            AccountHelper.getAccountService().deleteAccount(pageId);
        finishActivity();
    }

    private void resetSubmitForInput() {
        bindSubmitListener();
    }

    private void resetSubmitForRetry() {
        bindSubmitListener();
    }

    private void bindExitListener() {
        bindRetryListener();
    }

    private void bindSubmitListener() {
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Checks in order and stops at the first failure, focusing that field and setting its error.
     * The order is: empty trimmed name, empty trimmed ID, IdCardValidator2 on the raw ID text,
     * then AgeChecker on the trimmed ID.
     */
    final boolean validateInputs() {
        if (nameEditText.getText().toString().trim().length() <= 0) {
            nameEditText.requestFocus();
            nameEditText.setError(getString(ResourceUtil.getStringId("yyml_error_name_empty")));
            return false;
        }
        String id = idCardEditText.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            idCardEditText.requestFocus();
            idCardEditText.setError("身份证不能为空");
            return false;
        }
        if (!IdCardValidator2.isValid(idCardEditText.getText().toString())) {
            idCardEditText.requestFocus();
            idCardEditText.setError(getString(ResourceUtil.getStringId("yyml_error_id_card")));
            return false;
        }
        boolean adult;
        try {
            adult = AgeChecker.isAdult(id);
        } catch (ParseException e) {
            e.printStackTrace();
            // If AgeChecker throws ParseException, the ID is treated as an adult's and the check
            // passes.
            adult = true;
        }
        if (!adult) {
            idCardEditText.requestFocus();
            idCardEditText.setError("未成年人暂不能进入游戏，谢谢您的支持。");
            return false;
        }
        return true;
    }

    @KvoAnnotation(key = "show", targetClass = FcmSubmitModel.class, flags = 1)
    public void setShowState(Kvo.KvoEvent event) {
        Boolean ov = event.getOldValue(Boolean.class);
        Boolean nv = event.getNewValue(Boolean.class);
        // Acts only on a change to false where both old and new values are present; the loading
        // dialog is dismissed, and the screen closes if it is still attached.
        if (ov != null && nv != null && !nv) {
            Log.e("3333", "dismissss");
            DialogManager2.getInstance().dismissLoading();
            if (getActivity() != null) {
                finishActivity();
            }
        }
    }

    @KvoAnnotation(key = "fcmSubmitFailed", targetClass = FcmSubmitModel.class, flags = 1)
    public void onFcmSubmitFailed(Kvo.KvoEvent event) {
        String message = event.getNewValue(String.class);
        // Null or empty messages are ignored; otherwise the loading dialog ends and the message is
        // shown as a toast.
        if (!TextUtils.isEmpty(message)) {
            DialogManager2.getInstance().dismissLoading();
            ToastUtil.showToast(message);
        }
    }

    @KvoAnnotation(key = "fcmSubmitSuccess", targetClass = FcmSubmitModel.class, flags = 1)
    public void onFcmSubmitSuccess(Kvo.KvoEvent event) {
        AntiAddictionRealNameStatus status = event.getNewValue(AntiAddictionRealNameStatus.class);
        // A null status is ignored; otherwise loading ends and handleSubmitStatus redraws with
        // reporting off.
        if (status != null) {
            DialogManager2.getInstance().dismissLoading();
            handleSubmitStatus(status, false);
        }
    }
}
