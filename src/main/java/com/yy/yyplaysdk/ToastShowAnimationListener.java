/*
 * Holds the window manager, window view and content view of one toast so later steps can reach
 * them. When the slide-in animation ends, it posts a ToastHideRunnable through CallbackRegistry
 * with a 3 * 1000 delay.
 */
package com.yy.yyplaysdk;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

class ToastShowAnimationListener implements Animation.AnimationListener {
    final ShowWindowToastRunnable owner;
    final WindowManager windowManager;
    final View toastView;
    /**
     * contentView is the view the hide animation moves; toastView is the one that gets removed
     * from windowManager.
     */
    final View contentView;

    ToastShowAnimationListener(ShowWindowToastRunnable owner, WindowManager windowManager, View toastView, View contentView) {
        this.owner = owner;
        this.windowManager = windowManager;
        this.toastView = toastView;
        this.contentView = contentView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CallbackRegistry.getInstance().postDelayed(1, new ToastHideRunnable(this), 3 * 1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
