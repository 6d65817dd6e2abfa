package com.android.common;

import android.content.Context;

/**
 * Stand-in for the ad SDK's helpers.
 */
public class CommonUtil {
    public static int dp2Pixel(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
