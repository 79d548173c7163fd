/*
 * Builds the vampire background in English, then switches to German and builds it again from the
 * scanner menu. The name lists must still give the same first name, and the prefix must now be
 * German.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VampireBackgroundTest {

    @Test
    public void backgroundKeepsTheVampireFirstNameAfterALanguageChange() throws Exception {
        Phone.toMainMenu(1);
        Phone.toScannerMenu("Ana", 1, 0);
        Phone.choose(4);
        Phone.waitForState(1);
        Phone.changeLanguage(0);
        // After the change of language the greeting shows in state 0, and key 5 returns to the
        // main menu.
        Phone.waitForState(0);
        Phone.keys("5");
        Phone.waitForState(1);
        Phone.choose(2);
        Phone.waitForState(12);
        Phone.choose(2);
        Phone.waitForState(22);
        Phone.paint();
        // seed 131945 of "Ana" cuts to 13: each list at 13 modulo its length
        assertEquals("Hurtonyne", GameData.lastNameResult);
        assertEquals("Arsenie", GameData.nameResult);
        // A yearsBefore2000 of 102 gives the year 1898.
        assertEquals(1898, 2000 - GameData.yearsBefore2000);
        assertEquals("Botosani", GameData.placeResult);
        assertEquals("Soldat", GameData.occupationResult);
        assertEquals("Der Vampir", GameData.vampirePrefix);
    }
}
