/*
 * Central entry for exception reporting. initEnv stores the application context, rebuilds the
 * registry with one module for each of the five exception codes, and initializes the shared
 * ReportInfo. Report calls look up the module by code and hand it the message. They do nothing
 * before initEnv has run or when the code is unknown. crashReport hands the stored context to
 * CrashFileUploader so that leftover crash files are sent.
 */
package com.duowan.supersdk.excpreport;

import android.content.Context;

import com.duowan.supersdk.excpreport.module.AnrReport;
import com.duowan.supersdk.excpreport.module.CrashFileUploader;
import com.duowan.supersdk.excpreport.module.ExceptionModule;
import com.duowan.supersdk.excpreport.module.GameCrashReport;
import com.duowan.supersdk.excpreport.module.NetworkReport;
import com.duowan.supersdk.excpreport.module.SdkCrashReport;
import com.duowan.supersdk.excpreport.module.UserOperationReport;
import com.duowan.supersdk.excpreport.report.ReportInfo;

import java.util.HashMap;

/**
 * 总入口
 */
public class ExceptionReport {

    private static Context mcontext;

    /**
     * Each constant pairs a numeric code with a display name. Modules return these through getCode
     * and getTypeName, and the code is the registry key.
     */
    public static enum ExceptionType {
        Excep_GameCrash(1001, "游戏崩溃"),
        Excep_SdkCrash(1002, "SDK崩溃"),
        Excep_Anr(1003, "ANR异常"),
        Excep_Network(1004, "网络异常"),
        Excep_UserOpration(1005, "用户操作异常"),;

        private int code;
        private String typeName;

        private ExceptionType(int code, String typeName) {
            this.code = code;
            this.typeName = typeName;
        }

        public int getCode() {
            return code;
        }

        /**
         * Modules are filed by the code they return at registration, so changing a code after
         * initEnv leaves the module stored under its old key.
         */
        public void setCode(int code) {
            this.code = code;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * Maps each exception code to the module that reports it; only initEnv fills it.
     */
    static HashMap<Integer, ExceptionModule> moduleHashMap = new HashMap<Integer, ExceptionModule>(2);

    /**
     * Guards every report call, so nothing is sent before the context, modules and ReportInfo are
     * set up.
     */
    private static boolean hasInit = false;

    public static void initEnv(Context context, String appkey) {
        // Keeps the application context so that the static field does not hold on to an Activity.
        mcontext = context.getApplicationContext();

        // Clearing first lets initEnv run again without leaving old modules behind.
        moduleHashMap.clear();

        registerModule(new AnrReport());
        registerModule(new GameCrashReport());
        registerModule(new SdkCrashReport());
        registerModule(new UserOperationReport());
        registerModule(new NetworkReport());

        // Must be done before any report, since each module clones this shared instance when it
        // prepares its log.
        ReportInfo.getInstance().init(context, appkey);

        hasInit = true;
    }

    private static void registerModule(ExceptionModule exceptionModule) {
        // A second module with the same code replaces the first.
        moduleHashMap.put(exceptionModule.getCode(), exceptionModule);
    }

    /**
     * Looks up by raw int: 1003 reaches AnrReport, while an unregistered value such as 9999 is
     * dropped silently.
     */
    public static void normalExpReport(int type, String msg, String... params) {
        if (hasInit) {
            ExceptionModule exceptionModule = moduleHashMap.get(type);
            if (exceptionModule != null) {
                exceptionModule.report(msg, params);
            }
        }
    }

    /**
     * Once hasInit is true, a null exceptionType throws a NullPointerException at getCode.
     */
    public static void normalExpReport(ExceptionType exceptionType, String msg, String... params) {
        if (hasInit) {
            ExceptionModule exceptionModule = moduleHashMap.get(exceptionType.getCode());
            if (exceptionModule != null) {
                exceptionModule.report(msg, params);
            }
        }
    }

    public static void crashReport() {
        if (hasInit) {
            CrashFileUploader.uploadCrashFiles(mcontext);
        }
    }

    public Context getContext() {
        return mcontext;
    }
}
