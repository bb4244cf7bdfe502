/*
 * Finishes the popup's close animation by emptying the item container and hiding the popup. Start,
 * cancel and repeat do nothing.
 */
package com.yy.yyplaysdk;

import android.animation.Animator;
import android.view.View;

class MenuHideAnimatorListener implements Animator.AnimatorListener {

    final FloatPopupMenu menu;

    MenuHideAnimatorListener(FloatPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled fade still hides the menu.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        menu.itemContainer.removeAllViewsInLayout();
        menu.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
