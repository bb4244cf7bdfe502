/*
 * Screen shown once real-name checking is complete: it displays the stored real name and offers a
 * customer-service link and a back button to AccountSecurityFragment.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class RealNameSuccessFragment extends BaseFragment{
    private TextView realNameText;

    private TextView serviceText;

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("yyml_fragment_cp_real_name_success");
    }

    @Override
    protected void initViews() {

        realNameText = (TextView) rootView.findViewById(ResourceUtil.getViewId("tv_real_name"));
        serviceText = (TextView) rootView.findViewById(ResourceUtil.getViewId("tv_staff_service"));
        serviceText.setOnClickListener(new ServiceClickListener(this));

        // A null or empty stored name hides the label rather than showing the prefix alone.
        if (TextUtils.isEmpty(appObject.getRealNameAuthInfo().getRealName()))
            realNameText.setVisibility(View.GONE);
        else
            realNameText.setText("实名：" + appObject.getRealNameAuthInfo().getRealName());

        backTextView.setOnClickListener(new RealNameSuccessBackListener(this));

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected String getTitle() {
        return "实名认证";
    }
}
