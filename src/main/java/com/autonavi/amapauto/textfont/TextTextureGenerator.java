package com.autonavi.amapauto.textfont;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits text into the units it is drawn in.
 */
public class TextTextureGenerator {
    /** Break kind: one unit per code point. */
    public static final int BREAK_CODE_POINT = 1;
    /** Break kind: one unit per character as the reader sees it (surrogates, combining marks kept together). */
    public static final int BREAK_CHARACTER = 2;

    public static String[] breakCharacters(String text, int breakKind) {
        List<String> units = new ArrayList<String>();
        if (text == null || text.length() == 0) {
            return new String[0];
        }
        if (breakKind == BREAK_CHARACTER) {
            BreakIterator iterator = BreakIterator.getCharacterInstance();
            iterator.setText(text);
            int start = iterator.first();
            for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
                units.add(text.substring(start, end));
            }
        } else {
            for (int i = 0; i < text.length(); ) {
                int next = text.offsetByCodePoints(i, 1);
                units.add(text.substring(i, next));
                i = next;
            }
        }
        return units.toArray(new String[units.size()]);
    }
}
