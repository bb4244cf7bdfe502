/*
 * Sends crash files left in the app's private yycrash folder, then removes them. Each file whose
 * name starts with "crash" is read as UTF-8 text. Text that names an SDK package is reported as an
 * SDK crash, and any other text as a game crash. The rest of the file name is passed as the event
 * time. Reports go through ExceptionReport, so nothing is sent unless it was initialized.
 */
package com.duowan.supersdk.excpreport.module;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.supersdk.excpreport.ExceptionReport;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;

/**
 * 启动回捞所有的崩溃文件，并立刻上报
 */
public class CrashFileUploader {

    public static void uploadCrashFiles(Context context) {

        File dir = new File(context.getFilesDir(), "yycrash");
        if (!dir.exists()) {
            return;
        }

        // Other files in the folder are left untouched.
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().startsWith("crash");
            }
        });

        // listFiles returns null when the directory cannot be read.
        if (files == null || files.length <= 0) {
            return;
        }

        for (File f : files) {
            // The buffer is sized from the file length cast to int, and one read call fills it.
            byte[] contents = new byte[Long.valueOf(f.length()).intValue()];
            try {
                FileInputStream fis = new FileInputStream(f);
                fis.read(contents);
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String crashmsg = new String(contents, "utf-8");

                // An empty file is not reported, but it is still deleted below.
                if (!TextUtils.isEmpty(crashmsg)) {
                    // 文件名 "crash" 之后的部分为发生时间
                    String actTime = null;
                    try {
                        // Drops the five letters of "crash": a file named crash12345 gives
                        // "12345".
                        actTime = f.getName().substring(5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Package names in the text decide the code: 1002 for the SDK, 1001 for
                    // anything else.
                    if (crashmsg.contains("com.yy.yyplaysdk") || crashmsg.contains("com.duowan.supersdk")) {
                        ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_SdkCrash.getCode(), crashmsg, actTime);
                    } else {
                        ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_GameCrash.getCode(), crashmsg, actTime);
                    }
                }
                // Deleting after the report call keeps the file from being picked up and sent
                // again on the next run.
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
