// Stand-in for the AdMob SDK (not served): an interstitial loads at once when asked and, when shown,
// logs itself and closes through the app's listener. It is not loaded again until asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class InterstitialAd {

    /** Ad units that get no fill: empty, unless a test takes a unit's fill away. */
    public static final Set<String> NO_FILL = new HashSet<>();

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = !NO_FILL.contains(adUnitId);
        Log.i("InterstitialAd", (loaded ? "loaded " : "no fill ") + adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("InterstitialAd", "shown " + adUnitId);
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
