/*
 * Process-wide holder that creates, reuses and dismisses the SDK's confirm, loading and welcome
 * dialogs. It keeps only a weak reference to the Context passed to init. Each show method builds
 * its dialog on first use and reuses it until the matching dismiss method drops it, so the next
 * show builds a fresh one from the current context. release dismisses the loading dialog and
 * clears the context.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;

public class DialogManager {

    /**
     * Created eagerly, so getInstance never returns null; the context stays unset until init.
     */
    private static DialogManager instance = new DialogManager();

    /**
     * Weak, so holding the manager does not keep the context alive; show calls need init first and
     * a context that has not been collected.
     */
    private WeakReference<Context> contextRef;

    private DialogManager() {
    }

    public static void init(Context context) {
        getInstance().contextRef = new WeakReference<>(context);
    }

    public static DialogManager getInstance() {
        return instance;
    }

    /**
     * Only the loading dialog is dismissed here; confirm and welcome dialogs keep their
     * references.
     */
    public static void release() {
        getInstance().dismissLoading();
        getInstance().clearContext();
    }

    private ConfirmDialog confirmDialog;
    private LoadingDialog loadingDialog;
    private WelcomeDialog welcomeDialog;

    /**
     * confirmText goes to the left button and cancelText to the right; a reused dialog gets its
     * title, texts and listeners replaced on every call.
     */
    public void showConfirm(String title, String confirmText, String cancelText,
                            View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        if (confirmDialog == null)
            confirmDialog = ConfirmDialog.create(contextRef.get());

        confirmDialog.setTitle(title)
                .setLeftText(confirmText)
                .setRightText(cancelText)
                .setLeftClickListener(leftClickListener)
                .setRightClickListener(rightClickListener)
                .show();
    }

    public void showLoading(String message) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(contextRef.get());

        // An empty or null message keeps the text the reused dialog already shows.
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    public void showWelcome(String userName){
        if(null == welcomeDialog){
            welcomeDialog = new WelcomeDialog(contextRef.get(),userName);
        }
        // The name is already set by the constructor on first use; this refresh matters when an
        // existing dialog is reused.
        if(!TextUtils.isEmpty(userName)){
            welcomeDialog.setName(userName);
        }
        welcomeDialog.show();
    }

    /**
     * Setting the field to null after dismissing forces the next showConfirm to build a new
     * dialog.
     */
    public void dismissConfirm() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    public void dismissWelcome(){
        if(null != welcomeDialog){
            if(welcomeDialog.isShowing()){
                welcomeDialog.dismiss();
            }
            welcomeDialog = null;
        }
    }

    public void dismissAll() {
        dismissConfirm();
        dismissLoading();
        dismissWelcome();
    }

    /**
     * Clears the weak reference and then the field, so any show call before the next init has no
     * context.
     */
    private void clearContext() {
        if (contextRef != null)
            contextRef.clear();
        contextRef = null;
    }
}
