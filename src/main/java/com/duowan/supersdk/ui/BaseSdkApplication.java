/*
 * Hooks the platform into app startup, calling beforeAppAttach before the base context attaches
 * and afterAppOnCreate after super.onCreate.
 */
package com.duowan.supersdk.ui;

import android.app.Application;
import android.content.Context;

import com.duowan.supersdk.DwSuperPlatform;

public class BaseSdkApplication extends Application {

	@Override
	public void attachBaseContext(Context base) {
		DwSuperPlatform.beforeAppAttach(this);
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		DwSuperPlatform.afterAppOnCreate(this);
    }
    
}
