/*
 * When run, shows a short system toast of the string resource resId, resolved through
 * AppContext.context.
 */
package com.yy.yyplaysdk;

import android.widget.Toast;

final class ShowResToastRunnable implements Runnable {

    final int resId;

    ShowResToastRunnable(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(AppContext.context, AppContext.context.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
