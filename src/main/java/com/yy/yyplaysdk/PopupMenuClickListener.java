/*
 * Listener installed by FloatWindowManager. For any item it toggles the manager's menu, which
 * closes the menu while it is open.
 */
package com.yy.yyplaysdk;

class PopupMenuClickListener implements FloatPopupMenu.ItemClickListener {

    final FloatWindowManager owner;

    PopupMenuClickListener(FloatWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(FloatMenuItem item) {
        owner.toggleMenu(); // hide the menu first
    }

}
