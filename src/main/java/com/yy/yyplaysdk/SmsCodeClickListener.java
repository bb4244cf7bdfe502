/*
 * Passes a click to the SMS code view's count-click listener, together with that view's count
 * button. Nothing happens when no listener is set.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.ui.SmsCodeView;

/**
 * 验证码点击
 */

public class SmsCodeClickListener implements View.OnClickListener {
    final SmsCodeView view;

    public SmsCodeClickListener(SmsCodeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (SmsCodeView.getCountClickListener(view) != null) {
            SmsCodeView
                    .getCountClickListener(view)
                    .onCountButtonClick(SmsCodeView.getCountButton(view));
        }
    }
}
