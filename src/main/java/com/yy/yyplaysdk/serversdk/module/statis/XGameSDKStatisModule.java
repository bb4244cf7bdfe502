/*
 * Collects statistics events and turns them into JStatisItem rows, either directly through
 * reportToDb or by posting login, update and pay tasks to CallbackRegistry. Reports stored in a
 * text file, separated by SEPARATOR, are read under a file lock, handed to a posted
 * StatisSaveTask, and the file is emptied. saveItems turns JSON entries into rows.
 * loadReportsFromDb reads rows past a moving xts cursor, groups them per game, channel and uid
 * into ReportRecords held in reportStateMap, and then reportPendingStates marks them in progress.
 * reportStateMap is guarded by its own monitor, and nextTimestamp serialises access to the static
 * lastReportTime.
 */
package com.yy.yyplaysdk.serversdk.module.statis;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.yy.yyplaysdk.AppContext;
import com.yy.yyplaysdk.AppContextHolder;
import com.yy.yyplaysdk.AppModule;
import com.yy.yyplaysdk.AppObject;
import com.yy.yyplaysdk.CallbackRegistry;
import com.yy.yyplaysdk.CryptoUtils;
import com.yy.yyplaysdk.DeviceInfo;
import com.yy.yyplaysdk.FileUtils;
import com.yy.yyplaysdk.KeyProvider;
import com.yy.yyplaysdk.Logger;
import com.yy.yyplaysdk.ProtoUtil2;
import com.yy.yyplaysdk.ServiceLocator;
import com.yy.yyplaysdk.StatisHolder;
import com.yy.yyplaysdk.StatisReporter;
import com.yy.yyplaysdk.StatisState;
import com.yy.yyplaysdk.StatisSaveTask;
import com.yy.yyplaysdk.LoginReportTask;
import com.yy.yyplaysdk.UpdateReportTask;
import com.yy.yyplaysdk.PayReportTask;
import com.yy.yyplaysdk.StringUtil;
import com.yy.yyplaysdk.AccountHelper;
import com.yy.yyplaysdk.TimeTracker;
import com.yy.yyplaysdk.serversdk.fw.KeepAnnotation;
import com.yy.yyplaysdk.serversdk.module.DKeepMeRunnable;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JStatisItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 数据上报module
 * 接收上报，存数据库
 */
public class XGameSDKStatisModule extends AppContext implements StatisReporter {

    /**
     * Delimiter between entries in the statis file; splitting matches it literally via
     * Pattern.quote.
     */
    private static final String SEPARATOR = "\n--------##@@##--------\n";
    public static Charset CHARSET = Charset.forName("UTF-8");
    /**
     * When false, reportPendingStates returns at once and leaves every record's state unchanged.
     */
    public static boolean reportEnabled = true;

    private static int maxCount = 10;
    /**
     * Wall-clock seconds, static and initialised at class load; nextTimestamp moves it forward so
     * successive reports get increasing xts values.
     */
    public static long lastReportTime = System.currentTimeMillis() / 1000;

    /**
     * Field initialisers run before this body, so timeTracker is already non-null when it is
     * registered with StatisHolder.statisLoader.
     */
    public XGameSDKStatisModule() {
        StatisHolder.statisLoader.register(this, timeTracker);
        reportStateMap = new HashMap<>();
        // Resolves to <external storage>/<rootDirName>/<subDirName>/statis/statis.txt.
        statisFilePath = StringUtil.concat(
                Environment.getExternalStorageDirectory().getAbsolutePath(), "/",
                AppContextHolder.rootDirName, "/",
                AppContextHolder.subDirName, "/statis", "/statis.txt");


        String debugIndicationPath = StringUtil.concat(
                Environment.getExternalStorageDirectory().getAbsoluteFile(), "/",
                AppContextHolder.rootDirName, "/",
                AppContextHolder.subDirName, "/debug.txt");

        File debugFile = new File(debugIndicationPath);
        // debugMode is decided once, here, by whether debug.txt exists; the file's contents are
        // never read.
        if (null != debugFile && debugFile.exists()) {
            debugMode = true;
        } else {
            debugMode = false;
        }

        // Must follow the assignment of statisFilePath, because ensureStatisFile builds its
        // directories and file from it.
        ensureStatisFile();
    }

