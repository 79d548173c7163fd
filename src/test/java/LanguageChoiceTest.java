import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LanguageChoiceTest {

    @Test
    public void firstStartAsksForTheLanguageAndLoadsTheChosenTexts() throws Exception {
        Phone.start("memory");
        Phone.waitForState(9);
        Phone.paint();
        assertEquals(2, Phone.get("itemCount"));
        Phone.choose(1);
        Phone.waitForMessage("I am Vanessa and i will guide\nyou through this detector.\n<press any key>");
        assertEquals(2, GameData.cursorY);
        assertEquals("start...", GameData.startLabel);
    }
}
