package com.android.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK: shows no real ads. A rewarded video is available only after a load and
 * is used up by a show; hybrid ads are recorded as asked.
 */
public class SDK {
    public static final String PRIVACY_URL = "file:///android_asset/privacy.html";
    public static final List<Boolean> hybridAdsAsked = new ArrayList<>();
    private static boolean rewardedVideoLoaded;

    public static void loadRewardedVideo() {
        rewardedVideoLoaded = true;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoLoaded;
    }

    public static void showRewardedVideo(IRewardVideoListener listener) {
        if (!rewardedVideoLoaded) {
            listener.onAdFailed("no rewarded video loaded");
            return;
        }
        rewardedVideoLoaded = false;
        listener.onAdShown();
        listener.onReward();
    }

    public static void showHybridAd(boolean b) {
        hybridAdsAsked.add(b);
    }
}
