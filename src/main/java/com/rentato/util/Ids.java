/*
 * Looks resources up by name through UnityPlayer.currentActivity, so that field must already be
 * set or the call throws NullPointerException.
 */
package com.rentato.util;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class Ids {

    /**
     * The app's resource id for the name and type, such as "drawable", or 0 when there is none.
     */
    public static int getResourceId(String name, String type) {
        Activity activity = UnityPlayer.currentActivity;
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }
}
