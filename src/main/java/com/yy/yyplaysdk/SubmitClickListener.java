/*
 * Submit handler that clears old errors and runs validateInputs. If it passes, the handler logs a
 * tracking event, shows a loading dialog and sends the raw name and ID text to the account
 * service.
 */
package com.yy.yyplaysdk;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final RealNameAuthFragment fragment;

    SubmitClickListener(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.idCardEditText.setError(null);
        fragment.nameEditText.setError(null);
        if (fragment.validateInputs()) {
            LoginEventTracker.realNameEditableConfirmClick();
            DialogManager2.getInstance().showLoading(fragment.getActivity(), "正在提交实名，请稍候");
            // The loading dialog shown above is dismissed by the fragment's fcmModel handlers once
            // an outcome arrives.
            AccountHelper.getAccountService().updateAccountInfo(
                    fragment.pageId,
                    fragment.nameEditText.getText().toString(),
                    fragment.idCardEditText.getText().toString());
        }
    }
}
