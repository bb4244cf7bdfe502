package com.yy.yyplaysdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.duowan.client.GameSDK;
import com.duowan.client.GameSdkInitTest;
import com.duowan.client.proxy.result.Result;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.yyplaysdk.loginregister.activity.PayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the pay tests share: the game's init and a login (an account registered through the
 * service's register call, the shortest login the program offers), and waiting for the pay screen
 * and for the order the stand-in placed.
 */
class PaySteps {

    /**
     * Every result the SDK hands the game. It is cleared after login, so later awaits see only pay
     * results.
     */
    final GameSdkInitTest.Results results = new GameSdkInitTest.Results();
    final String appId;

    private PaySteps(String appId) {
        this.appId = appId;
    }

    /** Inits the game under a fresh app id; no login yet. */
    static PaySteps initialized(String name) throws InterruptedException {
        StubServers.start();
        // A new app id per call, so orders and settings in StubServers never mix between tests.
        PaySteps steps = new PaySteps(name + System.nanoTime());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDK.init(activity, steps.appId, "paykey", 1, false, false, steps.results);
        // Category 0 is the init result; null means none came in time.
        Result init = steps.results.await(0);
        if (init == null || !init.success) {
            throw new AssertionError("init failed: " + init);
        }
        return steps;
    }

    /** Inits and logs a new standard account in (registered on the spot). */
    static PaySteps loggedIn(String name) throws InterruptedException {
        return loggedIn(name, false);
    }

    /** Inits and logs in a new standard account, or a new guest (the one-tap guest login). */
    static PaySteps loggedIn(String name, boolean guest) throws InterruptedException {
        PaySteps steps = initialized(name);
        GameSDK.login();
        // Lets the login screen come up before the account service is driven directly.
        idle(500);
        if (guest) {
            AccountHelper.getAccountService().loadAccounts();
        } else {
            // Registers and logs in a new account. The base-36 nanoTime keeps the name short and
            // different each run.
            AccountHelper.getAccountService().setAccountName("p" + Long.toString(System.nanoTime(), 36), "secret123");
        }
        Result login = steps.results.await(1);
        if (login == null || !login.success) {
            throw new AssertionError("login failed: " + login);
        }
        // Clears the init and login results, so awaits for pay can't pick them up.
        steps.results.got.clear();
        return steps;
    }

    /** Builds the next pay screen the SDK starts (other screens are skipped). */
    PayActivity payScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            // getNextStartedActivity consumes each intent, so non-pay screens started meanwhile
            // are dropped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(PayActivity.class.getName())) {
                PayActivity screen = Robolectric.buildActivity(PayActivity.class, next).setup().get();
                // Lets the new screen's posted work run before the test reads its views.
                idle(200);
                return screen;
            }
            idle(20);
        }
        throw new AssertionError("no pay screen");
    }

    View view(Activity screen, String id) {
        return screen.findViewById(ResourceUtil.getViewId(id));
    }

    /** Waits until the stand-in holds an order for the game's order id; returns its payOrderId. */
    String placedOrder(String sdkOrderId) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            // Polls the orders in StubServers every 100 ms, for up to 30 s.
            for (JsonElement e : StubServers.admin("orders").getAsJsonArray()) {
                JsonObject info = e.getAsJsonObject().getAsJsonObject("payInfo");
                if (sdkOrderId.equals(info.get("sdkOrderId").getAsString())) {
                    return info.get("payOrderId").getAsString();
                }
            }
            idle(100);
        }
        throw new AssertionError("no order placed for " + sdkOrderId);
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while idles the looper at least once, even for 0 ms.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }
}
