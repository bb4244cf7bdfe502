/*
 * Logs in a new account, asks GameSDK.pay for an order and checks the pay screen shows both pay
 * types, the item name and the amount. Choosing the first type places an order at the stub
 * servers, and closing the screen unpaid gives a failed pay result with code 8. After that order
 * is marked paid, the same sdkOrderId is paid again. Choosing the type then yields a successful
 * result carrying that id.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.duowan.client.GameSDK;
import com.duowan.client.proxy.PayOrder;
import com.duowan.client.proxy.result.IResultNotifier;
import com.duowan.client.proxy.result.PayResult;
import com.duowan.client.proxy.result.Result;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.yy.yyplaysdk.loginregister.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A logged-in user pays through GameSDK.pay (what the page's pay calls): the pay screen shows the
 * channels and the amount, choosing one places the order; closing with the order unpaid gives the
 * game a failure (code 8, not confirmed); once the stand-in has the order paid the same order ends
 * in success.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @Test
    public void unpaidOrderFailsThenPaidOrderSucceeds() throws Exception {
        PaySteps steps = PaySteps.loggedIn("payorder");
        String sdkOrderId = "so" + System.nanoTime();

        GameSDK.pay(PayOrder.create(sdkOrderId).itemId("1").itemName("元宝").prodName("元宝").amount(6));
        PayActivity screen = steps.payScreen();
        assertEquals(View.VISIBLE, steps.view(screen, "yyml_vp_pay_type_0").getVisibility());
        assertEquals(View.VISIBLE, steps.view(screen, "yyml_vp_pay_type_1").getVisibility());
        assertEquals("元宝", ((TextView) steps.view(screen, "yyml_vp_pay_item_name")).getText().toString());
        // Only checks that the amount text contains 6, so any formatting around the number passes.
        assertTrue(((TextView) steps.view(screen, "yyml_vp_pay_amount_value")).getText().toString().contains("6"));

        steps.view(screen, "yyml_vp_pay_type_0").performClick();
        // Waits until the stub servers hold an order for this sdkOrderId and takes its payOrderId,
        // which is needed to mark it paid later.
        String payOrderId = steps.placedOrder(sdkOrderId);
        steps.view(screen, "yyml_fragment_close").performClick();
        Result unpaid = steps.results.await(3);
        assertNotNull("no pay result", unpaid);
        assertFalse(unpaid.success);
        assertEquals(8, unpaid.code);

        StubServers.markPaid(payOrderId);
        // Drops the first attempt's failure so it cannot be taken for the second attempt's result.
        steps.results.got.clear();
        GameSDK.pay(PayOrder.create(sdkOrderId).itemId("1").itemName("元宝").prodName("元宝").amount(6));
        screen = steps.payScreen();
        // Same sdkOrderId as before, whose order the stub servers now report as paid. No close is
        // needed to get a result.
        steps.view(screen, "yyml_vp_pay_type_0").performClick();
        Result paid = steps.results.await(3);
        assertNotNull("no pay result", paid);
        assertTrue(paid.success);
        assertEquals(sdkOrderId, ((PayResult) paid).orderId);
    }
}
