/*
 * Entry 1 of the options menu selects the second companion. A change to English then brings
 * Steven's greeting and the English labels.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OptionsTest {

    @Test
    public void secondCompanionAndAnotherLanguage() throws Exception {
        Phone.toMainMenu(0);
        Phone.choose(1);
        Phone.waitForState(11);
        Phone.choose(1);
        assertEquals(1, GameData.companionIndex);
        Phone.choose(3);
        Phone.waitForState(1);
        // This goes through options and the language question to entry 1, English.
        Phone.changeLanguage(1);
        Phone.waitForMessage("I am Steven and i will guide\nyou through this detector.\n<press any key>");
        assertEquals("options", GameData.optionsLabel);
    }
}
