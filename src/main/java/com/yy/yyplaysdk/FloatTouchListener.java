/*
 * Routes the ball's touch events to FloatBallView: down, move, and up or cancel each go to the
 * matching owner method and are consumed. While touchEnabled is false, during the edge snap, it
 * returns false and handles nothing.
 */
package com.yy.yyplaysdk;

import android.view.MotionEvent;
import android.view.View;

class FloatTouchListener implements View.OnTouchListener {
    final FloatBallView owner;

    FloatTouchListener(FloatBallView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!owner.touchEnabled){
            return false;
        }
        int action = ev.getActionMasked();
        boolean result = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                owner.onTouchDown(ev);
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                owner.onTouchMove(ev);
                result = true;
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled as a release, so an interrupted drag still snaps to an edge.
            case MotionEvent.ACTION_CANCEL:
                owner.onTouchUp(ev);
                result = true;
                break;
        }
        return result;
    }
}
