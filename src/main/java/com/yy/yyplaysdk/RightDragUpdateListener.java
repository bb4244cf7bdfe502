/*
 * Feeds each frame of the right snap to OperateListener.onDragUpdate. x moves from the release x
 * to the visible width minus the ball width, and y stays at the release y.
 */
package com.yy.yyplaysdk;

import android.animation.ValueAnimator;

class RightDragUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatBallView owner;
    final int edgeY;

    RightDragUpdateListener(FloatBallView owner, int edgeY) {
        this.owner = owner;
        this.edgeY = edgeY;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (owner.operateListener != null) {
            Integer value = (Integer) animation.getAnimatedValue();
            owner.operateListener.onDragUpdate(value, edgeY);
        }
    }
}
