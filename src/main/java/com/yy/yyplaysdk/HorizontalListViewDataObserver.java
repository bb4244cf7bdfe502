/*
 * Connects adapter notifications to the horizontal list. A change flags the list's data as changed
 * and an invalidation resets the list; in both cases the list is then redrawn and laid out again.
 */
package com.yy.yyplaysdk;

import android.database.DataSetObserver;

import com.yy.yyplaysdk.ui.HorizontalListView;

/**
 * 数据变化通知
 */
public class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    public HorizontalListViewDataObserver(HorizontalListView listView) {

        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Locks on the list itself, the same monitor the gesture listener holds while changing
        // scrollPosition.
        synchronized (this.listView) {
            HorizontalListView.setDataChanged(this.listView, true);
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        HorizontalListView.reset(this.listView);
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
