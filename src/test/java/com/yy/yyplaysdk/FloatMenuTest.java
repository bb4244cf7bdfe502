/*
 * Drives the float ball menu after a login. Two notices are posted through StubServers.admin for a
 * new app id before logging in, so the announcement item appears in the menu. The account page
 * must show the login's account and uid. The announcement page must page between both notices. The
 * strategy item must start a view intent. The menu is opened again through AfterLoginSteps for the
 * last step, and waits go through its idle helper.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * After a login the float ball shows; its menu opens the account page and the stand-in's
 * announcements, one after the other, and Strategy the browser on the app's strategy URL.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

    @Test
    public void ballMenuOpensAccountAndAnnouncements() throws Exception {
        // The nanoTime suffix gives each run its own app id, so notices posted in earlier runs
        // don't add to the two posted here.
        String app = "floatmenu" + System.nanoTime();
        StubServers.admin("notice", "appId", app, "title", "开服公告", "content", "<p>七服今日开放</p>");
        StubServers.admin("notice", "appId", app, "title", "维护公告", "content", "<p>周四维护</p>");
        AfterLoginSteps steps = new AfterLoginSteps(app).init().login();
        AfterLoginSteps.idle(300);
        assertNotNull("no float ball after login", AfterLoginSteps.floatBall());

        List<String> icons = new ArrayList<String>();
        for (ImageView icon : AfterLoginSteps.openMenu()) {
            icons.add(AfterLoginSteps.iconName(icon));
        }
        // With notices present, the announcement item is second of four. The help-dot test, whose
        // app has no notices, gets three items.
        assertEquals("[yyml_icon_float_account, yyml_icon_float_announcement, yyml_icon_float_strategy, yyml_icon_float_help]",
                icons.toString());

        Activity account = AfterLoginSteps.tapMenu("yyml_icon_float_account");
        // The nick field shows the login's account name, and the id field shows its uid as text.
        assertEquals(steps.login.account, ((TextView) AfterLoginSteps.view(account, "yyml_tv_account_info_nick")).getText().toString());
        assertEquals(String.valueOf(steps.login.uid), ((TextView) AfterLoginSteps.view(account, "yyml_tv_account_info_id")).getText().toString());
        account.finish();

        Activity notices = AfterLoginSteps.tapMenu("yyml_icon_float_announcement");
        TextView title = (TextView) AfterLoginSteps.view(notices, "yyml_tv_announcement_title");
        // The title starts empty until the notices arrive. The loop polls in 50 ms steps, for up
        // to 20 seconds, until the title has text.
        long deadline = System.currentTimeMillis() + 20000;
        while (title.getText().length() == 0 && System.currentTimeMillis() < deadline) {
            AfterLoginSteps.idle(50);
        }
        assertEquals("开服公告", title.getText().toString());
        // The counter reads position over total: the first of the two notices.
        assertEquals("1/2", ((TextView) AfterLoginSteps.view(notices, "yyml_tv_schedule")).getText().toString());
        AfterLoginSteps.view(notices, "yyml_tv_next_record").performClick();
        assertEquals("维护公告", title.getText().toString());
        assertTrue(((TextView) AfterLoginSteps.view(notices, "yyml_tv_announcement")).getText().toString().contains("周四维护"));
        // Going back returns the counter to 1/2, which shows the previous button undoes the next
        // button.
        AfterLoginSteps.view(notices, "yyml_tv_previous_record").performClick();
        assertEquals("1/2", ((TextView) AfterLoginSteps.view(notices, "yyml_tv_schedule")).getText().toString());
        notices.finish();

        // Finds the strategy item by its icon name and clicks the icon's parent view, not the
        // icon.
        for (ImageView icon : AfterLoginSteps.openMenu()) {
            if ("yyml_icon_float_strategy".equals(AfterLoginSteps.iconName(icon))) {
                ((View) icon.getParent()).performClick();
            }
        }
        // The strategy item builds no SDK screen. It starts a VIEW intent whose data string is the
        // strategy page, with the app id as a query parameter.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://portal.example/games/strategy.html?appId=" + app, browser.getDataString());
    }
}
