/*
 * Confirm-dialog click handler that reports a failed result with code 2 to the proxy listener and
 * then ends the app's process.
 */
package com.yy.yyplaysdk;

import android.os.Process;
import android.view.View;

import com.duowan.client.proxy.result.Result;

class KillProcessClickListener implements View.OnClickListener {
    final InnerProxyListener host;

    KillProcessClickListener(InnerProxyListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View arg0) {
        DialogManager.getInstance().dismissConfirm();
        Result result = new Result(0);
        result.success = false;
        result.code = 2;
        // This runs before the process is killed, because nothing runs after that.
        host.proxy.notifyResult(result);
        try {
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
