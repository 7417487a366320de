package us.TorneDor.GhostDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static us.TorneDor.GhostDetector.Start.launch;
import static us.TorneDor.GhostDetector.Start.messages;
import static us.TorneDor.GhostDetector.Start.prefs;
import static us.TorneDor.GhostDetector.Start.say;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import translateserver.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    /** The opening lines as apertium's eng-spa mode gives them. */
    private static final List<String> SPANISH_OPENINGS = List.of("Hola!", "Hola Mi querido!", "Hola, cómo eres?",
            "Bueno de verte", "Qué es vuestro nombre?", "Hola,  querría para hablar con ti!");

    private TranslateServer server;

    @Before
    public void startTheTranslateServer() throws Exception {
        server = new TranslateServer();
        prefs().edit().putString("translate", server.address()).commit();
    }

    @After
    public void stopTheTranslateServer() {
        server.close();
    }

    @Test
    @Config(qualifiers = "es")
    public void scriptedRepliesShowInTheDeviceLanguageAndEchoesAsWritten() {
        Activity app = launch().get();
        say(app, "Hola");
        assertTrue(messages(app).get(1), SPANISH_OPENINGS.contains(messages(app).get(1)));
        for (int reply = 2; reply <= 10; reply++) {
            say(app, "línea " + reply);
        }
        assertEquals(List.of("línea 10", "línea 10"), messages(app).subList(18, 20));
    }

    @Test
    @Config(qualifiers = "fr")
    public void aFailedTranslationAddsNoMessage() {
        Activity app = launch().get();
        say(app, "Bonjour");
        assertEquals(List.of("Bonjour"), messages(app));
        server.close();
        say(app, "Allô?");
        assertEquals(List.of("Bonjour", "Allô?"), messages(app));
    }

    @Test
    public void untranslatedRegionsAreTakenOutOfTheText() {
        ArrayList<String> regions = new ArrayList<>();
        String text = ((ChatWithGhosts) launch().get()).initNottransRegions("I am <<#Anna#>>, <<#7#>>", regions);
        assertEquals("I am <###>, <###>", text);
        assertEquals(List.of("Anna", "7"), regions);
    }
}
