/*
 * Dialog handler used after a guest binds while FeatureConfig reports paying: the right button
 * closes the activity, then resumes the pending payment; the left does nothing.
 */
package com.yy.yyplaysdk;

class BindMobileNextStepListener2 implements DialogClickListener {

    final BindMobileFragment2 fragment;

    BindMobileNextStepListener2(BindMobileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        this.fragment.finishActivity();
        FeatureConfig.getInstance().resumePendingPay();
    }

}
