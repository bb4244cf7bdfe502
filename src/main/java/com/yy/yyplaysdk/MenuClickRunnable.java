/*
 * Delayed task posted by MenuItemClickHandler. It passes the clicked item to the menu's
 * ItemClickListener if one is set when the task runs.
 */
package com.yy.yyplaysdk;

class MenuClickRunnable implements Runnable {

    final MenuItemClickHandler handler;

    MenuClickRunnable(MenuItemClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.menu.itemClickListener != null) {
            handler.menu.itemClickListener.onClick(handler.item);
        }
    }

}
