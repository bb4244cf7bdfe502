/*
 * Click handler that finishes the activity hosting the given fragment, closing every screen inside
 * it.
 */
package com.yy.yyplaysdk;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BaseFragment owner;

    CloseClickListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.getActivity().finish();
    }
}
