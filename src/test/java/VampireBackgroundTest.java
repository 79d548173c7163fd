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
        Phone.waitForState(0);
        Phone.keys("5");
        Phone.waitForState(1);
        Phone.choose(2);
        Phone.waitForState(12);
        Phone.choose(2);
        Phone.waitForState(22);
        Phone.paint();
        // seed 131945 of "Ana" cuts to 13: each list at 13 modulo its length
        assertEquals("Hurtonyne", GameData.ageResult);
        assertEquals("Arsenie", GameData.nameResult);
        assertEquals(1898, 2000 - GameData.scanCounter);
        assertEquals("Botosani", GameData.genderResult);
        assertEquals("Soldat", GameData.signResult);
        assertEquals("Der Vampir", GameData.vampirePrefix);
    }
}
