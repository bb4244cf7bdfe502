/*
 * Relays a click on the phone dropdown's clear button to that view's listener as onClearClick.
 * Nothing happens when no listener is set, and the clearing itself is up to the listener.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.ui.PhoneInputDropdownView;

/**
 * 清空按钮点击
 */

public class DropdownClearClickListener implements View.OnClickListener {
    final PhoneInputDropdownView view;

    public DropdownClearClickListener(PhoneInputDropdownView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (PhoneInputDropdownView.getListener(this.view) != null) {
            PhoneInputDropdownView.getListener(this.view).onClearClick();
        }
    }
}
