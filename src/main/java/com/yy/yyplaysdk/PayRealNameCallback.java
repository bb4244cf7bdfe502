/*
 * Bind-confirm listener for guest pay requests. On confirm it rechecks whether real-name
 * verification is required before paying, then either opens the real-name screen or starts the
 * held order through PayController.startOrder.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;

class PayRealNameCallback implements PayConfirmDialog.PayConfirmListener {
    final PayController outer;
    final AppObject payContext;
    final String appId;
    final LocalProto proto;
    final JLoginHistoryItem item;


    PayRealNameCallback(PayController outer, AppObject payContext, String appId, LocalProto proto, JLoginHistoryItem item) {
        this.outer = outer;
        this.payContext = payContext;
        this.appId = appId;
        this.proto = proto;
        this.item = item;
    }

    @Override
    public void onConfirm() {
        if (payContext.getRealNameAuthInfo().hasRealNameBeforePay()) {
            // The order stays held in PayController for resumePendingPay.
            ActivityNavigator.showRealName(appId, 0, "pay");
        } else {
            outer.startOrder(proto, item, appId);
        }
    }
}
