// Stand-in for the Flurry analytics SDK (not served): set-up only; it sends and shows nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {

    public static class Builder {

        public Builder withLogEnabled(boolean logEnabled) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean captureUncaughtExceptions) {
            return this;
        }

        public void build(Context context, String apiKey) {
            Log.i("FlurryAgent", "initialized " + apiKey);
        }
    }
}
