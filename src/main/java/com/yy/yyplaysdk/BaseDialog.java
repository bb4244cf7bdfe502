/*
 * Base for the SDK's modal dialogs: a title-less window with a transparent background that the
 * back key cannot dismiss.
 */
package com.yy.yyplaysdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

class BaseDialog extends Dialog {

    BaseDialog(Context context) {
        super(context);
        initWindow();
    }

    private void initWindow() {
        // With cancel disabled, the back key and outside touches do nothing, so the dialog closes
        // only through dismiss().
        setCancelable(false);
        // This runs in the constructor, before any subclass calls setContentView, because Android
        // requires window features to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
