package com.yy.yyplaysdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.duowan.client.GameSDK;
import com.duowan.client.proxy.result.IResultNotifier;
import com.duowan.client.proxy.result.Result;
import com.yy.yyplaysdk.loginregister.activity.AccountLoginActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * What the WeChat, QQ and YY account tests share: the game's init under a fresh app id and its
 * login call, up to the login screen the service opens.
 */
class ThirdPartySteps {

    /** The game's notifier: keeps every result the SDK hands back. */
    static class Results implements IResultNotifier {
        final List<Result> got = new ArrayList<Result>();

        @Override
        public void onResult(Result result) {
            got.add(result);
        }

        @Override
        public void forceLogout() {
        }

        /**
         * Idles the main looper before each check so posted callbacks can deliver results, then
         * polls every 20 ms. It returns the first result of the category, or null once ms has
         * passed. One pass always runs, even with ms 0.
         */
        Result await(int category, long ms) throws InterruptedException {
            long deadline = System.currentTimeMillis() + ms;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                // Old results stay in got, so a later await for the same category returns the
                // earlier result unless got is cleared first (as loginAgain does).
                for (Result r : got) {
                    if (r.category == category) {
                        return r;
                    }
                }
                Thread.sleep(20);
            } while (System.currentTimeMillis() < deadline);
            return null;
        }
    }

    final Results results = new Results();
    final String appId;
    Activity game;

    ThirdPartySteps(String name) {
        // The nanoTime suffix gives every run its own app id, so app settings kept by id from an
        // earlier test do not carry over.
        appId = name + System.nanoTime();
    }

    /** Inits the game with the given key (the channel's extra JSON), calls login, opens its screen. */
    AccountLoginActivity openLogin(String appKey) throws InterruptedException {
        StubServers.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDK.init(game, appId, appKey, 1, false, false, results);
        // Category 0 is the init result; login is only called after a successful init.
        Result init = results.await(0, 30000);
        if (init == null || !init.success) {
            throw new AssertionError("init failed: " + init);
        }
        GameSDK.login();
        Intent screen = nextStarted(game);
        if (screen == null) {
            throw new AssertionError("no login screen");
        }
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** The next activity the given one starts, waiting for the service's threads. */
    static Intent nextStarted(Activity from) throws InterruptedException {
        // Up to 500 polls 20 ms apart, about 10 s plus idle time; null when nothing was started.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
