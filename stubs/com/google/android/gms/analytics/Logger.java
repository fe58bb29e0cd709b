/*
 * Stand-in for Google Analytics (Play services), not the real library: the log level setting.
 */
package com.google.android.gms.analytics;

public class Logger {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public static class LogLevel {
        public static final int INFO = 1;
    }
}
