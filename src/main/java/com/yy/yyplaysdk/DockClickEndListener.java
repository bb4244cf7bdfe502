/*
 * Handles the end of the peek animation started by FloatBallView.playPeekAnimation. When it
 * finishes, the ball is marked undocked and, if the peek came from a click, the click is passed on
 * to the operate listener.
 */
package com.yy.yyplaysdk;

import android.animation.Animator;

class DockClickEndListener implements Animator.AnimatorListener {
    final FloatBallView owner;
    final boolean clickAfter;

    DockClickEndListener(FloatBallView owner, boolean clickAfter) {
        this.owner = owner;
        this.clickAfter = clickAfter;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.docked = false;
        // Only handleClick passes clickAfter as true; showDocked passes false, so a drag that
        // brings the ball back out fires no click.
        if (owner.operateListener != null && clickAfter) {
            owner.operateListener.onClick();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
