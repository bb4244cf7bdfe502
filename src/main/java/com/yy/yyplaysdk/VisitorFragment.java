package com.yy.yyplaysdk;

import android.view.View;
import android.widget.Button;

import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

/**
 * Register page opened from the one-key (guest) page: the server makes a new account with its
 * own password, which is registered and logged in at once.
 */
public class VisitorFragment extends BaseFragment2 implements View.OnClickListener {
    private KvoBinding stateObserver;
    private Button registerButton;

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_visitor_vertical");
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected String getBackText() {
        return "返回上一页";
    }

    @Override
    protected String getTitle() {
        return "快速注册";
    }

    @Override
    protected void initContent() {
        registerButton = (Button) rootView.findViewById(ResourceUtil.getId("yyml_btn_visitor_register"));
        registerButton.setOnClickListener(this);
        // The back button is handled in onClick like the register button.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Released in onDestroyView.
        if (stateObserver != null) {
            stateObserver.unbind();
        }
        stateObserver = new KvoBinding(this);
        stateObserver.bind("LoginState", appObject.getViewModel().loginModel);
    }

    @Override
    public void onDestroyView() {
        if (stateObserver != null) {
            stateObserver.unbind();
            stateObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v == registerButton) {
            // The loading dialog stays until onShowStateChanged sees false.
            DialogManager2.getInstance().showLoading(getActivity(), "正在注册登录，请稍候");
            // Generates the account, then registers and logs it in.
            AccountHelper.getAccountService().clearCurrentAccount();
        } else if (v == backButton) {
            fragmentHost.navigate(QuickLoginFragment.class, null);
        }
    }

    /**
     * The login that follows the registration closes the page; only an explicit false counts.
     */
    @KvoAnnotation(key = "show", targetClass = AccountLoginModel.class, flags = 1)
    public void onShowStateChanged(Kvo.KvoEvent event) {
        Boolean show = event.getValue(Boolean.class);
        if (show != null && !show.booleanValue()) {
            DialogManager2.getInstance().dismissLoading();
            // getActivity() is null once the fragment is detached, and the event may still arrive
            // then.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
