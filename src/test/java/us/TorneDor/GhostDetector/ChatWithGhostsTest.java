package us.TorneDor.GhostDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.TorneDor.GhostDetector.Start.ADMOB_1;
import static us.TorneDor.GhostDetector.Start.launch;
import static us.TorneDor.GhostDetector.Start.messages;
import static us.TorneDor.GhostDetector.Start.prefs;
import static us.TorneDor.GhostDetector.Start.say;
import static us.TorneDor.GhostDetector.Start.shown;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import java.util.Arrays;
import java.util.List;

import co.intentservice.chatui.ChatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

@RunWith(RobolectricTestRunner.class)
public class ChatWithGhostsTest {

    @Test
    public void launchOpensFullScreenChatAndSetsUpTheSdks() {
        Activity app = launch().get();

        assertTrue(app.findViewById(R.id.bgvrsg) instanceof ChatView);
        int flags = FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON;
        assertEquals(flags, app.getWindow().getAttributes().flags & flags);
        List<String> setUp = ShadowLog.getLogs().stream().map(item -> item.tag + " " + item.msg).toList();
        assertTrue(setUp.containsAll(List.of("MobileAds initialized YOUR_ADMOB_APP_ID",
                "UnityMonetization initialized YOUR_UNITY_GAME_ID", "FlurryAgent initialized YOUR_FLURRY_API_KEY",
                "StartAppSDK initialized YOUR_STARTAPP_APP_ID", "RewardedVideoAd loaded YOUR_REWARDED_AD_UNIT_ID")));
    }

    @Test
    public void offlineLaunchShowsNoConnectionDialogWhoseOkClosesTheScreen() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity app = launch().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No connection", shadowOf(dialog).getTitle());
        assertEquals("Turn on the Internet to speak with this girl!", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(List.of(), shown());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isFinishing());
    }

    @Test
    public void firstLaunchShowsAnAdThenTheNextAsksForARatingWhoseYesOpensTheMarket() {
        launch();
        assertEquals(List.of(ADMOB_1), shown());
        assertFalse(prefs().getBoolean("first", true));

        Activity app = launch().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Can you help?", shadowOf(dialog).getTitle());
        assertEquals("Please rate this app if you like it", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=us.TorneDor.GhostDetector", market.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags());
        assertTrue(prefs().getBoolean("rated", false));
        assertEquals(List.of(ADMOB_1), shown());
    }

    @Test
    public void noOnTheRatePromptShowsAnAdAndARatedLaunchJustShowsAnAd() {
        prefs().edit().putBoolean("first", false).commit();
        launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(List.of(), shown());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ADMOB_1), shown());
        assertFalse(prefs().getBoolean("rated", false));

        prefs().edit().putBoolean("rated", true).commit();
        launch();
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of(ADMOB_1, ADMOB_1), shown());
    }

    @Test
    public void sentMessagesGetTheScriptedRepliesInOrderThenAnEcho() {
        Activity app = launch().get();
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(app.findViewById(R.id.bgvrsg), 0);
        String[] script = {"openingMessages", "followUpMessages", "backstoryMessages", "lonelyMessages",
                "ghostInfoMessages", "photoOfferMessages", "galleryHintMessages", "photoWaitMessages",
                "sharingHintMessages"};
        for (int i = 0; i < script.length; i++) {
            say(app, "line " + i);
            assertFalse(shadowOf(keyboard).isSoftInputVisible());
            assertEquals("line " + i, messages(app).get(2 * i));
            String[] lines = ReflectionHelpers.getStaticField(ChatWithGhosts.class, script[i]);
            assertTrue(Arrays.asList(lines).contains(messages(app).get(2 * i + 1)));
        }
        say(app, "Who are you?");
        assertEquals(List.of("Who are you?", "Who are you?"), messages(app).subList(18, 20));
        say(app, "  ");
        assertEquals(21, messages(app).size());
    }
}
