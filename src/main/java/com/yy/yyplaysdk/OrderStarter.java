package com.yy.yyplaysdk;

import com.yy.yyplaysdk.loginregister.activity.PayActivity;
import com.yy.yyplaysdk.model.pay.OrderInfo;
import com.yy.yyplaysdk.model.pay.OrderPayRes;
import com.yy.yyplaysdk.model.pay.OrderStatusCode;
import com.yy.yyplaysdk.model.pay.PayType;
import com.yy.yyplaysdk.serversdk.module.db.tables.JAppData;
import com.yy.yyplaysdk.serversdk.protocol.LocalErrCode;
import com.yy.yyplaysdk.serversdk.protocol.LocalOrderInfo;
import com.yy.yyplaysdk.serversdk.protocol.LocalPayRes;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;

/**
 * Runs one pay request of the game: asks for the pay channels, shows the pay screen, places the
 * order on the channel the user picks, checks the order state and answers the request (3,2) once.
 * It is the app's PayCallback while it runs.
 */
class OrderStarter implements PayCallback, OrderCallback {

    final int xseq;
    final String sid;
    final String appId;
    final long uid;
    final LocalOrderInfo order;

    private AppObject app;
    private PayChannelModel model;
    private PayActivity activity;

    /**
     * The pay server's id of the placed order; null until an order is placed.
     */
    private String payOrderId;
    /**
     * True while an order state query runs; the onSuccess/onFail calls then answer it.
     */
    private boolean checking = false;
    /**
     * True when the query was asked by the user closing the screen: an unpaid order then ends
     * the pay.
     */
    private boolean closing = false;
    /**
     * The request is answered once; replySuccess and replyError do nothing after that.
     */
    private boolean replied = false;

    OrderStarter(int xseq, String sid, String appId, long uid, LocalOrderInfo order) {
        this.xseq = xseq;
        this.sid = sid;
        this.appId = appId;
        this.uid = uid;
        this.order = order;
    }

    void start() {
        app = AppObject.findApp(appId);
        // Taken before the channel query, so its results and the pay screen's calls reach this
        // object.
        app.setPayCallback(this);
        model = app.getViewModel().payModel;
        model.emptyText = order.prodName;
        // A null amount is shown as 0.
        model.dialogWidth = order.amount == null ? 0 : order.amount;
        model.subtitleText = app.getLoginItem() != null ? app.getLoginItem().account : "";
        model.dialogGravity = 0;
        model.titleText = null;
        FeatureConfig.getInstance().queryPayTypes(appId, this);
    }

    @Override
    public void onGetPayTypes() {
        model.setValue(PayChannelModel.KEY_CHANNELS, app.getPayTypes());
        model.setValue(PayChannelModel.KEY_SHOW_TYPE, PayChannelModel.TYPE_1);
        model.setValue(PayChannelModel.KEY_SHOW, true);
        ActivityNavigator.showPayDialog(appId, uid);
    }

    @Override
    public void onSuccess() {
        // Outside an order state query this is the end of the channel query, whose list already
        // came through onGetPayTypes.
        if (checking) {
            checking = false;
            model.setValue(PayChannelModel.KEY_SHOW_TYPE, PayChannelModel.TYPE_2);
            replySuccess();
            if (closing) {
                close();
            }
        }
    }

    @Override
    public void onFail() {
        if (checking) {
            checking = false;
            if (closing) {
                replyError(LocalErrCode.OrderPayNotConfirmed, "订单未确认支付");
                close();
            }
        } else {
            // The channel query failed, so the request is answered with an error and the screen
            // closed.
            replyError(LocalErrCode.OrderPayFailed, "获取支付方式失败");
            close();
        }
    }

    @Override
    public void startPay(PayActivity activity, PayType payType) {
        this.activity = activity;
        OrderInfo info = new OrderInfo();
        info.setServerId(order.serverId);
        info.setRoleId(order.roleId);
        info.setSdkOrderId(order.sdkOrderId);
        info.setPayChannelId(payType.getPayChannelId());
        info.setAmount(order.amount);
        info.setProdName(order.prodName);
        info.setProdDesc(order.prodDesc);
        info.setExtData(order.extData);
        info.channel = JAppData.info(appId).channel;
        // Placed with vipUser 0 and no memo.
        FeatureConfig.getInstance().placeOrder(appId, uid, sid, info, 0, null, this);
    }

    @Override
    public void onSuccess(OrderPayRes res) {
        payOrderId = res.getPayOrderId();
        // Paid at once: the request is answered here, but the screen stays until finishPay closes
        // it.
        if (res.getDepositResult() == OrderStatusCode.PAY_SUCCESS_VALUE) {
            model.setValue(PayChannelModel.KEY_SHOW_TYPE, PayChannelModel.TYPE_2);
            replySuccess();
        } else {
            // The pay page hands the user on to the wallet app; the screen waits for the user to
            // come back or say the pay is done.
            model.setValue(PayChannelModel.KEY_SHOW_TYPE, PayChannelModel.TYPE_0);
            // activity was set in startPay, which placed this order.
            activity.setPayMessage(res.getPayUrl());
        }
    }

    @Override
    public void onFail(String msg) {
        // titleText is a plain field with no event, so it is set before the show type changes and
        // observers read the new message.
        model.titleText = msg;
        model.setValue(PayChannelModel.KEY_SHOW_TYPE, PayChannelModel.TYPE_3);
    }

    @Override
    public void onPayDone() {
        checkOrder(false);
    }

    @Override
    public void onPayCancel() {
        // Back to the channel list; payOrderId is kept, so isPaying stays true and a later check
        // still queries it.
        model.setValue(PayChannelModel.KEY_SHOW_TYPE, PayChannelModel.TYPE_1);
    }

    @Override
    public boolean isPaying() {
        // True from the moment an order is placed until the request is answered.
        return payOrderId != null && !replied;
    }

    @Override
    public void resumePay() {
        checkOrder(false);
    }

    @Override
    public void finishPay() {
        // Already answered only closes. With no order the user cancelled. Otherwise the order is
        // checked, and an unpaid result ends the pay.
        if (replied) {
            close();
        } else if (payOrderId == null) {
            replyError(LocalErrCode.OrderPayUserCanceled, "用户取消支付");
            close();
        } else {
            checkOrder(true);
        }
    }

    private void checkOrder(boolean close) {
        // No query without a placed order, or once the request is answered.
        if (payOrderId == null || replied) {
            return;
        }
        checking = true;
        closing = close;
        FeatureConfig.getInstance().queryPayStatus(appId, uid, payOrderId, this);
    }

    private void close() {
        model.setValue(PayChannelModel.KEY_SHOW, false);
        app.clearPayCallback();
    }

    private void replySuccess() {
        LocalProto req = ProtoUtil2.getCachedProto(xseq);
        // If the request is no longer cached nothing is sent and replied stays false, so a later
        // result may still answer it.
        if (replied || req == null) {
            return;
        }
        replied = true;
        LocalPayRes payRes = new LocalPayRes.Builder().cpOrderId(order.sdkOrderId).build();
        ProtoUtil2.dispatchProto(ProtoUtil.replyBody(req, ProtoUtil.successBody().payRes(payRes).build()));
    }

    private void replyError(LocalErrCode code, String reason) {
        LocalProto req = ProtoUtil2.getCachedProto(xseq);
        if (replied || req == null) {
            return;
        }
        replied = true;
        ProtoUtil2.dispatchProto(ProtoUtil.replyError(req, code, reason));
    }
}
