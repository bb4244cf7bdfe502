/*
 * Routes gestures detected on a HorizontalListView back into it. Down and fling go to the list's
 * own handlers, while scrolls add to its scrollPosition and request a layout. Taps and long
 * presses are hit-tested against the visible children to fire the item listeners. A child's
 * position is getLeftViewIndex + 1 + its child index, so listeners receive adapter positions
 * rather than child indexes.
 */
package com.yy.yyplaysdk;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.yy.yyplaysdk.ui.HorizontalListView;

/**
 * 手势响应监听
 */

public class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    public HorizontalListViewGestureListener(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return this.listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized(this.listView) {
            // distanceX is the movement since the previous scroll event, positive when the finger
            // moves left. The cast drops any fraction of a pixel, for example 3.7 adds 3.
            this.listView.scrollPosition += (int) distanceX;
        }

        this.listView.requestLayout();
        return true;
    }

    /**
     * 单击子项时回调点击与选中监听
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Stops at the first child that contains the tap. Example: with getLeftViewIndex 3, a tap
        // on child 0 reports position 4 and the adapter id of item 4.
        for(int i = 0; i < this.listView.getChildCount(); ++i) {
            View child = this.listView.getChildAt(i);
            if(this.isPointInView(e, child)) {
                // The click listener and the selection listener both fire for the same tap, click
                // first, each only if it is set.
                if(HorizontalListView.getItemClickListener(this.listView) != null) {
                    HorizontalListView.getItemClickListener(this.listView).onItemClick(this.listView, child, HorizontalListView.getLeftViewIndex(this.listView) + 1 + i, this.listView.adapter.getItemId(HorizontalListView.getLeftViewIndex(this.listView) + 1 + i));
                }

                if(HorizontalListView.getItemSelectedListener(this.listView) != null) {
                    HorizontalListView.getItemSelectedListener(this.listView).onItemSelected(this.listView, child, HorizontalListView.getLeftViewIndex(this.listView) + 1 + i, this.listView.adapter.getItemId(HorizontalListView.getLeftViewIndex(this.listView) + 1 + i));
                }
                break;
            }
        }

        // The tap counts as handled even when it hits no child.
        return true;
    }

    /**
     * 长按
     */
    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = this.listView.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = this.listView.getChildAt(i);
            // Uses the same position mapping as a tap: child index plus getLeftViewIndex + 1.
            if(this.isPointInView(e, child)) {
                if(HorizontalListView.getItemLongClickListener(this.listView) != null) {
                    HorizontalListView.getItemLongClickListener(this.listView).onItemLongClick(this.listView, child, HorizontalListView.getLeftViewIndex(this.listView) + 1 + i, this.listView.adapter.getItemId(i + (HorizontalListView.getLeftViewIndex(this.listView) + 1)));
                }
                break;
            }
        }

    }

    /**
     * Compares in screen coordinates, the child's on-screen rectangle against the event's raw
     * position. Rect.contains excludes the right and bottom edges, so x = left + width falls
     * outside.
     */
    private boolean isPointInView(MotionEvent ev, View child) {
        Rect rect = new Rect();
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + child.getWidth(), location[1] + child.getHeight());

        return rect.contains((int)ev.getRawX(), (int)ev.getRawY());
    }
}
