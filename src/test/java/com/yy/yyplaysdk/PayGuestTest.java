/*
 * Logs in a new guest and asks the SDK to pay for an order. It checks that a dialog with its
 * forced-bind content is showing and that the game has had no result. It also checks that the stub
 * servers' request log never mentions the order id.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.duowan.client.GameSDK;
import com.duowan.client.proxy.PayOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A guest who pays is first asked to bind a phone (forced mode); no order is placed yet. */
@RunWith(RobolectricTestRunner.class)
public class PayGuestTest {

    @Test
    public void guestIsAskedToBindPhoneBeforePaying() throws Exception {
        PaySteps steps = PaySteps.loggedIn("payguest", true);
        String sdkOrderId = "sg" + System.nanoTime();

        GameSDK.pay(PayOrder.create(sdkOrderId).itemId("1").itemName("元宝").prodName("元宝").amount(6));
        PaySteps.idle(1500);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull("no bind prompt", prompt);
        assertTrue(prompt.isShowing());
        assertEquals(View.VISIBLE, prompt.findViewById(ResourceUtil.getViewId("yyml_dialog_content_forcebind")).getVisibility());
        assertTrue(steps.results.got.isEmpty());
        // Splitting on the order id with limit -1 gives one more piece than there are occurrences,
        // so length minus 1 counts them. 0 means no request carried the id.
        assertEquals(0, StubServers.records("requests").toString().split(sdkOrderId, -1).length - 1);
    }
}
