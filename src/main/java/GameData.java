/**
 * Holds the program's shared state as static fields: layout and message settings, the name pools,
 * the target person's facts that VampireScannerFinal.commandAction copies in, and every
 * language-dependent text. loadLanguage rewrites those texts in place, with index 2 selecting
 * English and any other index German. Both branches assign the same set of fields, so switching
 * language leaves no text from the previous language behind. Fields that loadLanguage never
 * assigns keep their initial values in either language. VampireScannerFinal reads several of these
 * fields while building its form, so those reads see whatever values the fields hold at that
 * moment.
 */
final class GameData {

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Global variables
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    
    static int scanStep = 0;
    static int scanPhase = 0;

    static int marginLeft = 15;
    static int marginTop = 40;
    static byte selectedOption = 0;
    static int companionIndex = 0;
    /**
     * Passed to loadLanguage when the form is confirmed, so the default 0 yields German and only 2
     * yields English.
     */
    static int languageIndex = 0;
    static int stepSizes[] = {0,1,2,4};   
    static String screenTitle = "deine Begleiter:";
    static String messageText = "                ";
    /**
     * companionIndex 0 picks "Vanessa" and 1 picks "Steven"; any other index is outside this
     * two-entry array.
     */
    static String[] companionNames = {"Vanessa", "Steven"};
    /**
     * The form's gender choices are built from this array, so the stored genderIndex is 0 for "m"
     * and 1 for "w", the same numbering as the male and female rows of nameLists.
     */
    static String genderCodes[] = {"m", "w"};
    /**
     * Twelve empty slots that loadLanguage overwrites in place; the form builds its sign choices
     * from this array when it is constructed, so it shows whatever the slots hold at that time.
     */
    static String starSigns[] = {"","","","","","","","","","","",""};
    /**
     * Rows have different lengths (20 male, 20 female, 20 last names, 55 places, 7 occupations),
     * so any index into a row must stay below that row's own length, for example 0 to 54 for
     * places.
     */
    static String nameLists[][] = {
            
            // male:
            {"Livio","Sergio","Damir","Octavian","Florin","Victor",
                "Lucian","Vadim","Aurel","Bran","Corvin","Valentin",
                "Emilian","Nicolae","Ciprian","Cosmin","Dorin","Dumitru",
                "Limanu", "Narcias"},
            // female:
            {"Alina","Selina","Vera","Aurelia","Valentina","Romania",
                "Timea","Ramona","Livia","Vesna","Virginia","Valeria",
                "Alia","Arsenie","Aurica","Brindusa","Daciana","Denisa",
                "Doina", "Estera"},
            // Lastname:
            {"Kertesz", "Biro", "Szabo", "Horvat", "Bartok", "Bratseth",
                "Peterne", "Nagy", "Ilona", "Kiss", "Radvanyi", "Meszaros",
                "Forizs", "Hurtonyne", "Utazasi", "Solyom", "Bajnai",
                "Milosevics", "Gyrurcsany", "ongaro"},
            // from:
            {
                "Bucuresti", "Timisoara","Craiova", "Brasov"
                  , "Bralia", "Oradea", "Bacau", "Pitesti","Arad",
                "Sibiu", "Targu Mures", "Baia Mare", "Bodsavara",
                "Botosani", "Satu Mare", "Vilsa", "Karasonco",
                "Suceava", "Foksany", "Tulcea", "Resita", "Bisitra",
                "Slantia", "Vaslui", "Barlad", "Giurgiu", "Medias",
                "Alexandria", "Onesti", "Lugos", "Medidia", "Pascani",
                "Tecuci", "Mangaia", "Fogaras", "Campina", "Caracal",
                "Mioveni", "Lupeni", "Borsa", "Tarnaveni", "Aranyosgyeres",
                "Pentrila", "Codlea", "Motru", "Gherla", "Moreni",
                "Corabia", "Salonta", "Breaza", "Margitta", "Bosca",
                "Vatra Dornei", "Toplita", "Oravita"
            },
			// Occupation:
			{"Graf", "Baron", "Fuerst", "Magnat", "Sklave", "Handlanger",
			"Soldat"}
    };
    /**
     * Set from the gender choice's selected index when the form is confirmed.
     */
    static int genderIndex = 0;
    /**
     * Set from the sign choice's selected index when the form is confirmed; both languages list
     * the signs in the same order, so the index keeps its meaning after a language switch.
     */
    static int signIndex = 0;

