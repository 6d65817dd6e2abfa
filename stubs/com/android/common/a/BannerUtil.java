package com.android.common.a;

/**
 * Stand-in for the ad SDK's banner: shows no real banner, only records whether one is asked for.
 */
public class BannerUtil {
    private static final BannerUtil instance = new BannerUtil();
    public boolean showing;

    public static BannerUtil getInstance() {
        return instance;
    }

    public void showBanner() {
        showing = true;
    }

    public void destroyBanner() {
        showing = false;
    }
}
