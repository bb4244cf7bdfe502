/*
 * Removes the whole toast window view once the slide-up animation ends. It reaches the
 * WindowManager and view through parent.parent, the ToastShowAnimationListener that holds them.
 */
package com.yy.yyplaysdk;

import android.view.animation.Animation;

class ToastHideAnimationListener implements Animation.AnimationListener {
    final ToastHideRunnable parent;

    ToastHideAnimationListener(ToastHideRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (parent.parent.windowManager != null) {
            parent.parent.windowManager.removeView(parent.parent.toastView);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
