/*
 * Two static helpers that write debug lines, differing only in their log tag.
 */
package com.rentato.util;

import android.util.Log;

/**
 * Debug log lines.
 */
public class LogUtils {

    public static void log(String str) {
        Log.d("LogUtils", str);
    }

    public static void logDong(String str) {
        Log.d("Dong", str);
    }
}
