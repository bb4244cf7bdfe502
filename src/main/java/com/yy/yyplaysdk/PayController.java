/*
 * Runs the payment flow for local protos with group 3, index 1, and wraps the OpenPayApi calls for
 * channels, orders and order status. A pay request needs a logged-in account. If the app has an
 * AppObject, a guest first sees a bind-confirm dialog, and a user who must verify real name first
 * is sent to the real-name screen. While waiting, paying and pendingProto hold the request for
 * resumePendingPay; startOrder clears the flag and hands the order to OrderStarter.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.model.pay.OrderInfo;
import com.yy.yyplaysdk.model.pay.OrderPayResModel;
import com.yy.yyplaysdk.model.pay.PayTypeModel;
import com.yy.yyplaysdk.serversdk.fw.FwEventAnnotation;
import com.yy.yyplaysdk.serversdk.module.db.tables.JAppData;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.protocol.LocalOrderInfo;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoBody;
import com.yy.yyplaysdk.serversdk.protocol.LocalResult;
import com.yy.yyplaysdk.serversdk.service.LocalProtoAnnotation;

/**
 * 支付控制器
 */
public class PayController extends AppContext implements PayControl {
    private boolean paying = false;
    private LocalProto pendingProto;
    private PayStateListener payListener = new PayStateListener();
    private final static long RETRY_INTERVAL = 10;
    /**
     * Registering with ProtoEventBus is what lets onLocalProtoPay receive pay protos; the other
     * two calls register this object with FeatureConfig.loader and Events.
     */
    public PayController() {
        FeatureConfig.loader.register(this, payListener);
        Events.trackEvent(this);
        ProtoEventBus.registerListener(this);
    }

    @FwEventAnnotation(eventName = "UserLogin")
    public void onUserLogin(EventBus.EventMessage msg) {
        String appid = msg.getFirst(String.class);
        Long uid = msg.getSecond(Long.class);

        if (!TextUtils.isEmpty(appid) && uid != null) {
            resetPayState(appid, uid);
        }
    }


    @LocalProtoAnnotation(group = 3, index = 1)
    public void onLocalProtoPay(LocalProto req) {
        String appid = req.head.appId;
        JLoginHistoryItem loginItem = AccountHelper.getAccountService().getLastLoginItem(appid);

        // Without a last login for the app, the request is answered at once with a failed result,
        // code 11 and a localized not-logged-in reason, and no order starts.
        if (null == loginItem) {

            LocalResult result = new LocalResult.Builder()
                    .success(false)
                    .code(11)
                    .reason(context.getString(ResourceUtil.getStringResId("yyml_pay_but_not_login")))
                    .build();

            ProtoUtil2.dispatchProto(ProtoUtil.replyBody(req, new LocalProtoBody.Builder().result(result).build()));
            return;
        }

        handlePay(req, loginItem);
    }

    private void handlePay(LocalProto req, JLoginHistoryItem item) {
        String appId = req.head.appId;
        AppObject pc = AppObject.findApp(appId);

        // With no AppObject for the app there is no real-name check to run, so the order starts
        // at once.
        if (null == pc) {
            startOrder(req, item, appId);
            return;
        }

        // Set before any prompt, so isPaying reports true and resumePendingPay can find this
        // request after the dialog or real-name screen.
        paying = true;
        pendingProto = req;

        if (null != item) {
            if (item.isGuest()) {
                // Guests confirm in a forced bind dialog; PayRealNameCallback then rechecks the
                // real-name rule before starting the order.
                PayConfirmDialog payConfirmDialog = new PayConfirmDialog(AppContext.context);
                payConfirmDialog.setListener(new PayRealNameCallback(this, pc, appId, req, item)).setForceBindMode(true).show();
                return;
            } else {
                if (pc.getRealNameAuthInfo().hasRealNameBeforePay()) {
                    ActivityNavigator.showRealName(appId, 0, "pay");
                    return;
                }
            }
        }

        startOrder(req, item, appId);
    }

    void startOrder(LocalProto req, JLoginHistoryItem loginItem, String appId) {
        // Only the flag is cleared; pendingProto keeps the last request, so isPaying turns false
        // while the proto stays available.
        paying = false;
        LocalOrderInfo loOrder = req.body.payReq.order;
        OrderStarter orderStarter = new OrderStarter(req.head.xseq, loginItem.sid, appId, loginItem.uid, loOrder);

        orderStarter.start();
    }

    /**
     * 查询渠道
     */
    @Override
    public void queryPayTypes(String appid, PayCallback listener){
        String appChannel = JAppData.info(appid).channel;
        OpenPayApi payApi = new OpenPayApi();
        payApi.queryChannels(appid,new PayTypeCallback(this, PayTypeModel.class,listener,appid));
    }

    /**
     * 下单
     */
    @Override
    public void placeOrder(String appId, long duid,String sid, OrderInfo orderInfo,int vipUser,String memo, OrderCallback listener) {
        OpenPayApi payApi = new OpenPayApi();
        payApi.placeOrder(appId, orderInfo, new OrderPayCallback(this, OrderPayResModel.class, listener, orderInfo, appId, duid));
    }

    @Override
    public void queryPayStatus(String appid, long yyUid, String sdkOrderId, PayCallback listener) {
        OpenPayApi payApi = new OpenPayApi();
        payApi.queryOrderState(appid, yyUid, sdkOrderId, new PayStatusCallback(this, String.class, listener));
    }

    @Override
    public boolean isPaying() {
        // True only from handlePay setting the flag until startOrder or a login clears it.
        return paying && null != pendingProto;
    }

    /**
     * Resumes the held request for the session's current app: if real-name verification is still
     * required it reopens that screen with the login's uid, otherwise it starts the order. The
     * result is false on every path, including when the order starts.
     */
    @Override
    public boolean resumePendingPay() {
        String appid = AppSession.getInstance().appId;
        JLoginHistoryItem loginItem = AccountHelper.getAccountService().getLastLoginItem(appid);

        if (null != loginItem) {
            AppObject pc = AppObject.findApp(appid);

            if (null != pc) {
                if (pc.getRealNameAuthInfo().hasRealNameBeforePay()) {
                    ActivityNavigator.showRealName(appid, loginItem.uid, "pay");
                    return false;
                }

                startOrder(pendingProto, loginItem, appid);
                return false;
            }
        }

        return false;
    }

    private void resetPayState(String appid, long uid) {
        try {
            paying = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
