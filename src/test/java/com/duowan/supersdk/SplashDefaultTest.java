package com.duowan.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.supersdk.ui.DefaultSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.time.Duration;

/** The manifest's splash shows the splash image, then starts YYSDK_GAME_MAIN_ACT. */
@RunWith(RobolectricTestRunner.class)
public class SplashDefaultTest {

    @Test
    public void splashShowsItsImageThenStartsTheGame() throws Exception {
        // Only created, so the image is checked before the splash starts and before anything could
        // launch the game.
        ActivityController<DefaultSplashActivity> controller = Robolectric.buildActivity(DefaultSplashActivity.class).create();
        DefaultSplashActivity splash = controller.get();
        ViewGroup root = (ViewGroup) splash.findViewById(android.R.id.content);
        // Assumes the layout content, then one container, then the image as its first child.
        ImageView image = (ImageView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("yygameflash/yygame_splash_bg.png");
        Bitmap asset = BitmapFactory.decodeStream(in);
        in.close();
        // Sizes are compared, not pixels.
        assertEquals(asset.getWidth(), shown.getWidth());
        assertEquals(asset.getHeight(), shown.getHeight());
        assertNull("the game started before the splash ended", shadowOf(splash).getNextStartedActivity());

        controller.start().resume().visible();
        // Moves the looper clock 6 s forward, so the splash's delay must be shorter than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the game was not started", next);
        // In this build the manifest's game activity is MainActivity.
        assertEquals("com.duowan.yyh5new.MainActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
