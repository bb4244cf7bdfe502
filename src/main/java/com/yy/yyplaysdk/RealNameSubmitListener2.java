/*
 * Validates the real-name form and, when it is valid, logs the event and submits the untrimmed
 * name and ID-card text with the login uid. RealNameAuthCallback2 receives this listener so it can
 * reach the fragment.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.model.AuthInfoModel;

class RealNameSubmitListener2 implements View.OnClickListener {

    final RealNameFragment2 fragment;

    RealNameSubmitListener2(RealNameFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateInput()) {
            LoginEventTracker.realNameCompleteClick();
            SupportApi supportApi = new SupportApi();
            supportApi.setRealName(fragment.appObject.getLoginItem().uid, fragment.nameInput.getText()
                    .toString(), fragment.idCardInput.getText().toString(), new RealNameAuthCallback2(this,
                                    AuthInfoModel.class));
        }
    }
}
