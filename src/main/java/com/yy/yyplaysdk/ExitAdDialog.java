/*
 * Exit-confirmation dialog showing an advertisement image with two buttons. create stores the
 * image URL, click-through URL, button labels and listener, then calls setupViews, which needs the
 * views already found by createContentView. Left and right clicks dismiss, log an event and
 * forward to the listener; tapping the image opens its link without dismissing.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ExitAdDialog extends BaseDialog2 implements View.OnClickListener {

	/**
	 * Kept separately so Picasso loading and the ad link use the context passed to the
	 * constructor.
	 */
	private Context context2;
	private ImageView adImage;
	private Button rightButton;
	private Button leftButton;
	private DialogClickListener listener;

	private String leftStr;
	private String rightStr;
	private String logoutAd;
	private String logoutAdUrl;

	public ExitAdDialog(Context context) {
		super(context);

		this.context2 = context;

		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
	}

	public static ExitAdDialog create(Context context, String image,
			String adUrl, String leftStr, String rightStr,
			DialogClickListener listener) {
		ExitAdDialog dialog = new ExitAdDialog(context);
		dialog.setLogoutAd(image);
		dialog.setLogoutAdUrl(adUrl);
		dialog.setLeftStr(leftStr);
		dialog.setRightStr(rightStr);
		dialog.setOnDialogClickListener(listener);

		dialog.setupViews();
		return dialog;
	}

	private void setupViews() {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		// With an image URL the ad is loaded by Picasso, falling back to the bundled default on
		// error, and becomes clickable; without one the default is shown and image taps are never
		// wired.
		int defaultImage = ResourceUtil.getDrawableId("yyml_default_exit_ad");
		if(!TextUtils.isEmpty(logoutAd)){
			adImage.setOnClickListener(this);
			Picasso.with(context2).load(logoutAd)
					.error(defaultImage).into(adImage);
		}else{
			adImage.setImageResource(defaultImage);
		}

		// Null or empty labels leave the layout's own button text in place.
		if (!TextUtils.isEmpty(leftStr))
			leftButton.setText(leftStr);
		if (!TextUtils.isEmpty(rightStr))
			rightButton.setText(rightStr);
	}

	@Override
	public void onClick(View v) {
		// Without a listener every click is ignored, including the ad link.
		if(listener != null){
			if (v == leftButton) {
				dismiss();
				LoginEventTracker.exitSureClick();
				listener.onLeftClick();
			} else if (v == rightButton) {
				dismiss();
				LoginEventTracker.exitCancelClick();
				listener.onRightClick();
			} else if (v == adImage) {
				// An empty link makes the image tap do nothing; otherwise a VIEW intent opens the
				// URL and the dialog stays open.
				if(!TextUtils.isEmpty(logoutAdUrl)){
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(logoutAdUrl));
					context2.startActivity(intent);
					LoginEventTracker.exitAdClick();
				}
			}
		}

	}

	public void setLeftStr(String str) {
		this.leftStr = str;
	}

	public void setRightStr(String str) {
		this.rightStr = str;
	}

	public void setLogoutAdUrl(String adUrl) {
		this.logoutAdUrl = adUrl;
	}

	public void setOnDialogClickListener(DialogClickListener listener) {
		this.listener = listener;
	}

	public void setLogoutAd(String ad) {
		this.logoutAd = ad;
	}

	@Override
	protected int getThemeResId() {
		return ResourceUtil.getStyleId("yyml_dialog_ios_style");
	}

	@Override
	protected View createContentView() {
		View rlContent = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId("yyml_exit_dialog"), null);
		this.adImage = (ImageView) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_iv_exit_ad"));
		this.leftButton = (Button) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_btn_left"));
		this.rightButton = (Button) rlContent
				.findViewById(ResourceUtil.getViewId("yyml_btn_right"));
		return rlContent;
	}

}
