/*
 * Two-button message dialog on BaseDialog2. The create factory stores the title, message, button
 * labels and listener. setupViews then copies them into the views that createContentView cached
 * during the base constructor, so calling the setters later changes nothing already shown. Each
 * button press dismisses the dialog and reports left or right to a DialogClickListener.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommentDialog extends BaseDialog2 implements View.OnClickListener {

    private LinearLayout buttonGroup;
    private TextView titleText;
    private TextView messageText;
    private Button leftButton;
    private Button rightButton;
    private String titleStr;
    private String messageStr;
    private String leftStr;
    private String rightStr;

    private DialogClickListener listener;

    public CommentDialog(Context context) {
        super(context);
    }

    public static CommentDialog create(Context context, String title,
                                       String message, String left, String right, DialogClickListener listener) {
        CommentDialog dialog = new CommentDialog(context);
        dialog.setTitleStr(title);
        dialog.setMessageStr(message);
        dialog.setLeftStr(left);
        dialog.setRightStr(right);
        dialog.setOnDialogClickListener(listener);
        // Must run after the setters, since it reads the stored strings.
        dialog.setupViews();

        return dialog;
    }

    private void setupViews() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // A null or empty title hides the whole title group; the logout confirmation in
        // UserCenterFragment relies on this by passing "".
        if (TextUtils.isEmpty(titleStr)) {
            buttonGroup.setVisibility(View.GONE);
        } else {
            buttonGroup.setVisibility(View.VISIBLE);
            titleText.setText(titleStr);
        }
        // Message and button labels are applied as given, so a null here leaves that view empty.
        messageText.setText(messageStr);
        leftButton.setText(leftStr);
        rightButton.setText(rightStr);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set; otherwise dismiss runs before the callback.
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

    public void setTitleStr(String title) {
        this.titleStr = title;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }


    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }


    public void setOnDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getThemeResId() {
        return ResourceUtil.getStyleId("yyml_dialog_ios_style");
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent; the base class centers it inside its own RelativeLayout.
        View view = LayoutInflater.from(context).inflate(
                ResourceUtil.getLayoutId("yyml_comment_dialog"), null);
        buttonGroup = (LinearLayout) view.findViewById(ResourceUtil.getViewId("yyml_ll_title_group"));
        titleText = (TextView) view.findViewById(ResourceUtil.getViewId("yyml_tv_title"));
        messageText = (TextView) view.findViewById(ResourceUtil.getViewId("yyml_tv_message"));
        leftButton = (Button) view.findViewById(ResourceUtil.getViewId("yyml_btn_left"));
        rightButton = (Button) view.findViewById(ResourceUtil.getViewId("yyml_btn_right"));
        return view;
    }
}