    /**
     * Creates the parent directories and an empty file when needed. Failures are logged and
     * swallowed, so construction still completes without usable storage.
     */
    private void ensureStatisFile() {
        FileUtils.ensureParentDirectory(statisFilePath);
        File f = new File(statisFilePath);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(this, e.toString());
        }
    }

    private void sendStoredReports() {
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            // Opened in append mode so that opening does not truncate the file; its channel is the
            // one that gets locked and truncated.
            fos = new FileOutputStream(statisFilePath, true);
            FileLock lock = null;
            // retry while another holder keeps the file locked
            while (true) {
                if (null == lock) {
                    try {
                        // tryLock returns null while another process holds the lock, so the loop
                        // spins. A lock already held within this JVM throws
                        // OverlappingFileLockException and also retries, while an I/O or other
                        // error breaks out with no lock.
                        lock = fos.getChannel().tryLock();
                    } catch (OverlappingFileLockException e) {
                        continue;
                    } catch (IOException e) {
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }

                if (null != lock) {
                    break;
                }
            }

            if (null != lock) {
                try {
                    fis = new FileInputStream(statisFilePath);
                    int ava = fis.available();

                    // Contents above 8 MiB (8388608 bytes) are discarded by truncation rather than
                    // read, and ava is zeroed so nothing is parsed.
                    if (ava > 1024 * 1024 * 8) {
                        fos.getChannel().truncate(0);
                        Logger.error(this, "There are too much Report In Disck: " + ava);
                        ava = 0;
                    }

                    if (ava > 0) {
                        // available() serves as the file size for a single read, and the bytes are
                        // decoded with the platform default charset.
                        byte[] bytes = new byte[ava];
                        if (fis.read(bytes) > 0) {
                            String str = new String(bytes);
                            String[] items = str.split(Pattern.quote(SEPARATOR));
                            CallbackRegistry.getInstance().post(2, new StatisSaveTask(this, items));
                        }
                        // Runs whenever the file had content, so entries leave the disk once they
                        // have been handed to the posted task, even if the read returned nothing.
                        fos.getChannel().truncate(0);
                    }
                    // Reached only on the success path; closing fos in the finally block closes
                    // the channel, which also drops the lock.
                    lock.release();
                } catch (Exception e) {
                }
            } else {
                fis = null;
            }
        } catch (Exception e) {

        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the next batch of rows newer than lastQueryTime and turns them into ReportRecords,
     * then asks reportPendingStates to process pending records. Exceptions are logged by message
     * only.
     */
    private void loadReportsFromDb() {
        try {
            synchronized (reportStateMap) {
                List<JStatisItem> items = JStatisItem.queryStatis(lastQueryTime);

                if (!items.isEmpty()) {
                    // Rows arrive in ascending xts, so the last row moves the cursor forward: a
                    // batch with xts 100, 101 and 105 leaves lastQueryTime at 105.
                    lastQueryTime = items.get(items.size() - 1).xts;

                    HashMap<String, ReportRecord> map = new HashMap();
                    for (JStatisItem item : items) {
                        // Grouping key game.channel.uid, for example "g.OFFICIAL.42". The local
                        // map is new on each call, so groups never merge across batches, while
                        // reportStateMap keeps every record created so far.
                        String key = new StringBuilder()
                                .append(item.xgame).append(".")
                                .append(item.xchannel).append(".")
                                .append(item.xuid).toString();
                        ReportRecord record = map.get(key);
                        if (null == record) {
                            record = new ReportRecord();
                            // The first row of a group supplies the record's identity fields. The
                            // record gets a fresh sequence id as its reportStateMap key and starts
                            // in ReportState_Init.
                            record.startTime = System.currentTimeMillis();
                            record.appid = item.appid;
                            record.xgame = item.xgame;
                            record.xuid = item.xuid;
                            record.reportId = ProtoUtil2.nextSeq();
                            record.state = ReportState.ReportState_Init;
                            record.cookie = item.xcookie;
                            record.channel = item.xchannel;
                            record.items = new ArrayList<>();

                            map.put(key, record);
                            reportStateMap.put(record.reportId, record);
                        }
                        record.items.add(item);
                    }
                }
            }

            // Called outside the synchronized block; reportPendingStates takes the same monitor
            // itself.
            reportPendingStates();
        } catch (Exception e) {
            Logger.error(this, e.getMessage());
        }
    }

    public static void logLoginUid() {
        String appId = "";
        Long xuid = 0L;
        AppObject loginAppObj = ServiceLocator.appServiceFactoryInstance().currentApp;
        if (null != loginAppObj) {
            appId = loginAppObj.getAppId2();
        }
        if (TextUtils.isEmpty(appId)) {
            JLoginHistoryItem loginedItem = AccountHelper.getAccountService().findLoginHistoryItem(appId);
            if (null != loginedItem) {
                xuid = loginedItem.uid;
            }
        }
    }

    private static String getWlanMac() {
        // Prefers wlan_mac from the device fingerprint JSON. Only when that JSON is empty does it
        // ask WifiManager, and an exception there is logged and "" is returned.
        String wlanMac = "";
        String devinfo = ServiceLocator.appServiceFactoryInstance().deviceFingerJson;
        if (TextUtils.isEmpty(devinfo)) {
            try {
                WifiManager wm = (WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wm.getConnectionInfo();
                if (null != info) {
                    wlanMac = info.getMacAddress();
                }
            } catch (Exception e) {
                Logger.error(AppModule.TAG, "getDeviceFinger exception:" + e);
            }
        } else {
            Gson gson = new Gson();
            DeviceInfo deviceInfo = gson.fromJson(devinfo, DeviceInfo.class);
            wlanMac = deviceInfo.wlan_mac;
        }
        return wlanMac;
    }

    private void reportPendingStates() {
        if (!reportEnabled)
            return;

        long now = System.currentTimeMillis();

        synchronized (reportStateMap) {
            for (Map.Entry<Integer, ReportRecord> entry : reportStateMap.entrySet()) {
                int id = entry.getKey();

                ReportRecord record = entry.getValue();
                // Selects records still in Init, and also any record created more than 15000 ms
                // ago whatever its state. With startTime T and now T+16000, a record already in
                // Ing is logged again.
                if (record.state == ReportState.ReportState_Init || now - record.startTime > 15000) {
                    logReport(record);

                    record.state = ReportState.ReportState_Ing;
                }
            }
        }
    }

    @Override
    public void attach(AppContext appContext) {
        super.attach(appContext);

    }

    /**
     * Produces output only in debugMode, writing the record's reportId to the debug log.
     */
    private void logReport(ReportRecord record) {

        if (debugMode) {
            try {
                Log.d("statisdbg", "reportStatis " + "doReport " + record.reportId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Only logs the crash; nothing is sent here.
    public void reportCrashToServer(final Long uid, final String appid, final Integer type, final String crashInfo) {
        Logger.info(XGameSDKStatisModule.this, "sdk reportCrash " + "XGAMESDkStatisModule to server: "
                + uid + "###" + appid + "###" + crashInfo);
    }

    /**
     * Returns at once on an empty array. Empty strings, such as a trailing piece after the last
     * separator, are skipped. Each remaining entry is parsed as a StatisItemBean, converted and
     * saved as its own row.
     */
    public void saveItems(String[] items) {
        if (0 == items.length) return;

        List<JStatisItem> outItemList = new LinkedList();
        for (String line : items) {
            if (line.length() > 0) {
                StatisItemBean bean = gson.fromJson(line, StatisItemBean.class);
                if (null != bean) {
                    JStatisItem dbItem = bean.toStatisItem();
                    outItemList.add(dbItem);
                    JStatisItem.save(dbItem);
                }
            }
        }
    }

    @Override
    public void setLoginStartTime(String statisKey) {
        // Starts a fresh timer and stores it in timeTracker.timers under statisKey.
        TimeTracker tracker = new TimeTracker();
        tracker.markStart();
        timeTracker.timers.put(statisKey, tracker);
    }

    @Override
    public void reportAppEvent(String appId, int errorCode, int errorCode2, String errorDesc, long requestTime) {
        AppObject appObject = AppObject.findApp(appId);
        JLoginHistoryItem loginItem = (null == appObject) ? null : appObject.getLoginItem();


        if (null != loginItem) {
            LoginReportTask task = new LoginReportTask(this, appId, loginItem, errorCode, errorCode2, errorDesc, requestTime);
            CallbackRegistry.getInstance().post(2, task);
        }
    }

    @Override
    public void reportLogin(String appId, String xgame, String xver, String gameVersion, int erroType, String errMessage, int performance) {
        // Posts an UpdateReportTask built from the version, error and performance arguments.
        UpdateReportTask checkTask = new UpdateReportTask(this, appId, xver, gameVersion, erroType, errMessage, performance, xgame);
        CallbackRegistry.getInstance().post(2, checkTask);
    }

    @Override
    public void setPayStartTime(String statisKey) {
        TimeTracker tracker = new TimeTracker();
        // This calls markStart, as setLoginStartTime does.
        tracker.markStart();
        timeTracker.timers.put(statisKey, tracker);
    }

    @Override
    public void reportPayResult(String appId, String xkey, String xcookie, String xreport, String cpOrderId, String gameVersion) {
        PayReportTask checkTask = new PayReportTask(this, appId, xkey, xcookie, xreport, cpOrderId, gameVersion);
        CallbackRegistry.getInstance().post(2, checkTask);
    }

    @Override
    public void reportCode(String appId, Integer type, String crashInfo) {
        try {
            // The map is serialised by gson into xreport, giving JSON with the keys "type" and
            // "crashInfo", stored under the CRASH_REPORT key.
            Map jsonMap = new HashMap();
            jsonMap.put("type", type);
            jsonMap.put("crashInfo", crashInfo);

            reportToDb(appId, XGameSDKStatisConst.CRASH_REPORT, jsonMap);
            Logger.info(XGameSDKStatisModule.this, "sdk reportCrash: "
                    + "type" + "####" + type + "####" + "crashInfo" + "->" + crashInfo);
        } catch (Exception e) {
            Logger.error(XGameSDKStatisModule.this, "sdk reportCrash: " + e.getMessage());
        }
    }

    @Override
    public void setReportInterval(long delay, long interval) {
        // Writes straight into the two scheduled tasks, so both fields must be set before this is
        // called.
        reportTask.delay = delay;
        reportIntervalTask.delay = interval;
    }

    /**
     * Builds and saves one row per call. xgame is the host package name, and xts comes from
     * nextTimestamp, so two reports in the same second still get distinct keys. Without a login
     * item, uid is 0 and cookie is "". After saving, reportTask is touched. Errors are logged, not
     * thrown.
     */
    public void reportToDb(String appId, String statisId, Map jsonMap) {
        Logger.info(XGameSDKStatisModule.this, "sdk reportToDb start : "
                + appId + "####" + statisId + "####" + gson.toJson(jsonMap));
        try {
            AppObject appObject = AppObject.findApp(appId);
            JLoginHistoryItem loginItem = (null == appObject) ? null : appObject.getLoginItem();

            JStatisItem item = new JStatisItem();
            item.appid = appId;
            item.xgame = AppContext.context.getPackageName();
            item.xts = nextTimestamp();
            item.xuid = (null == loginItem) ? 0 : loginItem.uid;
            item.xkey = statisId;
            item.xcookie = (null == loginItem) ? "" : loginItem.cookie;
            item.xreport = gson.toJson(jsonMap);
            // The literal app id "YYCPSSDK" always gets channel "OFFICIAL"; other ids take the app
            // data's channel, or "" when no app is found.
            if (appId.equals("YYCPSSDK")) {
                item.xchannel = "OFFICIAL";
            } else {
                item.xchannel = (null == appObject) ? "" : appObject.getAppData().channel;
            }
            Logger.info(XGameSDKStatisModule.this, "sdk reportToDb finish" + item.xreport);

            JStatisItem.save(item);
            DKeepMeRunnable.getInstance().touch(reportTask);
        } catch (Exception e) {
            Logger.info(XGameSDKStatisModule.this, "sdk reportToDb error####" + e.getMessage());
        }
    }

    /**
     * Returns the current second unless that is not past the last value, in which case it returns
     * the last value plus one. With lastReportTime 100 and two calls at second 100, it returns 101
     * and then 102. Under bursts it can run ahead of the clock.
     */
    public long nextTimestamp() {
        long now = System.currentTimeMillis() / 1000;
        synchronized (this) {
            if (now > lastReportTime) {
                lastReportTime = now;
            } else {
                lastReportTime += 1;
            }
            return lastReportTime;
        }
    }

    public void release() {
    }

    @KeepAnnotation
    public static class StatisItemBean {
        @KeepAnnotation
        public String appId;
        @KeepAnnotation
        public long xts;
        @KeepAnnotation
        public long xuid;
        @KeepAnnotation
        public String xgame;
        @KeepAnnotation
        public String xkey;
        @KeepAnnotation
        public String xcookie;
        @KeepAnnotation
        public String xreport;
        @KeepAnnotation
        public String xchannel;
        @KeepAnnotation
        public int encrypt; // 1 if xreport is encrypted

        /**
         * Copies every field across. When encrypt is 1, xreport is decrypted with KeyProvider's
         * key. If decryption throws or the flag is not 1, the original xreport is kept. The
         * encrypt value is copied unchanged either way.
         */
        public JStatisItem toStatisItem() {
            JStatisItem item = new JStatisItem();
            item.appid = appId;
            item.xgame = xgame;
            item.xts = xts;
            item.xuid = xuid;
            item.xkey = xkey;
            item.xcookie = xcookie;
            item.xchannel = xchannel;
            item.encrypt = encrypt;
            String report = null;
            try {
                if (encrypt == 1) {
                    report = CryptoUtils.decrypt(KeyProvider.getKey(), xreport);
                }
            } catch (Exception e) {
            }
            item.xreport = (null == report) ? xreport : report;
            return item;
        }
    }

    @KeepAnnotation
    public static class CrashBean {
        @KeepAnnotation
        public Integer type;
        @KeepAnnotation
        public String crashInfo;
    }

    /**
     * reportPendingStates moves records from ReportState_Init to ReportState_Ing.
     */
    public enum ReportState {
        ReportState_Init,
        ReportState_Done,
        ReportState_Ing,
    }

    /**
     * One group of rows sharing game, channel and uid. startTime is in milliseconds and is
     * compared against the 15000 ms threshold in reportPendingStates.
     */
    public static class ReportRecord {
        public String appid;
        public String cookie;
        public String xgame;
        public String channel;
        public long xuid;
        public int reportId;
        public long startTime;
        public ReportState state;
        public List<JStatisItem> items;
    }

    Gson gson = new Gson();

    /**
     * reportTask is touched after each reportToDb save. setReportInterval sets the delay of this
     * task and of reportIntervalTask.
     */
    DKeepMeRunnable.ScheduledTask reportTask;
    DKeepMeRunnable.ScheduledTask reportIntervalTask;

    /**
     * The xts cursor for loadReportsFromDb. It starts at 0, so the first call reads the oldest
     * rows with xts above 0, up to 1000.
     */
    long lastQueryTime = 0;
    public boolean debugMode = false;
    private int retryCount = 0;

    /**
     * Holds the per-key timers started by setLoginStartTime and setPayStartTime; the constructor
     * registers it with the loader.
     */
    public StatisState timeTracker = new StatisState();

    String statisFilePath;

    /**
     * Maps reportId to its record; the map also serves as the lock for all access to it.
     */
    HashMap<Integer, ReportRecord> reportStateMap;

    DKeepMeRunnable.ScheduledTask flushTask;
}
