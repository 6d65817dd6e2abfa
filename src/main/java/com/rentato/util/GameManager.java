/*
 * Bridges native game code and the Android ad layer. Native code calls cpp_java with a code, and
 * for a rewarded video it gets the outcome through native_purchase_complete. The video's callbacks
 * write the shared adEnd field, a background thread polls it, and notifyToGame posts the result to
 * the looper captured when the video was requested.
 */
package com.rentato.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.android.boot.MainActivity;
import com.android.common.IRewardVideoListener;
import com.android.common.Logger;
import com.android.common.SDK;
import com.android.common.a.BannerUtil;
import com.rentato.ads.AdsUtil;
import com.unity3d.player.UnityPlayer;

public class GameManager {

    /**
     * Shared by every report to native code; a second two-argument call before a result arrives
     * changes the type that result carries.
     */
    private static int _rewardType = 1;
    // 0 while waiting; -50 when rewarded, -49 when dismissed or failed
    public static volatile int adEnd = 0;
    /**
     * Looper of the thread that last requested a rewarded video, used to deliver the result on
     * that thread.
     */
    private static volatile Looper nativeLooper;

    public static native void native_hook();

    public static native void native_purchase(String param);

    /**
     * Implemented in native code; receives the reward type and whether the reward was earned.
     */
    public static native void native_purchase_complete(int rewardType, boolean success);

    /**
     * Codes: -10 closes the privacy link and 10 shows it. 0 plays a rewarded video. 1 sends
     * "levelCompleted" to MainActivity as message 1000. 2 shows the banner. Any other code is only
     * logged. The reward type reported is the one the two-argument overload last set, 1 before
     * any.
     */
    public static void cpp_java(int code) {
        showLog("cpp_java cppParam :" + code);
        if (code != -10) {
            if (code != 10) {
                if (code != 0) {
                    if (code != 1) {
                        if (code == 2) {
                            BannerUtil.getInstance().showBanner();
                        }
                    } else {
                        Message message = Message.obtain();
                        message.what = 1000;
                        message.obj = "levelCompleted";
                        MainActivity.handler.sendMessage(message);
                    }
                } else {
                    // Clears a result left from an earlier video so the polling loop below waits
                    // for this one.
                    if (adEnd != 0) {
                        adEnd = 0;
                    }
                    if (!isRewardAdReady()) {
                        Toast.makeText(UnityPlayer.currentActivity, "广告未就绪", Toast.LENGTH_SHORT).show();
                        // Message 0 reaches handler, which reports failure to native code, so the
                        // game hears back even when no video is shown.
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    SDK.showRewardedVideo(new IRewardVideoListener() {
                        @Override
                        public void onAdClick() {
                        }

                        @Override
                        public void onAdDismissed() {
                            GameManager.adEnd = -49;
                        }

                        @Override
                        public void onAdFailed(String str) {
                            GameManager.adEnd = -49;
                        }

                        @Override
                        public void onAdShown() {
                        }

                        @Override
                        public void onReward() {
                            GameManager.adEnd = -50;
                        }
                    });
                    // Poll until a reward callback sets adEnd, then report the result
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The first check comes only after a 100 ms sleep, and an interrupted
                            // sleep is ignored; the loop ends once onReward sets -50 or a
                            // dismissal or failure sets -49.
                            do {
                                try {
                                    Thread.sleep(100);
                                } catch (Exception unused) {
                                }
                            } while (GameManager.adEnd == 0);
                            GameManager.notifyToGame(GameManager.adEnd);
                        }
                    }).start();
                    // new Handler() binds to the calling thread's looper, so the result is posted
                    // back to the thread that made this call.
                    nativeLooper = new Handler().getLooper();
                }
            } else {
                // A quarter of the screen height in pixels becomes the bottom padding: 1920 pixels
                // high gives 480.
                int bottom = AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_HEIGHT) / 4;
                AdsUtil.showPrivacy(UnityPlayer.currentActivity, bottom);
            }
        } else {
            AdsUtil.closePrivacy(UnityPlayer.currentActivity);
        }
    }

    public static void cpp_java(int code, int rewardType) {
        _rewardType = rewardType;
        try {
            SharedPreferences sharedPreferences = UnityPlayer.currentActivity.getSharedPreferences("ADCount", Context.MODE_PRIVATE);
            // The first call ever (stored count 0) records 1 and reports success without showing
            // any video; later calls go through the single-argument dispatch.
            if (sharedPreferences.getInt("count", 0) == 0) {
                // commit writes synchronously, so the count is saved before success is reported.
                sharedPreferences.edit().putInt("count", 1).commit();
                native_purchase_complete(_rewardType, true);
            } else {
                cpp_java(code);
            }
        } catch (Exception e) {
            // On any exception, such as no current activity, the code is dispatched as if the
            // count were already set.
            Logger.error("cpp_java:" + e.getMessage());
            cpp_java(code);
        }
    }

    public static boolean isRewardAdReady() {
        return SDK.isRewardedVideoAvailable();
    }

    public static void showLog(String str) {
        Logger.error("showLog:" + str);
    }

    private static void notifyToGame(final int result) {
        LogUtils.log("notifyToGame==============" + result);
        LogUtils.logDong("notifyToGame==============" + result);
        // -50 means rewarded and reports success; any other value reports failure.
        new Handler(nativeLooper).post(new Runnable() {
            @Override
            public void run() {
                if (result == -50) {
                    GameManager.native_purchase_complete(GameManager._rewardType, true);
                } else {
                    GameManager.native_purchase_complete(GameManager._rewardType, false);
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that loads the class; any message, whatever its what,
     * reports failure for the current reward type.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            GameManager.native_purchase_complete(GameManager._rewardType, false);
        }
    };
}
