/*
 * Slides the toast content up out of sight over 300 ms with an accelerating curve, the reverse of
 * the show animation.
 */
package com.yy.yyplaysdk;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ToastHideRunnable implements Runnable {
    final ToastShowAnimationListener parent;

    ToastHideRunnable(ToastShowAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new ToastHideAnimationListener(this));
        // Only the content view is animated; the window view stays attached until
        // ToastHideAnimationListener removes it when this animation ends.
        parent.contentView.startAnimation(translateAnimation);
    }
}
