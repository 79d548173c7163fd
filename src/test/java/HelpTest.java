/*
 * From the English main menu, entry 3 shows the help text, and key 5 returns to state 1.
 */
import org.junit.Test;

public class HelpTest {

    @Test
    public void helpTextThenBackToTheMenu() throws Exception {
        Phone.toMainMenu(1);
        Phone.choose(3);
        Phone.waitForMessage(GameData.helpText);
        Phone.paint();
        Phone.keys("5");
        Phone.waitForState(1);
    }
}
