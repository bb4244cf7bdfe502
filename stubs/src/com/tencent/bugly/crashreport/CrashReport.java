// Stand-in for the Bugly crash reporting SDK, com.tencent.bugly.crashreport.CrashReport: crashes are written
// to files/bugly/ on this device instead of being uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class CrashReport {

    public static class UserStrategy {
        String appChannel;
        String appVersion;
        String appPackageName;

        public UserStrategy(Context context) {
            appPackageName = context.getPackageName();
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }
    }

    private static boolean inited;

    /**
     * Installs a handler that records an uncaught exception with the app id and strategy, then
     * passes it on to the handler that was there before. Later calls do nothing.
     */
    public static synchronized void initCrashReport(Context context, final String appId, boolean debug, final UserStrategy strategy) {
        if (inited) {
            return;
        }
        inited = true;
        final File dir = new File(context.getFilesDir(), "bugly");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                try {
                    dir.mkdirs();
                    PrintWriter w = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")));
                    w.println("appId=" + appId);
                    if (strategy != null) {
                        w.println("package=" + strategy.appPackageName);
                        w.println("version=" + strategy.appVersion);
                        w.println("channel=" + strategy.appChannel);
                    }
                    w.println("thread=" + thread.getName());
                    ex.printStackTrace(w);
                    w.close();
                } catch (Exception ignored) {
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }
}
