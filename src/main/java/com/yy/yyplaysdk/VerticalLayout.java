/*
 * Gives BaseLayout the portrait container size, read from two dimension resources looked up by
 * name.
 */
package com.yy.yyplaysdk;

import android.content.Context;

/**
 * Portrait frame: the container takes the vertical dimensions.
 */
public class VerticalLayout extends BaseLayout {

    public VerticalLayout(Context context) {
        super(context);
    }

    @Override
    protected int getContainerWidth() {
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        return getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_width_vetical"));
    }

    @Override
    protected int getContainerHeight() {
        return getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_height_vetical"));
    }
}
