/*
 * Shows a guest-account prompt to bind a mobile number, either as a forced layout or as a
 * suggestion that can be put off. The constructor logs a page view, createContentView looks up the
 * views and wires each clickable one to onClick, and setForceBindMode must come after construction
 * because it touches the looked-up layouts. Choosing to bind dismisses the dialog and opens the
 * bind-phone screen, in the user center or in a floating dialog depending on AppInfo.enabled;
 * choosing later dismisses and then calls the listener.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BindMobileDialog extends BaseDialog2 implements View.OnClickListener {
	/**
	 * Preference key under which the current time in milliseconds is saved when the user ticks the
	 * checkbox, recording when the prompt was put off.
	 */
	public static String delayShowKey = "com.duowan.bindmobiledialog.delayshow";
	private ImageView closeButton;
	private TextView forceBindText;
	private TextView bindMobileText;
	private RelativeLayout suggestBindLayout;
	private RelativeLayout forceBindLayout;
	private TextView delayDoneText;
	private CheckBox checkBox;

	private TextView contentText;
	BindMobileListener listener;

	public BindMobileDialog(Context context) {
		super(context);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		LoginEventTracker.guestGuidePageView();
	}

	@Override
	protected int getThemeResId() {
		return ResourceUtil.getStyleId("yyml_dialog_ios_style");
	}

	public BindMobileDialog setListener(BindMobileListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Shows exactly one of the two layouts; INVISIBLE rather than GONE keeps the hidden one's
	 * space in the layout. Returns this for chaining.
	 */
	public BindMobileDialog setForceBindMode(boolean force) {
		if (force) {
			forceBindLayout.setVisibility(View.VISIBLE);
			suggestBindLayout.setVisibility(View.INVISIBLE);
		} else {
			forceBindLayout.setVisibility(View.INVISIBLE);
			suggestBindLayout.setVisibility(View.VISIBLE);
		}
		return this;
	}

	/**
	 * Writes the timestamp only when the checkbox is ticked; an unticked box leaves any earlier
	 * saved value unchanged.
	 */
	private void saveDelayShow() {
		if (checkBox.isChecked()) {
			KeyProvider.put(delayShowKey, "" + System.currentTimeMillis());
		}
	}

	@Override
	public void onClick(View v) {
		if (closeButton == v) {
			LoginEventTracker.guestCloseClick();
			this.dismiss();
		} else if (forceBindText == v || bindMobileText == v) {
			LoginEventTracker.guestBindPhoneClick();
			// Only the suggested-bind button honours the checkbox; the forced-bind button never
			// saves the timestamp.
			if (bindMobileText == v) {
				saveDelayShow();
			}
			this.dismiss();
			// AppInfo.enabled picks between opening the user-center bind-phone page and the
			// floating bind dialog.
			if (AppInfo.enabled) {

                ActivityNavigator.showUserCenter(AppSession.getInstance().appId, 0L, FragmentRouteTable.bindPhoneKey);
			}else{
                ActivityNavigator.showFloatBundleDialog(AppSession.getInstance().appId, 0l, LoginMenuConfig.BIND_TAG);
			}
		} else if (delayDoneText == v) {
			LoginEventTracker.guestLaterClick();
			// The timestamp (if ticked) is saved before dismissing, and the listener is told only
			// after the dialog is gone; without a listener the dialog just closes.
			saveDelayShow();
			this.dismiss();
			if (listener != null)
				listener.onConfirm();
		}

	}

	@Override
	protected View createContentView() {
		View rlContent = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId("yyml_dialog_guest_bind"), null);
		this.closeButton = (ImageView) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_dialog_close"));
		this.contentText = (TextView) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_dialog_contenttxt"));
		this.suggestBindLayout = (RelativeLayout) rlContent
				.findViewById(ResourceUtil
						.getViewId("yyml_dialog_content_suggestbind"));
		this.forceBindLayout = (RelativeLayout) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_dialog_content_forcebind"));
		this.delayDoneText = (TextView) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_dialog_sup_delaydone"));
		this.bindMobileText = (TextView) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_dialog_sup_bindmobile"));
		this.forceBindText = (TextView) rlContent
				.findViewById(ResourceUtil
						.getViewId("yyml_dialog_force_bindmobile"));
		this.checkBox = (CheckBox) rlContent
				.findViewById(ResourceUtil
						.getViewId("yyml_dialog_sup_checkbox"));
		contentText.setText(ResourceUtil
				.getStringId("yyml_guest_bindmobile_suggest"));
		bindClickListeners();
		return rlContent;
	}

	private void bindClickListeners() {
		closeButton.setOnClickListener(this);
		delayDoneText.setOnClickListener(this);
		bindMobileText.setOnClickListener(this);
		forceBindText.setOnClickListener(this);
	}

	public interface BindMobileListener {
		void onConfirm();
	}

}
