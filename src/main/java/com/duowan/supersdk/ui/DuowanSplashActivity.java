/*
 * Splash variant that applies the SDK's orientation and plays a 1500 ms fade. When the splash
 * ends, it finishes itself and posts WHAT_SDK_STATE to MessageCenter.
 */
package com.duowan.supersdk.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.animation.Animation;

import com.duowan.supersdk.core2.MessageCenter;
import com.duowan.supersdk.core2.MessageWhat;
import com.duowan.supersdk.core2.SdkContext;
import com.duowan.supersdk.util.SdkLog;

public class DuowanSplashActivity extends AbsSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration c) {
       super.onConfigurationChanged(c);
        // Reads the current resource configuration rather than c; other orientations are not
        // logged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SdkLog.log(this,"横屏" + c.orientation);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            SdkLog.log(this,"竖屏" + c.orientation);
        }
    }

    @Override
    protected void onResume() {
        // The orientation is set before super.onResume starts the animation, and only when it
        // differs from SdkContext's.
        if (getRequestedOrientation() != SdkContext.getOrientation()){
            setRequestedOrientation(SdkContext.getOrientation());
            SdkLog.log(this, " setOrientation:"+SdkContext.getOrientation());
        }
        super.onResume();
    }

    /**
     * Fades from 0.3 to 1.0 over 1500 ms and back, about 3000 ms in total, well inside the base
     * 5000 ms timeout.
     */
    @Override
    public Animation getAnimation() {
        // 默认使用1500ms淡入动画，往返一次
        return new AnimationFactory(new AnimationFactory.FadeInStrategy(1500))
                .create();
    }

    /**
     * Posting defers finishing to a later main-thread turn instead of doing it inside whichever
     * callback ended the splash, including onCreate.
     */
    @Override
    public void onSplashEnd() {
        // 发送splash结束消息
        SdkContext.postToMain(finishTask);
    }

    private Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            finish();

            Message message = Message.obtain();
            message.what = MessageWhat.WHAT_SDK_STATE;

            MessageCenter.getInstance().postMessage(message);
        }
    };

}
