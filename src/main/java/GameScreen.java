/*
 * Runs a full-screen MIDP canvas as a small state machine in which screenState picks what paint
 * draws and how key and pointer input is read. The flow runs from an intro slide to the main menu,
 * then to the scanner menu, and on to a scan, name, background or advice screen. showMessage parks
 * a text in GameData fields and switches to state 0, and the next key or tap jumps to the stored
 * next state. When called, tick periodically recomputes results after the input form has been
 * used. Options are read from the record store "Optionen" in the constructor and written on quit.
 * All text is drawn by drawTextBox from a bitmap font image and a packed glyph table.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Implements CommandListener with an empty commandAction; the input form built in handleSelect
 * sets the midlet as its listener instead.
 */
final class GameScreen extends Canvas implements CommandListener 
{
    /**
     * Countdown for tick: tick does its work only when this reaches 0 and then resets it to 4, so
     * the work runs on every fifth call.
     */
    private int frameDelay = 0;
    /**
     * Crosshair position for state 15; paint moves it 4 pixels per frame and reverses at the
     * screen edges.
     */
    private int scanX = 0;
    private int scanY = 0;
    private boolean scanRight = true;
    private boolean scanDown = true;
    /**
     * Scratch sprite coordinates that the drawing loops overwrite on every frame; keyRepeated also
     * nudges them by 2.
     */
    private int spriteX;
    private int spriteY;
    /**
     * -2 measures the screen, -1 plays the intro, 0 shows a message, 1 is the main menu, 9 the
     * language choice, 11 the settings, 12 the scanner menu and 15 the scan; 20 to 23 are result
     * screens that any input leaves.
     */
    private int screenState = -2;
    /**
     * Changed only by keyRepeated, in steps of 2, with keys 1, 3, 7 and 9.
     */
    private int panX;
    private int panY;
    /**
     * Number of rows on the current menu, rewritten by drawOptions on each paint and used to wrap
     * selectedIndex.
     */
    private int itemCount = 0;
    /**
     * Row under the cursor; updateHighlight mirrors it into the five highlight flags.
     */
    private int selectedIndex;
    private Image background;
    /**
     * Slots 0 to 9 hold digit pictures, and slot 10 is drawn to the right of the counted number.
     */
    private Image[] digitImages = new Image[11];
    /**
     * These three static arrays are shared by the falling-sprite screens and the name animation:
     * animFrames holds each sprite's frame (0 to 7) in the 24-pixel-wide strip, animX and animY
     * its position.
     */
    private static int[] animFrames = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    private static int[] animX = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static int[] animY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private VampireScannerFinal midlet;
    private Image fontImage;
    private Image animImage;
    private Image ballImage;
    private Image companionImage;
    private Image introImage;
    /**
     * Number of the companion image now loaded, so loadCompanionImage can skip reading the same
     * file again.
     */
    private int companionImageIndex = 1;
    /**
     * Where drawCompanionImage places the companion: 5 centre, 8 bottom centre, 9 bottom right.
     */
    private int companionPlacement = 5;
    /**
     * Counts from 100 down to 0 during the scan, one step per frame; the screen shows 100 minus
     * this as a percentage.
     */
    private	int scanProgress;
    /**
     * Counts up by one per frame until it reaches GameData.vampireChance, animating the result
     * number.
     */
    private int displayedNumber;
    /**
     * Offsets added to menu and message positions; paint moves each one step toward 0 per frame,
     * so -20 slides content in from the left over 20 frames.
     */
    private int slideX = -20;
    private int slideY = 0;
    private int pendingScroll = 0;
    /**
     * Starts at screen width minus intro image width and rises by one per frame to 0 while the
     * intro plays.
     */
    private int introSlide = 0;
    private int pointerY;
    /**
     * One flag per menu row; drawOptions passes each as the drawBorder argument, so only the
     * selected row gets a frame.
     */
    private boolean highlight0;
    private boolean highlight1;
    private boolean highlight2;
    private boolean highlight3;
    private boolean highlight4 = false;
    /**
     * Index into GameData.adviceTexts, picked with RandomUtil.nextRandomInt(6) in handleSelect.
     */
    private int adviceIndex = 0;
    
    public GameScreen(VampireScannerFinal midlet) 
    {
        spriteX = 8;
        spriteY = 8;
        panX = 100;
        panY = 100;
        this.midlet = midlet;
        setFullScreenMode(true);
        // Sixteen-character buffer for the name; saveOptions and loadOptions each move exactly 16
        // characters through it.
        GameData.targetNameChars = "                ".toCharArray();
        try 
        {
            // A failed load is ignored here, and introImage then stays as it was.
            introImage = Image.createImage("/intro1.png");
        } 
        catch (IOException ex) 
        {
        }
        // Order matters: stored options set languageIndex before loadLanguage reads it, and set
        // companionIndex before loadImages picks the companion file.
        loadOptions();
        GameData.loadLanguage(GameData.languageIndex);
        loadImages();
    }

    protected final void pointerDragged(int x, int y) 
    {
        pointerY = y;
        // pointerDragged only records the pointer y and requests garbage collection.
        System.gc();
    }
 
    protected final void pointerPressed(int x, int y) 
    {
        pointerY = y;
        // Top edge of the selected row. A tap above it moves the selection up, a tap strictly
        // inside it selects, and anything else moves the selection down. With menuTop 50,
        // fontHeight 20 and row 1 selected, the row spans 70 to 90: a tap at 60 moves up, one at
        // 80 selects, and taps at 70 or 95 move down.
        int itemTop = GameData.menuTop + FontData.fontHeight * this.selectedIndex;
        // The first three branches match keyPressed: skip the intro, dismiss a message, or leave a
        // result screen.
        if (this.screenState == -1) 
        {
            this.showMainMenu();
        } 
        else if (this.screenState == 0) 
        {
            // Dismissing a message enters the state and companion image stored by showMessage and
            // restarts the slide-in from the left.
            this.screenState = GameData.messageNextState;
            this.slideX = -20;
            this.slideY = 0;
            this.loadCompanionImage(GameData.messageCompanionNumber, GameData.messageCompanionPlacement);
        } 
        else if (this.screenState >= 20) 
        {
            this.returnToMenu();
        } 
        else if (this.pointerY < itemTop) 
        {
            // Moving up from row 0 wraps to the last row; with no rows nothing changes.
            if (this.itemCount > 0) 
            {
                if (this.selectedIndex == 0) 
                {
                    this.selectedIndex = this.itemCount - 1;
                } 
                else 
                {
                    --this.selectedIndex;
                }
            }
        } 
        else if (this.pointerY > itemTop && this.pointerY < itemTop + FontData.fontHeight) 
        {
            this.handleSelect();
        } 
        else 
        {
            if (this.screenState == 22) 
            {
                this.slideX = 10;
            }

            // Moving down from the last row wraps to row 0.
            if (this.itemCount > 0) 
            {
                if (this.selectedIndex < this.itemCount - 1) 
                {
                    ++this.selectedIndex;
                } 
                else 
                {
                    this.selectedIndex = 0;
                }
            }
        }
    }
   
