/*
 * Real-name entry form with a filtered name field, an ID-card field and a submit button.
 * NameInputWatcher cleans the name while the user types, and RealNameSubmitListener calls
 * initHeader before sending both fields to the server. The input fields are package-private so
 * those listeners can read them.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yy.yyplaysdk.ui.LimitEditText;

public class RealNameFragment extends BaseFragment {
    private LinearLayout unauthGroup;

    LimitEditText nameInput;

    EditText idCardInput;

    private Button submitButton;

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("yyml_fragment_cp_real_name");
    }

    @Override
    protected void initViews() {
        unauthGroup = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("group_real_name_unauth"));

        nameInput = (LimitEditText) rootView.findViewById(ResourceUtil.getViewId("yyml_editText_realname_name"));
        nameInput.addTextChangedListener(new NameInputWatcher(this));

        idCardInput = (EditText) rootView.findViewById(ResourceUtil.getViewId("yyml_editText_realname_idcard"));

        submitButton = (Button)rootView.findViewById(ResourceUtil.getViewId("yyml_btn_real_name_sure"));
        submitButton.setOnClickListener(new RealNameSubmitListener(this));

        backTextView.setOnClickListener(new RealNameBackListener(this));

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected String getTitle() {
        return "实名认证";
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty trimmed
     * name, then empty trimmed ID, then an ID rejected by IdCardValidator2. The validator receives
     * the untrimmed text, so spaces around the number still reach it.
     */
    final boolean initHeader() {

        String name = nameInput.getText().toString().trim();

        if (name.length() <= 0) {
            ToastUtil.showToast(getString(ResourceUtil.getStringId("yyml_error_name_empty")));
            return false;
        }

        if (TextUtils.isEmpty(idCardInput.getText().toString().trim())) {
            ToastUtil.showToast("身份证不能为空");
            return false;
        }

        if (!IdCardValidator2.isValid(idCardInput.getText().toString())) {
            ToastUtil.showToast(getString(ResourceUtil.getStringId("yyml_error_id_card")));
            return false;
        }

        return true;

    }

    @Override
    protected int getOrientation() {
        return 1;
    }

}
