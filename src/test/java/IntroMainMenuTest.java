/*
 * On a first start, choosing German shows the companion's greeting, and a touch anywhere dismisses
 * it. Touches on the menu rows then move the cursor or select an entry.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IntroMainMenuTest {

    @Test
    public void companionIntroducesItselfThenATouchLeadsToTheMainMenu() throws Exception {
        Phone.start("memory");
        Phone.waitForState(9);
        Phone.choose(0);
        // Entry 0 of the language question is German, so the greeting is in German.
        Phone.waitForMessage("Ich bin Vanessa und\nwerde dir von jetzt\nan zur Seite stehen.");
        Phone.paint();
        Phone.screen.pointerPressed(50, 50);
        Phone.waitForState(1);
        Phone.paint();
        // The main menu has five entries.
        assertEquals(5, Phone.get("itemCount"));
        assertEquals("Zieldaten eingeben", GameData.enterFactsText);
        // a touch on the row below the cursor moves it there, a touch on the cursor's row selects
        int row = GameData.menuTop + FontData.fontHeight / 2;
        // The middle of the first row plus one font height is the middle of the second row.
        Phone.screen.pointerPressed(50, row + FontData.fontHeight);
        assertEquals(1, Phone.get("selectedIndex"));
        Phone.screen.pointerPressed(50, row + FontData.fontHeight);
        Phone.waitForState(11);
    }
}
