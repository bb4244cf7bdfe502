/*
 * Holds the event name strings and two static helpers. trackEvent passes its argument to
 * EventBus.register and trackError passes its argument to EventBus.unregister; neither does
 * anything else.
 */
package com.yy.yyplaysdk;

public class Events {

    public static final String APP_DEAD = "AppDead";
    public static final String APP_RELEASE = "AppRelease";
    public static final String USER_LOGIN = "UserLogin";
    public static final String UPGRADE_CHOOSE_NEXT = "UpgradeChooseNext";
    public static final String UPGRADE_CHOOSE_CANCEL = "UpgradeChooseCancle";
    public static final String UDB_LOGIN_FAIL = "UdbLoginFail";
    public static final String CLEAR_PWD_TEXT = "ClearPwdText";
    public static final String FORCE_CHANGE_FIRST_LOGIN = "forceChanceFirstLogin";

    public Events() {
    }

    public static final void trackEvent(Object event) {
        EventBus.register(event);
    }

    public static final void trackError(Object error) {
        EventBus.unregister(error);
    }
}
