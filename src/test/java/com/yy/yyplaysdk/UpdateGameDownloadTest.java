package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.duowan.client.GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Choosing to update downloads the newer game package with its progress shown; with the MD5
 * given it opens the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateGameDownloadTest {

    @Test
    public void updatingDownloadsThePackageAndOpensTheInstaller() throws Exception {
        Activity update = chooseUpdate("gamedownload", false, new AfterLoginSteps.Results());
        Intent install = installer(30000);
        assertNotNull("no installer opened", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer reads the package through a content:// address it is granted
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(64 * 1024, update.getContentResolver().openFileDescriptor(install.getData(), "r").getStatSize());
        assertEquals(100, downloaded(update));
    }

    /** Inits a game that has a newer version 9.0 and chooses to update on the update screen. */
    static Activity chooseUpdate(String name, boolean badMd5, AfterLoginSteps.Results results) throws Exception {
        StubServers.start();
        String appId = name + System.currentTimeMillis();
        StubServers.setApp(appId, "gameVersionCode", "900", "gameVersionName", "9.0", "gameBadMd5", "" + badMd5);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDK.init(game, appId, name + "key", 1, false, false, results);

        Activity update = AfterLoginSteps.nextScreen("com.yy.yyplaysdk.loginregister.activity.UpdateActivity");
        View confirm = null;
        long deadline = System.currentTimeMillis() + 30000;
        while ((confirm == null || !confirm.isShown()) && System.currentTimeMillis() < deadline) {
            confirm = update.findViewById(ResourceUtil.getId("yyml_view_upgrade_select_confirm"));
            AfterLoginSteps.idle(50);
        }
        assertNotNull("no choice to update", confirm);
        confirm.performClick();
        return update;
    }

    /** The download progress the update screen shows, in percent. */
    static int downloaded(Activity update) {
        ProgressBar progress = (ProgressBar) update.findViewById(ResourceUtil.getId("yyml_vup_progress"));
        assertNotNull("no download progress shown", progress);
        return progress.getProgress();
    }

    /** The installer the download opened, if any, waiting up to millis. */
    static Intent installer(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long deadline = System.currentTimeMillis() + millis;
        do {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    return next;
                }
            }
            AfterLoginSteps.idle(50);
        } while (System.currentTimeMillis() < deadline);
        return null;
    }
}
