/*
 * Receives TinyUpgrade callbacks for one AppObject and turns them into download-dialog state and
 * the init result. Most errors and a successful onDone end in notifyInitSuccess, so a failed
 * upgrade does not block initialization. Download failures and check timeouts are retried once by
 * sending the task back to an earlier step before giving up. Errors after release are ignored.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.TinyUpgrade;

class UpgradeListener implements TinyUpgrade.UpgradeListener {
    /**
     * Allows one retry for each retried error kind; the counters live on the task state.
     */
    private static final int retryLimit = 1;

    final AppObject owner;

    UpgradeListener(AppObject owner) {
        this.owner = owner;
    }

    @Override
    public void onError(TinyUpgrade.UpgradeTask task, TinyUpgrade.ErrCode errCode, String errMsg) {
        Logger.debug(AppObject.logTag, "onError: " + errCode.name());
        // A released owner is left alone: no dialog change and no init push.
        if (owner.released) return;

        switch (errCode) {
            case ErrCode_TimeOut:
            case ErrCode_WrongMd5:
            case ErrCode_FilePathEmpty:
            case ErrCode_InstallFailed:
            case ErrCode_BsPatchError:
            case ErrCode_DownloadFailed_Rename:
            case ErrCode_DownloadFailed_CopyFile:
            case ErrCode_UnknownError:
            case ErrCode_DownloadCanceled:
            case ErrCode_StorageNotEnough:
                // These errors end the upgrade: the dialog hides and init is reported as
                // successful anyway.
                Logger.info(AppObject.initLogger,"SdkInit AppObject upgrade done error:" + errCode);
                owner.viewModel.downloadModel.setValue("show", false);
                owner.notifyInitSuccess();
                break;
            case ErrCode_DownloadFailed:
                Logger.info(AppObject.initLogger,"SdkInit AppObject upgrade done failed");
                handleDownloadFailed(task);
                break;
            case ErrCode_CheckTimeOut:
            case ErrCode_CheckSvrError:
                Logger.info(AppObject.initLogger,"SdkInit AppObject upgrade done timeout");
                handleCheckTimeout(task);
                break;
            // Any other code is ignored, leaving the dialog as it is.
            default:
                break;
        }
    }

    private void handleDownloadFailed(TinyUpgrade.UpgradeTask task) {
        // count 0 resumes at step 4 and becomes 1. The next failure then gives up and reports
        // success.
        if (task.state.downloadInfo.count >= retryLimit) {
            owner.viewModel.downloadModel.setValue("show", false);
            owner.notifyInitSuccess();
        } else {
            task.state.downloadInfo.count++;
            task.gotoStep(4);
        }
    }

    private void handleCheckTimeout(TinyUpgrade.UpgradeTask task) {
        // Trace: the first timeout finds no index, creates it as 1 and restarts at step 1; the
        // next one sees 1 >= 1 and gives up with init success.
        if (task.state.task != null && task.state.task.index >= retryLimit) {
            owner.viewModel.downloadModel.setValue("show", false);
            owner.notifyInitSuccess();
        } else {
            if (task.state.task == null) {
                task.state.task = new TinyUpgrade.UpgradeState.StepIndexInfo();
                task.state.task.index = 1;
            } else {
                task.state.task.index++;
            }
            task.gotoStep(1);
        }
    }

    @Override
    public void onDone(TinyUpgrade.UpgradeTask task, int code) {
        System.out.println("onDone==" + code);
        // View 6 is set before branching; code 0 hides the dialog and finishes init, while any
        // other code sets install true and sends no init result here.
        owner.viewModel.downloadModel.setValue("showView", 6);
        Logger.error(AppObject.initLogger,"SdkInit AppObject upgrade done");
        if (code == 0) {
            owner.viewModel.downloadModel.setValue("show", false);
            owner.notifyInitSuccess();
        } else {
            owner.viewModel.downloadModel.setValue("install", true);
        }
    }

    @Override
    public void onNewVersion(TinyUpgrade.UpgradeTask task, long versionCode, String versionName) {
        // Shows download view 1 with the new version code, and stores the version name as the
        // description.
        Logger.debug(AppObject.logTag, "onNewVersion:  appId@" + task.state.updateInfo.appId + " channelId@" + task.state.updateInfo.channel);
        owner.viewModel.downloadModel.setValue("show", true);
        owner.viewModel.downloadModel.setValue("showView", 1);
        owner.viewModel.downloadModel.setValue("versionCode", versionCode);
        owner.viewModel.downloadModel.setValue("description", versionName);
    }

    @Override
    public void onForceUpdate(TinyUpgrade.UpgradeTask task, String versionName) {
        // Only updates the description; no view or init result changes here.
        owner.viewModel.downloadModel.setValue("description", versionName);
    }

    @Override
    public void onDownloadProgress(TinyUpgrade.UpgradeTask task, long progress, long max) {
        owner.viewModel.downloadModel.setValue("showView", 4);
        owner.viewModel.downloadModel.setValue("curBytes", progress);
        owner.viewModel.downloadModel.setValue("totalBytes", max);
        // The rate is a fraction from 0 to 1, so 512 of 1024 bytes gives 0.5; a max of 0 gives 0
        // instead of dividing by zero.
        owner.viewModel.downloadModel.setValue("downloadRate", max == 0 ? new Double(0) : (double) progress / max);
    }

    @Override
    public void onInstall(TinyUpgrade.UpgradeTask task) {
        // Only logs; no dialog state changes here.
        Logger.debug(AppObject.logTag, "onInstall:  appId@" + task.state.updateInfo.appId + " channelId@" + task.state.updateInfo.channel);
    }
}
