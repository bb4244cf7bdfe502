/*
 * Walks the anti-addiction flow for an app the stub server flags with fcm. A first name and ID are
 * refused on the page as a minor's, and closing the page finishes it and schedules an alarm. The
 * alarm's PendingIntent is then fired, the service it starts is run by hand, and the page opens
 * again. There a second ID is accepted and the page finishes.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import com.duowan.client.proxy.result.Result;
import com.yy.yyplaysdk.fcm.activity.AntiAddictionActivity;
import com.yy.yyplaysdk.fcm.service.AntiAddictionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * After a login the stand-in says play must stop until a real name is given; a minor is
 * refused, closing sets the re-check alarm for the server's time, the alarm checks again, and an
 * adult's name and ID let play go on.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionCheckTest {

    @Test
    public void antiAddictionPageRefusesMinorsRechecksAndLetsAdultsPlay() throws Exception {
        RealNameHarness sdk = new RealNameHarness();
        String appId = "fcm" + System.nanoTime() % 1000000L;
        StubServers.start();
        StubServers.setApp(appId, "fcm", "true");
        sdk.init(appId);
        sdk.oneKeyLogin();
        // The login itself must succeed before the check page appears.
        Result login = sdk.await(1, 30000);
        assertNotNull("no login result", login);
        assertTrue(login.success);

        Activity page = sdk.nextScreen(30000);
        assertNotNull("no anti-addiction page", page);
        assertEquals(AntiAddictionActivity.class, page.getClass());
        EditText name = (EditText) page.findViewById(ResourceUtil.getId("yyml_editText_realname_name"));
        EditText id = (EditText) page.findViewById(ResourceUtil.getId("yyml_editText_realname_idcard"));
        name.setText("李四");
        id.setText("110105201503071235");
        page.findViewById(ResourceUtil.getId("yyml_btn_real_name_sure")).performClick();
        // The refusal shows as an error on the ID field, not as a toast.
        assertEquals("未成年人暂不能进入游戏，谢谢您的支持。", String.valueOf(id.getError()));

        // closing sets the alarm for the time the server gave (60 minutes of play left)
        long before = SystemClock.elapsedRealtime();
        page.findViewById(ResourceUtil.getId("yyml_fragment_close")).performClick();
        assertTrue(page.isFinishing());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        // Takes the next alarm from the shadow; null would mean closing scheduled nothing.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("no re-check alarm", alarm);
        // The trigger must fall within 5000 ms of before plus 3,600,000 ms. Reading before ahead
        // of the click keeps the delay of closing inside that tolerance.
        assertEquals(before + 60 * 60000L, alarm.getTriggerAtMs(), 5000);

        // the alarm fires: its broadcast starts the service, which checks again
        alarm.operation.send();
        // Runs the looper so the broadcast is handled and the service start is recorded.
        RealNameHarness.idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("alarm started no service", service);
        // Robolectric only records started services, so the captured intent is given to a built
        // AntiAddictionService with startId 1.
        Robolectric.buildIntentService(AntiAddictionService.class, service).create().startCommand(0, 1);
        // The re-check opens a new page instance, so its fields are looked up again below.
        page = sdk.nextScreen(30000);
        assertNotNull("no anti-addiction page after the re-check", page);
        assertEquals(AntiAddictionActivity.class, page.getClass());

        name = (EditText) page.findViewById(ResourceUtil.getId("yyml_editText_realname_name"));
        id = (EditText) page.findViewById(ResourceUtil.getId("yyml_editText_realname_idcard"));
        name.setText("李四");
        id.setText("110105199003071239");
        page.findViewById(ResourceUtil.getId("yyml_btn_real_name_sure")).performClick();
        // Polls up to 500 times at 20 ms, about 10 s, until the page finishes.
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            RealNameHarness.waitFor(20);
        }
        assertTrue("page stays after an adult's name and ID", page.isFinishing());
    }
}
