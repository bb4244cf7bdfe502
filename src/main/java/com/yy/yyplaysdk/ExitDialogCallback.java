/*
 * Turns the two buttons of the exit dialog into a local exit reply. Each click builds a
 * LocalExitRes, wraps it in a PExit/PExitRes protocol message built for this process and
 * dispatches it. The left button answers isExit true and the right one isExit false.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.protocol.LocalExitRes;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoBody;
import com.yy.yyplaysdk.serversdk.protocol.PLocalType;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalExit;

class ExitDialogCallback implements DialogClickListener {

    final LogoutAdRunnable parent;

    ExitDialogCallback(LogoutAdRunnable parent)
    {
         super();
        this.parent = parent;
    }

    @Override
    public void onLeftClick() {
        LocalProtoBody body = new LocalProtoBody.Builder().exitRes(new LocalExitRes.Builder().isExit(true).build()).build();
        ProtoUtil2.dispatchProto(ProtoUtil2.buildProtoForSelf(PLocalType.PExit.getValue(), SPLocalExit.PExitRes.getValue(), body));
    }

    @Override
    public void onRightClick() {
        LocalProtoBody body = new LocalProtoBody.Builder().exitRes(new LocalExitRes.Builder().isExit(false).build()).build();
        ProtoUtil2.dispatchProto(ProtoUtil2.buildProtoForSelf(PLocalType.PExit.getValue(), SPLocalExit.PExitRes.getValue(), body));
    }
}
