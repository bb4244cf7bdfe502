/*
 * Dialog listener for a paying guest after a plain bind: the right button closes the bind page and
 * then resumes the pending payment, and the left does nothing.
 */
package com.yy.yyplaysdk;

/**
 * 关闭页面并进入下一步listener
 */
class BindMobileNextStepListener implements DialogClickListener {
    final BindMobileFragment fragment;
    BindMobileNextStepListener(BindMobileFragment context) {
        fragment = context;
    }
    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
            fragment.closeFragment();
            FeatureConfig.getInstance().resumePendingPay();

    }
}
