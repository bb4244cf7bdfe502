/*
 * Four tests of the shell at launch. With defaults it loads the portal URL built from the app ID
 * and channel YY, after asking /h5chlpics.do about the game. With no active network it toasts and
 * loads nothing. With the restriction flag on, the stub server's answer for this device's ID
 * decides the outcome: either a notice whose negative button finishes the activity, or the normal
 * game load.
 */
package com.duowan.yyh5new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.duowan.supersdk.core2.DeviceIdHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yy.yyplaysdk.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game page at launch, and the launch restriction check (yyh5_game_flr). */
@RunWith(RobolectricTestRunner.class)
public class ShellLaunchTest {

    @Test
    public void launchFetchesThePageUrlAndLoadsTheGame() throws Exception {
        YYH5SDKApp.APPID = "j1app" + System.nanoTime();
        H5Page page = H5Page.open();

        assertEquals("https://portal.example/games/?appId=" + YYH5SDKApp.APPID + "&channel=YY", page.next("https://"));
        // The request carries the longer channel YY_YY_h5 while the loaded URL uses YY; a record
        // matches only when both gameId and channel agree.
        JsonArray asked = StubServers.admin("records", "kind", "requests", "path", "/h5chlpics.do").getAsJsonArray();
        boolean found = false;
        for (int i = 0; i < asked.size(); i++) {
            JsonObject params = asked.get(i).getAsJsonObject().getAsJsonObject("params");
            found |= YYH5SDKApp.APPID.equals(params.get("gameId").getAsString())
                    && "YY_YY_h5".equals(params.get("channel").getAsString());
        }
        assertTrue("h5chlpics.do not asked for this game", found);
    }

    @Test
    public void launchWithoutNetworkToastsAndLoadsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info is how the device is made to look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        H5Page page = H5Page.open();

        // Half a second of looper time lets the launch reach its network check and toast before
        // asserting.
        H5Page.idle(500);
        assertEquals("您的网络已断开", ShadowToast.getTextOfLatestToast());
        // A null last URL shows that no load was attempted.
        assertNull(page.web.getLastLoadedUrl());
    }

    @Test
    public void restrictedLaunchShowsTheNoticeWhoseButtonCloses() throws Exception {
        YYH5SDKApp.game_flr = true;
        // The restriction is stored per device, keyed on the ID DeviceIdHelper gives for this
        // application.
        StubServers.admin("restrict", "value", "true", "mid", DeviceIdHelper.getDeviceId(RuntimeEnvironment.getApplication()));
        H5Page page = H5Page.open();

        AlertDialog notice = null;
        // Polls up to 1000 times at 20 ms, about 20 s of idling, because the notice appears only
        // after the check answers.
        for (int i = 0; i < 1000 && notice == null; i++) {
            H5Page.idle(20);
            notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        }
        assertNotNull("no notice", notice);
        // The message must equal the yyh5_game_notice string resource exactly.
        assertEquals(page.activity.getString(R.string.yyh5_game_notice),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // While the notice shows, the game page must not have been loaded.
        assertNull(page.web.getLastLoadedUrl());
        // The negative button is the one that closes; after idling, the activity must be
        // finishing.
        notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        H5Page.idle(100);
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void allowedLaunchLoadsTheGame() throws Exception {
        YYH5SDKApp.game_flr = true;
        // The same setup with value false allows this device, so the normal URL loads and the
        // activity stays open.
        StubServers.admin("restrict", "value", "false", "mid", DeviceIdHelper.getDeviceId(RuntimeEnvironment.getApplication()));
        H5Page page = H5Page.open();

        assertEquals("https://portal.example/games/?appId=" + YYH5SDKApp.APPID + "&channel=YY", page.next("https://"));
        assertFalse(page.activity.isFinishing());
    }
}
