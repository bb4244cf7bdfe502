/*
 * Shows an update prompt for an SdkUpdateEntity and tracks the download it starts. The constructor
 * builds the views, creates a main-looper ProgressHandler and registers this object with
 * ReportManager as a ReportCallback. setUpdateEntity fills the texts and wires the confirm button.
 * For urlType GUIDE the button opens the URL in a viewer; otherwise it starts a ReportManager
 * download and swaps the description for a progress bar and size labels. Download callbacks become
 * messages for the handler, which moves the bar and size text on the main thread or shows a
 * failure toast. The call order is constructor, then setUpdateEntity, then show.
 */
package com.duowan.supersdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.supersdk.download.ReportCallback;
import com.duowan.supersdk.download.ReportManager;
import com.duowan.supersdk.entity.SdkUpdateEntity;
import com.duowan.supersdk.util.AppUtils;
import com.duowan.supersdk.util.UIUtils;

public class UpdateDialog implements ReportCallback {

	protected Dialog dialog;
	private TextView confirmButton;
	private TextView titleView;
	private TextView descView;

	private TextView sizeDoneView;
	private TextView sizeTotalView;
	private ProgressBar progressBar;

	private Context context;

	public UpdateDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The panel is 80% of the screen width and 300 dp tall, centered. An exception while
		// building it is printed, and the layout stays empty.
		LayoutParams layoutParams = new LayoutParams((int) (UIUtils.getScreenWidth(context) * 0.8), UIUtils.dp2px(context, 300));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		try {
			layout.addView(createView(context), layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.setContentView(layout);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The window is full width but only as tall as its content, unlike TextDialog's
		// full-screen window.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(false);
		// Created only after createView, so it captures the built sizeDoneView and progressBar. It
		// keeps these references and would not see views made later.
		progressHandler = new ProgressHandler(Looper.getMainLooper(),sizeDoneView,progressBar);

		registerListener();

	}

	/**
	 * Non-static inner class, so the failure toast can use the dialog's context. It runs on the
	 * main looper, so messages sent from any thread update views on the main thread.
	 */
	public class ProgressHandler extends Handler{
		private TextView messageView;
		private ProgressBar progressBar;

		public ProgressHandler(Looper looper, TextView messageView,ProgressBar progressBar) {
			super(looper);
			this.messageView = messageView;
			this.progressBar = progressBar;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				// Code 100: arg1 is the finished byte count and arg2 the percent from 0 to 100.
				case 100:
					int sizeDone = msg.arg1;
					int percent = msg.arg2;
					progressBar.setProgress(percent);
					messageView.setText(AppUtils.formatSize(sizeDone));
					break;
				// Code 200 comes from onReportError. Toast errors are printed, not thrown. Other
				// codes are ignored.
				case 200:
					//提示更新失败
					if (context!=null){
						try {
							Toast.makeText(context, "更新失败，请检查网络连接", Toast.LENGTH_SHORT).show();
						}catch (Exception e){
							e.printStackTrace();
						}
					}
					break;
			}
		}
	}

