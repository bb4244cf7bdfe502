/*
 * Carries AppObject.startUpgrade's arguments onto CallbackRegistry slot 1, where run opens the
 * update dialog and starts the TinyUpgrade task whose callbacks go to the owner's UpgradeListener.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.TinyUpgrade;
import com.yy.yyplaysdk.serversdk.protocol.AppUpdateRes;

class AppUpdateTask implements Runnable {
    final AppObject owner;
    final boolean useAppId;
    final String appIdOrSource;
    final String tag;
    final String packageName;
    final String channel;
    final int versionCode;
    final AppUpdateRes updateInfo;

    AppUpdateTask(AppObject owner, boolean useAppId, String appIdOrSource, String tag, String packageName, String channel, int versionCode, AppUpdateRes updateInfo) {
        this.owner = owner;
        this.useAppId = useAppId;
        this.appIdOrSource = appIdOrSource;
        this.tag = tag;
        this.packageName = packageName;
        this.channel = channel;
        this.versionCode = versionCode;
        this.updateInfo = updateInfo;
    }

    @Override
    public void run() {
        // useAppId selects appIdOrSource, otherwise tag; from checkGameUpdate the flag is false,
        // so both the dialog and the task use appData.appId.
        String targetAppId = useAppId ? appIdOrSource : tag;
        owner.startUpdateCheck(tag, targetAppId);
        TinyUpgrade.UpgradeTask task = TinyUpgrade.getOrCreateTask(targetAppId, packageName, channel, versionCode, updateInfo,
                owner.upgradeListener, tag);
        task.start();
    }
}
