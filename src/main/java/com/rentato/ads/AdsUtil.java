/*
 * Overlays small Android views on an activity's content for a Unity game: a settings button, a
 * privacy link, a contact-us label and a more-games icon. It also forwards banner and reward calls
 * to ad helpers. Each view sits in a LinearLayout held in a static field and attached with
 * addContentView, and the show and close methods change those shared fields on the UI thread
 * through runOnUiThread. The settings button drives the rest: a tap shows or closes the privacy
 * link and the contact-us label together, using the bottom paddings stored by the three-argument
 * showPrivacyAndConnectUs.
 */
package com.rentato.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.CommonUtil;
import com.android.common.Logger;
import com.android.common.SDK;
import com.android.common.WebViewActivity;
import com.android.common.a.BannerUtil;
import com.rentato.util.Ids;
import com.unity3d.player.UnityPlayer;

public class AdsUtil {
    /**
     * Selectors for getScreenWidthAndHeight; any value other than SCREEN_WIDTH yields the height.
     */
    public static final int SCREEN_HEIGHT = 1;
    public static final int SCREEN_WIDTH = 0;
    private static Activity act = null;
    public static int adEnd = 0;
    /**
     * Bottom padding in pixels for the contact-us label, set only by the three-argument
     * showPrivacyAndConnectUs and 0 until then; privacy_bottom works the same way for the privacy
     * link.
     */
    private static int connect_us_bottom = 0;
    public static LinearLayout contactUsView = null;
    public static boolean debug;
    /**
     * Whether the settings button last showed the privacy and contact-us views; it starts false,
     * so the first tap shows them.
     */
    private static boolean isPrivacyAndConnectUsShow;
    public static LinearLayout mContainerView = null;
    public static LinearLayout moreGameView = null;
    public static LinearLayout privacyView = null;
    private static int privacy_bottom;
    public static LinearLayout settingsView;

    public AdsUtil() {
    }

