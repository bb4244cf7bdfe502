package com.duowan.yyh5new;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: YYH5SDKApp and MainActivity come up against the stand-ins, and this plays the H5
 * page's part through the JS bridge (init, getChannelCode, login). It prints the callbacks the
 * page receives and saves a screenshot of each screen that shows under target/start/.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        H5Page page = H5Page.open();
        System.out.println("page loaded: " + page.next("https://"));
        screenshot(page.activity, "1-main");

        page.invoke("init", "{}");
        System.out.println("page got: " + page.next(H5Page.CALLBACK));
        page.invoke("getChannelCode", "");
        System.out.println("page got: " + page.next(H5Page.CALLBACK));
        page.invoke("login", "");
        Intent next = null;
        for (int i = 0; i < 3000 && next == null; i++) {
            H5Page.idle(10);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("screen: " + next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        H5Page.idle(1000);
        screenshot(login, "2-login");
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
