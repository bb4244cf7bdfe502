/*
 * Routes clicks from the account screen's rows by comparing the clicked view with the fragment's
 * row fields; a click on the real-name row does nothing.
 */
package com.yy.yyplaysdk;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final AccountSecurityFragment owner;

    RowClickListener(AccountSecurityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.changePasswordRow == view) {
            owner.onChangePasswordClick();
        } else if (this.owner.bindPhoneRow == view) {
            owner.onBindPhoneClick();
        } else if (this.owner.realNameRow == view) {
        }
    }
}
