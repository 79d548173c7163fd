/*
 * In German, with the scanner menu open, entry 3 shows the question prompt. Key 5 leads to state
 * 23, where one of six advice texts is picked.
 */
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MysticAdviceTest {

    @Test
    public void promptThenOneOfTheSixAdviceTexts() throws Exception {
        Phone.toMainMenu(0);
        Phone.toScannerMenu("Ana", 1, 0);
        Phone.choose(3);
        Phone.waitForMessage(GameData.questionPrompt);
        Phone.keys("5");
        Phone.waitForState(23);
        Phone.paint();
        // The index must fall in 0 to 5, the six texts that adviceTexts is checked against.
        int index = Phone.get("adviceIndex");
        assertTrue(index >= 0 && index < 6);
        assertTrue(GameData.adviceTexts[index].length() > 0);
        assertTrue(GameData.adviceTexts[5].startsWith("Es könnte"));
    }
}
