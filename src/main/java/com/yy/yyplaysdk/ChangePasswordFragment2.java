/*
 * Collects a new password twice and submits it. ChangePasswordSubmitListener calls
 * validatePasswords and, when that returns true, bindViews, which sends the trimmed password with
 * the stored uid and cookie through loginWithCookie and hands the outcome to
 * ChangePasswordCallback2. The back button returns to AccountInfoFragment.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.widget.Button;

import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;
import com.yy.yyplaysdk.ui.PasswordView;

/**
 * 修改密码
 */

public class ChangePasswordFragment2 extends BaseFragment2 {
    private PasswordView newPasswordView;
    private PasswordView confirmPasswordView;

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_change_password_portrait");
    }

    @Override
    protected String getTitle() {
        return getResources().getString(ResourceUtil.getStringId("yyml_title_change_pwd"));
    }

    @Override
    protected void initContent() {
        newPasswordView = (PasswordView) rootView.findViewById(ResourceUtil.getViewId("yyml_editText_change_password_new_pass"));
        confirmPasswordView = (PasswordView) rootView.findViewById(ResourceUtil.getViewId("yyml_editText_change_password_again_pass"));

        Button okButton = (Button) rootView.findViewById(ResourceUtil.getViewId("yyml_btn_sure"));

        okButton.setOnClickListener(new ChangePasswordSubmitListener(this));
        // Replaces the back button's action with navigation to AccountInfoFragment.
        backButton.setOnClickListener(new ChangePasswordBackListener(this));

        newPasswordView.setHint(getResources().getString(ResourceUtil.getStringId("yyml_change_pwd_hint_new")));
        confirmPasswordView.setHint(getResources().getString(ResourceUtil.getStringId("yyml_change_pwd_hint_again")));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoginEventTracker.changePasswordPageView();
    }

    @Override
    protected boolean showBackButton() {
        return  true;
    }

    final void bindViews() {
        // Looks up the owned-item row by the current login item's uid; the same object goes to the
        // callback, which may update and save it.
        JOwnedItem ownedItem = JOwnedItem.info(appObject.getLoginItem().uid);
        String newPassword = newPasswordView.getPassword().trim();
        // The trimmed password is both sent and handed to the callback for caching, so leading and
        // trailing spaces are not part of it.
        AccountHelper.getAccountService().loginWithCookie("" + ownedItem.uid, ownedItem.cookie, newPassword,
                new ChangePasswordCallback2(this, ownedItem, newPassword));
    }

    final boolean validatePasswords(){
        boolean valid = false;
        // Length is checked after trimming, and 6 to 20 characters pass; "  abc12  " trims to 5
        // characters and is rejected. The two fields are compared, also trimmed, only once the
        // length passes.
        if(newPasswordView.getPassword().trim().length() < 6 || newPasswordView.getPassword().trim().length() > 20) {
            ToastUtil.showToast(getActivity().getString(ResourceUtil.getStringId("yyml_error_new_password_illegal")));
        } else {
            if(!confirmPasswordView.getPassword().trim().equals(newPasswordView.getPassword().trim())) {
                ToastUtil.showToast(getActivity().getString(ResourceUtil.getStringId("yyml_error_password_is_not_same")));
            } else {
                valid = true;
            }
        }
        return valid;
    }
}
