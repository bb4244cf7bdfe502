/*
 * Process-wide singleton that owns one reusable loading dialog and remembers the last dialog
 * passed to showDialog so it can be dismissed later. The context is held only weakly, and release
 * dismisses the loading dialog and drops that reference.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class DialogManager2 {

	private WeakReference<Context> contextRef;

	private static DialogManager2 instance = new DialogManager2();
	private BaseDialog2 currentDialog;
	private LoadingDialog2 loadingDialog;


	private DialogManager2() {
	}

	public static DialogManager2 getInstance() {
		return instance;
	}

	public static void release(){
		getInstance().dismissLoading();
		getInstance().clearContext();
	}

	public void showLoading(Context context, String message) {
		getInstance().contextRef = new WeakReference<>(context);
		// An existing loading dialog is reused even if a different context is passed; only after
		// dismissLoading nulls it is a new one built. An empty message keeps the previous text.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog2(contextRef.get());
		}
		if(!TextUtils.isEmpty(message))
			loadingDialog.setMessage(message);
		loadingDialog.show();
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}
	
	public void hideLoading(){
		dismissLoading();
	}

	private void clearContext() {
		if (contextRef != null) {
			contextRef.clear();
		}
		contextRef = null;
	}

	public void showDialog(BaseDialog2 dialog) {
		currentDialog = dialog;
		dialog.show();
	}
	
	public void dismissDialog(){
		dismissLoading();
		if(currentDialog != null){
			if(currentDialog.isShowing()){
				currentDialog.dismiss();
			}
			currentDialog = null;
		}
	}
	
}
