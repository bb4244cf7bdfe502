/*
 * Plain Dialog with no title and a transparent window background, which the user cannot cancel.
 */
package com.yy.yyplaysdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

class TransparentDialog extends Dialog {
    TransparentDialog(Context context) {
        super(context);
        this.initWindow();
    }

    /**
     * The title feature is requested before any content is set, as the platform requires.
     */
    private void initWindow() {
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
