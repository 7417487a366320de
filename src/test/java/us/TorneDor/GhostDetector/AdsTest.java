package us.TorneDor.GhostDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.TorneDor.GhostDetector.Start.ADMOB_1;
import static us.TorneDor.GhostDetector.Start.launch;
import static us.TorneDor.GhostDetector.Start.prefs;
import static us.TorneDor.GhostDetector.Start.say;
import static us.TorneDor.GhostDetector.Start.shown;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.unity3d.services.monetization.UnityMonetization;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void giveTheFillsBack() {
        InterstitialAd.NO_FILL.clear();
        UnityMonetization.noFill = false;
        RewardedVideoAd.noFill = false;
    }

    @Test
    public void theThirdReplyAndEveryEchoShowAnInterstitialThatLoadsAgain() {
        Activity app = launch().get();
        ShadowLog.clear();
        for (int reply = 1; reply <= 11; reply++) {
            say(app, "line " + reply);
            if (reply == 3) {
                assertEquals(List.of(ADMOB_1), shown());
            }
        }
        assertEquals(Collections.nCopies(3, ADMOB_1), shown().stream().filter(ADMOB_1::equals).toList());
    }

    @Test
    public void photoRepliesShowTheRewardedVideoWhichPassesOnTheLifecycle() {
        ActivityController<ChatWithGhosts> controller = launch();
        for (int reply = 1; reply <= 6; reply++) {
            say(controller.get(), "line " + reply);
        }
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(ShadowToast.showedToast("Install this app to download shared photos"));
        assertTrue(ShadowToast.showedToast("Shared photos were saved to phone's gallery!"));
        say(controller.get(), "line 7");
        say(controller.get(), "line 8");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, ShadowToast.shownToastCount());

        controller.pause().resume().destroy();
        List<String> rewarded = ShadowLog.getLogsForTag("RewardedVideoAd").stream().map(item -> item.msg).toList();
        assertEquals(List.of("loaded YOUR_REWARDED_AD_UNIT_ID", "resumed", "shown YOUR_REWARDED_AD_UNIT_ID",
                "loaded YOUR_REWARDED_AD_UNIT_ID", "shown YOUR_REWARDED_AD_UNIT_ID", "loaded YOUR_REWARDED_AD_UNIT_ID",
                "paused", "resumed", "destroyed"), rewarded);
    }

    @Test
    public void photoReplyWithoutARewardedVideoShowsAnInterstitial() {
        RewardedVideoAd.noFill = true;
        Activity app = launch().get();
        ShadowLog.clear();
        for (int reply = 1; reply <= 6; reply++) {
            say(app, "line " + reply);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(ADMOB_1, ADMOB_1), shown());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void launchAndBackShowTheFirstLoadedAdInOrderAndBackClosesTheScreenWhenItEnds() {
        prefs().edit().putBoolean("first", false).putBoolean("rated", true).commit();
        String[] order = {ADMOB_1, "InterstitialAd shown YOUR_INTERSTITIAL_AD_UNIT_ID_2",
                "UnityMonetization shown video", "InterstitialAd shown YOUR_INTERSTITIAL_AD_UNIT_ID_3"};
        for (String ad : order) {
            ShadowLog.clear();
            Activity app = launch().get();
            app.onBackPressed();
            assertEquals(List.of(ad, ad), shown());
            assertTrue(app.isFinishing());
            if (ad.startsWith("Unity")) {
                UnityMonetization.noFill = true;
            } else {
                InterstitialAd.NO_FILL.add(ad.substring(ad.lastIndexOf(' ') + 1));
            }
        }
        ShadowLog.clear();
        Activity app = launch().get();
        app.onBackPressed();
        assertEquals(List.of("showAd", "onBackPressed"),
                ShadowLog.getLogsForTag("StartAppAd").stream().map(item -> item.msg).toList());
        assertTrue(app.isFinishing());
    }
}
