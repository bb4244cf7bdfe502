/*
 * LogPiple formatter that renders any object with its toString, so a null argument throws
 * NullPointerException.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.fw.util.LogPiple;

public class LogFormatter implements LogPiple.Formatter {

    final LogPiple logger;

    public LogFormatter(LogPiple logger) {
        this.logger = logger;
    }

    @Override
    public String format(final Object dumpable) {
        return dumpable.toString();
    }
}
