/*
 * Two-button dialog on BaseDialog2: createContentView inflates the layout and caches its title,
 * message and button views during the base constructor, and create then stores the labels and
 * listener and attaches click handling. Each button press dismisses the dialog and reports to a
 * ButtonListener.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CallPhoneDialog extends BaseDialog2 implements View.OnClickListener {

    private LinearLayout buttonGroup;
    private TextView titleText;
    private TextView messageText;
    private Button leftButton;
    private Button rightButton;
    private String leftStr;
    private String rightStr;

    private ButtonListener listener;

    public CallPhoneDialog(Context context) {
        super(context);
    }

    /**
     * Building through create matters, because the public constructor alone leaves both buttons
     * without a click handler.
     */
    public static CallPhoneDialog create(Context context, String left, String right, ButtonListener listener) {
        CallPhoneDialog dialog = new CallPhoneDialog(context);
        dialog.setLeftStr(left);
        dialog.setRightStr(right);
        dialog.setOnDialogClickListener(listener);
        dialog.bindButtons();

        return dialog;
    }

    private void bindButtons() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored and the dialog stays open; with one, dismiss runs
        // before the matching callback.
        if (listener != null) {
            if (v == leftButton) {
                dismiss();
                listener.onLeftClick();
            } else if (v == rightButton) {
                dismiss();
                listener.onRightClick();
            }
        }
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public void setOnDialogClickListener(ButtonListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getThemeResId() {
        return ResourceUtil.getStyleId("yyml_dialog_ios_style");
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent; BaseDialog2 adds it to a centered RelativeLayout and supplies
        // its layout params.
        View view = LayoutInflater.from(context).inflate(
                ResourceUtil.getLayoutId("yyml_call_phone_dialog"), null);
        buttonGroup = (LinearLayout) view.findViewById(ResourceUtil.getViewId("yyml_ll_title_group"));
        titleText = (TextView) view.findViewById(ResourceUtil.getViewId("yyml_tv_title"));
        messageText = (TextView) view.findViewById(ResourceUtil.getViewId("yyml_tv_message"));
        leftButton = (Button) view.findViewById(ResourceUtil.getViewId("yyml_btn_left"));
        rightButton = (Button) view.findViewById(ResourceUtil.getViewId("yyml_btn_right"));
        return view;
    }


    /**
     * Callback with one method per button, invoked only after the dialog has been dismissed.
     */
    public interface ButtonListener {
        void onLeftClick();

        void onRightClick();
    }
}
