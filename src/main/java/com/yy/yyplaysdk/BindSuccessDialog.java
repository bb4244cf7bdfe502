/*
 * Shows a single-button confirmation on BaseDialog2, created only through the create factory. The
 * factory stores the listener and label after the base constructor has inflated the layout and
 * cached the confirm view.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class BindSuccessDialog extends BaseDialog2 implements View.OnClickListener {
    private TextView confirmText;
    private DialogClickListener listener;

    private BindSuccessDialog(Context context) {
        super(context);
    }

    public static BindSuccessDialog create(Context context, DialogClickListener listener, String confirmStr) {
        BindSuccessDialog dialog = new BindSuccessDialog(context);
        dialog.setOnDialogClickListener(listener);
        dialog.setConfirmText(confirmStr);
        return dialog;
    }


    /**
     * A null or empty label keeps the text from the layout, and the click handler is bound either
     * way.
     */
    private void setConfirmText(String confirmStr) {
        if (!TextUtils.isEmpty(confirmStr)) {
            confirmText.setText(confirmStr);
        }
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing while no listener is set; otherwise the dialog is dismissed first and
        // onRightClick runs after it.
        if (listener != null && view == confirmText) {
            dismiss();
            listener.onRightClick();
        }
    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getThemeResId() {
        return ResourceUtil.getStyleId("yyml_dialog_ios_style");
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("yyml_bindmobilesuccess_dialog"), null);

        confirmText = (TextView) view.findViewById(ResourceUtil.getViewId("yyml_dialog_confirm"));
        return view;
    }
}
