/*
 * Gives BaseLayout's centred container its landscape size from two dimen resources.
 */
package com.yy.yyplaysdk;

import android.content.Context;

/**
 * Landscape frame: the container takes the horizontal dimensions.
 */
public class HorizontalLayout extends BaseLayout {

    /**
     * BaseLayout's constructor already calls both getters, so they run before any field of this
     * class is set.
     */
    public HorizontalLayout(Context context) {
        super(context);
    }

    @Override
    protected int getContainerWidth() {
        return getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_width_horizon"));
    }

    @Override
    protected int getContainerHeight() {
        return getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_height_horizon"));
    }
}
