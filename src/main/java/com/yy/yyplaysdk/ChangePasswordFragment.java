/*
 * Screen that collects a new password twice and submits it. The confirm button's listener calls
 * validateInput first and calls initHeader only when it returns true. ChangePasswordCallback
 * handles the request's reply. That callback and the back button both navigate to
 * AccountSecurityFragment.
 */
package com.yy.yyplaysdk;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;

import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;
import com.yy.yyplaysdk.ui.PasswordView;

/**
 * 功     能：修改密码
 */
public class ChangePasswordFragment extends BaseFragment {

    private PasswordView newPasswordView;
    private PasswordView confirmPasswordView;

    @Override
    protected int getLayoutId() {
        return ResourceUtil.layoutId("yyml_fragment_cp_change_password");
    }

    @Override
    protected void initViews() {
        newPasswordView = (PasswordView) rootView.findViewById(ResourceUtil.viewId("yyml_editText_change_password_new_pass"));
        confirmPasswordView = (PasswordView) rootView.findViewById(ResourceUtil.viewId("yyml_editText_change_password_again_pass"));
        Button btnSure = (Button) rootView.findViewById(ResourceUtil.viewId("yyml_btn_sure"));
        btnSure.setOnClickListener(new SureClickListener(this));
        backTextView.setOnClickListener(new NavigateClickListener(this));
        newPasswordView.setHint(getResources().getString(ResourceUtil.stringId("yyml_change_pwd_hint_new")));
        confirmPasswordView.setHint(getResources().getString(ResourceUtil.stringId("yyml_change_pwd_hint_again")));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginEventTracker.changePasswordPageView();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(ResourceUtil.stringId("yyml_title_change_pwd"));
    }

    /**
     * Loads the stored item for the logged-in uid. It passes that item's uid as a string, its
     * cookie and the trimmed new password to loginWithCookie. It assumes validateInput has already
     * accepted the fields.
     */
    final void initHeader() {
    	JOwnedItem item = JOwnedItem.info(appObject.getLoginItem().uid);
        AccountHelper.getAccountService().loginWithCookie("" + item.uid, item.cookie, newPasswordView.getPassword().trim(),
                new ChangePasswordCallback(this));
    }

    /**
     * Accepts only when the trimmed new password is 6 to 20 characters inclusive and equals the
     * trimmed confirmation. Otherwise one toast names the first rule broken. Example: "abc12" has
     * 5 characters, so it fails the length check before the two fields are compared.
     */
    final boolean validateInput() {
        boolean isValidate = false;
        if (newPasswordView.getPassword().trim().length() >= 6 && newPasswordView.getPassword().trim().length() <= 20) {
            if (!confirmPasswordView.getPassword().trim().equals(newPasswordView.getPassword().trim())) {
                ToastUtil.showToast(getActivity().getString(
                        ResourceUtil.stringId("yyml_error_password_is_not_same")));
            } else {
                isValidate = true;
            }
        } else {
            ToastUtil.showToast(getActivity().getString(ResourceUtil.stringId("yyml_error_new_password_illegal")));
        }
        return isValidate;
    }

	@Override
	protected int getOrientation() {
		return Configuration.ORIENTATION_PORTRAIT;
	}
}
