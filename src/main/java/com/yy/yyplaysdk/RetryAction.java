package com.yy.yyplaysdk;

import android.os.Process;
import android.view.View;

import com.duowan.client.proxy.result.Result;

/**
 * "退出游戏" on the service-version-too-low prompt: the game gets the failed register result,
 * then the process ends.
 */
class RetryAction implements View.OnClickListener {
    final ProtoRouter.RegisterHandler handler;
    final Result result;

    RetryAction(ProtoRouter.RegisterHandler handler, Result result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        DialogManager.getInstance().dismissConfirm();
        // The game must get the result before killProcess ends the process, because nothing after
        // that line runs.
        PlaySdk.getInstance().notifyResult(result);
        Process.killProcess(Process.myPid());
    }
}
