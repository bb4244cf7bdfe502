/*
 * Two-button callback; the dialogs shown here dismiss before calling it.
 */
package com.yy.yyplaysdk;

public interface DialogClickListener {
    void onLeftClick();
    void onRightClick();
}
