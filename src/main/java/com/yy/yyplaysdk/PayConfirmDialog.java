/*
 * Asks a guest account whether to bind a mobile number before paying, either as a forced layout or
 * as a suggestion that can be skipped. setForceBindMode picks the layout and logs the matching
 * page view, and must follow construction because it touches views found by createContentView.
 * Bind choices dismiss and open the bind-phone screen in the user center or a floating dialog per
 * AppInfo.enabled; paying directly dismisses and calls the listener's onConfirm.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PayConfirmDialog extends BaseDialog2 implements View.OnClickListener {
	private ImageView closeButton;
	private TextView forceBindText;
	private TextView bindMobileText;
	private RelativeLayout suggestBindLayout;
	private RelativeLayout forceBindLayout;
	private TextView doneText;
	/**
	 * Told through onConfirm when the user chooses to pay without binding; may be null.
	 */
	PayConfirmListener listener;

	private void resetState() {

	}

	public PayConfirmDialog(Context context) {
		super(context);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
	}

	@Override
	protected int getThemeResId() {
		return ResourceUtil.getStyleId("yyml_dialog_ios_style");
	}

	public PayConfirmDialog setListener(PayConfirmListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Logs a page view on each call, so calling it twice records two views.
	 */
	public PayConfirmDialog setForceBindMode(boolean force) {
		if (force) {
			forceBindLayout.setVisibility(View.VISIBLE);
			suggestBindLayout.setVisibility(View.INVISIBLE);
			LoginEventTracker.guestForcedRechargePageView();
		} else {
			forceBindLayout.setVisibility(View.INVISIBLE);
			suggestBindLayout.setVisibility(View.VISIBLE);
			LoginEventTracker.guestUnforcedRechargePageView();
		}
		return this;
	}

	@Override
	public void onClick(View v) {
		if (closeButton == v) {
			// The close event is attributed to forced or unforced mode by checking which layout is
			// currently visible, so it reflects the last setForceBindMode call.
			if(forceBindLayout.getVisibility() == View.VISIBLE){
				LoginEventTracker.guestRechargeForcedCloseClick();
			}else{
				LoginEventTracker.guestUnforcedCloseClick();
			}
			this.dismiss();
		} else if (forceBindText == v || bindMobileText == v) {
			// The suggested and forced bind buttons log different events but lead to the same bind
			// screen.
			if (bindMobileText == v){
				LoginEventTracker.guestUnforcedBindClick();
				resetState();
			}else{
				LoginEventTracker.guestRechargeForcedBindClick();
			}
			this.dismiss();
			if (AppInfo.enabled) {
                ActivityNavigator.showUserCenter(AppSession.getInstance().appId, 0L, FragmentRouteTable.bindPhoneKey);
			}else{
                ActivityNavigator.showFloatBundleDialog(AppSession.getInstance().appId, 0l, LoginMenuConfig.BIND_TAG);
			}
		} else if (doneText == v) {
			// The event is logged and the dialog dismissed before onConfirm runs; without a
			// listener the dialog just closes.
			LoginEventTracker.guestDirectRechargeClick();
			resetState();
			this.dismiss();
			if (listener != null)
				listener.onConfirm();
		}

	}

	@Override
	protected View createContentView() {
		View rlContent = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId("yyml_dialog_guest_payconfirm"), null);
		this.closeButton = (ImageView) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_dialog_close"));
		this.suggestBindLayout = (RelativeLayout) rlContent
				.findViewById(ResourceUtil
						.getViewId("yyml_dialog_content_suggestbind"));
		this.forceBindLayout = (RelativeLayout) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_dialog_content_forcebind"));
		this.doneText = (TextView) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_dialog_sup_delaydone"));
		this.bindMobileText = (TextView) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_dialog_sup_bindmobile"));
		this.forceBindText = (TextView) rlContent.findViewById(ResourceUtil
				.getViewId("yyml_dialog_force_bindmobile"));
		bindClickListeners();
		return rlContent;
	}

	private void bindClickListeners() {
		closeButton.setOnClickListener(this);
		doneText.setOnClickListener(this);
		bindMobileText.setOnClickListener(this);
		forceBindText.setOnClickListener(this);
	}

	public interface PayConfirmListener {
		void onConfirm();
	}

}
