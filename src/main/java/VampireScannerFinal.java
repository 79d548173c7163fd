import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that asks for the target person's facts in a form, stores them in GameData and then
 * hands the display to the GameScreen canvas, which a Timer redraws about every 60 ms.
 */
public class VampireScannerFinal extends MIDlet implements CommandListener {

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // eigene Variablen
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public Display display;
    private GameScreen canvas;
    private Timer timer;
    private FrameTask task;
    Form form = null;
    TextField nameField = null;
    TextField ageField = null;
    ChoiceGroup genderGroup = null;
    ChoiceGroup signGroup = null;

    static {
        // These two commands are built and discarded; nothing is added to the form from here, so
        // only okCommand reaches commandAction.
        new Command("back", Command.BACK, 1);
        new Command("back", Command.STOP, 1);
    }

    /**
     * Typed BACK, not OK, so commandAction handles it in the BACK case that copies the form into
     * GameData; changing the type sends it to another case or none.
     */
    final static Command okCommand = new Command(GameData.okCommandLabel, Command.BACK,
            1);
    Image headerImage;

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // eigene Funktionen
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public VampireScannerFinal() {
        try
        {
            // If the image cannot be loaded, headerImage stays null and is still appended to the
            // form below.
            headerImage = Image.createImage("/form_header.png");
        }
        catch(IOException ex)
        {
            System.out.print("MIST");
        }

        // Holds at most 16 characters, which matches the 16 slots of GameData.targetNameChars.
        nameField = new TextField(GameData.nameFieldLabel, GameData.targetName, 16, TextField.ANY);
        // NUMERIC with 3 characters keeps the age within what Integer.parseInt accepts in
        // commandAction.
        ageField = new TextField(GameData.ageFieldLabel, "" + GameData.targetAge, 3, TextField.NUMERIC);
        genderGroup = new ChoiceGroup(GameData.genderFieldLabel, ChoiceGroup.EXCLUSIVE, GameData.genderCodes,
                null);
        signGroup = new ChoiceGroup(GameData.signFieldLabel, ChoiceGroup.EXCLUSIVE, GameData.starSigns,
                null);



        // Must come before the form is built so that GameScreen and commandAction can rely on
        // display.
        this.display = Display.getDisplay(this);
        this.canvas = new GameScreen(this);

        form = new Form("Fragebogen");

        form.append(nameField);
        form.append(ageField);
        form.append(genderGroup);
        form.append(signGroup);

        form.append(headerImage);

        form.addCommand(okCommand);
        form.setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {

        if (c == null) {
            return;
        }
        switch (c.getCommandType()) {
            case Command.BACK:
                // Stored trimmed, so leading or trailing spaces never count toward the 16
                // characters copied below.
                GameData.targetName = nameField.getString().trim();
                GameData.genderIndex = genderGroup.getSelectedIndex();
                GameData.signIndex = signGroup.getSelectedIndex();

                // Pads the name to exactly 16 chars with spaces and cuts off anything longer;
                // "Ann" gives 'A','n','n' and 13 spaces.
                for(int i=0; i<16; i++) {
                    if(GameData.targetName.length() >i)
                        GameData.targetNameChars[i] = GameData.targetName.charAt(i);
                    else
                        GameData.targetNameChars[i] = ' ';
                }
                // An empty age field becomes 0 instead of a parse failure on the empty string.
                if(ageField.getString().length() > 0)
                    GameData.targetAge = Integer.parseInt(ageField.getString());
                else
                    GameData.targetAge = 0;

                GameData.started = true;
                // Language strings are reloaded from languageIndex as it stands when the form is
                // confirmed.
                GameData.loadLanguage(GameData.languageIndex);
                display.setCurrent(canvas);
                // Full screen is set after the canvas is made current.
                canvas.setFullScreenMode(true);
                break;
            case Command.STOP:
                display.setCurrent(canvas);
                break;
            case Command.EXIT:
                display.setCurrent(canvas);
                break;
        }

    }


    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Funktionen von MIDlet
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public void startApp() {
        // Zeigt den GameScreen an und startet den Timer,
        // der ihn regelmaessig aktualisiert.
        display.setCurrent(canvas);
        timer = new Timer();
        task = new FrameTask(canvas);
        // Starts with no delay and repeats every 60 ms, roughly 16 frames a second; pauseApp and
        // destroyApp cancel the timer.
        timer.schedule(task, 0, 60);
    }

    public void pauseApp() {
        // startApp schedules a new timer when the MIDlet resumes.
        timer.cancel();
    }

    public void destroyApp(boolean unconditional) {
        // The platform may destroy the MIDlet before startApp made a timer.
        if (timer != null)
            timer.cancel();
    }

    public final void quit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
