/*
 * Welcome banner shown at the top of the screen: a rounded strip with the user's name that fades
 * out over 3 seconds and then closes itself through WelcomeAnimationListener and DialogManager.
 * The window is not touch-modal and does not dim, so the app behind it stays usable. setName
 * updates the text when DialogManager reuses the dialog.
 */
package com.yy.yyplaysdk;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WelcomeDialog extends Dialog {

    LinearLayout container;
    private TextView nameView;
    private String userName;

    /**
     * The name is stored before setupWindow, because buildContent formats it into the text view.
     */
    public WelcomeDialog(Context context, String userName){
        super(context);
        this.userName = userName;
        setupWindow();
    }

    private void setupWindow(){
        // Must come before buildContent calls setContentView, since Android accepts window
        // features only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Not touch-modal: touches outside the banner go to the windows behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp=window.getAttributes();
        // Offsets the banner 24 dp below the top edge set by the gravity above.
        lp.y= ViewUtils.dpToPx(getContext(),24);

        buildContent();
    }

    private void buildContent(){
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        ViewUtils.setBackground(container, ViewUtils.createRoundedDrawable(0xE6FFFFFF,8));
        int paddingH = ViewUtils.dpToPx(getContext(),12);
        // Vertical padding is half the horizontal: 12 dp by 6 dp, for example 24 px by 12 px at
        // density 2.
        int paddingV = paddingH / 2;
        container.setPadding(paddingH, paddingV, paddingH, paddingV);
        container.setGravity(Gravity.CENTER_VERTICAL);

        nameView = new TextView(getContext());
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        nameView.setTextColor(0xFF403F3F);
        nameView.setSingleLine();
        nameView.setMaxWidth(ViewUtils.dpToPx(getContext(),280));
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        // The name is the %s argument, placed at the start of the fixed greeting text.
        nameView.setText(String.format("%s，欢迎回来",userName));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = paddingH;
        container.addView(nameView,params);

        // The switch button is configured but not added to the layout.
        TextView switchBtn = new TextView(getContext());
        // The padding variables are reused here with the button's own 8 dp by 4 dp values.
        ViewUtils.setBackground(switchBtn, ViewUtils.createRoundedDrawable(0xFFFD8708,8));
        paddingH = ViewUtils.dpToPx(getContext(),8);
        paddingV = ViewUtils.dpToPx(getContext(),4);
        switchBtn.setPadding(paddingH,paddingV,paddingH,paddingV);
        switchBtn.setSingleLine();
        switchBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        switchBtn.setTextColor(0xFFFFFFFF);
        switchBtn.setText("切换账号");
        setContentView(container,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // The listener gets this dialog so it can reach container and stop the fade.
        switchBtn.setOnClickListener(new SwitchAccountClickListener(this));
    }

    /**
     * Replaces the stored name and reformats the whole greeting.
     */
    public void setName(String userName){
        this.userName = userName;
        nameView.setText(String.format("%s，欢迎回来",this.userName));
    }

    @Override
    public void show(){
        super.show();

        // Restores full opacity first, so each show starts fully visible.
        container.setAlpha(1);

        // Fades from 1 to 0 over 3000 ms; the accelerate factor of 2 makes the fade slow at first
        // and faster near the end, when the listener closes the dialog.
        AlphaAnimation animation = new AlphaAnimation(1,0);
        animation.setDuration(3000);
        animation.setInterpolator(new AccelerateInterpolator(2));
        animation.setAnimationListener(new WelcomeAnimationListener(this));

        container.setAnimation(animation);
    }

}
