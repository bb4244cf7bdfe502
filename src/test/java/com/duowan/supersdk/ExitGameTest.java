package com.duowan.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.widget.Button;
import android.widget.ImageView;

import com.duowan.yyh5new.MainActivity;
import com.duowan.yyh5new.R;
import com.duowan.yyh5new.jsbrige.H5JsInteface;
import com.duowan.yyh5new.jsbrige.H5WebView;
import com.yy.yyplaysdk.ResourceUtil;
import com.yy.yyplaysdk.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

/** The page's exitGame before init asks to confirm; after init the SDK's exit dialog decides. */
@RunWith(RobolectricTestRunner.class)
public class ExitGameTest {

    /**
     * Kept as a field so that awaitExitDialog can call exitGame as the page would.
     */
    H5JsInteface bridge;

    @Test
    public void exitBeforeAndAfterInit() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView page = shadowOf((H5WebView) main.findViewById(R.id.webView));
        // The name must match the one the page uses to reach the bridge.
        bridge = (H5JsInteface) page.getJavascriptInterface("androidMicroClient");

        // init asked for but not finished: the game's own confirm dialog; cancel keeps playing
        bridge.invoke("init", "{}");
        // Called before the looper has run, so init is still unfinished and the game's own confirm
        // dialog answers.
        bridge.invoke("exitGame", "");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no confirm dialog", confirm);
        assertEquals("确认退出吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work queued by the click before the dialog and activity are checked.
        step();
        assertFalse(confirm.isShowing());
        assertFalse(main.isFinishing());

        // Init only finishes after the looper runs again. The prefix tells success apart from
        // other init callbacks.
        assertTrue(awaitInitCallback(page).startsWith("javascript:mgamesdk.callbacks.onInitSuccess"));

        // after init: the SDK's exit dialog with the default image; "play on" closes it
        Dialog exit = awaitExitDialog(null);
        // Views are looked up through ResourceUtil by name, like the SDK's own layouts.
        ImageView ad = (ImageView) exit.findViewById(ResourceUtil.getViewId("yyml_iv_exit_ad"));
        assertEquals(ResourceUtil.getDrawableId("yyml_default_exit_ad"), shadowOf(ad.getDrawable()).getCreatedFromResId());
        Button right = (Button) exit.findViewById(ResourceUtil.getViewId("yyml_btn_right"));
        assertEquals("再玩一会儿", right.getText().toString());
        right.performClick();
        assertFalse(exit.isShowing());
        // Waits 1.5 s to show that no delayed step ends the game after "play on".
        idle(1500);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // "exit" ends the game
        Dialog again = awaitExitDialog(exit);
        Button left = (Button) again.findViewById(ResourceUtil.getViewId("yyml_btn_left"));
        assertEquals("退出游戏", left.getText().toString());
        left.performClick();
        // The kill can come after more queued steps, so the looper is driven for up to 15 s.
        long deadline = System.currentTimeMillis() + 15000;
        while (!ShadowProcess.wasKilled(Process.myPid()) && System.currentTimeMillis() < deadline) {
            step();
        }
        assertTrue("the game was not ended", ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Calls exitGame as the page does and waits for a new SDK exit dialog. */
    Dialog awaitExitDialog(Dialog before) throws InterruptedException {
        bridge.invoke("exitGame", "");
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            Dialog d = ShadowDialog.getLatestDialog();
            // The left button sets the SDK exit dialog apart from the confirm dialog and any other
            // dialog.
            if (d != null && d != before && d.isShowing() && d.findViewById(ResourceUtil.getViewId("yyml_btn_left")) != null) {
                return d;
            }
            step();
        }
        throw new AssertionError("no exit dialog");
    }

    /** Runs the main looper task by task until the page is sent its init callback. */
    static String awaitInitCallback(ShadowWebView page) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            String url = String.valueOf(page.getLastLoadedUrl());
            if (url.startsWith("javascript:mgamesdk.callbacks.onInit")) {
                return url;
            }
            // Runs one task at a time, so each loaded URL is seen before a later task replaces it.
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                Thread.sleep(10);
            }
        }
        throw new AssertionError("no init callback; last: " + page.getLastLoadedUrl());
    }

    /**
     * Drains the looper, then sleeps briefly so background threads can make progress.
     */
    static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }
}
