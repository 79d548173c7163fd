import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts VampireScannerFinal in MicroEmulator, headless and in this JVM, and drives it as a user
 * would: phone keys on the canvas, the form's fields and its OK command.
 */
class Phone {

    static VampireScannerFinal midlet;
    static GameScreen screen;

    /** Starts the MIDlet with its record stores in memory, or in files under user.home. */
    static void start(String rms) throws Exception {
        // "--usesystemclassloader" loads the MIDlet from the test classpath. Without it, the tests
        // would not share the GameData statics with the MIDlet.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", rms, "VampireScannerFinal"});
        midlet = (VampireScannerFinal) MIDletBridge.getCurrentMIDlet();
        // The canvas is set only after startApp has run, so it must be polled.
        waitFor("the canvas", () -> Display.getDisplay(midlet).getCurrent() != null);
        screen = (GameScreen) Display.getDisplay(midlet).getCurrent();
    }

    /** A first start: answers the language question (0 deutsch, 1 english), then leaves the intro. */
    static void toMainMenu(int language) throws Exception {
        // An in-memory store makes every start a first start, so the language question always
        // comes.
        toMainMenu(language, "memory");
    }

    static void toMainMenu(int language, String rms) throws Exception {
        start(rms);
        // State 9 is the language question, state 0 the intro message and state 1 the main menu.
        waitForState(9);
        choose(language);
        waitForState(0);
        keys("5");
        waitForState(1);
    }

    /** From the main menu: options, the language question, then the language chosen. */
    static void changeLanguage(int language) throws Exception {
        choose(1);
        waitForState(11);
        // Entry 2 in options brings the language question back.
        choose(2);
        waitForState(9);
        choose(language);
    }

    static void keys(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            // In MIDP the key codes for '0' to '9' equal their chars, so '5' selects and '8' moves
            // down.
            screen.keyPressed(keys.charAt(i));
        }
    }

    /** Moves the cursor down with '8' to the entry, then selects it with '5'. */
    static void choose(int entry) throws Exception {
        // Waits until the menu has been built and has the entry.
        waitFor("a menu", () -> get("itemCount") > entry);
        for (int i = 0; get("selectedIndex") != entry; i++) {
            // Stops after ten presses, so a menu that never reaches the entry fails the test
            // instead of looping forever.
            assertTrue("no entry " + entry, i < 10);
            keys("8");
        }
        keys("5");
    }

    /** Opens the form from the main menu, fills it in and confirms it with its OK command. */
    static void enterFacts(String name, String age, int gender, int sign) throws Exception {
        openForm();
        confirm(name, age, gender, sign);
    }

    static void openForm() throws Exception {
        choose(0);
        // The form replaces the canvas on the display.
        waitFor("the form", () -> Display.getDisplay(midlet).getCurrent() == midlet.form);
    }

    static void confirm(String name, String age, int gender, int sign) throws Exception {
        midlet.nameField.setString(name);
        midlet.ageField.setString(age);
        midlet.genderGroup.setSelectedIndex(gender, true);
        midlet.signGroup.setSelectedIndex(sign, true);
        // Calls the handler directly, as the form's OK command would.
        midlet.commandAction(VampireScannerFinal.okCommand, midlet.form);
        waitFor("the canvas to take the facts",
                () -> Display.getDisplay(midlet).getCurrent() == screen && !GameData.started);
    }

    /** Enters facts and starts the scanner menu. */
    static void toScannerMenu(String name, int gender, int sign) throws Exception {
        // Age 30 is not 0, so starting the scanner does not ask for the age.
        enterFacts(name, "30", gender, sign);
        keys("5");
        waitForState(1);
        // Entry 2 is start; state 12 is the scanner menu.
        choose(2);
        waitForState(12);
    }

    /** Waits for a message box showing the text. */
    static void waitForMessage(String text) throws Exception {
        // A message is screen state 0, and the text must match exactly, line breaks included.
        waitFor("the message " + text, () -> get("screenState") == 0 && text.equals(GameData.messageText));
    }

    static void waitForState(int state) throws Exception {
        waitFor("screen state " + state, () -> get("screenState") == state);
    }

    static void waitFor(String what, BooleanSupplier condition) throws Exception {
        // Polls every 20 ms for up to 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Paints the current canvas screen once more, so that a fault in paint fails the test. */
    static void paint() {
        // Paints on this thread into an image the size of the canvas, so an exception in paint
        // fails the test.
        screen.paint(Image.createImage(screen.getWidth(), screen.getHeight()).getGraphics());
    }

    /** Reads a private int of the canvas. */
    static int get(String field) {
        try {
            Field f = GameScreen.class.getDeclaredField(field);
            // The canvas fields are private.
            f.setAccessible(true);
            return f.getInt(screen);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }
}
