/*
 * Close-button handler for RealNameAuthFragment that logs a tracking event, schedules the
 * anti-addiction alarm and then closes the screen.
 */
package com.yy.yyplaysdk;

import android.view.View;

class ExitAfterLimitClickListener implements View.OnClickListener {
    final RealNameAuthFragment fragment;

    ExitAfterLimitClickListener(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginEventTracker.realNameEditableCloseClick();
        // The delay is entity.getQinMillisecond(), counted from now.
        FcmAlarmScheduler.scheduleAntiAddictionAlarm(fragment.getActivity(), fragment.pageId,
                fragment.appObject.getLoginItem().uid, fragment.entity.getQinMillisecond());
        fragment.finishActivity();
    }
}
