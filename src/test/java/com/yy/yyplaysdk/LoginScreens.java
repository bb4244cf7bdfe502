package com.yy.yyplaysdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.duowan.supersdk.DwSuperPlatform;
import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.result.DwResult;
import com.duowan.supersdk.result.IResultListener;
import com.duowan.supersdk.result.SdkLoginResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * For the login tests: the game's side of the platform layer (init, login, the results it gets),
 * as MainActivity calls it for the page, and the screens the SDK opens.
 */
final class LoginScreens implements IResultListener {

    final String appId;
    final Activity game;
    final List<DwResult> results = new ArrayList<DwResult>();
    /**
     * Index into results: everything before it has already been passed over or returned by next.
     */
    private int seen;

    /** Initialises the platform for a fresh app id and waits for the init result. */
    LoginScreens(String appId) throws InterruptedException {
        this.appId = appId;
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the SDK has these permissions without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain activity plays the game.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkInitInfo info = new SdkInitInfo();
        info.appid = appId;
        DwSuperPlatform.init(game, info, this);
        // Init reports in category 0; a missing or failed result stops the test here.
        DwResult init = next(0, 30000);
        if (init == null || !init.success) {
            throw new AssertionError("init failed: " + (init == null ? "none" : init.reason));
        }
    }

    @Override
    public void onResult(DwResult result) {
        results.add(result);
    }

    /** The page's login: returns the screen the SDK opens, or null when none opens in time. */
    Activity login(long waitMillis) throws InterruptedException {
        DwSuperPlatform.login(game);
        return screen(waitMillis);
    }

    /** The next activity the SDK starts, built and shown. */
    Activity screen(long waitMillis) throws InterruptedException {
        // getNextStartedActivity consumes the intent, so each started screen is returned only
        // once.
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + waitMillis;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                try {
                    // The class named by the intent's component, which must be an Activity.
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    Activity a = Robolectric.buildActivity(cls, next).setup().get();
                    // Lets the new screen settle before it is used.
                    idle(300);
                    return a;
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            // Polls about every 20 ms; null once the wait runs out with no screen started.
            idle(20);
        }
        return null;
    }

    /** The next result of a category the game gets, or null when none comes in time. */
    DwResult next(int category, long waitMillis) throws InterruptedException {
        // Gives null when no result of the category arrives in time.
        long end = System.currentTimeMillis() + waitMillis;
        while (System.currentTimeMillis() < end) {
            // Results of other categories passed over here are never returned by a later call.
            for (; seen < results.size(); seen++) {
                if (results.get(seen).category == category) {
                    // Advances past the returned result, so it is not returned again.
                    return results.get(seen++);
                }
            }
            idle(20);
        }
        return null;
    }

    /** The sid the platform's check.do was last asked about for this app. */
    String checkedSid() {
        // Stays null when check.do was never asked for this app; a later matching request
        // overrides an earlier one.
        String sid = null;
        for (JsonElement e : StubServers.admin("records", "kind", "requests", "host", "login.example", "path", "/check.do").getAsJsonArray()) {
            JsonObject params = e.getAsJsonObject().getAsJsonObject("params");
            if (params.has("appId") && appId.equals(params.get("appId").getAsString())) {
                // The sid sits in one of these fields, each holding a JSON string; a later key
                // overrides an earlier one.
                for (String key : new String[]{"userData", "code", "data"}) {
                    if (params.has(key)) {
                        sid = JsonParser.parseString(params.get(key).getAsString()).getAsJsonObject().get("sid").getAsString();
                    }
                }
            }
        }
        return sid;
    }

    /** Asserts a login reached the game with the session the platform's check.do accepted. */
    SdkLoginResult loggedIn(long waitMillis) throws InterruptedException {
        // Login results are category 1; a missing or failed result fails the test.
        DwResult r = next(1, waitMillis);
        if (r == null || !r.success) {
            throw new AssertionError("no login: " + (r == null ? "no result" : r.reason));
        }
        SdkLoginResult login = (SdkLoginResult) r;
        // The game's session must equal the sid check.do last saw for this app.
        if (login.sessionId == null || !login.sessionId.equals(checkedSid())) {
            throw new AssertionError("session " + login.sessionId + " is not the one check.do saw: " + checkedSid());
        }
        return login;
    }

    /** An account registered at the account server beforehand, as another device would. */
    static void registered(String account, String password) throws java.io.IOException {
        StubServers.start();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://account-api.example/api/regAcc.do").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("account=" + account + "&password=" + password).getBytes("UTF-8"));
        // The \A delimiter reads the whole reply as one token.
        String reply = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Code 0 means the account was created; anything else fails with the reply.
        if (JsonParser.parseString(reply).getAsJsonObject().get("code").getAsInt() != 0) {
            throw new AssertionError(reply);
        }
    }

    static void click(Activity screen, String id) throws InterruptedException {
        screen.findViewById(ResourceUtil.getViewId(id)).performClick();
        // Gives the click's work time on the main looper.
        idle(200);
    }

    static void type(Activity screen, String id, String text) {
        ((TextView) screen.findViewById(ResourceUtil.getViewId(id))).setText(text);
    }

    static String text(Activity screen, String id) {
        return ((TextView) screen.findViewById(ResourceUtil.getViewId(id))).getText().toString();
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Idles at least once, even for 0 ms, and sleeps 10 ms between passes so other threads can
        // run.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }
}
