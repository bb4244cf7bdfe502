/*
 * Runnable that shows a short toast of a fixed message with the SdkManager context;
 * AppUtils.showToast performs the same action through an anonymous class.
 */
package com.duowan.supersdk.util;

import android.widget.Toast;

import com.duowan.supersdk.core.SdkManager;

final class ToastRunnable implements Runnable {
    final String message;

    ToastRunnable(String content) {
        this.message = content;
    }

    @Override
    public void run() {
        Toast.makeText(SdkManager.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
    }

}
