package com.rentato.util;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's native code under Robolectric: records and logs what GameManager tells
 * it, as "rewardType success".
 */
@Implements(GameManager.class)
public class ShadowGameManager {
    public static final List<String> purchasesCompleted = new ArrayList<>();

    @Implementation
    protected static void native_purchase_complete(int rewardType, boolean success) {
        purchasesCompleted.add(rewardType + " " + success);
        Log.i("native", "native_purchase_complete " + rewardType + " " + success);
    }
}
