/*
 * Animation callback for the welcome dialog's fade-out: when the fade ends, it closes the dialog
 * through DialogManager if it is still on screen. The start and repeat callbacks do nothing.
 */
package com.yy.yyplaysdk;

import android.view.animation.Animation;

class WelcomeAnimationListener implements Animation.AnimationListener {

    final WelcomeDialog dialog;

    WelcomeAnimationListener(final WelcomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Skips the dismissal when the dialog was already closed, for example by the
        // switch-account button.
        if (dialog.isShowing()) {
            DialogManager.getInstance().dismissWelcome();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
