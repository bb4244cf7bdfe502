/*
 * Shows a full-screen splash image from assets, plays an animation over it and calls the
 * subclass's onSplashEnd at most once. Four paths can end the splash: YYSDK_FLASH_SWITCH meta-data
 * read as false, a failure to open the image asset, the end of the animation started in onResume,
 * and a 5000 ms timeout posted from onCreate. The shared splashEnded flag lets only the first of
 * them call onSplashEnd. Subclasses supply the animation, or null for the default, and choose
 * where to go next. startActivity is overridden to pass this activity's launch extras and data on.
 */
package com.duowan.supersdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.duowan.supersdk.core2.SdkContext;
import com.duowan.supersdk.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @brief 抽象的闪屏Activity，子类提供闪屏动画并决定闪屏结束后的跳转
 *
 */
public abstract class  AbsSplashActivity extends Activity{
	/**
	 * Static, so it spans every subclass instance in the process; it is set in onCreate and never
	 * cleared here.
	 */
	private static AtomicBoolean splashShown = new AtomicBoolean(false);

	private  RelativeLayout rootLayout;
	private Animation splashAnimation = null;
	
	// 闪屏结束标志，利用AtomicBoolean的原子性保证只调用onSplashEnd一次.
	private AtomicBoolean splashEnded = new AtomicBoolean(false);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		// Must run before setContentView, because window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        splashShown.getAndSet(true);
        // Empty or missing meta-data keeps the splash. Only a value that Boolean.parseBoolean
        // reads as false, such as "false" or "no", ends it at once. The layout and timeout are
        // still set up afterwards, and the already-set flag stops them from calling onSplashEnd
        // again.
        String flash = AppUtils.getMetaData(this, "YYSDK_FLASH_SWITCH");
		if (!TextUtils.isEmpty(flash) && !Boolean.parseBoolean(flash)){
			splashEnded.getAndSet(true);
			onSplashEnd();
		}

		rootLayout =  new RelativeLayout(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(params);
		rootLayout.setVisibility(android.view.View.VISIBLE);

		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ScaleType.FIT_XY);
		try{
			// A null bitmap leaves the view blank. Any exception is printed, so the splash still
			// ends by its animation or timer.
			imageView.setImageBitmap(loadSplashBitmap());
		}catch (Exception e) {
			e.printStackTrace();
		}

		rootLayout.addView(imageView);
		setContentView(rootLayout);
		//闪屏5秒内未结束时自动结束
		SdkContext.postToMainDelayed(timeoutTask, 5000);
	}
	
	private Bitmap loadSplashBitmap() {
		Bitmap bitmap = null;
		AssetManager asset = getResources().getAssets();
		try {			
			InputStream is = asset.open("yygameflash/yygame_splash_bg.png");
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			// With no asset there is nothing to show, so the splash ends now unless another path
			// has already ended it.
			if (!splashEnded.getAndSet(true)) {
				onSplashEnd();
			}
		}
		return bitmap;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a new animation and listener replace the old ones; the flag
		// still stops a second onSplashEnd.
		splashAnimation = getAnimation();
		if(splashAnimation == null) {
			// The default keeps alpha at 1.0 for 750 ms, then repeats once reversed, so
			// onAnimationEnd fires after about 1500 ms.
			splashAnimation = new AnimationFactory(new AnimationFactory.HoldAnimationStrategy(750)).create();
		}
		splashAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				if (!splashEnded.getAndSet(true)) {
					onSplashEnd();
				}
			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		rootLayout.startAnimation(splashAnimation);
	}
	/**
	 * 子类提供闪屏动画，返回null时使用默认动画。
	 * @return 一个闪屏动画
	 */
	public abstract  Animation getAnimation();

	/**
	 * 闪屏结束回调，子类决定跳转到哪个activity
	 */
	public abstract void onSplashEnd();
	
	/**
	 * Fallback that ends the splash if the animation has not finished 5000 ms after onCreate.
	 */
	private Runnable timeoutTask = new Runnable() {
		
		@Override
		public void run() {
			if (!splashEnded.getAndSet(true)) {
				onSplashEnd();
			}
		}
	};


	public static boolean isSplashShown() {
		// compareAndSet(true, true) only reads the flag: it returns true when the flag is set and
		// leaves it unchanged.
		return splashShown.compareAndSet(true, true);
	}

	/**
	 * 重写startActivity方法，以便把启动参数传给要启动的Activity.
	 */
	@Override
	public void startActivity(Intent intent) {
		// Extras are merged into the new intent and data replaces its data, so launch parameters
		// reach the next activity.
		Intent thisIntent = this.getIntent();
		if(thisIntent != null) {
			if(thisIntent.getExtras() != null){
				intent.putExtras(thisIntent.getExtras());
			}
			if(thisIntent.getData() != null){
				intent.setData(thisIntent.getData());
			}
		}
		super.startActivity(intent);
	}
}
