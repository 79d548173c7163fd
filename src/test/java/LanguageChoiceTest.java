/*
 * A first start asks for the language, and choosing English loads the English texts. The test then
 * follows the frame timer thread through the platform's pause, resume and destroy calls by
 * counting threads named "Timer-".
 */
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;

public class LanguageChoiceTest {

    @Test
    public void firstStartAsksForTheLanguageAndLoadsTheChosenTexts() throws Exception {
        Phone.start("memory");
        Phone.waitForState(9);
        Phone.paint();
        // The language question offers two entries.
        assertEquals(2, Phone.get("itemCount"));
        Phone.choose(1);
        Phone.waitForMessage("I am Vanessa and i will guide\nyou through this detector.\n<press any key>");
        // Menu entry 1 gives languageIndex 2, which is the entry plus one.
        assertEquals(2, GameData.languageIndex);
        assertEquals("start...", GameData.startLabel);

        // the platform pauses, resumes and destroys the MIDlet: only one frame timer runs, and none after
        MIDletAccess platform = MIDletBridge.getMIDletAccess(Phone.midlet);
        // This snapshot still holds the frame timer that is running now, so a pause leaves one
        // fewer.
        Set<Thread> timers = timerThreads();
        platform.pauseApp();
        Phone.waitFor("the timer to stop at pause", () -> timerThreads().size() == timers.size() - 1);
        platform.startApp();
        Phone.waitFor("one timer after resume", () -> timerThreads().size() == timers.size());
        Set<Thread> frameTimer = timerThreads();
        // The old timer has ended by now, so only the timer started by resume is left.
        frameTimer.removeAll(timers);
        platform.destroyApp(true);
        Phone.waitFor("the timer to stop at destroy", () -> !frameTimer.iterator().next().isAlive());
    }

    /**
     * Threads of java.util.Timer get default names beginning with "Timer-", so each running timer
     * is counted.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }
}
