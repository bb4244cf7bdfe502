/*
 * One square cell of the popup menu. It inflates its layout into itself, sizes itself to the ball
 * size and shows the item's icon.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FloatMenuItemView extends RelativeLayout {
    
    private FloatMenuItem item;
    
    public FloatMenuItemView(Context context, FloatMenuItem item) {
        super(context);
        this.item = item;
        initViews();
    }
    
    private void initViews() {
        // Passing this as the root attaches the inflated children directly to this view.
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId("yyml_view_float_item"), this);
        // Each cell is one ball-size square, which is the per-item unit in FloatPopupMenu's width
        // formula.
        setLayoutParams(new FrameLayout.LayoutParams(FloatBallView.SIZE, FloatBallView.SIZE));
        ImageView iconView = (ImageView) findViewById(ResourceUtil.getId("yyml_vfi_icon"));
        // The icon is read once, at construction. Because show builds new cells every time, a
        // changed iconResId appears at the next show.
        iconView.setImageResource(item.iconResId);
    }

}