    /**
     * Empties and hides the contact-us container but leaves it attached; showContactUs builds a
     * new one rather than reusing it.
     */
    public static void closeContactUs(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdsUtil.contactUsView != null) {
                    AdsUtil.contactUsView.removeAllViews();
                    AdsUtil.contactUsView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only hides the privacy container and keeps its text view, so the next showPrivacy can make
     * it visible again without rebuilding it.
     */
    public static void closePrivacy(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (AdsUtil.privacyView != null) {
                        AdsUtil.privacyView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.error("closePrivacy err:" + e.getMessage());
                }
            }
        });
    }

    public static void closePrivacyAndConnectUs(Activity activity) {
        closeContactUs(activity);
        closePrivacy(activity);
    }

    public static void closeSettings(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdsUtil.settingsView != null) {
                    AdsUtil.settingsView.removeAllViews();
                    AdsUtil.settingsView.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void closeSplash(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdsUtil.mContainerView != null) {
                    AdsUtil.mContainerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reads the pixel size of the default display of UnityPlayer.currentActivity, not of a passed
     * activity; GameManager divides the height by 4 to place the privacy link, so a
     * 1920-pixel-high screen gives 480.
     */
    public static int getScreenWidthAndHeight(int selector) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        UnityPlayer.currentActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return selector == SCREEN_WIDTH ? displayMetrics.widthPixels : displayMetrics.heightPixels;
    }

    public static void hideBanner(Activity activity) {
        BannerUtil.getInstance().destroyBanner();
    }

    public static void loadReward() {
        RewardActivity.loadVideo();
    }

    private static void jump() {
    }

    private static void openPrivacy(Activity activity) {
        WebViewActivity.startActivity(activity, "\u9690\u79c1\u653f\u7b56", SDK.PRIVACY_URL);
    }

    public static void showBanner(Activity activity) {
        BannerUtil.getInstance().showBanner();
    }

    /**
     * Touches views directly without runOnUiThread, so callers must already be on the UI thread,
     * as showPrivacyAndConnectUs arranges. Each call attaches a new container and replaces the
     * reference in contactUsView.
     */
    public static void showContactUs(Activity activity) {
        contactUsView = new LinearLayout(activity);
        contactUsView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(contactUsView, layoutParams);
        TextView textView = new TextView(activity);
        // The label text comes from a string resource looked up by name through Ids.
        textView.setText(activity.getResources().getString(Ids.getResourceId("CONTACT_US", "string")));
        // The privacy and contact containers both sit at the bottom centre, so their bottom
        // paddings are what keep the two labels apart.
        contactUsView.setPadding(0, 0, 0, connect_us_bottom);
        textView.setTextColor(Color.parseColor("#40E0D0"));
        contactUsView.addView(textView);
    }

    /**
     * Adds a 40 dp square at the top right, 250 dp below the top edge, holding a drawable found by
     * name.
     */
    public static void showMore(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsUtil.moreGameView = new LinearLayout(activity);
                AdsUtil.moreGameView.setGravity(Gravity.RIGHT | Gravity.TOP);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtil.dp2Pixel(activity, 40), CommonUtil.dp2Pixel(activity, 40));
                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                layoutParams.topMargin = CommonUtil.dp2Pixel(activity, 250);
                activity.addContentView(AdsUtil.moreGameView, layoutParams);
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(Ids.getResourceId("hx_more", "drawable"));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdsUtil.jump();
                    }
                });
                AdsUtil.moreGameView.addView(imageView);
            }
        });
    }

    public static void showPrivacy(final Activity activity, final int bottom) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The container is built once; later calls only make it visible again, so the
                    // bottom padding given at creation stays and later bottom values have no
                    // effect.
                    if (AdsUtil.privacyView == null) {
                        // The layout is created with UnityPlayer.currentActivity as context but
                        // added to the passed activity.
                        AdsUtil.privacyView = new LinearLayout(UnityPlayer.currentActivity);
                        AdsUtil.privacyView.setGravity(Gravity.CENTER);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        activity.addContentView(AdsUtil.privacyView, layoutParams);
                        TextView textView = new TextView(activity);
                        textView.setText("      \u9690\u79c1\u653f\u7b56      ");
                        textView.setTextColor(Color.parseColor("#40E0D0"));
                        AdsUtil.privacyView.setPadding(0, 0, 0, bottom);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdsUtil.openPrivacy(activity);
                            }
                        });
                        AdsUtil.privacyView.addView(textView);
                    }
                    AdsUtil.privacyView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Logger.error("showPrivacy err:" + e.getMessage());
                }
            }
        });
        // Runs on the calling thread right after posting, so it may run before the privacy view is
        // on screen.
        SDK.showHybridAd(false);
    }

    /**
     * Uses the stored paddings. The contact-us part is posted here because showContactUs does not
     * post itself; both posts queue in order, so the privacy link is handled first.
     */
    public static void showPrivacyAndConnectUs(final Activity activity) {
        showPrivacy(activity, privacy_bottom);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsUtil.showContactUs(activity);
            }
        });
    }

    /**
     * Stores both paddings for later taps of the settings button, then shows both views. For
     * example, 200 and 80 put the contact label 80 pixels above the bottom edge and, if the
     * privacy container is not built yet, the privacy link 200 pixels above it.
     */
    public static void showPrivacyAndConnectUs(Activity activity, int privacyBottom, int connectUsBottom) {
        privacy_bottom = privacyBottom;
        connect_us_bottom = connectUsBottom;
        showPrivacyAndConnectUs(activity);
    }

    public static void showSettings(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new 48 dp square at the top start corner; its 20-pixel left and 60-pixel top
                // padding are raw pixels, not dp.
                AdsUtil.settingsView = new LinearLayout(activity);
                AdsUtil.settingsView.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtil.dp2Pixel(activity, 48), CommonUtil.dp2Pixel(activity, 48));
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                activity.addContentView(AdsUtil.settingsView, layoutParams);
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(Ids.getResourceId("ue_settings_button", "drawable"));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag changes only in this listener, so a close made elsewhere leaves
                        // it set and the next tap takes the close path.
                        if (!AdsUtil.isPrivacyAndConnectUsShow) {
                            AdsUtil.showPrivacyAndConnectUs(activity);
                            AdsUtil.isPrivacyAndConnectUsShow = true;
                            return;
                        }
                        AdsUtil.closePrivacyAndConnectUs(activity);
                        AdsUtil.isPrivacyAndConnectUsShow = false;
                    }
                });
                AdsUtil.settingsView.setPadding(20, 60, 0, 0);
                AdsUtil.settingsView.addView(imageView);
            }
        });
    }
}
