/*
 * Builds MainActivity under Robolectric before each test and drives the Java layer as native code
 * would, through GameManager.cpp_java and AdsUtil's static methods. Each test then checks the
 * views, started intents and toasts that result, and what SDK.hybridAdsAsked, BannerUtil.showing
 * and ShadowGameManager.purchasesCompleted recorded. Work the layer posts to the main looper runs
 * only when a test calls idleMainLooper.
 */
package com.rentato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.boot.MainActivity;
import com.android.common.SDK;
import com.android.common.WebViewActivity;
import com.android.common.a.BannerUtil;
import com.rentato.ads.AdsUtil;
import com.rentato.util.GameManager;
import com.rentato.util.Ids;
import com.rentato.util.ShadowGameManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The game's Java layer as MainActivity starts it, on a 1080x2340 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class GameLayerTest {
    /**
     * This is the same list ShadowGameManager appends to, one "rewardType success" entry per
     * answer to native code, so start() clears that shared record through it.
     */
    private final List<String> nativeTold = ShadowGameManager.purchasesCompleted;
    private MainActivity activity;

    @Before
    public void start() {
        // AdsUtil and the stand-ins keep their state in static fields across tests.
        AdsUtil.privacyView = null;
        BannerUtil.getInstance().destroyBanner();
        SDK.hybridAdsAsked.clear();
        nativeTold.clear();
        // setup() takes the activity through create, start and resume, so the game view and cover
        // exist before every test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs every task already posted to the main looper; with Robolectric's paused looper, posted
     * work waits until this is called.
     */
    private static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsGameUnderSplashCoverUntilCloseSplash() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity, UnityPlayer.currentActivity);
        // The game view from setContentView comes first, and the cover from addContentView sits
        // above it at index 1.
        assertSame(UnityPlayer.class, content.getChildAt(0).getClass());
        assertSame(AdsUtil.mContainerView, content.getChildAt(1));
        assertEquals(View.VISIBLE, AdsUtil.mContainerView.getVisibility());
        AdsUtil.closeSplash(activity);
        assertEquals(View.GONE, AdsUtil.mContainerView.getVisibility());
    }

    @Test
    public void privacyLinkShownByTenOpensPolicyAndHiddenByMinusTen() {
        // Code 10 builds the privacy link and also asks for one hybrid ad with false.
        GameManager.cpp_java(10);
        LinearLayout privacy = AdsUtil.privacyView;
        assertEquals(View.VISIBLE, privacy.getVisibility());
        // The bottom padding is a quarter of the screen height: 2340 / 4 = 585 pixels.
        assertEquals(2340 / 4, privacy.getPaddingBottom());
        assertEquals(List.of(false), SDK.hybridAdsAsked);

        // Child 0 is the link, and its click starts WebViewActivity with a title extra and the
        // policy url.
        privacy.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("\u9690\u79c1\u653f\u7b56", opened.getStringExtra("title"));
        assertEquals(SDK.PRIVACY_URL, opened.getStringExtra("url"));

        // Code -10 hides the link without dropping it.
        GameManager.cpp_java(-10);
        assertEquals(View.GONE, privacy.getVisibility());
        // The link is built once: showing it again reuses it as it was.
        AdsUtil.showPrivacy(activity, 7);
        assertSame(privacy, AdsUtil.privacyView);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        assertEquals(2340 / 4, privacy.getPaddingBottom());
    }

    @Test
    public void rewardFailsWhenNoVideoIsReadyAndSucceedsAfterLoadReward() throws InterruptedException {
        // The first request succeeds with no video loaded and is logged as "3 true"; the second
        // finds no video, so it shows a toast and logs "3 false".
        GameManager.cpp_java(0, 3);
        GameManager.cpp_java(0, 3);
        // The toast is posted to the main looper, so it exists only after idling.
        idleMainLooper();
        assertEquals("广告未就绪", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("3 true", "3 false"), nativeTold);

        AdsUtil.loadReward();
        assertTrue(GameManager.isRewardAdReady());
        GameManager.cpp_java(0, 3);
        // The poller looks every 100 ms, then posts the result to this thread's looper.
        for (int i = 0; i < 50 && nativeTold.size() < 3; i++) {
            // The loop runs at most 50 rounds of 100 ms, about five seconds, before the assertion
            // reports what arrived.
            Thread.sleep(100);
            idleMainLooper();
        }
        assertEquals(List.of("3 true", "3 false", "3 true"), nativeTold);
        // Showing the video used it up, so another reward needs another load.
        assertFalse(GameManager.isRewardAdReady());
    }

    @Test
    public void firstRewardIsFreeThenCommandsFallThrough() {
        GameManager.cpp_java(0, 5);
        assertEquals(List.of("5 true"), nativeTold);
        // The free reward is counted in the "ADCount" preferences under key "count".
        assertEquals(1, activity.getSharedPreferences("ADCount", 0).getInt("count", 0));

        // Code 2 sends native code nothing new but turns the banner on.
        GameManager.cpp_java(2, 5);
        assertEquals(List.of("5 true"), nativeTold);
        assertTrue(BannerUtil.getInstance().showing);
    }

    @Test
    public void levelCompletedReachesHybridAd() {
        GameManager.cpp_java(1);
        // The hybrid-ad request goes through the main looper, so it is recorded only after idling.
        idleMainLooper();
        assertEquals(List.of(false), SDK.hybridAdsAsked);
    }

    @Test
    public void bannerShownAndHidden() {
        AdsUtil.showBanner(activity);
        assertTrue(BannerUtil.getInstance().showing);
        AdsUtil.hideBanner(activity);
        assertFalse(BannerUtil.getInstance().showing);
    }

    @Test
    public void contactTextShownThenClosedEmpty() {
        AdsUtil.showContactUs(activity);
        LinearLayout contact = AdsUtil.contactUsView;
        assertEquals("联系我们", ((TextView) contact.getChildAt(0)).getText().toString());
        // Closing removes the text child as well as hiding the view.
        AdsUtil.closeContactUs(activity);
        assertEquals(0, contact.getChildCount());
        assertEquals(View.GONE, contact.getVisibility());
    }

    @Test
    public void moreGamesButtonShowsItsPicture() {
        AdsUtil.showMore(activity);
        ImageView button = (ImageView) AdsUtil.moreGameView.getChildAt(0);
        int picture = Ids.getResourceId("hx_more", "drawable");
        assertNotEquals(0, picture);
        assertEquals(picture, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(120, AdsUtil.moreGameView.getLayoutParams().width);
        // performClick returns true only when a click listener ran, so this proves the button
        // reacts.
        assertTrue(button.performClick());
    }

    @Test
    public void screenSizeSelectsWidthOrHeight() {
        // xxhdpi is density 3, so the configured 360dp by 780dp screen is 1080 by 2340 pixels.
        assertEquals(1080, AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_WIDTH));
        assertEquals(2340, AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_HEIGHT));
    }

    @Test
    public void settingsClicksShowThenHidePrivacyAndContact() {
        AdsUtil.showSettings(activity);
        ImageView button = (ImageView) AdsUtil.settingsView.getChildAt(0);
        assertEquals(Ids.getResourceId("ue_settings_button", "drawable"), shadowOf(button.getDrawable()).getCreatedFromResId());

        // Each click toggles both overlays: the first shows the privacy link and contact text, and
        // the second hides both.
        button.performClick();
        assertEquals(View.VISIBLE, AdsUtil.privacyView.getVisibility());
        assertEquals(View.VISIBLE, AdsUtil.contactUsView.getVisibility());
        assertEquals(1, AdsUtil.contactUsView.getChildCount());

        button.performClick();
        assertEquals(View.GONE, AdsUtil.privacyView.getVisibility());
        assertEquals(View.GONE, AdsUtil.contactUsView.getVisibility());
    }

    @Test
    public void privacyAndContactCalledOffTheUiThreadTakeTheirBottomPaddings() throws InterruptedException {
        // This is called off the main thread, so the paddings are read only after the work it
        // posted has run on the main looper.
        Thread script = new Thread(() -> AdsUtil.showPrivacyAndConnectUs(activity, 30, 70));
        script.start();
        // join makes the call finish first, so its posted work is already queued when the looper
        // is idled.
        script.join();
        idleMainLooper();
        assertEquals(30, AdsUtil.privacyView.getPaddingBottom());
        assertEquals(70, AdsUtil.contactUsView.getPaddingBottom());
    }
}