    private void loadImages() 
    {
        // Each digit image has its own try, so one missing file leaves only that slot null.
        for (int index = 0; index < 11; ++index) 
        {
            try 
            {
                this.digitImages[index] = Image.createImage("/number" + index + ".png");
            } 
            catch (Exception ex) 
            {
                ex.printStackTrace();
            }
        }
        // These five loads share one try, so a failure stops the loads listed after it.
        try 
        {
            this.animImage = Image.createImage("/anim.png");
            this.ballImage = Image.createImage("/ball.png");
            this.fontImage = Image.createImage("/font3.png");
            // Integer addition happens before the string is joined, so companionIndex 1 gives the
            // file name "11.png" and 0 gives "1.png".
            this.companionImage = Image.createImage(1 + 10 * GameData.companionIndex + ".png");
            this.background = Image.createImage("/background.png");
        } 
        catch (IOException ex) 
        {
        }
    }

    public final void tick() 
    {
        System.gc();
        // Most calls only count down; the block below runs once frameDelay reaches 0.
        if (this.frameDelay > 0) 
        {
            --this.frameDelay;
        } 
        else 
        {
            // While no language is set, each pass forces the language chooser.
            if (GameData.languageIndex == 0) 
            {
                this.screenState = 9;
            }
            // After the input form, results are recomputed, and the name or age is compared with
            // the values handleSelect saved before the form opened.
            if (GameData.started) 
            {
                this.chooseWord();
                if (!GameData.previousName.trim().equals(GameData.targetName.trim())) 
                {
                    // Both messages write the same GameData message fields, so when the name and
                    // the age both change only the age message remains.
                    this.showMessage(GameData.targetName + " " + GameData.nameComment, 1, 5, 5, GameData.screenWidth - 10, FontData.fontHeight * 3, 15782283, 0, true, 2, 9);
                }
                if (GameData.previousAge != GameData.targetAge) 
                {
                    if (GameData.targetAge < 12) 
                    {
                        this.showMessage(GameData.ageVerdictYoung, 1, 5, 5, GameData.screenWidth - 10, FontData.fontHeight * 3, 6178576, 0, true, 2, 9);
                    } 
                    else if (GameData.targetAge > 80) 
                    {
                        this.showMessage(GameData.ageVerdictOld, 1, 5, 5, GameData.screenWidth - 10, FontData.fontHeight * 3, 6178576, 0, true, 2, 9);
                    }
                }
                // Clearing the flag makes this block run once per form submission.
                GameData.started = false;
            }
            this.frameDelay = 4;
        }
        // The highlight flags are refreshed on every call, counting or not, so paint always sees
        // the current row.
        this.updateHighlight();
    }
 
    // Derives all scan results deterministically from the target's name, sign and gender.
    private void chooseWord() 
    {
        int seed;
        // The trimmed name is also stored back into targetName. Steps run left to right: hash
        // divided by signIndex+1, then multiplied by genderIndex+1. For example, a hash of 1000
        // with sign 1 and gender 1 gives 1000/2*2 = 1000, and the seed becomes 1001.
        int value = (GameData.targetName = GameData.targetName.trim()).hashCode() / (GameData.signIndex + 1) * (GameData.genderIndex + 1);
        if (value < 0) 
        {
            value = -value;
        }
        // cycleIndex returns 0 to 99 here, so the chance ranges from 1 to 100; a seed of 1001
        // reduces to 100, which gives index 0 and a chance of 100.
        GameData.vampireChance = 100 - GameScreen.cycleIndex(seed = value + 1, 100);
        // The index is bounded by the length of list 0 but used on the list chosen by genderIndex,
        // so that list must be at least as long.
        GameData.stepSizes[0] = GameScreen.cycleIndex(seed, GameData.nameLists[0].length);
        GameData.nameResult = GameData.nameLists[GameData.genderIndex][GameData.stepSizes[0]];
        GameData.lastNameResult = GameData.nameLists[2][GameScreen.cycleIndex(seed, GameData.nameLists[2].length)];
        GameData.placeResult = GameData.nameLists[3][GameScreen.cycleIndex(seed, GameData.nameLists[3].length)];
        GameData.occupationResult = GameData.nameLists[4][GameScreen.cycleIndex(seed, GameData.nameLists[4].length)];
        // All four calls use the same seed and return the same k, so this equals 50 + 4k and lies
        // between 50 and 446.
        GameData.yearsBefore2000 = 50 + GameScreen.cycleIndex(seed, 100) + GameScreen.cycleIndex(seed, 100) + GameScreen.cycleIndex(seed, 100) + GameScreen.cycleIndex(seed, 100);
        // Unused letter slots show "-"; the next loop then fills one single-character string per
        // letter of nameResult.
        for (int index = 0; index < 10; ++index) 
        {
            GameData.nameLetters[index] = "-";
        }
        for (int index = 0; index < GameData.nameResult.length(); ++index) 
        {
            GameData.nameLetters[index] = GameData.nameResult.substring(index, index + 1);
        }
    }
    
    /**
     * Divides value by 10 until it is at most 100, then steps that many times around the range 0
     * to length-1, which gives value modulo length. For example, 4567 becomes 456 and then 45, and
     * with length 12 the result is 9. A value of zero or below returns 0.
     */
    private static int cycleIndex(int value, int length) 
    {
        int index = 0;
        int count = 0;
        while (count < 1000 && value > 100) 
        {
            value /= 10;
            ++count;
        }
        for (int step = 0; step < value; ++step) 
        {
            index += 1;
            if (index >= length) 
            {
                index = 0;
            }
        }
        return index;
    }
      
    /**
     * Clears all five flags and sets the one that matches selectedIndex; an index outside 0 to 4
     * leaves none set.
     */
    private void updateHighlight() 
    {
        this.highlight0 = false;
        this.highlight1 = false;
        this.highlight2 = false;
        this.highlight3 = false;
        this.highlight4 = false;
        switch (this.selectedIndex) 
        {
            case 0: 
            {
                this.highlight0 = true;
                break;
            }
            case 1: 
            {
                this.highlight1 = true;
                break;
            }
            case 2: 
            {
                this.highlight2 = true;
                break;
            }
            case 3: 
            {
                this.highlight3 = true;
                break;
            }
            case 4: 
            {
                this.highlight4 = true;
                break;
            }
        }
    }
    
    /**
     * Sets the placement in every case, and reloads the image only when its number changes. The
     * file is number + 10 * companionIndex, so number 4 with companionIndex 1 loads "14.png". If
     * the load fails, the previous image and index are kept.
     */
    private void loadCompanionImage(int number, int placement) 
    {
        this.companionPlacement = placement;
        int imageIndex = number + 10 * GameData.companionIndex;
        if (this.companionImageIndex != imageIndex && imageIndex >= 0) 
        {
            try 
            {
                this.companionImage = Image.createImage(imageIndex + ".png");
                this.companionImageIndex = imageIndex;
            } 
            catch (IOException ex) 
            {
            }
        }
        System.gc();
    }
    
