/*
 * Checks how the form's values are stored: the name is trimmed and also padded to 16 chars, and an
 * empty age becomes 0. Reopening the form shows the stored values. Ages 90 and 7 each draw their
 * own verdict message.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TargetFactsTest {

    @Test
    public void formStoresTheFactsAndTheCanvasCommentsOnThem() throws Exception {
        Phone.toMainMenu(1);
        // The spaces around the name are removed for targetName, and targetNameChars pads it back
        // to 16 chars.
        Phone.enterFacts("  Ana ", "", 1, 3);
        assertEquals("Ana", GameData.targetName);
        assertEquals("Ana             ", new String(GameData.targetNameChars));
        assertEquals(0, GameData.targetAge);
        assertEquals(1, GameData.genderIndex);
        assertEquals(3, GameData.signIndex);
        Phone.waitForMessage("Ana is\na interisting name!");
        Phone.keys("5");
        Phone.waitForState(1);

        Phone.openForm();
        assertEquals("Ana", Phone.midlet.nameField.getString());
        // The stored age 0 comes back as the text "0", not as an empty field.
        assertEquals("0", Phone.midlet.ageField.getString());
        assertEquals(1, Phone.midlet.genderGroup.getSelectedIndex());
        assertEquals(3, Phone.midlet.signGroup.getSelectedIndex());
        // The form is already open, so the values are confirmed directly without going through the
        // menu.
        Phone.confirm("Ana", "90", 1, 3);
        Phone.waitForMessage(GameData.ageVerdictOld);
        Phone.keys("5");
        Phone.waitForState(1);
        Phone.enterFacts("Ana", "7", 1, 3);
        Phone.waitForMessage(GameData.ageVerdictYoung);
    }
}
