package com.yy.yyplaysdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an uncaught exception's stack trace to files/yycrash/crash plus the time, where the exception
 * report picks it up on the next start, then passes the crash on to the handler installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // Saving must never throw out of the handler; its own errors are only printed.
        try {
            saveCrash(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passed on even when saving failed, so the crash still reaches the handler installed
        // before; with none, nothing more is done here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, ex);
        }
    }

    private void saveCrash(Throwable ex) throws Exception {
        // Before the app context is set there is nowhere to write, so the crash is not saved.
        if (AppContext.context == null) {
            return;
        }
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));

        File dir = new File(AppContext.context.getFilesDir(), "yycrash");
        dir.mkdirs();
        // The part after "crash" is the time of the crash, read back as the report's actTime.
        FileOutputStream fos = new FileOutputStream(new File(dir, "crash" + System.currentTimeMillis()));
        try {
            fos.write(writer.toString().getBytes("utf-8"));
        } finally {
            fos.close();
        }
    }
}
