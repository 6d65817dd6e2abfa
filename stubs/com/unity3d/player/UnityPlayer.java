package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine: a plain game view that renders nothing. Creating it makes its
 * activity the current one, which the Java layer uses for every overlay and preference.
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    /**
     * This draws nothing, unlike Unity's player, which runs the game.
     */
    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }
}
