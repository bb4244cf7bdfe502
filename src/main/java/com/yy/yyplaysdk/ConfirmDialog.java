/*
 * Confirmation dialog with a title and two text buttons. It wraps a ConfirmView at a fixed width
 * of 302 dp and exposes chained setters that pass each value straight to that view. Instances come
 * only from create, and the returned dialog is configured and then shown by its caller.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class ConfirmDialog extends BaseDialog {

    private ConfirmDialog(Context context) {
        super(context);
        buildContent(context);
    }

    private ConfirmView contentView;

    /**
     * The width is fixed in dp and converted through ViewUtils; the height follows the view's
     * content.
     */
    private void buildContent(Context context) {

        contentView = new ConfirmView(context);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewUtils.dpToPx(context, 302),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);
    }

    /**
     * The constructor is private, so this is the only way in; contentView is built there, so every
     * setter can rely on it being non-null.
     */
    static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    /**
     * Each setter returns this so that DialogManager can configure and show the dialog in one
     * chain.
     */
    ConfirmDialog setTitle(String title) {
        contentView.setTitle(title);
        return this;
    }

    ConfirmDialog setLeftText(String text) {
        contentView.setLeftText(text);
        return this;
    }

    ConfirmDialog setRightText(String text) {
        contentView.setRightText(text);
        return this;
    }

    ConfirmDialog setLeftClickListener(View.OnClickListener listener) {
        contentView.setLeftClickListener(listener);
        return this;
    }

    ConfirmDialog setRightClickListener(View.OnClickListener listener) {
        contentView.setRightClickListener(listener);
        return this;
    }
}
