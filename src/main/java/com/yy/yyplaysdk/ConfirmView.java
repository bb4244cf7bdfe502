/*
 * Builds the body of the confirmation dialog in code: a title over a row of two buttons, with a 1
 * px horizontal rule under the title and a 1 px vertical divider between the buttons. All children
 * are placed with RelativeLayout rules relative to the title and the divider, so those two get
 * generated ids. The setters only change text or listeners on views created in the constructor.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ConfirmView extends RelativeLayout {

    ConfirmView(Context context) {
        super(context);
        buildLayout(context);
    }

    private TextView titleView;
    private TextView leftButton, rightButton;

    private void buildLayout(Context context) {
        // Rounded background with radius 16 drawn behind all children, so the buttons need no
        // background of their own.
        ViewUtils.setBackground(this, ViewUtils.createRoundedDrawable(0xe6ffffff, 16));

        titleView = new TextView(context);
        // The id is required because the divider, both buttons and the rule are all placed BELOW
        // the title.
        titleView.setId(ViewUtils.generateViewId());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(0xff403f3f);
        titleView.setMinHeight(ViewUtils.dpToPx(context, 87));
        titleView.setGravity(Gravity.CENTER);
        int paddingH = ViewUtils.dpToPx(context, 28);
        // Horizontal padding is reused for the top, giving 28 dp on left, top and right and 18 dp
        // at the bottom.
        titleView.setPadding(paddingH, paddingH, paddingH, ViewUtils.dpToPx(context, 18));
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, titleParams);

        int btnHeight = ViewUtils.dpToPx(context, 41);

        // This 1 px vertical line, centred horizontally, splits the button row; each button fills
        // the space on its own side of it.
        View centerLine = new View(context);
        // Given an id so the buttons can use LEFT_OF and RIGHT_OF against it.
        centerLine.setId(ViewUtils.generateViewId());
        ViewUtils.setBackground(centerLine, new ColorDrawable(0xFFC0BFBF));
        LayoutParams lineParams = new LayoutParams(1, btnHeight);
        lineParams.addRule(RelativeLayout.BELOW, titleView.getId());
        lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(centerLine, lineParams);

        leftButton = new TextView(context);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        leftButton.setTextColor(0xfffd8708);
        leftButton.setGravity(Gravity.CENTER);
        // MATCH_PARENT combined with LEFT_OF stretches the button from the left edge up to the
        // divider.
        LayoutParams leftParams = new LayoutParams(LayoutParams.MATCH_PARENT, btnHeight);
        leftParams.addRule(RelativeLayout.BELOW, titleView.getId());
        leftParams.addRule(RelativeLayout.LEFT_OF, centerLine.getId());
        addView(leftButton, leftParams);

        rightButton = new TextView(context);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rightButton.setTextColor(0xfffd8708);
        rightButton.setGravity(Gravity.CENTER);
        LayoutParams rightParams = new LayoutParams(LayoutParams.MATCH_PARENT, btnHeight);
        rightParams.addRule(RelativeLayout.BELOW, titleView.getId());
        rightParams.addRule(RelativeLayout.RIGHT_OF, centerLine.getId());
        addView(rightButton, rightParams);

        // Added last, so it is drawn over the top edge of the buttons; it has no id because no
        // rule refers to it.
        View horizontalLine = new View(context);
        ViewUtils.setBackground(horizontalLine, new ColorDrawable(0xFFC0BFBF));
        LayoutParams horizontalLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        horizontalLineParams.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(horizontalLine, horizontalLineParams);
    }

    void setTitle(String title) {
        titleView.setText(title);
    }

    void setLeftText(String text) {
        leftButton.setText(text);
    }

    void setRightText(String text) {
        rightButton.setText(text);
    }

    /**
     * The listener is set as given, so a null listener leaves the button without a click action.
     */
    void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
