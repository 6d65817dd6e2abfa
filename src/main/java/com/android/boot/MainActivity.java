/*
 * onCreate stacks two layers: the UnityPlayer as content view, then a black full-size LinearLayout
 * added over it and published through the static AdsUtil.mContainerView so that AdsUtil can hide
 * it later. The static handler is bound to the main looper, so any thread may post to it and the
 * hybrid-ad request always runs on the UI thread.
 */
package com.android.boot;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.common.SDK;
import com.rentato.ads.AdsUtil;
import com.unity3d.player.UnityPlayer;

/**
 * The launcher activity: shows the game view with the splash cover over it until
 * AdsUtil.closeSplash hides the cover.
 */
public class MainActivity extends Activity {

    /**
     * Message 1000 ("levelCompleted") shows the hybrid ad.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1000) {
                SDK.showHybridAd(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
        AdsUtil.mContainerView = new LinearLayout(this);
        AdsUtil.mContainerView.setBackgroundColor(Color.BLACK);
        // This must follow setContentView, because addContentView puts this view after the game
        // view in the content frame and so draws it on top.
        addContentView(AdsUtil.mContainerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