	/**
	 * create the dialog view
	 */
	protected View createContentView(Context context){
		// Views sit in a RelativeLayout with 16 dp padding. Ids are fixed so the BELOW rules can
		// refer to sibling views.
		RelativeLayout linearLayout = new RelativeLayout(context);
		linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));

		int padding = UIUtils.dp2px(context,16);
		linearLayout.setPadding(padding,padding,padding,padding);

		//添加标题
		titleView = new TextView(context);
		titleView.setId(1000001);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleView.setTextColor(Color.parseColor("#464646"));
		titleView.setTextSize(18);
		titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		titleView.setGravity(Gravity.CENTER);

		//添加描述
		descView = new TextView(context);
		descView.setId(1000002);
		RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		descParams.addRule(RelativeLayout.BELOW,titleView.getId());
		descParams.topMargin = UIUtils.dp2px(context,20);
		descView.setTextColor(Color.parseColor("#494848"));
		descView.setLineSpacing(1.0f,1.5f);

		//添加进度条
		progressBar = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
		progressBar.setId(1000003);
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The description and the progress bar both sit directly under the title and share one
		// slot. setUpdateEntity hides the bar, and starting a download hides the description and
		// shows the bar.
		progressParams.addRule(RelativeLayout.BELOW,titleView.getId());
		progressParams.topMargin = UIUtils.dp2px(context,20);

		//添加进度数字
		sizeDoneView = new TextView(context);
		sizeDoneView.setId(1000004);
		// The finished size sits at the left and the total size at the right, both below the bar,
		// and both start as "0.0M".
		RelativeLayout.LayoutParams sizeDoneParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		sizeDoneParams.addRule(RelativeLayout.BELOW,progressBar.getId());
		sizeDoneView.setText("0.0M");
		//添加包大小
		sizeTotalView = new TextView(context);
		sizeTotalView.setId(1000005);
		RelativeLayout.LayoutParams sizeTotalParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		sizeTotalParams.addRule(RelativeLayout.BELOW,progressBar.getId());
		sizeTotalParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		sizeTotalView.setText("0.0M");
		//添加按钮
		confirmButton = new TextView(context);
		confirmButton.setId(1000006);
		// A 60 by 38 dp button pinned to the bottom center, 35 dp above the bottom padding.
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(context, 60),UIUtils.dp2px(context, 38));
		btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btnParams.bottomMargin = UIUtils.dp2px(context,35);


		confirmButton.setText("确定");
		confirmButton.setTextColor(Color.parseColor("#ffffff"));
		confirmButton.setTextSize(16);
		confirmButton.setBackgroundColor(Color.parseColor("#F4732c"));
		confirmButton.setGravity(Gravity.CENTER);

		linearLayout.addView(titleView, titleParams);
		linearLayout.addView(descView,descParams);
		linearLayout.addView(progressBar,progressParams);
		linearLayout.addView(sizeDoneView,sizeDoneParams);
		linearLayout.addView(sizeTotalView,sizeTotalParams);
		linearLayout.addView(confirmButton,btnParams);
		return linearLayout;
	}

	/**
	 * The constructor calls this hook; subclasses can override it or createContentView to change
	 * the layout.
	 */
	protected View createView(Context context){
		return createContentView(context);
	}

	/**
	 * Needs a non-null entity with data, since its fields are read at once. Call it before any
	 * download report arrives, because onReportStats reads the package size from updateEntity.
	 */
	public UpdateDialog setUpdateEntity(SdkUpdateEntity entity) {
		updateEntity = entity;
		titleView.setText(updateEntity.getData().getTitle());
		descView.setText(entity.getData().getDescription());

		//隐藏下载进度相关的view
		progressBar.setVisibility(View.INVISIBLE);
		sizeDoneView.setVisibility(View.INVISIBLE);
		sizeTotalView.setVisibility(View.INVISIBLE);
		//更新包大小
		sizeTotalView.setText(AppUtils.formatSize(entity.getData().getPkgsize()));

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (entity != null){
					// A urlType of "GUIDE", in any letter case, opens the URL with ACTION_VIEW;
					// any other type downloads it through ReportManager.
					if (entity.getData().getUrlType().equalsIgnoreCase("GUIDE")){
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(entity.getData().getUrl()));
							context.startActivity(intent);
						}catch (Exception e){
							e.printStackTrace();
						}
					}else {
						// The report is added with the URL and next version, then started by URL.
						// The description then gives way to the progress views.
						ReportManager.getInstance().addReport(context,entity.getData().getUrl(),entity.getData().getNextver());
						ReportManager.getInstance().startReport(context,entity.getData().getUrl());
						progressBar.setVisibility(View.VISIBLE);
						sizeDoneView.setVisibility(View.VISIBLE);
						sizeTotalView.setVisibility(View.VISIBLE);
						descView.setVisibility(View.INVISIBLE);

					}
				}
			}
		});

		// Forced updates keep the non-cancelable setting from the constructor.
		if (!entity.getData().isForce()){
			dialog.setCancelable(true);
		}
		return this;
	}

	private void registerListener(){

		ReportManager.getInstance().addListener(context,this);
	}

	/**
	 * Set by setUpdateEntity and read by onReportStats for the package size.
	 */
	protected SdkUpdateEntity updateEntity;
	private ProgressHandler progressHandler;


	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public void onReportAdded(String url) {
		Log.e("updater","entryDownList;" + url);
	}

	@Override
	public void onReportDone(String url) {
		Log.e("updater","start;"+url);
	}

	@Override
	public void onReportStats(String url, int state, long totalSize, long speed, long finishedSize) {
		// State 0 is treated as progress and state 2 is shown as complete. Other states are
		// ignored.
		if (state == 0){
			//progresss update
			if (finishedSize > 0){
				// The percent is taken from the entity's package size, not totalSize. For example,
				// 5,242,880 of 20,971,520 bytes gives 25.0, sent as arg2 25.
				float process = finishedSize * 100.0f/updateEntity.getData().getPkgsize();
				Message message = Message.obtain();
				message.what = 100;
				// Sizes are narrowed to int to fit the message arguments.
				message.arg1 = (int)finishedSize;
				message.arg2 = (int)process;
				progressHandler.sendMessage(message);
			}

		}else if (state == 2){
			Message message = Message.obtain();
			message.what = 100;
			// Completion shows the full package size and 100%.
			message.arg1 = (int)updateEntity.getData().getPkgsize();
			message.arg2 = 100;
			progressHandler.sendMessage(message);
		}
	}

	@Override
	public void onReportError(String url, int error, String msg) {
		Log.e("updater","error;"+url);
		// Sends code 200 so the handler shows the failure toast on the main thread.
		Message message = Message.obtain();
		message.what = 200;
		progressHandler.sendMessage(message);
	}
}
