package com.android.common;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger, writing to android.util.Log.
 */
public class Logger {
    public static void error(String msg) {
        Log.e("Logger", msg);
    }
}
