package com.yy.yyplaysdk;

import android.view.View;

/**
 * "立即更新" on the service-version-too-low prompt: closes it and installs the plugin again;
 * the package receiver reconnects once it is installed.
 */
class CancelAction implements View.OnClickListener {
    final ProtoRouter.RegisterHandler handler;

    CancelAction(ProtoRouter.RegisterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // The prompt is dismissed before dispatching, so it does not stay over what comes next.
        DialogManager.getInstance().dismissConfirm();
        PlaySdk.getInstance().dispatchActivity();
    }
}
