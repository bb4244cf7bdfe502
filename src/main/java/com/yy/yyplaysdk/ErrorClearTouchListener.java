/*
 * Touch handler shared by both input fields of RealNameAuthFragment that clears the error marks on
 * the name and ID fields.
 */
package com.yy.yyplaysdk;

import android.view.MotionEvent;
import android.view.View;

class ErrorClearTouchListener implements View.OnTouchListener {
    final RealNameAuthFragment fragment;

    ErrorClearTouchListener(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.nameEditText.setError(null);
        fragment.idCardEditText.setError(null);
        // Returning false leaves the touch unconsumed, so the field still handles it as usual.
        return false;
    }
}
