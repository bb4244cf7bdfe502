/*
 * Turns a tap on the right-hand icon of the account field into a request to show the account
 * dropdown. Other touches pass through to the field.
 */
package com.yy.yyplaysdk;

import android.view.MotionEvent;
import android.view.View;

import com.yy.yyplaysdk.ui.DropdownAccountView;

/**
 * 账号下拉框触摸展示
 */

public class DropdownAccountTouchListener implements View.OnTouchListener {
    final DropdownAccountView dropdownView;

    public DropdownAccountTouchListener(DropdownAccountView dropdownView) {
        this.dropdownView = dropdownView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 of getCompoundDrawables is the right drawable, so the field is expected to
            // have one set.
            int iconWidth = this.dropdownView.getEditText()
                    .getCompoundDrawables()[2].getBounds().width();
            int rightBoundary = this.dropdownView.getEditText()
                    .getWidth() - iconWidth - ViewUtils.dpToPx(this.dropdownView.getContext(), 10.0F);
            // The hit area is the icon plus a 10dp margin: a 600px field with a 48px icon at
            // density 2 gives 600 - 48 - 20 = 532, so a release at x ≥ 532 counts.
            if (event.getX() >= rightBoundary) {
                // 点击切换箭头图标时
                if (DropdownAccountView.getListener(this.dropdownView) != null) {
                    // 展示帐号下拉菜单
                    DropdownAccountView.getListener(this.dropdownView).showAccountPopup();
                }
                // The event is consumed even without a listener, so the EditText does not receive
                // this release.
                return true;
            }
        }
        // Touches outside the icon area return false, so the EditText handles them as usual.
        return false;
    }
}
