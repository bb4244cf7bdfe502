package com.duowan.yyh5new;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.duowan.yyh5new.jsbrige.H5JsInteface;
import com.duowan.yyh5new.jsbrige.H5WebView;
import com.yy.yyplaysdk.StubServers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: the app and MainActivity come up against the stand-ins, and this plays the H5
 * page's part through the JS bridge (init, getChannelCode, login). It prints the callbacks the
 * page receives and saves a screenshot of each screen under target/start/.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView page = shadowOf((H5WebView) main.findViewById(R.id.webView));
        System.out.println("page loaded: " + waitForUrl(page, "https://"));
        screenshot(main, "1-main");

        H5JsInteface bridge = (H5JsInteface) page.getJavascriptInterface("androidMicroClient");
        bridge.invoke("init", "{}");
        System.out.println("page got: " + waitForUrl(page, "javascript:mgamesdk.callbacks."));
        bridge.invoke("getChannelCode", "");
        System.out.println("page got: " + waitForUrl(page, "javascript:mgamesdk.callbacks."));
        bridge.invoke("login", "");
        Intent next = waitForActivity(app);
        System.out.println("screen: " + next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(2000);
        screenshot(login, "2-login");
    }

    /** Runs the main looper task by task until the page is sent a new URL with the prefix. */
    static String waitForUrl(ShadowWebView page, String prefix) throws InterruptedException {
        String before = page.getLastLoadedUrl();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            String url = page.getLastLoadedUrl();
            if (url != null && url != before && url.startsWith(prefix)) {
                return url;
            }
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                Thread.sleep(10);
            }
        }
        throw new AssertionError("no URL " + prefix + " loaded; last: " + page.getLastLoadedUrl());
    }

    static Intent waitForActivity(Application app) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle(10);
        }
        throw new AssertionError("no screen started");
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file);
    }
}
