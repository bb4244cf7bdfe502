/*
 * After the application's onCreate, looks up com.duowan.client.GameSDK by reflection and calls its
 * static applicationOnCreate(Context), ignoring any failure; beforeAppAttach does nothing.
 */
package com.duowan.supersdk.channel;

import android.content.Context;

import com.duowan.supersdk.core.SdkAppExtraInterface;

import java.lang.reflect.Method;

public class GameSdkAppExtra implements SdkAppExtraInterface {

	@Override
	public void beforeAppAttach(Context context) {

	}

	/**
	 * 反射调用GameSDK中的applicationOnCreate方法
	 */
	@Override
	public void afterAppOnCreate(Context context) {
		try {
			Class gameSdkClass = Class.forName("com.duowan.client.GameSDK");

			Method appCreateMethod = gameSdkClass.getMethod("applicationOnCreate",Context.class);
			if (appCreateMethod != null) {
				appCreateMethod.invoke(null,context);
			}
		} catch (Throwable e) {
			// GameSDK不存在或调用失败时忽略
		}
	}
}
