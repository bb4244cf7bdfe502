/*
 * Builds a small loading popup entirely in code: a rounded background holding a spinning icon with
 * a single-line message to its right. The rotation animation is created once in the constructor,
 * started by show and cleared by dismiss, and DialogManager2 drives this class through setMessage,
 * show and dismiss.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LoadingDialog2 extends TransparentDialog {
    private RelativeLayout wrapper;
    private ImageView imageView;
    private Animation spinAnimation;
    private TextView messageText;

    LoadingDialog2(Context context) {
        super(context);

        buildContent(context);
    }


    private void buildContent(Context context) {
        wrapper = new RelativeLayout(context);
        Drawable bgDrawable = ViewUtils.createRoundedDrawable(0xE6FFFFFF, 16);
        ViewUtils.setBackground(wrapper, bgDrawable);
        // Padding is 30dp on the left and 26dp on the right, with none vertically because the
        // height is fixed at 44dp below.
        wrapper.setPadding(ViewUtils.dpToPx(getContext(), 30), 0, ViewUtils.dpToPx(getContext(), 26), 0);
        imageView = new ImageView(context);
        // A generated id lets the message be placed to the right of the icon with a RIGHT_OF rule.
        int id = ViewUtils.generateViewId();
        imageView.setId(id);
        Bitmap bitmap = BitmapFactory.decodeByteArray(ImageResources.pngBytes, 0, ImageResources.pngBytes.length);
        imageView.setImageBitmap(bitmap);
        int imgWidth = ViewUtils.dpToPx(getContext(), 22);
        RelativeLayout.LayoutParams imgLP = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
        imgLP.addRule(RelativeLayout.CENTER_VERTICAL);
        wrapper.addView(imageView, imgLP);

        spinAnimation = initWindow();

        messageText = new TextView(context);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageText.setTextColor(0xFF403F3F);
        messageText.setSingleLine();
        // Messages wider than 280dp are cut with an ellipsis at the end rather than wrapping,
        // keeping the popup one line high.
        messageText.setMaxWidth(ViewUtils.dpToPx(context, 280));
        messageText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams messageLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageLP.addRule(RelativeLayout.RIGHT_OF, id);
        messageLP.addRule(RelativeLayout.CENTER_VERTICAL);
        messageLP.leftMargin = ViewUtils.dpToPx(getContext(), 6);
        wrapper.addView(messageText, messageLP);

        ViewGroup.LayoutParams wrapperLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(getContext(), 44));
        setContentView(wrapper, wrapperLP);
    }

    void setMessage(String message) {
        messageText.setText(message);
    }

    @Override
    public void show() {
        super.show();
        // Started on every show, since dismiss clears it.
        imageView.startAnimation(spinAnimation);
    }

    @Override
    public void dismiss() {
        // Exceptions from dismissing are caught and printed; when one is thrown, clearAnimation is
        // skipped.
        try {
            super.dismiss();
            imageView.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds only the spinner animation: one full turn about the icon's center every 1500 ms at
     * constant speed, repeating without end.
     */
    private Animation initWindow() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        return rotateAnimation;
    }

}
