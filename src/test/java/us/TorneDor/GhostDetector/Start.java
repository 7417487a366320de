package us.TorneDor.GhostDetector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import translateserver.TranslateServer;

/**
 * The start: ChatWithGhosts in Robolectric as the launcher starts it, with the stand-ins from stubs/.
 * It sends each of -Dlines ("|" between lines) through the chat's input and send button, lets the
 * reply delays pass, and prints the chat, the stand-ins' log lines, and the dialogs and toasts shown.
 * -Dlang sets the device language (default en); the translate stand-in answers for it.
 * mvn -q test -Dtest=Start -Dlines="Hi|Who are you?|Where are you?" -Dlang=es
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** What the first AdMob interstitial logs when it shows. */
    static final String ADMOB_1 = "InterstitialAd shown YOUR_INTERSTITIAL_AD_UNIT_ID_1";

    @Test
    public void start() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("lang", "en"));
        try (TranslateServer server = new TranslateServer()) {
            ShadowLog.stream = System.out;
            prefs().edit().putString("translate", server.address()).commit();
            Activity app = launch().get();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null) {
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
            }
            int shown = 0;
            int toasts = 0;
            for (String line : System.getProperty("lines", "").split("\\|")) {
                say(app, line);
                List<String> chat = messages(app);
                for (; shown < chat.size(); shown++) {
                    System.out.println("chat: " + chat.get(shown));
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                List<Toast> shownToasts = shadowOf(app.getApplication()).getShownToasts();
                for (; toasts < shownToasts.size(); toasts++) {
                    Object toast = Shadow.extract(shownToasts.get(toasts));
                    System.out.println("toast: " + ReflectionHelpers.getField(toast, "text"));
                }
            }
        }
    }

    /** Starts the app as the launcher does, with translations run at once. */
    static ActivityController<ChatWithGhosts> launch() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(ChatWithGhosts.class).setup();
    }

    /** The app's own preferences. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("us.TorneDor.GhostDetector", Context.MODE_PRIVATE);
    }

    /** The ads that the stand-ins were asked to show, as they logged them. */
    static List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.INFO && item.msg.startsWith("show")) {
                shown.add(item.tag + " " + item.msg);
            }
        }
        return shown;
    }

    /** Types the line into the chat's input, presses send and lets the reply delay pass. */
    static void say(Activity app, String line) {
        ViewGroup inputBar = (ViewGroup) ((ViewGroup) app.findViewById(R.id.bgvrsg)).getChildAt(1);
        ((TextView) inputBar.getChildAt(0)).setText(line);
        inputBar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The messages that the chat shows, oldest first. */
    static List<String> messages(Activity app) {
        ViewGroup scroll = (ViewGroup) ((ViewGroup) app.findViewById(R.id.bgvrsg)).getChildAt(0);
        ViewGroup list = (ViewGroup) scroll.getChildAt(0);
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            messages.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return messages;
    }
}
