/*
 * Finishes the customer-service activity directly, bypassing onBackPressed, when any view it is
 * set on is clicked.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.loginregister.activity.CustomerServiceActivity;

public class CloseClickListener2 implements View.OnClickListener {

    final CustomerServiceActivity mActivity;

    public CloseClickListener2(CustomerServiceActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
    }
}
