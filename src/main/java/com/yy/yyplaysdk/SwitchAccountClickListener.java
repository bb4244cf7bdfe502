/*
 * Click handler for the welcome dialog's switch-account button: it stops the fade, closes the
 * dialog through DialogManager and then logs out through PlaySdk.
 */
package com.yy.yyplaysdk;

import android.view.View;

class SwitchAccountClickListener implements View.OnClickListener {

    final WelcomeDialog dialog;

    SwitchAccountClickListener(final WelcomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Needs package access to the dialog's container to stop its fade before the dialog is
        // removed.
        dialog.container.clearAnimation();
        // Dismisses through the manager rather than the dialog itself, so the manager also drops
        // its cached reference.
        DialogManager.getInstance().dismissWelcome();
        PlaySdk.getInstance().logout();
    }
}
