/*
 * Fragment with one code field and a submit button. A non-empty code is posted with pageId as the
 * app id and the saved login's uid and token. ActivateCallback closes the loading dialog in every
 * outcome. On acceptance it records the account timestamp and closes the page.
 */
package com.yy.yyplaysdk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.yy.yyplaysdk.model.BaseModel;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.io.IOException;

import okhttp3.Request;

/**
 * Activation-code page, shown after a login the server marks as needing a code. The code is sent
 * to the server; only when the server accepts it does the login go on (real-name lookup, session
 * id, login result to the game).
 */
public class ActivationCodeFragment extends BaseFragment2 implements View.OnClickListener {
    private static final String ACTIVATE_URL = "https://account-api.example/api/activateCode.do";

    private EditText codeInput;
    private EmptyValidator codeValidator;
    private Button submitButton;

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_activation_code_vertical");
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    @Override
    protected String getTitle() {
        return "激活码";
    }

    @Override
    protected void initContent() {
        codeInput = (EditText) rootView.findViewById(ResourceUtil.getId("yyml_editText_activation_code"));
        // The validator watches the text as it is typed and is asked again on submit.
        codeValidator = new EmptyValidator(codeInput);
        codeInput.addTextChangedListener(codeValidator);
        submitButton = (Button) rootView.findViewById(ResourceUtil.getId("yyml_btn_activation_sure"));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click goes further only when the validator accepts the field; the code is trimmed
        // before sending.
        if (v == submitButton && codeValidator.validate()) {
            submitCode(codeInput.getText().toString().trim());
        }
    }

    private void submitCode(String code) {
        JLoginHistoryItem item = appObject.getLoginItem();
        // Without a saved login item there is no uid or token to send, so nothing happens and no
        // dialog is shown.
        if (item == null) {
            return;
        }
        DialogManager2.getInstance().showLoading(getActivity(), "正在激活，请稍候");
        ApiRequest.builder().url(ACTIVATE_URL)
                .param(LoginApi.APP_ID_PARAM, pageId)
                .param("uid", String.valueOf(item.uid))
                .param("token", item.cookie)
                .param("code", code)
                .callback(new ActivateCallback(this, item.uid)).build().enqueue();
    }

    /**
     * Accepted: the page closes and the login goes on. Refused: the server's message, and the
     * page stays.
     */
    static class ActivateCallback extends DefaultCallback<BaseModel> {
        /**
         * The callback holds the page and the uid taken at submit time, so the timestamp is set
         * for that uid.
         */
        final ActivationCodeFragment page;
        final long uid;

        ActivateCallback(ActivationCodeFragment page, long uid) {
            this.page = page;
            this.uid = uid;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            DialogManager2.getInstance().dismissLoading();
            ToastUtil.showToast("激活失败，请检查网络后重试");
        }

        @Override
        public void onResponse(Object response) {
            // A null response is treated like a network failure: the dialog closes and the retry
            // message shows.
            if (response == null) {
                onFailure(null, null);
                return;
            }
            DialogManager2.getInstance().dismissLoading();
            // Only after the server accepts the code is the timestamp stored and the page
            // finished.
            AccountHelper.getAccountService().setAccountTimestamp(page.pageId, uid);
            page.finishActivity();
        }

        @Override
        public void onReceivedError(int code, String msg, String raw) {
            // A server refusal shows its message and leaves the page open for another try.
            DialogManager2.getInstance().dismissLoading();
            ToastUtil.showToast(msg);
        }
    }
}
