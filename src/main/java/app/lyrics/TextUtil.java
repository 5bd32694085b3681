/*
 * Keeps the current script as static state and turns database verse text into display text.
 * normalize composes the text to NFC and, for any script but Roman, swaps the verse marks.
 * formatVerse adds line breaks on top of that. Until setLanguage is called, langId is 0 and text
 * stays Roman.
 */
package app.lyrics;

import java.text.Normalizer;

/**
 * Prepares verse text for display in the current script. The database writes the verse marks as
 * '|' and '||'; the Indic scripts show them as danda and double danda.
 */
public class TextUtil {
    /** Index into the script order of LyricsFragment.fontFiles; 0 is Roman. */
    private static int langId;

    public static void setLanguage(int language) {
        langId = language;
    }

    /** The text in Unicode NFC, with the verse marks of the current script. */
    public static String normalize(String text) {
        String verse = Normalizer.normalize(text, Normalizer.Form.NFC);
        if (langId == 0)
            return verse;
        // "||" must be replaced first, or the single-mark replacement would turn each double mark
        // into two dandas.
        return verse.replace("||", "\u0965").replace("|", "\u0964");
    }

    /** normalize's text with a line break after each single verse mark, for the verse pane. */
    public static String formatVerse(String text) {
        // The lookarounds skip a '|' that touches another '|', and the double danda is not in the
        // class. So "…kandalam | amanda…||" becomes "…kandalam |\namanda…||", with the space after
        // the mark eaten and no break at the end.
        return normalize(text).replaceAll("(?<!\\|)([|\u0964])(?!\\|)\\s*", "$1\n");
    }
}
