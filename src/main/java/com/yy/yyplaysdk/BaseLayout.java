package com.yy.yyplaysdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Window content of the SDK's screens: a full-window layer with the fragment container centred in
 * it, sized for the screen orientation by the subclass.
 */
public abstract class BaseLayout extends RelativeLayout {
    private final FrameLayout container;

    public BaseLayout(Context context) {
        super(context);
        container = new FrameLayout(context);
        // The layout is built in code, so the container needs a generated id for fragment
        // transactions.
        container.setId(ViewUtils.generateViewId());
        // Called from this constructor, before the subclass's own fields are set, so the size
        // methods may use only resources.
        LayoutParams params = new LayoutParams(getContainerWidth(), getContainerHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(container, params);
    }

    protected abstract int getContainerWidth();

    protected abstract int getContainerHeight();

    /**
     * @return id of the ViewGroup that holds the fragments
     */
    public int getContainerId() {
        return container.getId();
    }

    /**
     * Fills the window; the container keeps its own size, centred.
     */
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
