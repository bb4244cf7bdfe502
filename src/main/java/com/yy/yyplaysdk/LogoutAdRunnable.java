/*
 * Builds and shows the exit dialog for an app. It uses the logout ad image and link from the app's
 * init config when present, and null otherwise. Button clicks go to an ExitDialogCallback.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.InitInfo;

class LogoutAdRunnable implements Runnable {

    final String accountKey;

    final LoginManager loginManager;

    LogoutAdRunnable(LoginManager loginManager, String accountKey)
    {
         super();
        this.loginManager = loginManager;
        this.accountKey = accountKey;
    }

    @Override
    public void run() {
        String logoutAd = null, logoutAdUrl = null;

        InitInfo initInfo = AppObject.findApp(accountKey).getInitInfo();
        if(initInfo != null && initInfo.getAppCfg() != null)
        {
            logoutAd = initInfo.getAppCfg().getLogoutAd();
            logoutAdUrl = initInfo.getAppCfg().getLogoutAdUrl();
        }
        ExitAdDialog dialog = ExitAdDialog.create(AppContext.context, logoutAd,
                logoutAdUrl, "退出游戏", "再玩一会儿", new ExitDialogCallback(this));
        DialogManager2.getInstance().showDialog(dialog);
    }
}
