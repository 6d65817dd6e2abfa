/*
 * A plain class, not an Activity, whose one static method forwards a load to SDK.
 */
package com.rentato.ads;

import com.android.common.SDK;

public class RewardActivity {

    /**
     * Has the ad SDK load a rewarded video, so that GameManager.isRewardAdReady() is true
     * afterwards.
     */
    public static void loadVideo() {
        SDK.loadRewardedVideo();
    }
}
