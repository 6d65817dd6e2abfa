package com.android.common;

/**
 * Stand-in for the ad SDK's rewarded-video callbacks.
 */
public interface IRewardVideoListener {
    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String str);

    void onAdShown();

    void onReward();
}
