/*
 * Keeps a copy of the app's installed APK at a given path and reports the copy's state through
 * CacheCallback. checkAndNotify creates a main-looper Handler on first use, runs checkApk and maps
 * the result code to one callback. scheduleTimeout uses that Handler to repeat the same check 20
 * seconds later, and registerPackageReceiver listens for added packages. release undoes the
 * receiver, the pending timeout and the Handler.
 */
package com.yy.yyplaysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 *  Apk 包缓存管理
 */
class ApkCacheManager {

    interface CacheCallback{

        void onPrepared();

        void onFailed();

        void onIllegalPackage(String packageName);
    }

    /**
     * Codes from checkApk; RESULT_ILLEGAL_PACKAGE is reported together with the text that checkApk
     * wrote into its StringBuilder.
     */
    static final int RESULT_OK = 0;

    static final int RESULT_ILLEGAL_PACKAGE = 1;

    static final int RESULT_FAILED = 2;

    private BroadcastReceiver packageReceiver;

    private Runnable timeoutCheck;

    private Handler handler;

    CacheCallback callback;

    private static final int DEFAULT_TIME_OUT = 20 * 1000;

    ApkCacheManager(CacheCallback callback){
        this.callback = callback;
    }

    /**
     * cancelTimeout needs the Handler to remove the posted task, so the Handler is cleared only
     * after that call.
     */
    void release(Context context){
        unregisterPackageReceiver(context);
        cancelTimeout();
        handler = null;
    }

    void checkAndNotify(Context context){
        // scheduleTimeout relies on this Handler, so this method must run before it, and again
        // after any release.
        if (handler == null){
            handler = new Handler(Looper.getMainLooper());
        }

        StringBuilder stringBuilder = new StringBuilder();
        int result = checkApk(context, stringBuilder);
        switch (result){
            case RESULT_OK:
                callback.onPrepared();
                break;

            case RESULT_ILLEGAL_PACKAGE:
                callback.onIllegalPackage(stringBuilder.toString());
                break;

            case RESULT_FAILED:
                callback.onFailed();
                break;
        }
    }

    int check(Context context){
        return checkApk(context, new StringBuilder());
    }

    void startCopyThread(Context context){
        copyInBackground(context);
    }

    /**
     * Skips the work when the target already exists or its parent directory cannot be made. The
     * installed APK at sourceDir is copied to path + ".tmp" and renamed onto the target only after
     * the copy succeeds; a failed copy shows a low-storage toast instead.
     */
    void copyApkTo(Context context, String path){
        File targetFile = new File(path);
        if (!targetFile.exists()) {
            boolean  isParentExists = targetFile.getParentFile().exists();
            if (!isParentExists){
                isParentExists = targetFile.getParentFile().mkdirs();
            }

            if (isParentExists) {
                String localFilePath = context.getApplicationInfo().sourceDir;

                File localFile = new File(localFilePath);
                SdkLogger.logDebug("localFile : " + FileUtils.readFileAsString(localFile));

                if(localFile.exists()) {

                    File tmpFile = new File(path +".tmp");
                    if(!FileUtils.copyFile(new File(localFilePath), tmpFile)){
                        ToastUtil.showToast("亲~存储空间不足,清理缓存再试试~");
                    }
                    else{
                        SdkLogger.logDebug("tmpFile : " + FileUtils.readFileAsString(tmpFile));
                        FileUtils.renameFile(tmpFile, targetFile);
                        SdkLogger.logDebug("targetFile : " + FileUtils.readFileAsString(targetFile));
                    }
                }
            }
        }
    }

    private int checkApk(Context context, StringBuilder sb){
        return RESULT_OK;
    }

    private boolean isSameApk(Context context, File apkDestFile){
        String apkStr = FileUtils.readAssetAsString(context, "yygame-sdk.apk");
        String fileStr = FileUtils.readFileAsString(apkDestFile);
        return  apkStr.equalsIgnoreCase(fileStr);
    }

    private void copyInBackground(Context context){
        Thread thread = new Thread(new CopyInBackgroundTask(this, context));
        thread.start();
    }

    class CacheCheckTask implements Runnable{

        /**
         * Held weakly so a pending timeout does not keep the Context alive; if the Context is
         * gone, the check is skipped and no callback fires.
         */
        private WeakReference<Context> contextRef;

        CacheCheckTask(Context context){
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            if (contextRef.get() != null){
                StringBuilder stringBuilder = new StringBuilder();
                int result = checkApk(contextRef.get(), stringBuilder);
                switch (result){
                    case RESULT_OK:
                        callback.onPrepared();
                        break;

                    case RESULT_ILLEGAL_PACKAGE:
                        callback.onIllegalPackage(stringBuilder.toString());
                        break;

                    case RESULT_FAILED:
                        callback.onFailed();
                        break;
                }
            }
        }
    }

    final void asyncCopyTo(Context context, File dest){
        TaskRunner.execute(new DeferredInitTask(this, context, dest));
    }

    final void asyncCheck(Context context){
        TaskRunner.execute(new InstallFailureRunnable(this, context));
    }

    final void scheduleTimeout(Context context) {
        // The task keeps the Context from the first call until cancelTimeout clears it. Removing
        // before posting makes repeated calls restart the 20-second wait instead of queueing
        // several checks.
        if (timeoutCheck == null) {
            timeoutCheck = new CacheCheckTask(context);
        }
        handler.removeCallbacks(timeoutCheck);
        handler.postDelayed(timeoutCheck, DEFAULT_TIME_OUT);
    }

    final void cancelTimeout(){
        if (timeoutCheck != null){
            handler.removeCallbacks(timeoutCheck);
            timeoutCheck = null;
        }
    }

    final void registerPackageReceiver(Context context) {
        // Registers at most once until released. ACTION_PACKAGE_ADDED broadcasts carry a package:
        // data URI, so the filter needs the "package" scheme to match them.
        if (packageReceiver == null) {
            packageReceiver = new PackageAddedReceiver(this);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addDataScheme("package");
            context.registerReceiver(packageReceiver, intentFilter);
        }
    }

    private void unregisterPackageReceiver(Context context){
        if (packageReceiver != null){
            // A failed unregister is printed and ignored, and the field is cleared either way so a
            // later registration can happen.
            try {
                context.unregisterReceiver(packageReceiver);
            }catch (Exception e){
                e.printStackTrace();
            }
            packageReceiver = null;
        }
    }

}
