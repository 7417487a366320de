// Stand-in for the AdMob SDK (not served): a rewarded video loads at once when asked and, when
// shown, logs itself and plays to its end through the app's listener: opened, started, completed,
// rewarded, closed. It is not loaded again until asked.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    /** No fill for any rewarded video: off, unless a test takes the fill away. */
    public static boolean noFill;

    private static final int ERROR_CODE_NO_FILL = 3;

    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        loaded = !noFill;
        Log.i("RewardedVideoAd", (loaded ? "loaded " : "no fill ") + adUnitId);
        if (loaded) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("RewardedVideoAd", "shown " + adUnitId);
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
        Log.i("RewardedVideoAd", "resumed");
    }

    public void pause(Context context) {
        Log.i("RewardedVideoAd", "paused");
    }

    public void destroy(Context context) {
        loaded = false;
        Log.i("RewardedVideoAd", "destroyed");
    }
}
