/*
 * Default splash: it keeps the base hold animation, then launches the activity named in
 * YYSDK_GAME_MAIN_ACT meta-data in a new task and finishes.
 */
package com.duowan.supersdk.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.duowan.supersdk.util.AppUtils;

public class DefaultSplashActivity extends AbsSplashActivity {

    @Override
    public void onSplashEnd() {
        String gameMainActName = AppUtils.getMetaData(this, "YYSDK_GAME_MAIN_ACT");
        Intent startIntent = new Intent();
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent.setClassName(getPackageName(), gameMainActName);
        // Goes through the base override, so this splash's extras and data are copied onto
        // startIntent.
        startActivity(startIntent);
        finish();
    }

    @Override
    public Animation getAnimation() {
        return null;
    }

}
