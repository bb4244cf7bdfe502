/*
 * Opens customer service for the logged-in uid. Before that, it hides the help page's red dot and,
 * when an app is found for the page, clears its pending login, pay and logout flags.
 */
package com.yy.yyplaysdk;

import android.view.View;

class HelpCustomerServiceClickListener implements View.OnClickListener {

    final HelpFragment2 fragment;

    HelpCustomerServiceClickListener(HelpFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.redPointView.setVisibility(View.INVISIBLE);
        AppObject app = AppObject.findApp(fragment.pageId);
        if(app != null) {
            app.pendingLogin = false;
            app.pendingPay = false;
            app.pendingLogout = false;
        }
        LoginEventTracker.contactServiceClick();

        ActivityNavigator.showCustomerService(fragment.pageId, fragment.appObject.getLoginItem().uid);
    }
}
