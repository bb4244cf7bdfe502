/*
 * Entry screen listing the login methods: one-key, phone and account rows, plus WeChat and QQ
 * icons when the layout has them. initContent looks up views first and wires clicks second, since
 * each click listener holds this fragment and reads its pageId and fragmentHost. Labels switch
 * between register and login wording based on a stored flag.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class LoginTypeFragment extends BaseFragment2 {

    private View quickLoginLayout;
    private View phoneLoginLayout;
    private View accountLoginLayout;
    private ImageView wechatButton;
    private ImageView qqButton;
    private TextView guestText;
    private TextView phoneText;
    private TextView accountText;
    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_activity_account_firstlogin_vertical");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginEventTracker.loginGuidePageView();
    }
    @Override
    protected void initContent() {
        bindViews();
        bindClicks();
    }

    private void bindViews() {
        quickLoginLayout = rootView.findViewById(ResourceUtil.getId("yyml_login_quick_layout"));
        phoneLoginLayout = rootView.findViewById(ResourceUtil.getId("yyml_login_phonelayout"));
        accountLoginLayout = rootView.findViewById(ResourceUtil.getId("yyml_login_accountlayout"));
        wechatButton = (ImageView) rootView.findViewById(ResourceUtil.getId("yyml_wechat_login"));
        qqButton = (ImageView) rootView.findViewById(ResourceUtil.getId("yyml_qq_login"));
        guestText = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_login_guest_txt"));
        phoneText = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_login_phone_txt"));
        accountText = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_login_account_txt"));
        // The flag defaults to "false"; the first visit stores "true" and shows register labels,
        // so every later visit shows login labels. Any stored value other than "false", ignoring
        // case, counts as already seen.
        String firstLogin = KeyProvider.get("com.duowan.firstlogin", "false");
        if (firstLogin.equalsIgnoreCase("false")) {
            KeyProvider.put("com.duowan.firstlogin", "true");
            guestText.setText("一键注册");
            phoneText.setText("手机注册");
            accountText.setText("账号注册");
        }else{
            guestText.setText("一键登录");
            phoneText.setText("手机登录");
            accountText.setText("账号登录");
        }
    }

    private void bindClicks() {
        quickLoginLayout.setOnClickListener(new LoginQuickClickListener(this));
        phoneLoginLayout.setOnClickListener(new LoginPhoneClickListener(this));
        accountLoginLayout.setOnClickListener(new LoginAccountClickListener(this));
        // The social icons are optional in the layout, while the three method rows are used
        // without null checks and must exist.
        if (wechatButton != null) {
            wechatButton.setOnClickListener(new LoginWechatClickListener(this));
        }
        if(qqButton != null) {
            qqButton.setOnClickListener(new LoginQqClickListener(this));
        }
    }

    @Override
    protected String getTitle() {
        return "请选择登录方式";
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }
}
