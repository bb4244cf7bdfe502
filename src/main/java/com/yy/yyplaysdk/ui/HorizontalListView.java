/*
 * Lays out adapter items from left to right and scrolls them by moving a window across their
 * combined width. Every touch goes to the children and also to a GestureDetector; handleFling
 * starts the Scroller and requests a layout. onLayout then reads the Scroller and clamps the
 * target to 0..maxX. It drops children that have left the screen, adds adapter views at either
 * edge and places all of them from displayOffset. While the Scroller runs, each layout posts a
 * LayoutRequestRunnable. Removed children are queued and handed back to the adapter for reuse.
 */
package com.yy.yyplaysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.yy.yyplaysdk.HorizontalListViewDataObserver;
import com.yy.yyplaysdk.HorizontalListViewGestureListener;
import com.yy.yyplaysdk.LayoutRequestRunnable;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list laid out from left to right that scrolls and flings sideways. Only the children on screen
 * exist; those scrolled off are kept for reuse.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * Set this through setAdapter so the data observer moves with it; assigning the field directly
     * skips registration.
     */
    public ListAdapter adapter;
    /** Where the list is scrolled to next, in pixels from its start. */
    public int scrollPosition;

    /**
     * leftViewIndex is the adapter position just left of the first child, or -1 while item 0 is
     * shown. rightViewIndex is the position after the last child, which is the next one added on
     * the right.
     */
    private int leftViewIndex = -1;
    private int rightViewIndex = 0;
    /**
     * currentX is the scroll position at the last layout; its difference from scrollPosition is
     * the dx that the next layout applies.
     */
    private int currentX;
    /**
     * Unbounded until the last adapter item has been measured in fillListRight.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Left coordinate of the first child inside this view; it is negative while that child is
     * partly scrolled off.
     */
    private int displayOffset = 0;
    private boolean dataChanged = false;
    private Scroller scroller;
    private GestureDetector gesture;
    /**
     * Children taken off either edge are reused in FIFO order as the convertView of the next
     * getView call; an empty queue yields null.
     */
    private final Queue<View> removedViews = new LinkedList<View>();
    private OnItemSelectedListener onItemSelected;
    private OnItemClickListener onItemClicked;
    private OnItemLongClickListener onItemLongClicked;
    private final HorizontalListViewDataObserver dataObserver = new HorizontalListViewDataObserver(this);

    // Static accessors for the list's parts outside this class.
    public static OnItemClickListener getItemClickListener(HorizontalListView view) {
        return view.onItemClicked;
    }

    public static OnItemSelectedListener getItemSelectedListener(HorizontalListView view) {
        return view.onItemSelected;
    }

    public static OnItemLongClickListener getItemLongClickListener(HorizontalListView view) {
        return view.onItemLongClicked;
    }

    public static int getLeftViewIndex(HorizontalListView view) {
        return view.leftViewIndex;
    }

    public static void setDataChanged(HorizontalListView view, boolean changed) {
        view.dataChanged = changed;
    }

    public static void reset(HorizontalListView view) {
        view.resetList();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Also replaces the Scroller, so any running fling is dropped; children are not removed here.
     */
    private synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        scrollPosition = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gesture = new GestureDetector(getContext(), new HorizontalListViewGestureListener(this));
    }

    private synchronized void resetList() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelected = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClicked = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClicked = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Unregistering first stops changes in the old adapter from reaching this list; the list
        // then restarts at position 0.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        resetList();
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * viewPos -1 appends and 0 prepends. Children without params get WRAP_CONTENT width and
     * MATCH_PARENT height and are measured AT_MOST this view's size.
     */
    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Keeps the scroll position over a data change.
            int oldCurrentX = currentX;
            // initView zeroes currentX, so it is saved first. dx then becomes -oldCurrentX, and
            // the list is rebuilt from item 0 and shifted left by that amount.
            initView();
            removeAllViewsInLayout();
            scrollPosition = oldCurrentX;
            dataChanged = false;
        }
        // While a fling runs, its current x replaces the target position.
        if (scroller.computeScrollOffset()) {
            scrollPosition = scroller.getCurrX();
        }
        // Stopping the Scroller at either bound makes a fling that reaches an end finish there.
        if (scrollPosition <= 0) {
            scrollPosition = 0;
            scroller.forceFinished(true);
        }
        if (scrollPosition >= maxX) {
            scrollPosition = maxX;
            scroller.forceFinished(true);
        }
        // Scrolling from 0 to 30 gives dx -30, so children move 30 px to the left.
        int dx = currentX - scrollPosition;
        // Removal and filling test child edges plus dx, meaning where the edges will be after this
        // move; positionItems then applies the move.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        // Recorded after positioning, so the next dx is measured from what is now on screen.
        currentX = scrollPosition;
        // A follow-up is posted while the Scroller runs, so each step of a fling gets its own
        // layout pass.
        if (!scroller.isFinished()) {
            post(new LayoutRequestRunnable(this));
        }
    }

    /**
     * New items on the right start at the last child's right edge, or 0 with no children. On the
     * left they start at the first child's left edge.
     */
    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    /**
     * When the last item is added, maxX becomes the scroll position at which its right edge meets
     * the view's right edge. For example, currentX 0, total width 900 and view width 600 give 300.
     * A list narrower than the view gives 0.
     */
    private void fillListRight(int rightEdge, int dx) {
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                maxX = currentX + rightEdge - getWidth();
            }
            if (maxX < 0) {
                maxX = 0;
            }
            rightViewIndex++;
        }
    }

    /**
     * Each item prepended moves displayOffset left by its width, so positionItems starts further
     * left.
     */
    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    /**
     * A left child is dropped once its right edge plus dx is at or before 0, and its width moves
     * into displayOffset so the rest keep their place. A right child is dropped once its left edge
     * plus dx reaches the view width, and rightViewIndex steps back so that item is fetched again.
     */
    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removedViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    /**
     * Each child keeps its measured size and is placed at the top of the view.
     */
    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth + child.getPaddingRight();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event, even one a child consumed, so gesture detection
        // also works over items.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gesture.onTouchEvent(ev);
        return handled;
    }

    /**
     * velocityX is negated because a leftward swipe must raise the scroll position. The lock
     * matches onLayout, which reads the same Scroller.
     */
    public boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            scroller.fling(scrollPosition, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    /**
     * Stops a running fling where it is.
     */
    public boolean handleDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }
}
