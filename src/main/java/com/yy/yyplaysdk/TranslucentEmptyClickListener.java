/*
 * Click listener with an empty body; attaching it makes the view clickable, so taps on it are
 * consumed and do nothing.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.loginregister.activity.TranslucentActivity;

public class TranslucentEmptyClickListener implements View.OnClickListener {

    final TranslucentActivity activity;

    public TranslucentEmptyClickListener(TranslucentActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
    }
}
