/*
 * Customer-service menu screen with two clickable rows and a back button. The rows are
 * package-private so CustomerServiceClickListener can compare the clicked view against them.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class CustomerServiceFragment extends BaseFragment {
    RelativeLayout normalProLayout;
    RelativeLayout customerServiceLayout;

    /**
     * Built at construction, before initViews runs; it reads the row fields only at click time,
     * after initViews has filled them.
     */
    private View.OnClickListener clickListener = new CustomerServiceClickListener(this);

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("yyml_fragment_cp_kfservice");
    }

    @Override
    protected void initViews() {
        normalProLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("yyml_kf_normalpro"));
        customerServiceLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("yyml_kf_customerservice"));

        normalProLayout.setOnClickListener(clickListener);
        customerServiceLayout.setOnClickListener(clickListener);

        // backTextView comes from BaseFragment; pressing back leads to UserCenterFragment.
        backTextView.setOnClickListener(new CustomerServiceBackListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getTitle() {
        return "客服中心";
    }
}
