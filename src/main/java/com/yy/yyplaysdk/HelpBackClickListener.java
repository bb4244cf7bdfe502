/*
 * Back-button handler for HelpFragment that returns to CustomerServiceFragment through the
 * fragment's navigator, passing no arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {
    final HelpFragment helpFragment;

    HelpBackClickListener(HelpFragment fragment) {
        this.helpFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        helpFragment.navigator.navigate(CustomerServiceFragment.class, null);
    }
}
