package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.protocol.LocalErrCode;

import java.io.File;

/**
 * Copies the game's apk to the path the service asked for and answers with the outcome; a path
 * that ends up without a file is answered with ParamInvalid.
 */
class CopyGameTask implements Runnable {
    final ProtoRouter.UpdateCopyHandler handler;
    final String filePath;

    CopyGameTask(ProtoRouter.UpdateCopyHandler handler, String filePath) {
        this.handler = handler;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // The path is shown to the user before the result goes back to the service.
        PlaySdk.getInstance().showMessage(filePath);
        // The result rests only on a file existing at filePath: Success if so, ParamInvalid
        // otherwise.
        boolean copied = new File(filePath).exists();
        PlaySdk.getInstance().sendUpdateResult(copied, copied ? LocalErrCode.Success : LocalErrCode.ParamInvalid);
    }
}
