/*
 * Entry 1 of the scanner menu shows the name intro, then reveals the vampire first name. The name
 * comes from the list for the chosen gender, and nameLetters holds it one char per slot.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VampireNameTest {

    @Test
    public void vampireFirstNameComesFromTheGendersListLetterByLetter() throws Exception {
        Phone.toMainMenu(0);
        Phone.toScannerMenu("Ana", 1, 0);
        Phone.choose(1);
        Phone.waitForMessage(GameData.nameIntro);
        Phone.keys("5");
        Phone.waitForState(20);
        // the 13th of the female names, as the seed 131945 of "Ana" cuts to 13
        assertEquals("Arsenie", GameData.nameResult);
        // Gender 1 picks nameLists[1], and the seed picks index 13 of that list.
        assertEquals(GameData.nameLists[1][13], GameData.nameResult);
        String letters = "";
        // "Arsenie" has seven letters, so the first seven slots of nameLetters spell it.
        for (int i = 0; i < 7; i++) {
            letters += GameData.nameLetters[i];
        }
        assertEquals("Arsenie", letters);
        Phone.paint();
    }
}
