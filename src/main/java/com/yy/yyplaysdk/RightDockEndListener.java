/*
 * Like LeftDockEndListener, at the end of the right-edge snap it reports onDragEnd to the
 * listener, if set, and turns touch back on.
 */
package com.yy.yyplaysdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RightDockEndListener extends AnimatorListenerAdapter {
    final FloatBallView owner;

    RightDockEndListener(FloatBallView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.operateListener != null) {
            owner.operateListener.onDragEnd();
        }
        owner.touchEnabled = true;
    }
}
