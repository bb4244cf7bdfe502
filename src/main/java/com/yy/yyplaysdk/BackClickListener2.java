/*
 * Treats a click on any view it is set on as a back press, so the activity's own onBackPressed
 * logic decides what happens next.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.loginregister.activity.BaseActivity;

public class BackClickListener2 implements View.OnClickListener {

    final BaseActivity mActivity;

    public BackClickListener2(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.onBackPressed();
    }
}
