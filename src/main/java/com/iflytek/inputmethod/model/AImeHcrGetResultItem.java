package com.iflytek.inputmethod.model;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Candidates of the handwriting recognizer: the engine hands them as UTF-16LE text, each
 * candidate ended by a 0 character.
 */
public class AImeHcrGetResultItem {
    private static final Charset UTF_16LE = Charset.forName("UTF-16LE");

    public static String[] parseHcrResult(byte[] result) {
        if (result == null) {
            return null;
        }
        String all = new String(result, 0, result.length - result.length % 2, UTF_16LE);
        List<String> candidates = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i <= all.length(); i++) {
            if (i == all.length() || all.charAt(i) == 0) {
                if (i > start) {
                    candidates.add(all.substring(start, i));
                }
                start = i + 1;
            }
        }
        return candidates.toArray(new String[candidates.size()]);
    }
}
