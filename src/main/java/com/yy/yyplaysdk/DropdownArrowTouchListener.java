/*
 * Turns a finger lift near the right end of the owner's edit text into a call on the owner's
 * right-click listener and consumes that touch. Every other touch returns false, so the edit text
 * still handles it.
 */
package com.yy.yyplaysdk;

import android.view.MotionEvent;
import android.view.View;

import com.yy.yyplaysdk.ui.UdbDropdownAccountView;

public class DropdownArrowTouchListener implements View.OnTouchListener {

    final UdbDropdownAccountView owner;

    public DropdownArrowTouchListener(UdbDropdownAccountView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone is the right compound drawable's width plus 15 px, measured from the
            // right edge. For example, width 300 and drawable 40 gives x >= 245. Index 2 is
            // dereferenced, so a right drawable must be set.
            if (event.getX() >= owner.getEditText().getWidth() - owner.getEditText().getCompoundDrawables()[2].getBounds().width() - 15) {
                if (UdbDropdownAccountView.getRightClickListener(owner) != null) {
                    UdbDropdownAccountView.getRightClickListener(owner).bindViews();
                }
                return true;
            }
        }
        return false;
    }
}
