/*
 * When run, shows a short system toast of the given text using AppContext.context.
 */
package com.yy.yyplaysdk;

import android.widget.Toast;

final class ShowTextToastRunnable implements Runnable {

    final String text;

    ShowTextToastRunnable(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(AppContext.context, text, Toast.LENGTH_SHORT).show();
    }
}