    static int nameLettersLeft = 0;
    static int menuTop = 0;
    static int messageLeft = 1;
    static int messageTop = 1;
    static int messageWidth = 90; 
    static int messageHeight = 60; 

    static boolean messageBoxed = true;
    static int messageCompanionNumber = 1;
    static int messageCompanionPlacement = 5;
    static int messageNextState = 1;
    static int messageColor = 0x999999;
    static int messageFillColor = 0;
    
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Language specific variables
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    static String introPrefix = "";
    static String introBody = "";
    static String vampirePrefix = "";
    static String wasText = "";
    static String bornInText = "";
    static String bornSuffix = "";
    static String vampireVerdict = "";
    static String ageVerdictOld = "";
    static String ageVerdictYoung = "";
    static String targetLabel = "";
    static String nameComment = "";
    static String nameIntro = "";
    static String nameResultIntro = "";
    static String chanceIntro = "";
    static String scanHint = "";
    static String nameRequiredText = "";
    static String ageQuestion = "";
    static String scannerTitle = "";
    static String chooseTargetText = "";
    static String enterFactsText = "";
    static String optionsLabel = "";
    static String startLabel = "";
    static String helpLabel = "";
    static String leaveLabel = "";
	
	/**
	 * These starting values hold only until loadLanguage runs, because both of its branches assign
	 * both titles.
	 */
	static String vampireTitle = "Vampire";
    static String vampiressTitle = "Vampiress";
    /**
     * Never assigned by loadLanguage, so it keeps this bilingual text in either language.
     */
    static String languageTitle = "sprache - language";
	
    static String okLabel = "";
    static String emptyLabel = "";
    static String scannerCheckLabel = "";
    static String nameMenuLabel = "";
    static String backgroundMenuLabel = "";
    static String adviceMenuLabel = "";
    static String backLabel = "";
    /**
     * The form's command takes its label from this field when VampireScannerFinal initializes its
     * static command, so loadLanguage, which sets okLabel but not this field, never relabels that
     * command.
     */
    static String okCommandLabel = "ok";

    static String nameLetters[] = {"1","2","3","4","5","6","7","8","9","0","a","b"};
    static int screenWidth = 0;
    static int screenHeight = 0;
    static String questionPrompt = "";
    /**
     * Six fixed slots, indexes 0 to 5; both language branches fill all six, running from a
     * negative answer at 0 to a positive one at 5.
     */
    static String adviceTexts[] = {"", "", "", "", "", ""};
    static int recordVersion = 0;

    /**
     * The vampire first name that chooseWord picks from the gender's name list.
     */
    static String nameResult ="-";
    /**
     * Like nameResult, these results start as "-" rather than as empty or null.
     */
    static String lastNameResult = "-";
    static String placeResult= "-";
    static String occupationResult = "-";
    static String scanResult= "-";
    static int yearsBefore2000 = 0;
    static int vampireChance = 0;

    static String nameFieldLabel = "";
    static String ageFieldLabel = "";
    static String genderFieldLabel = "";
    static String signFieldLabel = "";

    /**
     * loadLanguage assigns none of these three, so the language choice reads the same whichever
     * language is active.
     */
    static String languageChoiceLabel = "Sprache/ language";
    static String englishCode = "english";
    static String germanCode = "deutsch";
    static String previousName = "";
    static int previousAge = 0;

    /**
     * commandAction sets this to true only after it has copied the form into the fields below.
     */
    static boolean started = false;

    /**
     * Holds the form's name with leading and trailing whitespace removed.
     */
    static String targetName = "";
    /**
     * commandAction fills all 16 slots, padding past the name's end with spaces; for "Ana" that is
     * 'A', 'n', 'a' followed by 13 spaces, and a name longer than 16 characters keeps only its
     * first 16.
     */
    static char targetNameChars[] = new char[16];
    /**
     * commandAction stores 0 when the age field is left empty and otherwise parses the field's
     * digits.
     */
    static int targetAge = 0;

