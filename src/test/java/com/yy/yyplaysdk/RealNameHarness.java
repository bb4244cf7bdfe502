package com.yy.yyplaysdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.duowan.client.GameSDK;
import com.duowan.client.proxy.result.IResultNotifier;
import com.duowan.client.proxy.result.Result;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the real-name, anti-addiction and activation-code tests share: the game's notifier, init,
 * a one-key login from the login screen, and the screens the SDK starts.
 */
class RealNameHarness implements IResultNotifier {
    /**
     * This holds every result the SDK reported, in arrival order. It is never cleared, so await
     * returns the earliest result of a category, and calling it again gives the same one.
     */
    final List<Result> got = new ArrayList<Result>();
    Activity game;

    @Override
    public void onResult(Result result) {
        got.add(result);
    }

    @Override
    public void forceLogout() {
    }

    /**
     * Runs the main looper's queued tasks; results and started screens appear only after this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the main looper every 20 ms for the whole period, so work posted from other threads
     * also gets run.
     */
    static void waitFor(long ms) throws InterruptedException {
        long deadline = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }

    /**
     * Returns the first result of the category, or null once ms milliseconds pass without one.
     */
    Result await(int category, long ms) throws InterruptedException {
        long deadline = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < deadline) {
            idle();
            for (Result r : got) {
                if (r.category == category) {
                    return r;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Inits the SDK for appId in a fresh game activity. */
    void init(String appId) throws InterruptedException {
        StubServers.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDK.init(game, appId, appId + "key", 1, false, false, this);
        // Category 0 is the init result.
        assertNotNull("no init result", await(0, 30000));
    }

    /** The next screen the SDK starts, built and shown; null when none starts within ms. */
    Activity nextScreen(long ms) throws Exception {
        long deadline = System.currentTimeMillis() + ms;
        Intent started = null;
        while (started == null && System.currentTimeMillis() < deadline) {
            idle();
            started = shadowOf(game).getNextStartedActivity();
            // The sleep gives background threads time to post before the next idle.
            Thread.sleep(20);
        }
        if (started == null) {
            return null;
        }
        // The started class is built as a real activity with the intent itself, so its extras
        // reach it.
        Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        idle();
        return screen;
    }

    /** GameSDK.login, then the one-key button of the login screen. */
    void oneKeyLogin() throws Exception {
        GameSDK.login();
        Activity login = nextScreen(10000);
        assertNotNull("no login screen", login);
        login.findViewById(ResourceUtil.getId("yyml_login_quick_layout")).performClick();
    }
}
