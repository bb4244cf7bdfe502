package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.duowan.client.GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * An app without announcements shows no announcement item; when hasNewReply.do says the
 * user has a new reply, the help item and the help page's customer-service row carry the dot.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuHelpDotTest {

    @Test
    public void newReplyShowsTheHelpDotAndNoNoticesHideAnnouncements() throws Exception {
        AfterLoginSteps steps = new AfterLoginSteps("helpdot" + System.nanoTime()).init().login();
        String account = steps.login.account;
        String password = AccountHelper.getAccountName(steps.login.uid);
        // Keyed to this user's uid, so only this user gets the new reply.
        StubServers.admin("reply", "userId", String.valueOf(steps.login.uid), "value", "true");

        // hasNewReply.do is asked at login: log out and back in with the same account.
        GameSDK.logout();
        // The logout result has to arrive before the next login starts.
        assertNotNull("no logout result", steps.results.await(2));
        GameSDK.login();
        AfterLoginSteps.started("com.yy.yyplaysdk.loginregister.activity.AccountLoginActivity");
        AccountHelper.getAccountService().updateAccountToken(account, password);
        assertNotNull("no second login", steps.results.await(1));
        AfterLoginSteps.idle(300);

        List<String> icons = new ArrayList<String>();
        for (ImageView icon : AfterLoginSteps.openMenu()) {
            icons.add(AfterLoginSteps.iconName(icon));
        }
        // No notices were stored for this app, so there is no announcement item, and the help item
        // shows under its red-point icon.
        assertEquals("[yyml_icon_float_account, yyml_icon_float_strategy, yyml_icon_float_help_red_point]", icons.toString());

        Activity help = AfterLoginSteps.tapMenu("yyml_icon_float_help_red_point");
        // The same reply also puts the dot on the help page's customer-service row.
        assertEquals(View.VISIBLE, AfterLoginSteps.view(help, "yyml_iv_red_point_help_customer_service").getVisibility());
    }
}
