/*
 * Docks the ball against whichever half of the screen it sits on, marks it docked and stops the
 * hide timer. It then passes itself to CallbackRegistry.schedule under key 1.
 */
package com.yy.yyplaysdk;

class DockRunnable implements Runnable {
    final FloatBallView owner;

    DockRunnable(FloatBallView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isOnLeft()) {
            owner.dockLeft();
        } else {
            owner.dockRight();
        }
        owner.docked = true;
        owner.cancelTimers();
        CallbackRegistry.getInstance().schedule(1, owner.dockRunnable, null);
    }
}
