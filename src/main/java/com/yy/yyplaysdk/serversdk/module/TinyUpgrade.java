/*
 * Runs an app self-upgrade as a chain of steps stored in an array indexed by the STATE_ constants.
 * All steps read and write one shared UpgradeState and hand control on by calling gotoStep, fail
 * or a complete method on their task, so one whole pass runs as nested calls. Start goes to check
 * only when no server response is held. The check result is compared with the local version code,
 * then the flow waits for a matching UpgradeChooseNext or UpgradeChooseCancle event. Next leads to
 * copy, which installs an APK already on disk or downloads one, verifies its MD5, copies it into
 * place and installs it. Tasks live in a static map keyed by appId and version, and a listener
 * must be set before start because steps call it without a null check.
 */
package com.yy.yyplaysdk.serversdk.module;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.yy.yyplaysdk.ApkUtils;
import com.yy.yyplaysdk.AppContext;
import com.yy.yyplaysdk.AppObject;
import com.yy.yyplaysdk.Downloader;
import com.yy.yyplaysdk.EventBus;
import com.yy.yyplaysdk.FileUtils;
import com.yy.yyplaysdk.Logger;
import com.yy.yyplaysdk.StatisHolder;
import com.yy.yyplaysdk.ToastUtil;
import com.yy.yyplaysdk.UpgradeDownloadCallback;
import com.yy.yyplaysdk.serversdk.fw.FwEventAnnotation;
import com.yy.yyplaysdk.serversdk.protocol.AppUpdateRes;
import com.yy.yyplaysdk.serversdk.protocol.UpdateFullPackageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class TinyUpgrade {
    /**
     * These values double as indices into UpgradeTask.steps, and STATE_MAX sizes that array, so a
     * new step needs a value below STATE_MAX and an entry in initSteps.
     */
    public final static int STATE_START = 0;
    public final static int STATE_CHECK = 1;
    public final static int STATE_CHECK_RESULT = 2;
    public final static int STATE_COPY = 3;
    public final static int STATE_DOWNLOAD = 4;
    public final static int STATE_INSTALL = 5;
    public final static int STATE_DONE = 6;
    public final static int STATE_ERROR = 7;
    public final static int STATE_MAX = 8;
    public final static int SIZE_LIMIT = 10 * 1000 * 1000;

    private static final String APK_SUFFIX = ".apk";
    private static final String TMP_SUFFIX = ".tmp";
    private static final Logger.LogTag LOGGER = Logger.LogTag.create("TinyUpgrade");

    /**
     * Read once when the class is initialized; DownloadStep passes it through ApkUtils.resolveDir
     * again on every run.
     */
    private static final String DOWNLOAD_DIR = FileUtils.getDownloadDir();

    /**
     * Callbacks are called synchronously from inside step execution. onNewVersion fires only after
     * CheckResultStep finds a higher server version code, after which the task waits for a chooser
     * event carrying its appId.
     */
    public interface UpgradeListener {
        /**
         * 检查到新版本
         */
        void onNewVersion(UpgradeTask task, long newVersionCode, String newVersionDescription);

        /**
         * 下载进度
         */
        void onDownloadProgress(UpgradeTask task, long currentSize, long totalSize);

        /**
         * 将要去安装
         */
        void onInstall(UpgradeTask task);

        /**
         * 出错
         * @param errCode
         */
        void onError(UpgradeTask task, ErrCode errCode, String errMsg);

        /**
         * 完成
         * @param result 0: 失败 1:成功
         */
        void onDone(UpgradeTask task, int result);

        /**
         * 强制更新
         */
        void onForceUpdate(UpgradeTask task, String channel);
    }

    /**
     * value is the number sent in statistics reports; Step.report sends 0 when no error is
     * recorded.
     */
    public enum ErrCode {
        ErrCode_Success(1),
        ErrCode_TimeOut(2),
        ErrCode_WrongMd5(3),
        ErrCode_FilePathEmpty(4),
        ErrCode_InstallFailed(5), // 安装包出错
        ErrCode_BsPatchError(6), // 合并文件出错
        ErrCode_DownloadFailed(7), // 下载出错
        ErrCode_DownloadFailed_Rename(8), // 重命名下载的文件出错
        ErrCode_DownloadFailed_CopyFile(9), // 重命名下载的文件出错
        ErrCode_CheckTimeOut(10), // 服务器检查超时
        ErrCode_CheckSvrError(11), // 服务器检查错误
        ErrCode_UnknownError(12),
        ErrCode_StorageNotEnough(13), // 存储空间不够
        ErrCode_DownloadCanceled(14); // 下载被取消

        int value;
        ErrCode(int value) {
            this.value = value;
        }
    }

    /**
     * The whole mutable progress, written out by toJson2 and read back by the JSON constructor;
     * each nested info object stays null until the step that needs it creates it.
     */
    public static class UpgradeState {
        /**
         * Holds the stateId of the step now executing, which advance and gotoStep measure from.
         */
        public int stepIndex = STATE_START;

        public static class UpdateInfo {
            public String appId;
            public String channel;
            public String version;
            public int localVersionCode;
            public String cancelKey;

            /**
             * When null, StartStep routes through CheckStep; otherwise it goes straight to
             * CheckResultStep.
             */
            public AppUpdateRes serverInfo;
        }

        /**
         * path is where the verified download is copied to; downloaded is reported as 1 when true,
         * 2 when false, and 0 when this object does not exist yet.
         */
        public static class DownloadInfo2 {
            public String path;
            public boolean downloaded;
            public int count;
        }
        public static class CopyInfo {
            public String path;
            public boolean copied;
        }
        /**
         * path is the file InstallStep installs; CopyStep sets it when the APK already exists,
         * DownloadStep after a successful copy.
         */
        public static class FileInfo {
            String path;
        }
        public static class StepIndexInfo {
            public int index;
        }

        public static class ErrorInfo {
            public String message;
            public ErrCode code;
        }

        public static class DoneInfo {
            boolean success;
        }

        public UpdateInfo updateInfo;
        public StepIndexInfo task;
        public DownloadInfo2 downloadInfo;
        public CopyInfo copyInfo;
        public FileInfo fileInfo;
        public ErrorInfo errorInfo;
        public DoneInfo doneInfo;

    }

    public static class StartStep extends Step {
        public StartStep(UpgradeTask task) {
            super(task);
            stateId = STATE_START;
        }

        @Override
        public void run() {
            // A task created with a server response skips CheckStep entirely.
            if (task.state.updateInfo.serverInfo == null) {
                task.gotoStep(STATE_CHECK);
            } else {
                task.gotoStep(STATE_CHECK_RESULT);
            }
        }

        @Override
        public Object getPayload() {
            return task.state.updateInfo;
        }
    }

    /**
     * Makes no request itself; run reports "Update_check" and passes straight on, leaving
     * serverInfo as it was.
     */
    public static class CheckStep extends Step {
        public CheckStep(UpgradeTask task) {
            super(task);
            stateId = STATE_CHECK;
        }

        @Override
        public void run() {
            onCheckRespond();
        }

        @Override
        public Object getPayload() {
            return task.state.updateInfo;
        }

        public void onCheckRespond() {
            report("Update_check");
            task.gotoStep(STATE_CHECK_RESULT);
        }
    }

    public static class CheckResultStep extends Step {
        public CheckResultStep(UpgradeTask task) {
            super(task);
            stateId = STATE_CHECK_RESULT;
            // Every UpgradeTask builds its own instance and registers it, so each handler below
            // filters incoming events by the task's appId.
            EventBus.register(this);
        }

        @Override
        public Object getPayload() {
            return task.state.updateInfo.serverInfo;
        }

        @Override
        public void run() {
            AppUpdateRes info = task.state.updateInfo.serverInfo;
            onCheckRes(info);
        }

        @FwEventAnnotation(eventName = "UpgradeChooseNext")
        public void onChooseNext(EventBus.EventMessage msg) {
            String appId = msg.getData(String.class);
            if (task.state.updateInfo.appId.equals(appId)) {
                Log.e("jordan:","onChooseNext check next");
                // The user chose to continue, so the flow moves on toward copy and download.
                prepareCopy();
            }
        }
        /**
         * On a forced update the host app is cancelled through cancelTask, keyed by the stored
         * cancelKey for appId "YYCPSSDK" and by the appId itself otherwise. Without force the task
         * ends through DoneStep with result 0.
         */
        @FwEventAnnotation(eventName = "UpgradeChooseCancle")
        public void onChooseCancle(EventBus.EventMessage msg) {
            String appId = msg.getData(String.class);
            if (task.state.updateInfo.appId.equals(appId)) {
                if(task.state.updateInfo.serverInfo.forceUpdate){
                    if(appId.equals("YYCPSSDK")){
                        task.cancelTask(task.state.updateInfo.cancelKey);
                    }else{
                        task.cancelTask(appId);
                    }
                }else{
                    task.completeFailure();
                }
            }
        }



        /**
         * Records a target path built from the local version code in copyInfo; CopyStep then
         * builds its own path from the server's curVersionCode. Example: channel "c", version
         * "1.0", local code 5 give an upgrade-dir path ending in "c-1.0-5.apk".
         */
        private void prepareCopy() {
            String targetAPKFilePath = TinyUpgrade.buildApkPath(task.state.updateInfo.channel, task.state.updateInfo.version, task.state.updateInfo.localVersionCode + "");
            task.state.copyInfo = new UpgradeState.CopyInfo();
            task.state.copyInfo.copied = false;
            task.state.copyInfo.path = targetAPKFilePath;
            task.gotoStep(STATE_COPY);
        }
        /**
         * A server code not above the local one ends the task with result 0 and no onNewVersion
         * call. Example: local 12 with server 12 finishes at once; server 13 stores the response
         * and calls onNewVersion with 13.
         */
        public void onCheckRes(AppUpdateRes resp) {

            if(resp.curVersionCode <= task.state.updateInfo.localVersionCode) {
                task.completeFailure();
                return;
            }else{
                task.state.updateInfo.serverInfo = resp;
            }
            task.listener.onNewVersion(task, resp.curVersionCode, resp.description);
        }
    }

    public static class CopyStep extends Step {
        public CopyStep(UpgradeTask task) {
            super(task);
            stateId = STATE_COPY;
        }

        @Override
        public Object getPayload() {
            return task.state.copyInfo;
        }
        @Override
        public void run() {
            // The path carries the server version code, so an APK left from an earlier finished
            // run for the same channel, version and code is installed without downloading.
            String path = TinyUpgrade.buildApkPath(task.state.updateInfo.channel, task.state.updateInfo.version, task.state.updateInfo.serverInfo.curVersionCode + "");
            boolean apkExists = new File(path).exists();
            Logger.info(LOGGER, "TinyUpgrade copy targetAPKFilePath exists : " + apkExists);
            // 新版本安装包已存在 更新路径 跳转到安装那一步
            if (apkExists) {
                UpgradeState.FileInfo fileInfo = new UpgradeState.FileInfo();
                fileInfo.path = path;
                task.state.fileInfo = fileInfo;
                task.gotoStep(STATE_INSTALL);
                return;
            }
            prepareDownload();
        }
        /**
         * Creates downloadInfo with downloaded false and the final target path; DownloadStep later
         * copies the verified file to that path.
         */
        private void prepareDownload() {

            String targetAPKFilePath = TinyUpgrade.buildApkPath(task.state.updateInfo.channel, task.state.updateInfo.version, task.state.updateInfo.serverInfo.curVersionCode + "");
            Log.e("jordan:","doNextDownload");
            task.state.downloadInfo = new UpgradeState.DownloadInfo2();
            task.state.downloadInfo.downloaded = false;
            task.state.downloadInfo.path = targetAPKFilePath;

            task.gotoStep(STATE_DOWNLOAD);
        }
    }

    public static class DownloadStep extends Step {
        public DownloadStep(UpgradeTask task) {
            super(task);
            stateId = STATE_DOWNLOAD;
        }

        @Override
        public Object getPayload() {
            return task.state.downloadInfo;
        }

        /**
         * Kept as fields because onDownloadFinish runs later, from the download callback, and
         * needs the values run computed.
         */
        String downloadDir;
        String tmpFileName;
        String apkFileName;
        String url;
        String md5;
        long fileSize = 100;

        @Override
        public void run() {

            UpdateFullPackageInfo info = task.state.updateInfo.serverInfo.fullPackageInfo;
            // Names are derived from the expected MD5, so a file already present under that name
            // counts as downloaded and goes straight to verification.
            tmpFileName = info.downloadInfo.md5 + TMP_SUFFIX;
            apkFileName = info.downloadInfo.md5  + APK_SUFFIX;
            url = info.downloadInfo.url;
            downloadDir = ApkUtils.resolveDir(DOWNLOAD_DIR);
            md5 = info.downloadInfo.md5;
            fileSize = info.downloadInfo.size;
            FileUtils.ensureDirectory(downloadDir);
            String realFilePath = (downloadDir + "/" + apkFileName);
            File realFile = new File(realFilePath);
            // An existing file still passes through the same existence and MD5 checks before use.
            if (realFile.exists()) {
                onDownloadFinish(false);
            } else {
                Log.e("jordan:","beginto downlaod" + realFilePath);

                // The download writes directly to the MD5-named file in the download directory.
                Downloader.download(url, new File(realFilePath), new UpgradeDownloadCallback(this));
            }
        }

        /**
         * The outcome is decided from the file on disk and its MD5, not from the success argument.
         */
        public void onDownloadFinish(boolean success) {
                String realFilePath = (downloadDir + "/" + apkFileName);
            System.out.println("onDownloadFinish="+realFilePath);
                 // 下载的文件不存在则报错
                if (!new File(realFilePath).exists()) {
                    new File(realFilePath).delete();
                    task.fail(ErrCode.ErrCode_DownloadFailed, "下载的文件出错");
                    return;
                }
                // 校验下载文件的MD5
                if (TextUtils.isEmpty(md5) || !md5.equalsIgnoreCase(fileMd5(realFilePath))) {
                    new File(realFilePath).delete();
                    task.fail(ErrCode.ErrCode_WrongMd5, "下载的文件校验失败");
                    return;
                }
                // If the copy fails, the verified download is kept, so a retry can reuse it; after
                // a successful copy it is deleted.
                boolean copied = FileUtils.copyFile(new File(realFilePath), new File(task.state.downloadInfo.path));
                // 重命名失败则报错
                if (!copied) {
                    task.fail(ErrCode.ErrCode_DownloadFailed_CopyFile, "重命名下载的文件出错, 请清理缓存");
                    return;
                }
                // 完成任务
                new File(realFilePath).delete();
                String realFile = task.state.downloadInfo.path;

            UpgradeState.FileInfo fileInfo = new UpgradeState.FileInfo();
            fileInfo.path = realFile;
            task.state.fileInfo = fileInfo;

            task.gotoStep(STATE_INSTALL);
        }

        /**
         * Streams the file in 8 KB chunks and returns 32 lowercase hex characters, two per digest
         * byte; the b & 0xff mask turns byte -1 into "ff" instead of a sign-extended value. Any
         * exception returns null, and the stream is closed in finally.
         */
        private static String fileMd5(String filePath) {
            InputStream in = null;
            try {
                in = new FileInputStream(filePath);
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : digest.digest()) {
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            } catch (Exception e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public static class InstallStep extends Step {
        public InstallStep(UpgradeTask task) {
            super(task);
            stateId = STATE_INSTALL;
        }

        @Override
        public Object getPayload() {
            return task.state.fileInfo;
        }

        @Override
        public void run() {
            installApk(task.state.fileInfo.path);
        }

        /**
         * An empty or missing path fails with ErrCode_FilePathEmpty. onInstall fires before the
         * installer call; a true result from ApkUtils.installApk ends through DoneStep with 1,
         * false goes to ErrorStep with ErrCode_InstallFailed.
         */
        void installApk(String installFilePath) {
            if (TextUtils.isEmpty(installFilePath) || !new File(installFilePath).exists()) {
                task.fail(ErrCode.ErrCode_FilePathEmpty, "安装文件不存在");
                return;
            }
            if (installFilePath.startsWith("file://")) {
                installFilePath = installFilePath.substring("file://".length());
            }
            task.listener.onInstall(task);
            Logger.info(LOGGER, "TinyUpgrade install : " + installFilePath);
            boolean success = ApkUtils.installApk(AppContext.context, installFilePath);
            if (success) {
                task.completeSuccess();
            } else {
                task.fail(ErrCode.ErrCode_InstallFailed, "安装出错");
            }
        }
    }

    public static class DoneStep extends Step {
        public DoneStep(UpgradeTask task) {
            super(task);
            stateId = STATE_DONE;
        }

        @Override
        public Object getPayload() {
            return task.state.doneInfo;
        }

        @Override
        public void run() {
            // doneInfo must be set beforehand, which completeSuccess and completeFailure do; 1
            // means success, 0 failure.
            task.listener.onDone(task, task.state.doneInfo.success ? 1 : 0);
        }
    }

    public static class ErrorStep extends Step {
        public ErrorStep(UpgradeTask task) {
            super(task);
            stateId = STATE_ERROR;
        }

        @Override
        public Object getPayload() {
            return task.state.errorInfo;
        }

        @Override
        public void run() {
            // errorInfo is already set here, so the report carries the error's code value and
            // message instead of 0 and "SUCCESS".
            report("Update_error");
            task.listener.onError(task, task.state.errorInfo.code, task.state.errorInfo.message);
        }
    }

    /**
     * Base for all steps: stateId is the step's own slot in steps, stepIndex remembers the index
     * control came from.
     */
    public static class Step {
        public UpgradeTask task;
        int stepIndex;
        int stateId; // 是UpgradeState的子状态类型

        public Step(UpgradeTask task) {
            this.task = task;
        }

        public void execute(int fromIndex) {
            // Set before run so any advance or gotoStep made inside run counts from this step.
            task.state.stepIndex = stateId;
            stepIndex = fromIndex;
            // fromStep is null for an out-of-range index, as with the -1 passed by start.
            Step fromStep = (fromIndex >= 0 && fromIndex < task.steps.length) ? task.steps[fromIndex] : null;

            Logger.info(LOGGER, "执行步骤: %s(%d)  参数: %s From: %s(%d)", getClass().getSimpleName(), stateId,
                    new Gson().toJson(getPayload()),
                    fromStep != null ? fromStep.getClass().getSimpleName() : "",
                    fromIndex);
            // Because each step calls the next from inside run, an exception is caught by the
            // innermost execute and outer calls return normally. The task stays at the state where
            // it stopped, a toast is shown, and no listener callback fires.
            try {
                run();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(LOGGER, Logger.currentStackTrace());
                ToastUtil.showToast("更新出错，请卸载后重新安装");
            }
        }
        public Object getPayload() {
            return task.state;
        }
        /**
         * Moves to the next slot; every subclass shown overrides it.
         */
        public void run() {

            task.advance(1);
        }
        /**
         * Sends appId, action, local code, server code or "0", error code value or 0, message or
         * "SUCCESS", and download flag 0, 1 or 2. Example: a check with no server response sends
         * local code, "0", 0, "SUCCESS" and 0.
         */
        public void report(String action) {
            AppUpdateRes serverRes = task.state.updateInfo.serverInfo;
            UpgradeState.DownloadInfo2 downloadInfo = task.state.downloadInfo;
            UpgradeState.ErrorInfo errorInfo = task.state.errorInfo;
            StatisHolder.getStatisReporter().reportLogin(task.state.updateInfo.appId, action, "" + task.state.updateInfo.localVersionCode,
                    serverRes == null ? "0" : (serverRes.curVersionCode + ""),
                    errorInfo == null ? 0 : task.state.errorInfo.code.value,
                    errorInfo == null ? "SUCCESS" : task.state.errorInfo.message,
                    downloadInfo == null ? 0 : (downloadInfo.downloaded ? 1 : 2));
        }
    }

    public static class UpgradeTask {
        /**
         * Restores a saved state from JSON; listener stays null until the caller sets it.
         */
        public UpgradeTask(String startConfigString) {
            initSteps();
            state = new Gson().fromJson(startConfigString, UpgradeState.class);
        }
        /**
         * Replaces the whole state, dropping any earlier progress, error or done info.
         */
        public void setInitArgs(String appId, String channel, String version, int localVersionCode, AppUpdateRes serverInfo, String cancelKey) {
            state = new UpgradeState();
            state.stepIndex = STATE_START;
            state.updateInfo = new UpgradeState.UpdateInfo();
            state.updateInfo.appId = appId;
            state.updateInfo.channel = channel;
            state.updateInfo.version = version;
            state.updateInfo.localVersionCode = localVersionCode;
            state.updateInfo.serverInfo = serverInfo;
            state.updateInfo.cancelKey = cancelKey;
        }
        public UpgradeTask(String appId, String channel, String version, int localVersionCode, AppUpdateRes serverInfo, String cancelKey) {
            initSteps();
            setInitArgs(appId, channel, version, localVersionCode, serverInfo, cancelKey);
        }
        public String toJson2() {
            return new Gson().toJson(state);
        }

        private void initSteps() {
            steps = new Step[STATE_MAX];
            steps[STATE_START] = new StartStep(this);
            steps[STATE_CHECK] = new CheckStep(this);
            steps[STATE_CHECK_RESULT] = new CheckResultStep(this);
            steps[STATE_COPY] = new CopyStep(this);
            steps[STATE_DOWNLOAD] = new DownloadStep(this);
            steps[STATE_INSTALL] = new InstallStep(this);
            steps[STATE_DONE] = new DoneStep(this);
            steps[STATE_ERROR] = new ErrorStep(this);
        }

        /**
         * Relative to the current stateId; from STATE_START, advance(1) runs CheckStep. A target
         * beyond the array throws.
         */
        public void advance(int stepCount) {
            Step step = steps[state.stepIndex + stepCount];
            step.execute(state.stepIndex);
        }
        /**
         * Passes the current stepIndex as the from-index, used only for logging and
         * Step.stepIndex.
         */
        public void gotoStep(int stepIndex) {
            Step step = steps[stepIndex];
            step.execute(state.stepIndex);
        }
        /**
         * Error info is stored before ErrorStep runs so its payload, report and callback see it;
         * the log flush happens after that whole chain returns.
         */
        public void fail(ErrCode err, String errMsg) {
            state.errorInfo = new UpgradeState.ErrorInfo();
            state.errorInfo.code = err;
            state.errorInfo.message = errMsg;
            steps[STATE_ERROR].execute(state.stepIndex);
            Logger.flush(LOGGER);
        }

        public void completeSuccess() {
            state.doneInfo = new UpgradeState.DoneInfo();
            state.doneInfo.success = true;
            steps[STATE_DONE].execute(state.stepIndex);
            Logger.flush(LOGGER);
        }
        public void completeFailure() {
            state.doneInfo = new UpgradeState.DoneInfo();
            state.doneInfo.success = false;
            steps[STATE_DONE].execute(state.stepIndex);
            Logger.flush(LOGGER);
        }
        /**
         * Looks up the app by key and calls failForceUpdate on it; any exception, including a
         * failed lookup, is swallowed.
         */
        public void cancelTask(String cancelKey) {
            try{
                AppObject appObject = AppObject.findApp(cancelKey);
                appObject.failForceUpdate();
            }catch (Exception e){
                // 找不到对应应用时忽略
            }
        }

        /**
         * Resets to STATE_START and passes -1, so no previous step appears in the log line.
         */
        public void start() {
            Logger.info(LOGGER, "*************开始更新: %s", toJson2());
            state.stepIndex = STATE_START;
            steps[state.stepIndex].execute(state.stepIndex - 1);
        }

        public UpgradeState state;
        public Step[] steps;
        public UpgradeListener listener;

        public String getKey() {
            return makeKey(state.updateInfo.appId,  state.updateInfo.version);
        }

        /**
         * Example: appId "A" and version "1.2" give "A:@@:1.2", the same key getOrCreateTask looks
         * up.
         */
        public static String makeKey(String appId, String version) {
            return appId + ":@@:" + version;
        }
    }


    /**
     * Example: channel "c", version "2.0", code "7" give the resolved upgrade dir followed by
     * "/c-2.0-7.apk".
     */
    public static String buildApkPath(String channel, String version, String localApkVersionCode) {
        String upgradeFolder = ApkUtils.resolveDir(FileUtils.getUpgradeDir());
        String upgradeTmp = upgradeFolder + "/" + channel + "-" + version + "-" + localApkVersionCode + APK_SUFFIX;
        return upgradeTmp;
    }
    public static Map<String, UpgradeTask> tasks = new HashMap<>();
    /**
     * An existing task for the same appId and version is reused with its state reset through
     * setInitArgs and its listener replaced; the task is not started here.
     */
    public static UpgradeTask getOrCreateTask(String appId, String channel, String version, int localVersionCode, AppUpdateRes serverInfo, UpgradeListener listener, String cancelKey) {
        UpgradeTask task = tasks.get(UpgradeTask.makeKey(appId, version));
        if (task == null) {
            task = new UpgradeTask(appId, channel, version, localVersionCode, serverInfo, cancelKey);
            tasks.put(task.getKey(), task);
        } else {
            task.setInitArgs(appId, channel, version, localVersionCode, serverInfo, cancelKey);
        }
        task.listener = listener;
        return task;
    }
}
