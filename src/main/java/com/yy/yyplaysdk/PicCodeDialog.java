/*
 * Picture-code dialog whose confirm button sends the typed code, with the id set by setPicId, to
 * LoginApi for verification; PicCodeCallback then closes the dialog and reports the code through
 * onSubmit only when verification succeeds. Tapping the picture hands its ImageView to the
 * listener, and loadPicUrl fills that view through Picasso.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicCodeDialog extends BaseDialog2 implements View.OnClickListener {
    private EditText codeInput;
    private ImageView picView;
    private Button sureButton;

    PicCodeListener listener;
    protected String picId;

    public PicCodeDialog(Context context, PicCodeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getThemeResId() {
        return ResourceUtil.getStyleId("yyml_dialog_ios_style");
    }

    @Override
    protected View createContentView() {
        View rlContent = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("yyml_dialog_newpiccode"), null);
        this.codeInput = (EditText) rlContent.findViewById(ResourceUtil.getViewId("yyml_til_et_dialog_vericode"));
        this.picView = (ImageView) rlContent.findViewById(ResourceUtil.getViewId("yyml_iv_dialog_piccode"));
        this.sureButton = (Button) rlContent.findViewById(ResourceUtil.getViewId("yyml_btn_dialog_sure"));

        bindClickListeners();

        return rlContent;
    }

    private void bindClickListeners() {
        sureButton.setOnClickListener(this);
        picView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by resource id lookup rather than by view reference; the two checks
        // are separate ifs, but a view carries one id, so at most one fires.
        if (v.getId() == ResourceUtil.getViewId("yyml_btn_dialog_sure")) {
            // With no listener neither action runs, so PicCodeCallback, which calls the listener
            // without a check, is only started when one was set at submit time.
            if (listener != null)
                submitCode(codeInput.getText().toString());
        }
        if (v.getId() == ResourceUtil.getViewId("yyml_iv_dialog_piccode")) {
            if (listener != null)
                listener.onPicClick(picView);
        }
    }


    public PicCodeDialog setPicId(String picId) {
        this.picId = picId;
        return this;
    }

    public PicCodeDialog loadPicUrl(String url) {
        Picasso.with(context).load(url).into(picView);
        return this;
    }

    private void submitCode(String code) {
        LoginApi.getInstance().verifyPicCode(picId, code, new PicCodeCallback(this,code));
    }

    public interface PicCodeListener {
        void onSubmit(String code);

        void onPicClick(ImageView view);
    }
}
