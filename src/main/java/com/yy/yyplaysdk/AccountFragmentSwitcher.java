/*
 * Runnable that replaces whatever the login activity's container shows with a freshly built
 * LoginTypeFragment. It keeps a strong reference to the activity until it runs, and whoever posts
 * it decides when the swap happens.
 */
package com.yy.yyplaysdk;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.yy.yyplaysdk.loginregister.activity.AccountLoginActivity;

public class AccountFragmentSwitcher implements Runnable {

    final AccountLoginActivity mActivity;

    public AccountFragmentSwitcher(AccountLoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        FragmentManager fm = mActivity.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes any fragment already in the container. commit() only schedules the
        // change, and it throws if the activity has already saved its state.
        transaction.replace(mActivity.getContainerId(), AccountLoginActivity.callBuildFragment(mActivity, LoginTypeFragment.class, null)).commit();
    }
}
