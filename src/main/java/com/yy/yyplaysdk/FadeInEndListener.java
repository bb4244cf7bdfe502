/*
 * Handles the end of FloatBallView.hideShadow: once the shadow has faded and the logo background
 * is opaque again, it restarts the hide countdown and clears busy so the next tap is accepted.
 */
package com.yy.yyplaysdk;

import android.animation.Animator;

class FadeInEndListener implements Animator.AnimatorListener {
    final FloatBallView owner;

    FadeInEndListener(FloatBallView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.scheduleHide();
        owner.busy = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
