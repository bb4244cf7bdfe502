/*
 * Declares hooks that mirror Android Activity callbacks, plus an orientation-change hook, each
 * taking the Activity involved, so a host can forward its lifecycle, activity results, permission
 * results and new intents to an implementation.
 */
package com.duowan.supersdk.core;

import android.app.Activity;
import android.content.Intent;

public interface SdkLifeCycleInterface {

    void changeOrientation(Activity activity, int orientation);

    void onDestroy(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onNewIntent(Activity activity, Intent intent);
}
