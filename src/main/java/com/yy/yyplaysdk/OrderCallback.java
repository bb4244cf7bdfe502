package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.pay.OrderPayRes;

/**
 * Result of placing an order.
 */
public interface OrderCallback {

    /**
     * In OrderStarter res gives the pay order id and deposit result.
     */
    void onSuccess(OrderPayRes res);

    /**
     * msg becomes the title of the pay screen.
     */
    void onFail(String msg);
}
