/*
 * The scanner menu asks first for the target's facts, then for the age if it is empty. Only with a
 * name and an age does entry 2 open state 12.
 */
import org.junit.Test;

public class StartTest {

    @Test
    public void startAsksForNameAndAgeBeforeTheScannerMenu() throws Exception {
        Phone.toMainMenu(0);
        Phone.choose(2);
        Phone.waitForMessage("Bitte erst die\nDaten der Zielperson\neingeben!");
        Phone.keys("5");
        Phone.waitForState(1);
        // An empty age string still lets the form close, and the missing age is caught only at the
        // start.
        Phone.enterFacts("Ana", "", 1, 0);
        Phone.keys("5");
        Phone.choose(2);
        Phone.waitForMessage("Zuerst das Alter\nder Zielperson\neingeben!");
        Phone.keys("5");
        Phone.enterFacts("Ana", "30", 1, 0);
        Phone.choose(2);
        Phone.waitForState(12);
        Phone.paint();
    }
}
