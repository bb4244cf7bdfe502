/*
 * Delayed task posted after the strategy URL opens. Like MenuClickRunnable, it passes the item to
 * the menu's ItemClickListener if one is set.
 */
package com.yy.yyplaysdk;

class StrategyOpenRunnable implements Runnable {

    final MenuItemClickHandler handler;

    StrategyOpenRunnable(MenuItemClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.menu.itemClickListener != null) {
            handler.menu.itemClickListener.onClick(handler.item);
        }
    }
}
