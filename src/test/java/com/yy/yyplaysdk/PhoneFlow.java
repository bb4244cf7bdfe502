package com.yy.yyplaysdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.duowan.client.GameSDK;
import com.duowan.client.proxy.result.IResultNotifier;
import com.duowan.client.proxy.result.Result;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;

import org.robolectric.Robolectric;

import java.io.IOException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * What the phone tests share: the game's notifier, waiting on the paused main looper, the screens
 * the SDK starts, the SMS codes the stand-in sent, and the float ball's account page.
 */
final class PhoneFlow {

    /** The game's notifier: keeps every result the SDK hands back. */
    static class Results implements IResultNotifier {
        /**
         * Filled on whatever thread the SDK calls back on, and read by await between idles.
         */
        final List<Result> got = new ArrayList<Result>();

        @Override
        public void onResult(Result result) {
            got.add(result);
        }

        @Override
        public void forceLogout() {
        }

        /**
         * Returns the first result of the category, even one left over from earlier. It makes 1500
         * tries 20 ms apart (about 30 s), then returns null.
         */
        Result await(int category) throws InterruptedException {
            for (int i = 0; i < 1500; i++) {
                // Results posted to the paused main looper only arrive once it is idled.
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
    }

    final Activity game;
    final Results results = new Results();

    private PhoneFlow(Activity game) {
        this.game = game;
    }

    /** Starts the game, inits the SDK for appId and asks for a login: the login screen it opens. */
    static PhoneFlow start(String appId) throws InterruptedException {
        StubServers.start();
        PhoneFlow flow = new PhoneFlow(Robolectric.buildActivity(Activity.class).setup().get());
        GameSDK.init(flow.game, appId, appId + "key", 1, false, false, flow.results);
        // Only checks that an init result (category 0) came, not that it succeeded.
        assertNotNull("no init result", flow.results.await(0));
        return flow;
    }

    /** GameSDK.login(): the login screen the SDK opens. */
    Activity loginScreen() throws Exception {
        GameSDK.login();
        return nextScreen();
    }

    /** The next activity the SDK started from the game, built and shown. */
    Activity nextScreen() throws Exception {
        Intent started = null;
        // Up to 500 tries 20 ms apart (about 10 s). Each getNextStartedActivity call consumes the
        // intent it returns.
        for (int i = 0; i < 500 && started == null; i++) {
            idle();
            started = shadowOf(game).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("no screen started", started);
        // Builds whatever class the intent names, so the caller gets the real screen the SDK asked
        // for.
        Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        idle();
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(long ms) throws InterruptedException {
        long deadline = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }

    static View view(Activity screen, String id) {
        View v = screen.findViewById(ResourceUtil.getId(id));
        assertNotNull("no view " + id, v);
        return v;
    }

    static EditText edit(Activity screen, String id) {
        return (EditText) view(screen, id);
    }

    /** Types into the field inside a compound view (password, SMS code). */
    static void type(Activity screen, String compound, String inner, String text) {
        ((EditText) view(screen, compound).findViewById(ResourceUtil.getId(inner))).setText(text);
    }

    static void click(Activity screen, String id) {
        view(screen, id).performClick();
        // Runs the work the click posted before the next step.
        idle();
    }

    /** Waits for the SMS code the stand-in sent to mobile. */
    static String sms(String mobile) throws InterruptedException {
        // smsCode throws IllegalStateException until a code has been sent to that number. It makes
        // 300 tries about 20 ms apart.
        for (int i = 0; i < 300; i++) {
            waitFor(20);
            try {
                return StubServers.smsCode(mobile);
            } catch (IllegalStateException e) {
                // not sent yet
            }
        }
        throw new AssertionError("no SMS sent to " + mobile);
    }

    static String newMobile() {
        // "13" plus nine digits of the microsecond clock, 11 digits in all. For example,
        // 12345678901234 µs gives 678901234 and "13678901234". Numbers repeat about every 1000 s,
        // and two calls in the same microsecond give the same number.
        return String.format("13%09d", (System.nanoTime() / 1000) % 1000000000L);
    }

    /** On the login screen: the phone page, a code sent and entered, login → the LoginResult. */
    Result phoneLogin(Activity screen, String mobile) throws Exception {
        click(screen, "yyml_login_phonelayout");
        edit(screen, "yyml_editText_phone").setText(mobile);
        click(screen, "yyml_btn_get_smscode");
        edit(screen, "yyml_edittext_smscode").setText(sms(mobile));
        click(screen, "yyml_btn_phone_login");
        return results.await(1);
    }

    /** A reply of the account API, as the SDK's callbacks get it. */
    static class ApiReply extends DefaultCallback<User> {
        User user;
        String error;

        @Override
        public void onFailure(Request request, IOException e) {
            error = "network: " + e;
        }

        @Override
        public void onResponse(Object response) {
            // On success, keeps the user and sets error to "" so await ends.
            user = ((DefaultModel<User>) response).getData();
            error = "";
        }

        @Override
        public void onReceivedError(int code, String msg, String raw) {
            error = msg;
        }

        /** "" when the call went through, else the server's message. */
        String await() throws InterruptedException {
            // error stays null until one of the callbacks runs. Waits about 30 s, then returns
            // null.
            for (int i = 0; i < 1500 && error == null; i++) {
                waitFor(20);
            }
            return error;
        }
    }

    /** The account API's login (login.do) as the SDK calls it: "" when it lets in, else the error. */
    static String apiLogin(String account, String password) throws InterruptedException {
        ApiReply reply = new ApiReply();
        LoginApi.getInstance().login(account, password, reply);
        return reply.await();
    }

    /** Taps the float ball, then "Account" in its menu: the float account page. */
    Activity floatAccountPage() throws Exception {
        View ball = windowView(FloatBallView.class);
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap, not a drag.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Gives the menu time to open in its own window.
        waitFor(500);
        ViewGroup menu = (ViewGroup) windowView(FloatPopupMenu.class);
        // Each view's menu item sits in a private field, read by reflection to find the Account
        // entry by its tag.
        Field item = FloatMenuItemView.class.getDeclaredField("item");
        item.setAccessible(true);
        View account = null;
        // The menu's first child holds the item views.
        ViewGroup items = (ViewGroup) menu.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            View v = items.getChildAt(i);
            if (LoginMenuConfig.ACCOUNT_TAG.equals(((FloatMenuItem) item.get(v)).tag)) {
                account = v;
            }
        }
        assertNotNull("no Account item in the float menu", account);
        account.performClick();
        return nextScreen();
    }

    /** A view of the given class shown in its own window. */
    static View windowView(Class<?> cls) throws Exception {
        // WindowManagerGlobal keeps the root view of every added window in mViews. The field is
        // hidden, so it is read by reflection.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        for (Object v : (List<?>) views.get(global)) {
            // The first window whose tree holds a view of cls wins.
            View found = find((View) v, cls);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no window shows a " + cls.getSimpleName());
    }

    /**
     * Depth-first search that returns the first match, checking the view itself before its
     * children.
     */
    private static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
