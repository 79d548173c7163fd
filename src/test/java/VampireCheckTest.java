/*
 * Runs the scan from the scanner menu to its end, then the countdown to the chance. The countdown
 * must stop at 100 minus the value cut from the name's seed.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VampireCheckTest {

    @Test
    public void scanRunsToItsEndAndTheCountdownStopsAtTheChance() throws Exception {
        Phone.toMainMenu(1);
        Phone.toScannerMenu("Ana", 1, 0);
        Phone.choose(0);
        Phone.waitForMessage(GameData.scanHint);
        Phone.keys("5");
        Phone.waitForState(15);
        Phone.waitForMessage(GameData.chanceIntro);
        // The progress has been reset to 0 by the time the chance intro shows.
        assertEquals(0, Phone.get("scanProgress"));
        Phone.keys("5");
        Phone.waitForState(21);
        // "Ana", female, Capricorn: hashCode 65972 * 2 + 1 = 131945, cut to 13, so 100 - 13
        Phone.waitFor("the chance", () -> Phone.get("displayedNumber") == 87);
        // After a further 300 ms the number is unchanged, so the countdown has stopped rather than
        // passing through 87.
        Thread.sleep(300);
        assertEquals(87, Phone.get("displayedNumber"));
        Phone.paint();
    }
}