    /**
     * Stays "xx" until loadLanguage runs, since both branches assign it.
     */
    static String helpText="xx";


    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public static void loadLanguage(int langIndex) {

        // Only the exact value 2 selects English; 0, 1 and any other value fall to the German
        // branch.
        if(langIndex == 2) {
            screenTitle = "options";
            // Each slot holds the same sign in both branches (0 Capricorn/Steinbock through 11
            // Cancer/Krebs), so a stored signIndex names the same sign in either language.
            starSigns[0] = "Capricorn";
            starSigns[1] = "Sagittarius";
            starSigns[2] = "Aquarius";
            starSigns[3] = "Scorpio";
            starSigns[4] = "Pisces";
            starSigns[5] = "Libra";
            starSigns[6] = "Aries";
            starSigns[7] = "Virgo";
            starSigns[8] = "Taurus";
            starSigns[9] = "Leo";
            starSigns[10] = "Gemini";
            starSigns[11] = "Cancer";
            introPrefix = "I am ";
            // Embedded newlines split these texts into separate display lines, so rewording one
            // may change how many lines it needs.
            introBody = " and i will guide\nyou through this detector.\n<press any key>";
            ageVerdictOld = "You are nearly as\nold as Methuselah";
            ageVerdictYoung = "You are really\nyoungish...";
            nameComment = "is\na interisting name!";
            nameIntro = "We have searched a\nlong time for the\nreal vampire name.\nIt is:";
            chanceIntro = "The chance, tha\nthe target person\nis a vampire is:";
            nameResultIntro = "After thorough research\nof old family trees,\nthe ancestors found the\nvampire name:";
            nameRequiredText = "First tell me\nthe targets name!";
            ageQuestion = "First tell me\nthe targets age!";
            targetLabel = "Target person";
            scannerTitle = "vampire scanner";
            chooseTargetText = "choose target person";
            enterFactsText = "enter target facts";
            optionsLabel = "options";
            startLabel = "start...";
            helpLabel = "help";
            leaveLabel = "leave";
			vampireTitle = "Vampire";
			vampiressTitle = "Vampiress";
            okLabel = "ok";
            emptyLabel = "";
            scannerCheckLabel = "vampirescanner";
            nameMenuLabel = "vampire name";
            backgroundMenuLabel = "vampire background";
            adviceMenuLabel = "mystic advice";
            backLabel = "back";
            // English never sets enterFactsText afresh beyond this branch and leaves previousName
            // alone, so those keep their earlier values.
            scanHint = "Hold your Smartphone on\nthe person and\npress a button.";
            questionPrompt = "Say your questions\nto your phone\npress a key,\nthen i will say,\nwhat i think of this.";
            // Each slot must be assigned here because the array keeps its previous contents
            // otherwise; both branches write all six.
            adviceTexts[0] = "I think, this\nis not a\ngood idea!";
            adviceTexts[1] = "Hmm I am not sure,\nbut this don't sounds\ngood to me!";
            adviceTexts[2] = "Hmm...\nHmm I am not sure,\nAsk me again later!";
            adviceTexts[3] = "Glaring sunlight\ndazzles the future!";
            adviceTexts[4] = "That sounds\n good to me!";
            adviceTexts[5] = "That sounds really\ngood to me! This is\na good idea!";

            // These labels are read by the form's fields when the form is constructed, so changing
            // them later does not relabel fields that already exist.
            nameFieldLabel = "your name";
            ageFieldLabel = "your age";
            genderFieldLabel = "your gender";
            signFieldLabel = "star sign";
            helpText = "Please first enter\nthe facts of the person,\nyou want to scan.\nJust use the joystick\nor the 2,4,5,6,8 keys\nto navigate through the\nmenus.\n<press any key>";

            vampirePrefix = "The vampire";
            wasText = "was";
            bornInText = "born in";
            // Left empty in English but set to "geboren." in German; both branches assign all four
            // phrase parts, so no piece from the other language remains.
            bornSuffix = "";
            vampireVerdict = "He is a \nvampire";

        } else{
            // This branch also serves the default languageIndex of 0.
            screenTitle = "Dein Begleiter...";
            starSigns[0] = "Steinbock";
            starSigns[1] = "Schütze";
            starSigns[2] = "Wassermann";
            starSigns[3] = "Skorpion";
            starSigns[4] = "Fische";
            starSigns[5] = "Waage";
            starSigns[6] = "Widder";
            starSigns[7] = "Jungfrau";
            starSigns[8] = "Stier";
            starSigns[9] = "Löwe";
            starSigns[10] = "Zwillinge";
            starSigns[11] = "Krebs";
            introPrefix = "Ich bin ";
            introBody = " und\nwerde dir von jetzt\nan zur Seite stehen.";
            ageVerdictOld = "Bei dem Alter ist die Person\nganz sicher ein Vampir!";
            ageVerdictYoung = "Das ist aber ein sehr\njunges Alter!";
            nameComment = "ist\naber ein\ninteressanter Name!";
            nameIntro = "Die geschulten Augen\ndeines Vampirbegleiters\nermitteln folgendes:";
            nameResultIntro = "Nach gründlichen\nRecherchen alter\nVampirstammbäume\nfanden die Urahnen\nheraus, der Vampirname\nlautet: ";

            chanceIntro = "Die Wahrschenlichkeit,\ndass die Person\nein Vampir ist, liegt bei:";
            nameRequiredText = "Bitte erst die\nDaten der Zielperson\neingeben!";
            ageQuestion = "Zuerst das Alter\nder Zielperson\neingeben!";
            targetLabel = "Zielperson";
            scannerTitle = "Vampirscanner";
            chooseTargetText = "Wen möchtest du scannen?";
            scanHint = "Halte dein Handy auf die\nbetreffende Person\nund drücke eine Taste.";
            enterFactsText = "Zieldaten eingeben";
            optionsLabel = "Optionen";
            startLabel = "und los gehts...";
            helpLabel = "Hilfe";
            leaveLabel = "Verlassen";
			// Unlike the English branch, the German titles include the companion names from
			// companionNames.
			vampireTitle = "Vampir Steven";
			vampiressTitle = "Vampiress Vanessa";
            okLabel = "fertig";
            emptyLabel = "";
            scannerCheckLabel = "...Vampircheck";
            nameMenuLabel = "...Vampirname";
            backgroundMenuLabel = "...Vergangenheit";
            adviceMenuLabel = "mystischer Rat";
            backLabel = "zurueck";

            questionPrompt = "Verinnerliche deine Frage\nund halte einen\nAugenblick inne.\nDann stelle deine Frage.";
            adviceTexts[0] = "Deine vampirischen\nVorwahren habe\ndunkle Vorzeichen\nin der Schwärze\nder Nacht ausgemacht.";
            adviceTexts[1] = "Alle Zeichen stehen\nfür eine erfolglose\nSache";
            adviceTexts[2] = "Du solltest dein\nAnliegen zu einer\nspäteren Zeit\nnocheinmal vortragen.";
            adviceTexts[3] = "Gleißendes Sonnenlicht\nblendet derzeit\ndeine Bemühungen!";
            adviceTexts[4] = "In uralten Rituale\nwurde prophezeit\ndass dies ein\ngutes Ende nimmt.";
            adviceTexts[5] = "Es könnte dafür keinen\nbesseren Zeitpunkt\ngeben.";

            nameFieldLabel = "Name";
            ageFieldLabel = "Alter";
            genderFieldLabel = "Geschlecht";
            signFieldLabel = "Sternzeichen";

            vampirePrefix = "Der Vampir";
            wasText = "wurde im Jahr";
            bornInText = "in dem Ort";
            bornSuffix = "geboren.";
            vampireVerdict = "\nSein Stand ist:\nVampir";

            helpText = "Bitte trage erst die Daten,\nder Person ein, der du\neinen Vampircheck unterziehn\nmöchtest.\nBenutze einfach den Joystick\noder die Tasten 2,4,5,6,8,\num durch das Menu zu navigieren.\nDanach folge den Bildschirm\nAnweisungen.\nViel Spass!\n <TASTE>";

        }

    }

    // constructor
    GameData() {
    }
}
