/*
 * One test takes the activity through setup and makes a rewarded video ready. It then sends each
 * code to GameManager.cpp_java and prints the privacy link, banner flag, hybrid-ad list and native
 * record. Nothing is reset between codes, so each line shows the sum of all codes sent so far.
 */
package com.rentato;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.boot.MainActivity;
import com.android.common.SDK;
import com.android.common.a.BannerUtil;
import com.rentato.ads.AdsUtil;
import com.rentato.util.GameManager;
import com.rentato.util.ShadowGameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game's Java layer and sends it the native commands in -Dcodes (default 10,0,1,2),
 * printing a line for each. Run: mvn -q test -Dtest=StartExample -Dcodes=10,0,1,2
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        AdsUtil.loadReward();
        // Spaces around each code are trimmed, but an empty or non-numeric item stops the run with
        // NumberFormatException.
        for (String codeText : System.getProperty("codes", "10,0,1,2").split(",")) {
            int code = Integer.parseInt(codeText.trim());
            // This is the record size before the call; the wait below ends once the record grows
            // past it.
            int told = ShadowGameManager.purchasesCompleted.size();
            GameManager.cpp_java(code);
            // Only 0 answers native code, after the poller's 100 ms looks.
            for (int i = 0; i < 50 && code == 0 && ShadowGameManager.purchasesCompleted.size() == told; i++) {
                // At most 50 rounds of 100 ms, so a 0 that never answers costs five seconds and
                // then prints anyway.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // This idle runs for every code, so work posted by other codes, such as the hybrid-ad
            // request of 1, is done before printing.
            shadowOf(Looper.getMainLooper()).idle();
            // privacyView stays null until a code builds the link, so the check comes first.
            boolean privacyShown = AdsUtil.privacyView != null && AdsUtil.privacyView.getVisibility() == View.VISIBLE;
            System.out.println("code " + code + ": privacy link shown " + privacyShown
                    + ", banner shown " + BannerUtil.getInstance().showing
                    + ", hybrid ads asked " + SDK.hybridAdsAsked
                    + ", native told (rewardType success) " + ShadowGameManager.purchasesCompleted);
        }
    }
}
