/*
 * Writes tagged messages to the Android log when their level is at or above a threshold; objects
 * are turned into text by formatters registered per class, and setters return this so calls can be
 * chained.
 */
package com.yy.yyplaysdk.serversdk.fw.util;

import android.util.Log;

import com.yy.yyplaysdk.LogFormatter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tagged logger; objects are turned into text by formatters registered per class,
 * looked up along the superclass chain.
 */
public class LogPiple {
    public interface Formatter {
        String format(Object obj);
    }

    public enum LogLevel {
        verbose,
        info,
        debug,
        warning,
        error,
    }

    private String tag = "LogPiple";
    private LogLevel minLevel = LogLevel.verbose;
    private LogLevel level = LogLevel.verbose;
    /**
     * Concurrent map, so formatters can be registered while other threads log.
     */
    private Map<Class<?>, Formatter> formatters  = new ConcurrentHashMap<Class<?>, Formatter>();

    public synchronized LogPiple setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public synchronized LogPiple setLevel(LogLevel level) {
        this.level = level;
        return this;
    }

    public LogPiple registerFormatter(Class<?> clz, Formatter fmt) {
        formatters.put(clz, fmt);
        return this;
    }

    public <T> LogPiple logObjectAt(LogLevel level, T obj) {
        // The formatter is only looked up when the level passes, so skipped messages cost no
        // formatting.
        return isLoggable(level) ? writeLog(level, getFormatter(obj).format(obj)) : this;
    }
    /**
     * Uses the instance's default level set through setLevel, not the minimum threshold.
     */
    public <T> LogPiple logObject(T object) { return logObjectAt(this.level, object); }
    public LogPiple logStringAt(LogLevel level, String fmt) {
        return isLoggable(level) ? writeLog(level, fmt) : this;
    }
    public LogPiple logString(String fmt) { return logStringAt(level, fmt); }

    private LogPiple writeLog(LogLevel level, String fmt) {
        if (level == LogLevel.verbose)
            Log.e(tag, fmt);
        else if (level == LogLevel.info)
            Log.i(tag, fmt);
        else if (level == LogLevel.debug)
            Log.d(tag, fmt);
        else if (level == LogLevel.warning)
            Log.w(tag, fmt);
        else if (level == LogLevel.error)
            Log.e(tag, fmt);
        return this;
    }

    private boolean isLoggable(LogLevel level) {
        // Compares enum positions: with minLevel at verbose (ordinal 0), even error (ordinal 4)
        // passes.
        return level.ordinal() >= minLevel.ordinal();
    }

    private <T> Formatter getFormatter(T obj) {
        // Calls getClass on obj, so obj must not be null.
        return findFormatter(obj.getClass());
    }

    private Formatter findFormatter(Class<?> clz) {
        Formatter fmt;
        // Checks the exact class first, then each superclass: logging an Integer with only Number
        // registered misses on Integer, moves to Number and finds it. Interfaces are not searched.
        do {
            fmt = formatters.get(clz);
            clz = clz.getSuperclass();
        } while (fmt == null && clz != Object.class && clz != null);
       // With no match a new LogFormatter is built on each call.
       return fmt != null ? fmt : new LogFormatter(this);
    }
}
