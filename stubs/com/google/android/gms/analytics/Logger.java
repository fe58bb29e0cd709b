/*
 * Stand-in for Google Analytics (Play services), not the real library: the log level setting,
 * which the stand-in does not log by.
 */
package com.google.android.gms.analytics;

public class Logger {
    public void setLogLevel(int logLevel) {
    }

    public static class LogLevel {
        public static final int INFO = 1;
    }
}
