/*
 * Two-choice exit dialog, built only through create, which sets the listener and wires both text
 * views found by createContentView. Choosing the change-user view dismisses and calls onLeftClick;
 * choosing the real-name view dismisses and calls onRightClick.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class RealNameExitDialog extends BaseDialog2 implements View.OnClickListener {
	private TextView realNameView;
	private TextView changeUserView;
	private DialogClickListener listener;

	/**
	 * Private so callers go through create, which is what attaches the click handlers.
	 */
	private RealNameExitDialog(Context context) {
		super(context);
	}

	public static RealNameExitDialog create(Context context,
			DialogClickListener listener) {
		RealNameExitDialog dialog = new RealNameExitDialog(context);
		dialog.setOnDialogClickListener(listener);

		dialog.bindClickListeners();
		return dialog;
	}

	private void bindClickListeners() {
		changeUserView.setOnClickListener(this);
		realNameView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Without a listener clicks are ignored and the dialog stays open.
		if (listener != null) {
			if (v == changeUserView) {
				dismiss();
				listener.onLeftClick();
			} else if (v == realNameView) {
				dismiss();
				listener.onRightClick();
			}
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
		View rlContent = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId("yyml_realnameexit_dialog"), null);
		this.changeUserView = (TextView) rlContent.findViewById(ResourceUtil
				.getViewId("yyml_dialog_change_user"));
		this.realNameView = (TextView) rlContent.findViewById(ResourceUtil
				.getViewId("yyml_dialog_realname"));
		return rlContent;
	}

}
