/*
 * Enters target facts, picks the second companion and leaves from the main menu. It then reads the
 * "Optionen" record straight from the file store and restarts with the same store. The restored
 * options must skip the language question and bring back the facts.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;

public class LeaveTest {

    @Test
    public void leaveSavesTheOptionsAndTheNextStartRestoresThem() throws Exception {
        // record stores in files, as on the phone, so that they outlive the MIDlet
        File home = Files.createTempDirectory("home").toFile();
        // The "file" store puts its files under user.home, so it must point at the empty temp
        // directory before the start.
        System.setProperty("user.home", home.getPath());
        Phone.toMainMenu(1, "file");
        Phone.enterFacts("Ana", "30", 1, 4);
        Phone.keys("5");
        Phone.choose(1);
        Phone.waitForState(11);
        Phone.choose(1);
        Phone.choose(3);
        Phone.waitForState(1);
        // Main menu entry 4 ends the MIDlet, and the wait holds until the bridge no longer reports
        // it.
        Phone.choose(4);
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);

        // The false argument opens the store without creating it, so a missing save throws here.
        RecordStore store = RecordStore.openRecordStore("Optionen", false);
        DataInputStream record = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        store.closeRecordStore();
        assertEquals(1, record.readInt());
        assertEquals(30, record.readInt());
        assertEquals(1, record.readInt());
        assertEquals(1, record.readInt());
        assertEquals(4, record.readInt());
        String name = "";
        // The name is written as exactly 16 chars, so "Ana" is followed by 13 spaces.
        for (int i = 0; i < 16; i++) {
            name += record.readChar();
        }
        assertEquals("Ana             ", name);
        // The last int is the language, 2 for English.
        assertEquals(2, record.readInt());

        // this JVM keeps the statics that a new start on the phone would not have
        GameData.targetName = "";
        GameData.targetAge = 0;
        GameData.companionIndex = 0;
        GameData.languageIndex = 0;
        GameData.genderIndex = 0;
        GameData.signIndex = 0;
        Phone.start("file");
        // The start goes straight to Steven's English greeting, with no language question in state
        // 9.
        Phone.waitForMessage("I am Steven and i will guide\nyou through this detector.\n<press any key>");
        assertEquals("Ana", GameData.targetName);
        assertEquals(30, GameData.targetAge);
        assertEquals(1, GameData.genderIndex);
        assertEquals(4, GameData.signIndex);
        assertEquals(2, GameData.languageIndex);
    }
}
