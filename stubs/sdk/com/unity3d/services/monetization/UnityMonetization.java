// Stand-in for the Unity Ads SDK (not served): every placement is ready once initialised and is
// an ad (SHOW_AD) that plays to its end when shown.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.util.Log;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class UnityMonetization {

    /** No fill for any placement: off, unless a test takes the fill away. */
    public static boolean noFill;

    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, Object listener, boolean testMode) {
        initialized = true;
        Log.i("UnityMonetization", "initialized " + gameId);
    }

    public static boolean isReady(String placementId) {
        return initialized && !noFill;
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return new ShowAdPlacementContent(placementId);
    }
}
