package com.yy.yyplaysdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Single-line loading bar: a spinning image with a message to its right, fixed at 44dp high.
 */
class LoadingDialog extends BaseDialog {

    private RelativeLayout container;
    private ImageView spinnerView;
    private Animation spinAnimation;
    private TextView messageView;

    LoadingDialog(Context context) {
        super(context);
        buildContent(context);
    }

    private void buildContent(Context context) {

        container = new RelativeLayout(context);
        ViewUtil.setBackground(container, ViewUtil.roundedDrawable(0xe6ffffff, 16));
        container.setPadding(ViewUtil.dp(getContext(), 30), 0, ViewUtil.dp(getContext(), 26), 0);

        spinnerView = new ImageView(context);
        // The generated id is needed so the message can be placed RIGHT_OF the spinner.
        spinnerView.setId(ViewUtil.generateId());
        spinnerView.setImageBitmap(BitmapFactory.decodeByteArray(
                SdkStrings.pngImageBytes, 0, SdkStrings.pngImageBytes.length));
        int imgSize = ViewUtil.dp(getContext(), 22);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(imgSize, imgSize);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        container.addView(spinnerView, imgParams);

        // Despite its name this only builds the rotation animation; it does not touch the window.
        spinAnimation = initWindow();

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(0xff403f3f);
        messageView.setSingleLine();
        // Messages wider than 280dp are cut with an ellipsis at the end.
        messageView.setMaxWidth(ViewUtil.dp(context, 280));
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.RIGHT_OF, spinnerView.getId());
        msgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        msgParams.leftMargin = ViewUtil.dp(getContext(), 6);
        container.addView(messageView, msgParams);

        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtil.dp(getContext(), 44)));
    }

    void setMessage(String msg) {
        messageView.setText(msg);
    }

    @Override
    public void show() {
        // The spin starts only after the dialog is shown and is cleared on dismiss, so it never
        // runs while hidden.
        super.show();
        spinnerView.startAnimation(spinAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        spinnerView.clearAnimation();
    }

    private Animation initWindow() {
        RotateAnimation ra = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 1500 ms, repeated without end at constant speed.
        ra.setDuration(1500);
        ra.setInterpolator(new LinearInterpolator());
        ra.setRepeatMode(Animation.RESTART);
        ra.setRepeatCount(Animation.INFINITE);
        return ra;
    }
}
