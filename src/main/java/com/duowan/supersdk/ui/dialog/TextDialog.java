/*
 * Builds a non-cancelable dialog with a bold title above HTML-formatted text. The constructor
 * makes a transparent, undimmed, full-screen window and centers a white panel in it, built by
 * createContentView. setTitle and setContent fill the two text views and return this for chaining.
 * show displays the dialog if it is not already visible.
 */
package com.duowan.supersdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.duowan.supersdk.util.UIUtils;

public class TextDialog {
	
	private TextView contentView;
	private TextView titleView;
	protected Dialog dialog;

	public TextDialog(Context context) {
		dialog = new Dialog(context);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The panel is 80% of the screen width and 300 dp tall; on a 1080 px wide screen it is 864
		// px wide.
		LayoutParams layoutParams = new LayoutParams((int) (UIUtils.getScreenWidth(context) * 0.8), UIUtils.dp2px(context, 300));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(createContentView(context), layoutParams);
		dialog.setContentView(layout);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The window fills the screen, so the transparent area around the centered panel still
		// belongs to the dialog.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog.setCancelable(false);
	}

	/**
	 * create the dialog view
	 */
	protected View createContentView(Context context){
		// A subclass that overrides this must assign titleView and contentView itself; otherwise
		// the setters do nothing.
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		contentView = new TextView(context);

		titleView = new TextView(context);
		titleView.setTextColor(Color.parseColor("#464646"));
		titleView.setTextSize(16);
		titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		titleView.setGravity(Gravity.CENTER);
		// The title gets a fixed 45 dp row, and the content fills the rest with 15 dp side
		// margins.
		linearLayout.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dp2px(context, 45)));

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.leftMargin = UIUtils.dp2px(context, 15);
		lp.rightMargin = UIUtils.dp2px(context, 15);
		linearLayout.addView(contentView, lp);
		return linearLayout;
	}

	public TextDialog setTitle(String title) {

		if (titleView != null) {
			titleView.setText(title);
		} 
		return this;
	}


	public TextDialog setContent(String text) {
		if(contentView != null) {
			// Html.fromHtml interprets tags and entities, so text containing < or & may not render
			// literally.
			contentView.setText(Html.fromHtml(text));
		}
		return this;
	}

	public void show() {
		// Checking isShowing first keeps repeated calls from showing the dialog again.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
	
}
