/*
 * Shows a custom toast in its own window. The inflated toast layout is added to the WindowManager
 * at the top centre, and its content view slides down into place. The rest happens through a chain
 * of listeners: ToastShowAnimationListener schedules a ToastHideRunnable, which slides the content
 * back up, and ToastHideAnimationListener then removes the window view.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

final class ShowWindowToastRunnable implements Runnable {

    final String text;

    ShowWindowToastRunnable(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        View toastView = LayoutInflater.from(AppContext.context).inflate(ResourceUtil.getLayoutId("yyml_view_toast"), null);
        final TextView tv = (TextView)toastView.findViewById(ResourceUtil.getId("yyml_toast_text"));
        tv.setText(text);
        final View toastContent = toastView.findViewById(ResourceUtil.getId("yyml_toast_content"));
        final WindowManager windowManager = (WindowManager)AppContext.context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Height is fixed at 45dp converted by dpToPx, e.g. 90px at density 2.
        lp.height = ViewUtils.dpToPx(AppContext.context, 45);
        // Not focusable, so the toast window does not take key input or focus from the screen
        // beneath.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.format = PixelFormat.RGBA_8888;
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Without a WindowManager the view is never added, yet the animation still starts; the
        // removal step checks for null as well.
        if (windowManager != null) {
            windowManager.addView(toastView, lp);
        }

        // Y moves from -1 times the content's own height, fully above its slot, to 0; fillAfter
        // keeps the end position.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new ToastShowAnimationListener(this, windowManager, toastView, toastContent));
        toastContent.startAnimation(translateAnimation);
    }
}
