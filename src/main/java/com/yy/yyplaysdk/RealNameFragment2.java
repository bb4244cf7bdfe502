/*
 * A real-name form with name and ID-card fields and a customer-service link. initContent reads the
 * source argument, attaches a character filter to the name and wires the submit and service
 * listeners. It also picks the close action: from login, closing asks for confirmation; otherwise
 * it just closes. validateInput checks the form before RealNameSubmitListener2 sends it.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.yyplaysdk.ui.LimitEditText;

/**
 * 实名认证
 */

public class RealNameFragment2 extends BaseFragment2 {
    /**
     * Package-private so the text watcher and submit listener can read and rewrite the inputs.
     */
    LimitEditText nameInput;
    EditText idCardInput;

    private TextView realNameText;
    private TextView staffServiceText;

    private LinearLayout unauthGroup; // 未认证状态
    private RelativeLayout authSuccessGroup; // 认证成功状态
    private Button submitButton;

    private String source;

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_real_name_portrait");
    }

    @Override
    protected String getTitle() {
        return "实名认证";
    }

    @Override
    protected void initContent() {
        // getArguments must be non-null here; source decides the close behavior and, after
        // success, which path RealNameAuthCallback2 takes.
        source = getArguments().getString("intent_key_param");

        unauthGroup = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("group_real_name_unauth"));// 未实名状态布局
        nameInput = (LimitEditText) rootView.findViewById(ResourceUtil.getViewId("yyml_editText_realname_name"));
        nameInput.addTextChangedListener(new RealNameTextWatcher(this));
        idCardInput = (EditText) rootView.findViewById(ResourceUtil.getViewId("yyml_editText_realname_idcard"));
        submitButton = (Button) rootView.findViewById(ResourceUtil.getViewId("yyml_btn_real_name_sure"));

        submitButton.setOnClickListener(new RealNameSubmitListener2(this));

        authSuccessGroup = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("group_real_name_auth_success"));// 实名认证成功状态布局
        realNameText = (TextView) rootView.findViewById(ResourceUtil.getViewId("tv_real_name"));
        staffServiceText = (TextView) rootView.findViewById(ResourceUtil.getViewId("tv_staff_service"));

        staffServiceText.setOnClickListener(new RealNameStaffServiceListener(this));

        setupActions();
    }

    private void setupActions() {
        // Without a close button, no close action is wired.
        if(closeButton == null) {
            return;
        }

        if (bindViews()) {
            closeButton.setOnClickListener(new RealNameAuthenticateListener(this));
        } else {
            closeButton.setOnClickListener(new RealNameSkipListener(this));
        }
    }

    @Override
    protected boolean showBackButton() {
        return  false;
    }

    final boolean bindViews() {
        // The comparison ignores case, so LOGIN or Login also match; a null source gives false.
        return  "login".equalsIgnoreCase(source);
    }

    final boolean validateInput() {
        boolean isLegal = false;
        // Checks run in order and stop at the first failure, so each submit shows one toast. The
        // name is checked trimmed; the ID card is checked trimmed for emptiness but passed
        // untrimmed to IdCardValidator2.
        if (nameInput.getText().toString().trim().length() <= 0) {
            ToastUtil.showToast(getString(ResourceUtil.getStringId("yyml_error_name_empty")));
        } else if (TextUtils.isEmpty(idCardInput.getText().toString().trim())) {
            ToastUtil.showToast("身份证不能为空");
        } else if (!IdCardValidator2.validate(idCardInput.getText().toString())) {
            ToastUtil.showToast(getString(ResourceUtil.getStringId("yyml_error_id_card")));
        } else {
            isLegal = true;
        }
        return isLegal;

    }
}
