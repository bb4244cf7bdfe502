package com.yy.yyplaysdk;

import android.util.Log;

import com.yy.yyplaysdk.serversdk.fw.util.LogPiple;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志输出
 * The first argument names the writer: a LogTag, a String, or any object (its class name is used).
 * It may be null. With arguments the text is a String.format pattern.
 */
public class Logger {

    private static final String DEFAULT_TAG = "XGameSDK";

    /**
     * A named log tag; one LogPiple per name writes its lines.
     */
    public static class LogTag {
        /**
         * Shared by every thread; one LogTag, and so one LogPiple, per name.
         */
        private static final ConcurrentHashMap<String, LogTag> tags = new ConcurrentHashMap<String, LogTag>();

        public final String name;
        final LogPiple pipe;

        private LogTag(String name) {
            this.name = name;
            this.pipe = new LogPiple().setTag(name);
        }

        /**
         * Returns the tag for the name, creating it the first time.
         */
        public static LogTag create(String name) {
            LogTag tag = tags.get(name);
            if (tag == null) {
                tag = new LogTag(name);
                // putIfAbsent makes racing threads share one tag; the LogTag that loses the race,
                // with its LogPiple, is dropped.
                LogTag old = tags.putIfAbsent(name, tag);
                if (old != null) {
                    tag = old;
                }
            }
            return tag;
        }
    }

    public static void info(Object owner, String fmt, Object... args) {
        write(LogPiple.LogLevel.info, owner, fmt, args);
    }

    public static void i(Object owner, String fmt, Object... args) {
        info(owner, fmt, args);
    }

    public static void debug(Object owner, String fmt, Object... args) {
        write(LogPiple.LogLevel.debug, owner, fmt, args);
    }

    public static void error(Object owner, String fmt, Object... args) {
        write(LogPiple.LogLevel.error, owner, fmt, args);
    }

    public static void e(Object owner, String fmt, Object... args) {
        error(owner, fmt, args);
    }

    public static void logError(String tag, Throwable t) {
        // The whole stack trace goes out as one error line under the tag string.
        error(tag, Log.getStackTraceString(t));
    }

    /**
     * 当前调用栈
     */
    public static String currentStackTrace() {
        // The top frame is currentStackTrace itself.
        return Log.getStackTraceString(new Throwable());
    }

    /**
     * Lines go to android.util.Log as they are written, so a tag holds nothing back to write out.
     */
    public static void flush(LogTag tag) {
    }

    private static void write(LogPiple.LogLevel level, Object owner, String fmt, Object... args) {
        String text = fmt;
        // Formatted only when arguments are given, so a message holding % with no arguments is
        // logged as is. With arguments, a bad pattern throws.
        if (args != null && args.length > 0 && fmt != null) {
            text = String.format(fmt, args);
        }
        // A null message is logged as the text "null".
        tagOf(owner).pipe.logStringAt(level, String.valueOf(text));
    }

    private static LogTag tagOf(Object owner) {
        if (owner instanceof LogTag) {
            return (LogTag) owner;
        }
        if (owner == null) {
            return LogTag.create(DEFAULT_TAG);
        }
        if (owner instanceof String) {
            return LogTag.create((String) owner);
        }
        // A Class names the tag by its simple name; anonymous classes have an empty simple name
        // and so share one empty tag.
        Class<?> clz = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        return LogTag.create(clz.getSimpleName());
    }
}
