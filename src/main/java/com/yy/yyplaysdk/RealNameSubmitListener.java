/*
 * Submit handler for RealNameFragment. Only when initHeader passes does it record the click and
 * send the uid, name and ID-card text, exactly as typed, to SupportApi, with RealNameAuthCallback
 * handling the reply.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.model.AuthInfoModel;

class RealNameSubmitListener implements View.OnClickListener{
    final RealNameFragment fragment;

    RealNameSubmitListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.initHeader()) {
            LoginEventTracker.realNameCompleteClick();
            new SupportApi().setRealName(fragment.appObject.getLoginItem().uid,fragment.nameInput.getText().toString(),
                    fragment.idCardInput.getText().toString(), new RealNameAuthCallback(this, AuthInfoModel.class));
        }
    }
}
