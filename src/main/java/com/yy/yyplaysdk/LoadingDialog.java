/*
 * Non-cancellable loading dialog: a rotating spinner image beside a single-line message on a
 * rounded background 44 dp high. The spinner bitmap is decoded from bytes in ImageResources. The
 * rotation is created once in buildContent and tied to the dialog's life: show starts it and
 * dismiss clears it.
 */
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
        ViewUtils.setBackground(container, ViewUtils.createRoundedDrawable(0xe6ffffff, 16));
        // Padding is horizontal only (30 dp left, 26 dp right); vertical centring comes from the
        // fixed 44 dp height and the CENTER_VERTICAL rules.
        container.setPadding(ViewUtils.dpToPx(getContext(), 30), 0, ViewUtils.dpToPx(getContext(), 26), 0);

        spinnerView = new ImageView(context);
        spinnerView.setId(ViewUtils.generateViewId());
        // The bitmap is decoded on every construction; DialogManager reuses one instance until
        // dismissLoading drops it.
        spinnerView.setImageBitmap(BitmapFactory.decodeByteArray(
                ImageResources.pngBytes, 0, ImageResources.pngBytes.length));
        int imgSize = ViewUtils.dpToPx(getContext(), 22);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(imgSize, imgSize);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        container.addView(spinnerView, imgParams);

        // Despite its name, initWindow only builds the spin animation; the window setup is done in
        // BaseDialog.
        spinAnimation = initWindow();

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(0xff403f3f);
        messageView.setSingleLine();
        // Long messages are cut to one line of at most 280 dp, ending in an ellipsis.
        messageView.setMaxWidth(ViewUtils.dpToPx(context, 280));
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.RIGHT_OF, spinnerView.getId());
        msgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        msgParams.leftMargin = ViewUtils.dpToPx(getContext(), 6);
        container.addView(messageView, msgParams);

        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(getContext(), 44)));
    }

    void setMessage(String msg) {
        messageView.setText(msg);
    }

    @Override
    public void show() {
        super.show();
        // Started after super.show, when the spinner is attached to a visible window.
        spinnerView.startAnimation(spinAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing stops the infinite rotation so it does not keep running on a hidden view.
        spinnerView.clearAnimation();
    }

    /**
     * One full turn about the image centre every 1500 ms at constant speed, repeated without end.
     */
    private Animation initWindow() {
        RotateAnimation ra = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(1500);
        ra.setInterpolator(new LinearInterpolator());
        ra.setRepeatMode(Animation.RESTART);
        ra.setRepeatCount(Animation.INFINITE);
        return ra;
    }
}
