/*
 * Runs 100 ms after AppModule is built. It stores the metadata user-center switch in
 * AppInfo.enabled, then calls FloatWindowManager.getInstance().
 */
package com.yy.yyplaysdk;

class UserCenterSwitchTask implements Runnable {
    final AppModule owner;
    UserCenterSwitchTask(AppModule owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppInfo.enabled = owner.isShowUserCenter();
        FloatWindowManager.getInstance();
    }
}
