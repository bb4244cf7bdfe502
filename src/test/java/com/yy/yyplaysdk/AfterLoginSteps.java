package com.yy.yyplaysdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.duowan.client.GameSDK;
import com.duowan.client.proxy.result.IResultNotifier;
import com.duowan.client.proxy.result.LoginResult;
import com.duowan.client.proxy.result.Result;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the after-login tests share: the game's init, a one-key login (the call the login
 * screen's one-key button makes), the float ball and its menu as they sit in the window manager,
 * and the screens the SDK starts. Waiting moves the main looper's clock on, so delayed tasks and
 * animations run.
 */
public class AfterLoginSteps {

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

        Result await(int category) throws InterruptedException {
            long deadline = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < deadline) {
                idle(20);
                for (Result r : got) {
                    if (r.category == category) {
                        return r;
                    }
                }
            }
            return null;
        }
    }

    final Results results = new Results();
    final String appId;
    Activity game;
    LoginResult login;

    AfterLoginSteps(String appId) {
        this.appId = appId;
    }

    /** Inits the game under its app id; no login yet. */
    AfterLoginSteps init() throws InterruptedException {
        StubServers.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDK.init(game, appId, "afterloginkey", 1, false, false, results);
        Result init = results.await(0);
        if (init == null || !init.success) {
            throw new AssertionError("init failed: " + init);
        }
        return this;
    }

    /** Asks for a login; the login screen opens and its one-key login logs a new guest in. */
    AfterLoginSteps login() throws InterruptedException {
        GameSDK.login();
        started("com.yy.yyplaysdk.loginregister.activity.AccountLoginActivity");
        AccountHelper.getAccountService().clearCurrentAccount();
        Result r = results.await(1);
        if (r == null || !r.success) {
            throw new AssertionError("login failed: " + r);
        }
        login = (LoginResult) r;
        results.got.clear();
        return this;
    }

    /** Runs the main looper for about millis of wall time, moving its clock on as well. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    static List<View> windowViews() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        return shadow.getViews();
    }

    /** The float ball while it is in the window manager, else null. */
    public static FloatBallView floatBall() {
        for (View v : windowViews()) {
            if (v instanceof FloatBallView) {
                return (FloatBallView) v;
            }
        }
        return null;
    }

    /** Taps the ball unless its menu is open and returns the menu's icons, in the order they show. */
    static List<ImageView> openMenu() throws InterruptedException {
        if (shownMenu() == null) {
            FloatBallView ball = floatBall();
            long t = SystemClock.uptimeMillis();
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            idle(500);
        }
        List<ImageView> icons = new ArrayList<ImageView>();
        ViewGroup items = shownMenu().itemContainer;
        for (int i = 0; i < items.getChildCount(); i++) {
            icons.add((ImageView) items.getChildAt(i).findViewById(ResourceUtil.getId("yyml_vfi_icon")));
        }
        return icons;
    }

    static FloatPopupMenu shownMenu() {
        for (View v : windowViews()) {
            if (v instanceof FloatPopupMenu && v.getVisibility() == View.VISIBLE) {
                return (FloatPopupMenu) v;
            }
        }
        return null;
    }

    /** The drawable name an icon shows. */
    static String iconName(ImageView icon) {
        int id = shadowOf(icon.getDrawable()).getCreatedFromResId();
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** Taps the menu icon showing the drawable name and builds the screen it opens. */
    static Activity tapMenu(String iconName) throws InterruptedException {
        for (ImageView icon : openMenu()) {
            if (iconName.equals(iconName(icon))) {
                ((View) icon.getParent()).performClick();
                return nextScreen("com.yy.yyplaysdk.floatwindowfragment.activity.FloatBundleActivity");
            }
        }
        throw new AssertionError("no menu item " + iconName);
    }

    /** Waits for the next started screen of the class (others are skipped); its intent. */
    public static Intent started(String className) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(className)) {
                return next;
            }
            idle(20);
        }
        throw new AssertionError("no screen " + className);
    }

    /** Waits for the next started screen of the class and builds it. */
    public static Activity nextScreen(String className) throws InterruptedException {
        Intent next = started(className);
        try {
            Activity screen = Robolectric.buildActivity(Class.forName(className).asSubclass(Activity.class), next).setup().get();
            idle(300);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static View view(Activity screen, String id) {
        return screen.findViewById(ResourceUtil.getViewId(id));
    }
}
