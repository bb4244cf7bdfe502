/*
 * Numbers the screens or flows that a login or registration can start from, with codes 0 to 10 in
 * declaration order. fromValue turns an integer code back into a constant, and
 * LoginType.resolveForSourceState reads a state to decide how a page value is interpreted.
 */
package com.yy.yyplaysdk.serversdk.module.account;

public enum SourceState {
    AutoLogin(0),
    AccountLoginPage(1),
    AccountRegisterPage(2),
    PhoneRegisterAutoGrabPage(3),
    PhoneRegisterNoAutoGrabPage(4),
    PhoneRegisterFromVisitorPage(5),
    GuestLoginPage(6),
    GuestBindMobile(7),
    SetPasswordPage(8),
    ImeiLoginPage(9),
    PhoneSmsLoginPage(10);

    private final int value;

    SourceState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes outside 0 to 10, such as -1 or 11, return null. A caller that switches on the result
     * therefore needs a null check first.
     */
    public static SourceState fromValue(int value) {
        SourceState state = null;
        switch (value) {
            case 0:
                state = AutoLogin;
                break;
            case 1:
                state = AccountLoginPage;
                break;
            case 2:
                state = AccountRegisterPage;
                break;
            case 3:
                state = PhoneRegisterAutoGrabPage;
                break;
            case 4:
                state = PhoneRegisterNoAutoGrabPage;
                break;
            case 5:
                state = PhoneRegisterFromVisitorPage;
                break;
            case 6:
                state = GuestLoginPage;
                break;
            case 7:
                state = GuestBindMobile;
                break;
            case 8:
                state = SetPasswordPage;
                break;
            case 9:
                state = ImeiLoginPage;
                break;
            case 10:
                state = PhoneSmsLoginPage;
                break;
            default:
                break;
        }
        return state;
    }
}
