/*
 * Reads the font sheet image, then for each language loads the texts into GameData's static fields
 * and gathers them into one string. Each char of that string must have an entry in FontData's
 * glyph table, and that entry's rectangle must fit inside the sheet.
 */
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class GlyphTableTest {

    /** Every char of every text, in both languages, has a glyph that lies on the font sheet. */
    @Test
    public void everyTextCharHasAGlyphOnTheSheet() throws Exception {
        BufferedImage sheet = ImageIO.read(GlyphTableTest.class.getResource("/font3.png"));
        // Language numbers here are 1 and 2, the same values that GameData.languageIndex holds
        // after the language menu.
        for (int language = 1; language <= 2; language++) {
            GameData.loadLanguage(language);
            String all = "";
            for (Field field : GameData.class.getDeclaredFields()) {
                Object value = field.get(null);
                // A String[][] passes as Object[] whose elements are String[], which get joined.
                // Values that are not strings add nothing.
                Object[] texts = value instanceof Object[] ? (Object[]) value : new Object[] {value};
                for (Object text : texts) {
                    all += text instanceof String ? text : text instanceof String[] ? String.join("", (String[]) text) : "";
                }
            }
            for (char c : all.replace("\n", "").toCharArray()) {
                // Each char owns two slots, so 'A' (65) reads slot 130, and the first slot packs
                // the rectangle.
                int glyph = FontData.glyphData[c << 1];
                assertTrue("no glyph for " + c, glyph != -559038737);
                // The top byte plus the third byte must not pass the sheet's width, and the second
                // byte plus the low byte must not pass its height.
                assertTrue("glyph off the sheet: " + c, (glyph >> 24) + (glyph >> 8 & 255) <= sheet.getWidth()
                        && (glyph >> 16 & 255) + (glyph & 255) <= sheet.getHeight());
            }
        }
    }
}
