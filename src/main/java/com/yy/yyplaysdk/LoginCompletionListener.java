/*
 * Joins two login steps that report separately through onFinish, then completes the login once
 * both are done. Each state-1 call counts one finished step and may carry a history item and an
 * activation code. The user from onUser is merged into that item before it is saved. A state-2
 * call stops waiting; later calls are then ignored, and isCancelled returns true.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

class LoginCompletionListener implements LoginManager.LoginListener {
    private int activateCode;
    /**
     * Number of state-1 callbacks seen; success fires when it reaches exactly 2.
     */
    private int finishCount;
    private JLoginHistoryItem loginHistory;
    /**
     * Latest non-null user from onUser; it is merged only if set before finishCount reaches 2.
     */
    private User pendingUser;
    final LoginManager loginManager;
    private boolean waiting;
    final String userKey;
    final LoginType loginType;
    final SourceState sourceState;

    LoginCompletionListener(LoginManager loginManager, String userKey, LoginType loginType, SourceState sourceState)
    {
        this.loginManager = loginManager;
        this.userKey = userKey;
        this.loginType = loginType;
        this.sourceState = sourceState;
        this.finishCount = 0;
        this.waiting = true;
        this.activateCode = 0;
    }

    @Override
    public void onFinish(int state, JLoginHistoryItem loginItem, int activateCode) {
        if(waiting) {
            synchronized (this) {
                switch(state) {
                    case 1: {
                        finishCount++;
                        break;
                    }
                    case 2: {
                        waiting = false;
                        break;
                    }
                }
                // Example: a first call (1, item A, 2) and a second call (1, null, 0) make
                // finishCount 2. Item A and activation code 2 are kept, so success is reported
                // with the flag true.
                if(loginItem != null) {
                    this.loginHistory = loginItem;
                    this.activateCode = activateCode;
                }
                // both parallel login steps have finished
                if(finishCount == 2) {
                    waiting = false;
                    if(pendingUser != null && loginHistory != null) {
                        loginHistory.account = loginHistory.loginName = pendingUser.getAccount();
                        loginHistory.mobile = pendingUser.getMobile();
                        loginHistory.loginType = pendingUser.getAccountType();
                        if(TextUtils.isEmpty(pendingUser.getMobile())) loginHistory.mobile = "";
                        JLoginHistoryItem.save(loginHistory);
                    }
                    // The last argument is true only when the stored activation code is 2.
                    loginManager.onLoginSuccess(userKey, loginHistory, loginType.toLocalLoginType(), sourceState, this.activateCode == 2 ? true : false);
                }
            }
        }
    }

    @Override
    public void onUser(User user) {
        if(user != null) {
            pendingUser = user;
        }
    }

    @Override
    public boolean isCancelled() {
        return !waiting;
    }
}
