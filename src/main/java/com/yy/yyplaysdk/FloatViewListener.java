/*
 * Relays ball gestures to FloatWindowManager. A drag moves the window, the end of a drag snaps the
 * menu and saves the position, and a tap toggles the menu.
 */
package com.yy.yyplaysdk;

class FloatViewListener implements FloatBallView.OperateListener {

    final FloatWindowManager owner;

    FloatViewListener(FloatWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDragUpdate(int x, int y) {
        // An open menu is closed on the first drag update; later updates find menuShowing false.
        if (owner.menuShowing) {
            owner.toggleMenu();
        }
        owner.moveTo(x, y);
    }

    @Override
    public void onDragEnd() {
        // Snapping reads the ball's current screen position. savePosition then stores windowParams
        // x and y.
        owner.snapToEdge();
        owner.savePosition();
    }

    @Override
    public void onClick() {
        owner.toggleMenu();
    }

}
