/*
 * Handles the end of FloatBallView.showShadow by clearing busy, so a later tap counts as a click
 * again; unlike FadeInEndListener, it restarts no hide countdown.
 */
package com.yy.yyplaysdk;

import android.animation.Animator;

class FadeOutEndListener implements Animator.AnimatorListener {
    final FloatBallView owner;

    FadeOutEndListener(FloatBallView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.busy = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
