/*
 * Wraps a requestLayout call on the horizontal list so it can be handed to anything that runs a
 * Runnable.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.ui.HorizontalListView;

/**
 * 请求布局
 */

public class LayoutRequestRunnable implements Runnable {
    final HorizontalListView listView;

    public LayoutRequestRunnable(HorizontalListView view) {
        listView = view;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