    protected final void paint(Graphics graphics) 
    {
        // Clears the whole canvas to black before each frame.
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        // States 0 and above share the background and companion layer, and each frame moves the
        // slide offsets one step toward 0.
        if (this.screenState >= 0) 
        {
            graphics.drawImage(this.background, this.getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
            this.drawCompanionImage(graphics, this.companionPlacement);
            if (this.slideX > 0) 
            {
                --this.slideX;
            } 
            else if (this.slideX < 0) 
            {
                ++this.slideX;
            }
            if (this.slideY > 0) 
            {
                --this.slideY;
            } 
            else if (this.slideY < 0) 
            {
                ++this.slideY;
            }
        }
        graphics.setColor(255, 255, 255);
        switch (this.screenState) 
        {
            // Runs once after start or a language change: it records the screen size, shrinks the
            // margins on screens under 150 pixels tall, and sets the intro start offset.
            case -2: 
            {
                GameData.screenHeight = this.getHeight();
                GameData.screenWidth = this.getWidth();
                if (this.getHeight() < 150) 
                {
                    GameData.scanStep = 0;
                    GameData.scanPhase = 0;
                    GameData.marginLeft = 5;
                    GameData.marginTop = 5;
                }
                GameData.nameLettersLeft = GameData.marginLeft + 10;
                this.screenState = -1;
                // For a 176-pixel screen and a 240-pixel image this is -64, so the intro scrolls
                // for 64 frames. A narrower image gives a positive value, and state -1 then goes
                // straight to the menu.
                this.introSlide = GameData.screenWidth - this.introImage.getWidth();
                return;
            }
            case -1: 
            {
                GameData.screenHeight = this.getHeight();
                GameData.screenWidth = this.getWidth();
                // Right-anchored at width minus introSlide, so with -64 the right edge starts at
                // 240 and ends at 176.
                graphics.drawImage(this.introImage, this.getWidth() - this.introSlide, 0, Graphics.TOP | Graphics.RIGHT);
                // The companion moves 2 pixels per frame, starting 128 pixels right of centre when
                // introSlide is -64.
                graphics.drawImage(this.companionImage, this.getWidth() / 2 - (this.introSlide << 1), this.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
                if (this.introSlide < 0) 
                {
                    ++this.introSlide;
                    return;
                }
                this.showMainMenu();
                return;
            }
            // Message screen: the stored box is drawn at its saved position plus the slide
            // offsets.
            case 0: 
            {
                graphics.drawImage(this.introImage, this.getWidth() - this.introSlide, 0, Graphics.TOP | Graphics.RIGHT);
                this.drawCompanionImage(graphics, this.companionPlacement);
                this.drawTextBox(graphics, GameData.messageLeft + slideX, GameData.messageTop + slideY, GameData.messageWidth, GameData.messageHeight, GameData.messageBoxed, GameData.messageBoxed, GameData.messageColor, GameData.messageFillColor, GameData.messageText);
                return;
            }
            // Main menu of five rows, with a header showing the target name or, when the name is
            // empty, a prompt.
            case 1: 
            {
                this.drawOptions(graphics, 5, GameData.marginLeft + 10 + slideX, GameData.marginTop + 30 + slideY, 153, GameData.enterFactsText, GameData.optionsLabel, GameData.startLabel, GameData.helpLabel, GameData.leaveLabel, false);
                if (!GameData.targetName.equals("")) 
                {
                    this.drawTextBox(graphics, GameData.marginLeft, GameData.marginTop, this.getWidth(), 40, false, false, 10066329, 0, GameData.targetLabel + ": " + GameData.targetName);
                    return;
                }
                this.drawTextBox(graphics, 1, 1, this.getWidth(), 40, false, false, 10066329, 0, GameData.chooseTargetText);
                return;
            }
            // Language chooser: it repeats the screen measuring of state -2 because tick can force
            // this state before -2 has run.
            case 9: 
            {
                GameData.screenHeight = this.getHeight();
                GameData.screenWidth = this.getWidth();
                if (this.getHeight() < 150) 
                {
                    GameData.scanStep = 0;
                    GameData.scanPhase = 0;
                    GameData.marginLeft = 5;
                    GameData.marginTop = 5;
                }

                this.drawTextBox(graphics, 0, 2, this.getWidth() - 2, 14, false, false, 153, 153, GameData.languageChoiceLabel);
                this.drawOptions(graphics, 2, 10 + slideX, FontData.fontHeight + slideY, 153, GameData.germanCode, GameData.englishCode, "", "", "", false);
                return;
            }
            case 11: 
            {
                // With companion 0 the rows start at y 30, and otherwise one font height down; the
                // fifth label is not drawn because the count is 4.
                if (GameData.companionIndex == 0) 
                {
                    this.drawOptions(graphics, 4, 10 + slideX, 30 + slideY, 15782283, GameData.vampiressTitle, GameData.vampireTitle, GameData.languageTitle, GameData.okLabel, GameData.emptyLabel, false);
                } 
                else 
                {
                    this.drawOptions(graphics, 4, 10 + slideX, FontData.fontHeight + slideY, 15782283, GameData.vampiressTitle, GameData.vampireTitle, GameData.languageTitle, GameData.okLabel, GameData.emptyLabel, false);
                }
                this.drawTextBox(graphics, 0, 2, this.getWidth() - 2, 14, false, false, 10027008, 10027008, GameData.screenTitle);
                return;
            }
            case 12: 
            {
                this.drawOptions(graphics, 5, GameData.marginLeft + 10 + slideX, GameData.marginTop + 30 + slideY, 10027008, GameData.scannerCheckLabel, GameData.nameMenuLabel, GameData.backgroundMenuLabel, GameData.adviceMenuLabel, GameData.backLabel, false);
                this.drawTextBox(graphics, GameData.marginLeft, GameData.marginTop, this.getWidth(), 14, false, false, 39168, 18688, GameData.scannerTitle);
                return;
            }
            case 15: 
            {
                // Crosshair lines leave a 15-pixel gap on each side of the centre, with a 24-pixel
                // circle around it.
                graphics.setColor(255, 255, 255);
                graphics.drawLine(this.scanX, 0, this.scanX, this.scanY - 15);
                graphics.drawLine(this.scanX, this.scanY + 15, this.scanX, this.getHeight());
                graphics.drawLine(0, this.scanY, this.scanX - 15, this.scanY);
                graphics.drawLine(this.scanX + 15, this.scanY, this.getWidth(), this.scanY);
                graphics.drawArc(this.scanX - 12, this.scanY - 12, 24, 24, 0, 360);
                // The colour shifts as the scan advances: at progress 100 it is (55, 0, 0) and at
                // 0 it is (255, 100, 0).
                graphics.setColor(255 - (this.scanProgress << 1), 100 - this.scanProgress, 0);
                graphics.drawLine(this.scanX, this.scanY - 5, this.scanX, this.scanY + 5);
                graphics.drawLine(this.scanX - 5, this.scanY, this.scanX + 5, this.scanY);
                this.drawTextLine(graphics, 0, 0, "complete (" + (100 - this.scanProgress) + "%)");
               
                // When progress reaches 0, showMessage switches to state 0, so this branch runs
                // once and the message leads on to state 21.
                if (this.scanProgress > 0) 
                {
                    --this.scanProgress;
                } 
                else 
                {
                    this.loadCompanionImage(2, 8);
                    this.showMessage(GameData.chanceIntro, 21, 10, this.getHeight() - FontData.fontHeight * 3, this.getWidth() - 20, FontData.fontHeight * 3, 6178576, 0, true, 5, 8);
                }
                
                // Adds one dot for every 20 pixels of crosshair x.
                String text = "scanning.";
                for (int index = 0; index < this.scanX; index += 20) 
                {
                    text = text + ".";
                }
                this.drawTextLine(graphics, 0, 15, text);
                // Movement continues until the position passes an edge and then reverses, so x can
                // go up to 3 pixels past the width.
                if (this.scanRight) 
                {
                    if (this.scanX < this.getWidth()) 
                    {
                        this.scanX += 4;
                    } 
                    else 
                    {
                        this.scanRight = false;
                    }
                } 
                else if (this.scanX > 0) 
                {
                    this.scanX -= 4;
                } 
                else 
                {
                    this.scanRight = true;
                }
                if (this.scanDown) 
                {
                    if (this.scanY < this.getHeight()) 
                    {
                        this.scanY += 4;
                    } 
                    else 
                    {
                        this.scanDown = false;
                    }
                } 
                else if (this.scanY > 0) 
                {
                    this.scanY -= 4;
                } 
                else 
                {
                    this.scanDown = true;
                }
                return;
            }
            case 20: 
            {
                // Only as many letter sprites as nameResult has characters are animated.
                this.drawVampireName(graphics, GameData.nameResult.length());
                return;
            }
            case 21: 
            {
                this.drawVampireChance(graphics);
                return;
            }
            case 22: 
            {
                this.drawVampireBackground(graphics);
                return;
            }
            case 23: 
            {
                // The box narrows as slideX grows, so the advice text slides in from the right
                // while slideX falls to 0.
                this.drawTextBox(graphics, 10 + slideX, 10, GameData.screenWidth - (10 + slideX), FontData.fontHeight << 2, false, false, 10066329, 0, GameData.adviceTexts[this.adviceIndex]);
                return;
            }
        }
    }
    
   private void drawVampireChance(Graphics graphics) 
    {
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
        // Only the first 10 of the 11 sprite slots are used. Each sprite falls 2 pixels per frame
        // and reappears at the top with a random x after leaving the screen.
        for(int l = 0; l < animY.length - 1; ++l)
         {
            if(animY[l] > GameData.screenHeight) 
            {
                animX[l] = RandomUtil.nextRandomInt(GameData.screenWidth);
                animY[l] = 0;
            } 
            else 
            {
                animY[l] += 2;
            } 
            graphics.setColor(255, 255, 255);
            // The frame cycles from 0 to 7 and back to 0.
            if(animFrames[l] < 7) 
            {  
                animFrames[l]++;
            } 
            else 
            {
                animFrames[l] = 0;
            }   

            spriteY = animY[l];    
            spriteX = animX[l];

            // The clip is set to one 24-pixel cell and the strip is shifted left by frame × 24, so
            // only that frame shows.
            graphics.setClip(spriteX, spriteY, 24, 24);
            graphics.drawImage(animImage, spriteX - animFrames[l] * 24, spriteY, Graphics.TOP | Graphics.LEFT);
        }
        // The clip is reset so the digits are not cut to the last sprite's cell.
        graphics.setClip(0, 0, getWidth(), getHeight());
        if(displayedNumber < GameData.vampireChance) 
        {
            ++displayedNumber;
        }

        // For 47, the tens digit 4 is drawn its own width plus 5 pixels left of centre and the 7
        // at centre. For 100, the hundreds digit goes two widths further left.
        if(displayedNumber < 10)
            graphics.drawImage(digitImages[displayedNumber], getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        else
        {
            int tens = displayedNumber / 10 % 10;
            int ones = displayedNumber % 10;
            if(displayedNumber > 99)
                graphics.drawImage(digitImages[displayedNumber / 100], getWidth() / 2 - 2 * (digitImages[tens].getWidth() + 5), getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            graphics.drawImage(digitImages[tens], getWidth() / 2 - digitImages[tens].getWidth() - 5, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            graphics.drawImage(digitImages[ones], getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        
        // The symbol in slot 10 always sits just right of the centre digit.
        graphics.drawImage(digitImages[10], getWidth() / 2 + digitImages[10].getWidth() + 5, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
    
     private void showMessage(String text, int nextState, int left, int top, int width, int height, int color, int extra, boolean boxed, int companionNumber, int companionPlacement) 
     {
        // Narrow screens override the given position so the box spans nearly the full width.
        if (GameData.screenWidth < 150) 
        {
            left = 1;
            width = GameData.screenWidth - 2;
        }
        // Only stores the message and switches to state 0; paint case 0 draws it, and the next key
        // or tap moves to nextState and loads companionNumber at companionPlacement.
        GameData.messageNextState = nextState;
        GameData.messageText = text;
        GameData.messageLeft = left;
        GameData.messageTop = top;
        GameData.messageHeight = height;
        GameData.messageWidth = width;
        GameData.messageColor = color;
        // The fill colour is always stored as 0, whatever colour is passed in.
        GameData.messageFillColor = 0;
        GameData.messageCompanionNumber = companionNumber;
        GameData.messageCompanionPlacement = companionPlacement;
        GameData.messageBoxed = boxed;
        this.screenState = 0;
    }
    
    private void drawVampireBackground(Graphics graphics) 
    {
        // Uses the same falling-sprite loop as drawVampireChance, over the first 10 slots.
        for (int l = 0; l < animY.length - 1; ++l) 
        {
            if (animY[l] > GameData.screenHeight) 
            {
                animX[l] = RandomUtil.nextRandomInt(GameData.screenWidth);
                animY[l] = 0;
            } 
            else 
            {
                animY[l] += 2;
            }
            graphics.setColor(255, 255, 255);
            if (animFrames[l] < 7) 
            {
                ++animFrames[l];
            } 
            else 
            {
                animFrames[l] = 0;
            }
            this.spriteY = animY[l];
            this.spriteX = animX[l];
            graphics.setClip(this.spriteX, this.spriteY, 24, 24);
            graphics.drawImage(animImage, this.spriteX - animFrames[l] * 24, this.spriteY, Graphics.TOP | Graphics.LEFT);
        }
        // drawTextBox turns each "\n" into a line break; the year shown is 2000 minus
        // yearsBefore2000.
        this.drawTextLine(graphics, GameData.marginLeft, GameData.marginTop, GameData.vampirePrefix + "\n'" + GameData.lastNameResult + " " + GameData.nameResult + "'" + "\n" + GameData.wasText + " " + (2000 - GameData.yearsBefore2000) + "\n" + GameData.bornInText + " " + GameData.placeResult + "\n" + GameData.bornSuffix + GameData.vampireVerdict + "-" + GameData.occupationResult);
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
    }
    
    /**
     * Draws count letter slots spaced half a font height apart. While animX is negative a slot
     * shows an animation frame moving right 3 pixels per frame; once it reaches 0 it shows the
     * ball with its letter. Each frame adds up to 2 pixels of random jitter on both axes.
     */
    private void drawVampireName(Graphics graphics, int count) 
    {
        this.drawTextLine(graphics, GameData.marginLeft, GameData.marginTop, GameData.nameResultIntro);
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        graphics.setColor(250, 240, 210);
        for (int index = 0; index < count; ++index) 
        {
            if (animX[index] < 0) 
            {
                if (animFrames[index] < 7) 
                {
                    ++animFrames[index];
                } 
                else 
                {
                    animFrames[index] = 0;
                }
            }
            // Clamped so the slot stops exactly at 0; with fontHeight 12, slot 4 starts at -48+36
            // = -12 and arrives after 4 frames.
            if (animX[index] < 0) 
            {
                animX[index] += 3;
                if (animX[index] > 0) 
                {
                    animX[index] = 0;
                }
            }
            this.spriteY = GameData.marginTop + FontData.fontHeight * 5 + RandomUtil.nextRandomInt(3);
            this.spriteX = animX[index] + FontData.fontHeight / 2 * index + RandomUtil.nextRandomInt(3);
            graphics.setClip(this.spriteX + GameData.nameLettersLeft, this.spriteY, 24, 24);
            if (animX[index] < 0) 
            {
                graphics.drawImage(animImage, this.spriteX + GameData.nameLettersLeft - animFrames[index] * 24, this.spriteY, Graphics.TOP | Graphics.LEFT);
            } 
            else 
            {
                graphics.drawImage(ballImage, this.spriteX + GameData.nameLettersLeft, this.spriteY, Graphics.TOP | Graphics.LEFT);
                this.drawTextLine(graphics, this.spriteX + 12 + GameData.nameLettersLeft, this.spriteY + 5, GameData.nameLetters[index]);
            }
        }
    }
    
     /**
      * Placement values other than 5, 8 and 9 draw no companion.
      */
     private void drawCompanionImage(Graphics graphics, int placement) 
     {
        switch (placement) 
        {
            case 5: 
            {
                graphics.drawImage(this.companionImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                return;
            }
            case 8: 
            {
                graphics.drawImage(this.companionImage, this.getWidth() / 2, this.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
                return;
            }
            case 9: 
            {
                graphics.drawImage(this.companionImage, this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
                break;
            }
        }
    }
    
    /**
     * Sets itemCount and GameData.menuTop, which pointerPressed reads to find rows, and draws up
     * to five rows one font height apart. Each row is three quarters of the screen wide, with a
     * frame only when its highlight flag is set.
     */
    private void drawOptions(Graphics graphics, int count, int left, int top, int color, String s1, String s2, String s3, String s4, String s5, boolean extraFlag) 
    {
        int rowHeight = FontData.fontHeight;
        this.itemCount = count;
        graphics.setColor(color);
        GameData.menuTop = top;
        if (count > 0) 
        {
            this.drawTextBox(graphics, left, top, GameData.screenWidth - GameData.screenWidth / 4, rowHeight - 4, this.highlight0, false, 16777215, color, s1);
        }
        if (count > 1) 
        {
            this.drawTextBox(graphics, left, top + rowHeight, GameData.screenWidth - GameData.screenWidth / 4, rowHeight - 4, this.highlight1, false, 16777215, color, s2);
        }
        if (count > 2) 
        {
            this.drawTextBox(graphics, left, top + (rowHeight << 1), GameData.screenWidth - GameData.screenWidth / 4, rowHeight - 4, this.highlight2, false, 16777215, color, s3);
        }
        if (count > 3) 
        {
            this.drawTextBox(graphics, left, top + rowHeight * 3, GameData.screenWidth - GameData.screenWidth / 4, rowHeight - 4, this.highlight3, false, 16777215, color, s4);
        }
        if (count > 4) 
        {
            this.drawTextBox(graphics, left, top + (rowHeight << 2), GameData.screenWidth - GameData.screenWidth / 4, rowHeight - 4, this.highlight4, false, 16777215, color, s5);
        }
    }
    
    // Record layout: version, age, companion, gender, sign, 16 name chars, language.
    private static void saveOptions() 
    {
        // Writes the record in the layout described above.
        RecordStore store;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataStream = new DataOutputStream(outputStream);
        store = null;
        try 
        {
            dataStream.writeInt(1);
            dataStream.writeInt(GameData.targetAge);
            dataStream.writeInt(GameData.companionIndex);
            dataStream.writeInt(GameData.genderIndex);
            dataStream.writeInt(GameData.signIndex);
            for (int index = 0; index < 16; ++index) 
            {
                // Writes the targetNameChars buffer, not targetName, so the saved name is whatever
                // that buffer holds.
                dataStream.writeChar(GameData.targetNameChars[index]);
            }
            dataStream.writeInt(GameData.languageIndex);
        } 
        catch (IOException ex) 
        {
        }
        try 
        {
            // Deleting first makes the open below fail, so the catch branch creates a fresh store
            // and adds the record, which becomes record 1 in the new store. A missing store
            // follows the same path.
            RecordStore.deleteRecordStore("Optionen");
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
        try 
        {
            try 
            {
                byte[] data = outputStream.toByteArray();
                store = RecordStore.openRecordStore("Optionen", false);
                store.setRecord(1, data, 0, data.length);
            } 
            catch (RecordStoreException ex) 
            {
                try 
                {
                    byte[] data = outputStream.toByteArray();
                    store = RecordStore.openRecordStore("Optionen", true);
                    store.addRecord(data, 0, data.length);
                } 
                catch (RecordStoreException ex2) 
                {
                    ex2.printStackTrace();
                }
            }
        } 
        finally 
        {
            // Closing happens in a finally block so the store is closed even when adding the
            // record fails.
            try 
            {
                dataStream.close();
                outputStream.close();
                if (store != null) 
                {
                    store.closeRecordStore();
                }
            } 
            catch (Exception ex) 
            {
                ex.printStackTrace();
            }
        }
    }

    private void loadOptions() 
    {
        RecordStore store = null;
        try 
        {
            try 
            {
                // A missing store raises RecordStoreException, and the defaults stay in place.
                store = RecordStore.openRecordStore("Optionen", false);
                byte[] data = store.getRecord(1);
                ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                DataInputStream dataStream = new DataInputStream(inputStream);
                try 
                {
                    // Reads in the same order that saveOptions writes. A version other than 1
                    // zeroes the age and blanks the name, but still reads the rest.
                    GameData.recordVersion = dataStream.readInt();
                    GameData.targetAge = dataStream.readInt();
                    if (GameData.recordVersion != 1) 
                    {
                        GameData.targetAge = 0;
                    }
                    GameData.companionIndex = dataStream.readInt();
                    GameData.genderIndex = dataStream.readInt();
                    GameData.signIndex = dataStream.readInt();
                    // Companion values outside 0 and 1 reset to 0, since image numbers are built
                    // from it.
                    if (GameData.companionIndex != 0 && GameData.companionIndex != 1) 
                    {
                        GameData.companionIndex = 0;
                    }
                    GameData.targetName = "";
                    for (int index = 0; index < 16; ++index) 
                    {
                        GameData.targetNameChars[index] = dataStream.readChar();
                        if (GameData.recordVersion != 1) 
                        {
                            GameData.targetNameChars[index] = ' ';
                        }
                        // The name keeps its trailing spaces here; chooseWord trims them.
                        GameData.targetName = GameData.targetName + GameData.targetNameChars[index];
                    }
                    if (GameData.recordVersion != 1) 
                    {
                        GameData.targetName = "";
                    }
                    GameData.languageIndex = dataStream.readInt();
                    // Results are computed right away, so the result screens have data before any
                    // scan.
                    this.chooseWord();
                } 
                catch (IOException ex) 
                {
                }
            } 
            catch (RecordStoreException ex) 
            {
                ex.printStackTrace();
            }
        } 
        finally 
        {
            try 
            {
                if (store != null) 
                {
                    store.closeRecordStore();
                }
            } 
            catch (Exception ex) 
            {
                ex.printStackTrace();
            }
        }
    }
    
    public final void commandAction(Command command, Displayable displayable) 
    {
    }
    
    /**
     * Sets the intro message with next state 1 and shows companion image 1 centred. companionIndex
     * is clamped first because it indexes companionNames.
     */
    private void showMainMenu() 
    {
        this.introSlide = 0;
        this.screenState = 0;
        if (GameData.companionIndex < 0 || GameData.companionIndex > 1) 
        {
            GameData.companionIndex = 0;
        }
        this.showMessage(GameData.introPrefix + GameData.companionNames[GameData.companionIndex] + GameData.introBody, 1, 10, this.getHeight() - FontData.fontHeight * 3, this.getWidth() - 20, FontData.fontHeight * 3, 10066176, 0, true, 2, 9);
        this.loadCompanionImage(1, 5);
    }
    
    protected final void keyPressed(int keyCode) 
    {
        // Keys map to keypad digits, with the game actions up, left, right, down and fire as 2, 4,
        // 6, 8 and 5. Only 2, 8 and 5 act.
        int actionIndex = -1;
        if (this.screenState == -1) 
        {
            this.showMainMenu();
        } 
        else if (this.screenState == 0) 
        {
            this.screenState = GameData.messageNextState;
            this.slideX = -20;
            this.slideY = 0;
            this.loadCompanionImage(GameData.messageCompanionNumber, GameData.messageCompanionPlacement);
        } 
        else if (this.screenState >= 20) 
        {
            this.returnToMenu();
        } 
        else 
        {
            int gameAction = this.getGameAction(keyCode);
            // Digit keys are checked before game actions, so a key that is both is read as its
            // digit.
            if (keyCode == Canvas.KEY_NUM1) 
            {
                actionIndex = 1;
            } 
            else if (keyCode == Canvas.KEY_NUM2) 
            {
                actionIndex = 2;
            } 
            else if (keyCode == Canvas.KEY_NUM3) 
            {
                actionIndex = 3;
            } 
            else if (keyCode == Canvas.KEY_NUM4) 
            {
                actionIndex = 4;
            } 
            else if (keyCode == Canvas.KEY_NUM5) 
            {
                actionIndex = 5;
            } 
            else if (keyCode == Canvas.KEY_NUM6) 
            {
                actionIndex = 6;
            } 
            else if (keyCode == Canvas.KEY_NUM7) 
            {
                actionIndex = 7;
            } 
            else if (keyCode == Canvas.KEY_NUM8) 
            {
                actionIndex = 8;
            } 
            else if (keyCode == Canvas.KEY_NUM9) 
            {
                actionIndex = 9;
            } 
            else if (keyCode == Canvas.KEY_NUM0) 
            {
                actionIndex = 0;
            } 
            else if (keyCode == Canvas.KEY_STAR) 
            {
                actionIndex = 11;
            } 
            else if (keyCode == Canvas.KEY_POUND) 
            {
                actionIndex = 12;
            } 
            else 
            {
                switch (gameAction) 
                {
                    case Canvas.UP: 
                    {
                        actionIndex = 2;
                        break;
                    }
                    case Canvas.LEFT: 
                    {
                        actionIndex = 4;
                        break;
                    }
                    case Canvas.RIGHT: 
                    {
                        actionIndex = 6;
                        break;
                    }
                    case Canvas.DOWN: 
                    {
                        actionIndex = 8;
                        break;
                    }
                    case Canvas.FIRE: 
                    {
                        actionIndex = 5;
                        break;
                    }
                }
            }
            switch (actionIndex) 
            {
                case 2: 
                {
                    // Up from row 0 wraps to the last row.
                    if (this.itemCount > 0) 
                    {
                        if (this.selectedIndex == 0) 
                        {
                            this.selectedIndex = this.itemCount - 1;
                        } 
                        else 
                        {
                            --this.selectedIndex;
                        }
                    }
                    break;
                }
                case 8: 
                {
                    if (this.screenState == 22) 
                    {
                        this.slideX = 10;
                    }
                    if (this.itemCount > 0) 
                    {
                        // Down from the last row wraps to row 0; with 5 rows, row 4 goes to row 0.
                        if (this.selectedIndex < this.itemCount - 1) 
                        {
                            ++this.selectedIndex;
                        } 
                        else 
                        {
                            this.selectedIndex = 0;
                        }
                    }
                    break;
                }
                case 5: 
                {
                    this.handleSelect();
                    break;
                }
            }
        }
        // Refreshed here so the next paint shows the new row without waiting for tick.
        this.updateHighlight();
    }
    
    /**
     * Held keys only shift the pan and sprite values by 2 and change no screen state.
     */
    protected final void keyRepeated(int keyCode) 
    {
        System.gc();
        int gameAction = this.getGameAction(keyCode);
        if (keyCode == Canvas.KEY_NUM1) 
        {
            this.panX -= 2;
        } 
        else if (keyCode == Canvas.KEY_NUM3) 
        {
            this.panX += 2;
        } 
        else if (keyCode == Canvas.KEY_NUM7) 
        {
            this.panY -= 2;
        } 
        else if (keyCode == Canvas.KEY_NUM9) 
        {
            this.panY += 2;
        }
        switch (gameAction) 
        {
            case Canvas.UP: 
            {
                this.spriteY -= 2;
                break;
            }
            case Canvas.LEFT: 
            {
                this.spriteX -= 2;
                break;
            }
            case Canvas.RIGHT: 
            {
                this.spriteX += 2;
                break;
            }
            case Canvas.DOWN: 
            {
                this.spriteY += 2;
                break;
            }
        }
    }
    
    private void handleSelect() 
    {
        switch (this.screenState) 
        {
            case 11: 
            {
                // Settings rows: rows 0 and 1 pick the companion and reload image 4 at the bottom
                // right, row 2 opens the language chooser, and row 3 returns to the main menu.
                switch (this.selectedIndex) 
                {
                    case 0: 
                    {
                        GameData.companionIndex = 0;
                        this.loadCompanionImage(4, 9);
                        break;
                    }
                    case 1: 
                    {
                        GameData.companionIndex = 1;
                        this.loadCompanionImage(4, 9);
                        break;
                    }
                    case 2: 
                    {
                        this.selectedIndex = 0;
                        this.screenState = 9;
                        break;
                    }
                    case 3: 
                    {
                        this.loadCompanionImage(2, 9);
                        this.selectedIndex = 0;
                        this.screenState = 1;
                        break;
                    }
                }
                return;
            }
            case 9: 
            {
                switch (this.selectedIndex) 
                {
                    // Row 0 sets languageIndex 1 and row 1 sets 2. Any non-zero value stops tick
                    // forcing the chooser, and state -2 measures the screen again and replays the
                    // intro.
                    case 0: 
                    {
                        this.slideX = 0;
                        this.slideY = 50;
                        GameData.languageIndex = 1;
                        this.screenState = -2;
                        GameData.loadLanguage(1);
                        break;
                    }
                    case 1: 
                    {
                        this.slideX = 0;
                        this.slideY = 50;
                        GameData.languageIndex = 2;
                        this.screenState = -2;
                        GameData.loadLanguage(2);
                        break;
                    }
                }
                return;
            }
            case 1: 
            {
                switch (this.selectedIndex) 
                {
                    case 0: 
                    {
                        // Builds the input form from the current values, and the midlet becomes
                        // its command listener.
                        midlet.nameField = new TextField(GameData.nameFieldLabel, GameData.targetName, 16, TextField.ANY);
                        midlet.ageField = new TextField(GameData.ageFieldLabel, "" + GameData.targetAge, 3, TextField.NUMERIC);
                        midlet.genderGroup = new ChoiceGroup(GameData.genderFieldLabel, ChoiceGroup.EXCLUSIVE, GameData.genderCodes, null);
                        midlet.signGroup = new ChoiceGroup(GameData.signFieldLabel, ChoiceGroup.EXCLUSIVE, GameData.starSigns, null);
                        midlet.form = new Form("Fragebogen");
                        midlet.form.addCommand(VampireScannerFinal.okCommand);
                        midlet.form.setCommandListener(midlet);
                        midlet.form.append(midlet.nameField);
                        midlet.form.append(midlet.ageField);
                        midlet.form.append(midlet.genderGroup);
                        midlet.form.append(midlet.signGroup);
                        midlet.form.append(midlet.headerImage);
                        this.screenState = 1;
                        midlet.nameField.setString(GameData.targetName.trim());
                        midlet.ageField.setString("" + GameData.targetAge);
                        // Clamped before setSelectedIndex, which needs an index inside the choice
                        // list: gender 0 to 1 and sign 0 to 11.
                        if (GameData.genderIndex < 0 || GameData.genderIndex > 1) 
                        {
                            GameData.genderIndex = 0;
                        }
                        if (GameData.signIndex < 0 || GameData.signIndex > 11) 
                        {
                            GameData.signIndex = 0;
                        }
                        // Saved so tick can tell whether the form changed the name or age.
                        GameData.previousAge = GameData.targetAge;
                        GameData.previousName = GameData.targetName.trim();
                        midlet.genderGroup.setSelectedIndex(GameData.genderIndex, true);
                        midlet.signGroup.setSelectedIndex(GameData.signIndex, true);
                        midlet.display.setCurrent(midlet.form);
                        break;
                    }
                    case 1: 
                    {
                        this.selectedIndex = 0;
                        this.screenState = 11;
                        this.slideX = -30;
                        this.slideY = 0;
                        this.loadCompanionImage(4, 9);
                        break;
                    }
                    case 2: 
                    {
                        this.selectedIndex = 0;
                        GameData.targetName = GameData.targetName.trim();
                        // The scanner menu needs a non-empty name and an age above 0; otherwise a
                        // message leads back to state 1.
                        if (GameData.targetName.length() <= 0) 
                        {
                            this.showMessage(GameData.nameRequiredText, 1, 5, 5, 120, 30, 6178576, 0, true, 2, 9);
                        } 
                        else if (GameData.targetAge <= 0) 
                        {
                            this.showMessage(GameData.ageQuestion, 1, 5, 5, 120, 30, 6178576, 0, true, 2, 9);
                        } 
                        else 
                        {
                            this.screenState = 12;
                            this.slideX = -30;
                            this.slideY = 0;
                        }
                        this.loadCompanionImage(3, 8);
                        break;
                    }
                    case 3: 
                    {
                        this.slideX = 0;
                        // Starting slideY near the screen height makes the help box slide up from
                        // the bottom.
                        this.slideY = GameData.screenHeight - 10;
                        this.showMessage(GameData.helpText, 1, 1, 1, GameData.screenWidth - 2, GameData.screenHeight - 4, 39168, 0, false, 2, 9);
                        break;
                    }
                    case 4: 
                    {
                        // Options are saved before the midlet's quit is called.
                        GameScreen.saveOptions();
                        midlet.quit();
                        break;
                    }
                }
                return;
            }
            case 20: 
            case 21: 
            case 22: 
            case 23: 
            {
                this.returnToMenu();
                break;
            }
            case 12: 
            {
                switch (this.selectedIndex) 
                {
                    // Starting a scan sets progress to 100 and places the crosshair at random. The
                    // message's next state is 15, which at 0 leads on to the result in state 21.
                    case 0: 
                    {
                        this.loadCompanionImage(6, 8);
                        this.slideX = 0;
                        this.slideY = 50;
                        this.scanProgress = 100;
                        this.scanX = RandomUtil.nextRandomInt(GameData.screenWidth);    
                        this.scanY = RandomUtil.nextRandomInt(GameData.screenHeight);
                        this.showMessage(GameData.scanHint, 15, 10, this.getHeight() - FontData.fontHeight * 3, this.getWidth() - 20, FontData.fontHeight * 3, 6178576, 0, true, 5, 8);
                        this.displayedNumber = 0;
                
            // Scatters the 10 falling sprites used by the result screen.
            for (int l = 0; l < animY.length - 1; ++l) 
             {
                    animX[l] = RandomUtil.nextRandomInt(GameData.screenWidth);
                    animY[l] = RandomUtil.nextRandomInt(GameData.screenHeight);
                }

                        break;
                    }
                    case 1: 
                    {
                        this.loadCompanionImage(6, 9);
                        this.slideX = 0;
                        this.slideY = 50;
                        this.showMessage(GameData.nameIntro, 20, 10, this.getHeight() - FontData.fontHeight * 3, this.getWidth() - 20, FontData.fontHeight * 3, 6178576, 0, true, 5, 9);
                        this.chooseWord();
                        // Staggers the letter start positions by one font height each, and slots 3
                        // and above start 36 pixels closer. With fontHeight 12, slot 3 starts at
                        // -36+36 = 0 and shows its ball at once.
                        for (int l = 0; l < 10; ++l) 
                        {
                            animX[l] = -(FontData.fontHeight * l);
                            if (l > 2) 
                            {
                                animX[l] += 36;
                            }
                        }
                        break;
                    }
                    case 2: 
                    {
                        for (int l = 0; l < animY.length - 1; ++l) 
                        {
                            animX[l] = RandomUtil.nextRandomInt(GameData.screenWidth);
                            animY[l] = RandomUtil.nextRandomInt(GameData.screenHeight);
                        }
                        this.slideX = 10;
                        this.slideY = 10;
                        this.adviceIndex = RandomUtil.nextRandomInt(6);
                        this.loadCompanionImage(5, 8);
                        // Goes straight to the background screen without a message first.
                        this.screenState = 22;
                        break;
                    }
                    case 3: 
                    {
                        this.adviceIndex = RandomUtil.nextRandomInt(6);
                        // Shows the question prompt, and dismissing it opens state 23 with the
                        // chosen advice.
                        this.showMessage(GameData.questionPrompt, 23, 5, 5, GameData.screenWidth - 25, FontData.fontHeight << 2, 15782283, 0, true, 1, 8);
                        this.slideX = 0;
                        this.slideY = -20;
                        break;
                    }
                    case 4: 
                    {
                        this.loadCompanionImage(2, 8);
                        this.selectedIndex = 0;
                        this.screenState = 1;
                        break;
                    }
                }
                return;
            }
            // Pressing fire during a scan skips to the result message right away.
            case 15: 
            {
                this.loadCompanionImage(2, 8);
                this.slideY = -20;
                this.showMessage(GameData.chanceIntro, 21, 10, this.getHeight() - FontData.fontHeight * 3, this.getWidth() - 20, FontData.fontHeight * 3, 6178576, 0, true, 5, 8);
                break;
            }
        }
    }
    
   /**
    * Returns to the scanner menu on row 0, with content sliding in from above.
    */
   private void returnToMenu() 
    {
        this.selectedIndex = 0;
        this.screenState = 12;
        this.slideX = 0;
        this.slideY = -30;
        this.loadCompanionImage(3, 8);
    }
    
    /**
     * Text with no frame or fill, running from (x, y) across the full width to the bottom edge.
     */
    private void drawTextLine(Graphics graphics, int x, int y, String text) 
    {
        this.drawTextBox(graphics, x, y, this.getWidth(), this.getHeight() - y, false, false, 10066329, 0, text);
    }
    
      // Draws text with the bitmap font; each glyph has two packed ints of source rectangle, offsets and advance.
      private void drawTextBox(Graphics graphics, int x, int y, int width, int height, boolean drawBorder, boolean fillBox, int borderColor, int fillColor, String text) 
      {
        // Keeps the box 4 pixels away from the right and bottom edges; x 10 with width 176 on a
        // 176-pixel screen becomes width 162.
        if (x + width > this.getWidth() - 4) 
        {
            width = this.getWidth() - x - 4;
        }
        if (y + height > this.getHeight() - 4) 
        {
            height = this.getHeight() - y - 4;
        }
        graphics.setClip(x, y, width + 1, height + 2);
        int offsetX = 0;
        int lineY = 0;
        int overflow = 0;
        // Nothing is drawn when the box starts within 10 pixels of the bottom or beyond the right
        // edge.
        if (y < this.getHeight() - 10 && x < this.getWidth()) 
        {
            graphics.setColor(fillColor);
            if (fillBox) 
            {
                graphics.fillRect(x, y + 1, width, height);
            }
            graphics.setColor(borderColor);
            if (drawBorder) 
            {
                graphics.drawRect(x, y + 1, width, height);
            }
            // The text area sits 6 pixels in from the left and 1 down, with 12 pixels taken off
            // the width and height.
            x += 6;
            y += 1;
            width -= 12;
            height -= 12;
            for (int index = 0; index < text.length(); ++index) 
            {
                char character;
                // A newline, or a line that has reached the width, starts a new line. lineY grows
                // by the break character's glyph height plus its paste y, and a newline counts as
                // a space.
                if ((character = text.charAt(index)) == '\n' || offsetX >= width) 
                {
                    if (character == '\n') 
                    {
                        character = ' ';
                    }
                    // Drawing stops once the next line would fall below the text area height.
                    if ((lineY += (FontData.glyphData[character << 1] & 255) + (FontData.glyphData[(character << 1) + 1] >> 16 & 255)) > height) 
                    {
                        overflow = 1;
                    }
                    // offsetX is set to minus the break character's advance, so the next character
                    // after it starts at the left edge.
                    offsetX = -(FontData.glyphData[(character << 1) + 1] >> 8 & 255);
                }
                if (overflow != 0) 
                {
                    break;
                }
                // Entries equal to this marker value have no glyph and are skipped without
                // advancing. glyphData must hold two ints for every character code used.
                if (FontData.glyphData[character << 1] != -559038737) 
                {
                    // The first int packs source x (top byte, shifted with sign), source y, width
                    // and height; the second packs paste x, paste y and advance.
                    int sourceX = FontData.glyphData[character << 1] >> 24;
                    int sourceY = FontData.glyphData[character << 1] >> 16 & 255;
                    int sourceWidth = FontData.glyphData[character << 1] >> 8 & 255;
                    int sourceHeight = FontData.glyphData[character << 1] & 255;
                    int pasteX = FontData.glyphData[(character << 1) + 1] >> 24;
                    int pasteY = FontData.glyphData[(character << 1) + 1] >> 16 & 255;
                    int advance = FontData.glyphData[(character << 1) + 1] >> 8 & 255;
                    // The clip is set to the glyph's rectangle and the whole font image is drawn
                    // shifted, so only that glyph shows.
                    graphics.setClip(x + offsetX + pasteX, y + lineY + pasteY, sourceWidth, sourceHeight);
                    graphics.drawImage(fontImage, x + offsetX + pasteX - sourceX, y + lineY + pasteY - sourceY, Graphics.TOP | Graphics.LEFT);
                    offsetX += advance;
                }
            }
        }
        // The full-canvas clip is restored so later drawing is not cut to the last glyph.
        graphics.setClip(0, 0, this.getWidth(), this.getHeight());
    }
}
