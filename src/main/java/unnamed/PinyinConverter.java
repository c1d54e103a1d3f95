package unnamed;

import android.icu.text.Transliterator;

/**
 * Chinese text to pinyin in plain letters (tone marks removed), e.g. for sorting contacts by name.
 */
public final class PinyinConverter {
    private static Transliterator transliterator;

    private PinyinConverter() {
    }

    /** The pinyin of text with the syllables run together; text it cannot convert stays as it is. */
    public static synchronized String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
