package com.autonavi.minimap.ime.model;

/**
 * Heights of the input-method boards set by the host: the Chinese board (handheld), the
 * handwriting board (handheld with left and right columns) and the English full keyboard.
 */
public class InputMethodBoardHeightInfo {
    private int chineseInputBoardHeight;
    private int handWirteInputBoardHeight;
    private int englishInputBoardHeight;

    public InputMethodBoardHeightInfo(int chineseInputBoardHeight, int handWirteInputBoardHeight, int englishInputBoardHeight) {
        this.chineseInputBoardHeight = chineseInputBoardHeight;
        this.handWirteInputBoardHeight = handWirteInputBoardHeight;
        this.englishInputBoardHeight = englishInputBoardHeight;
    }

    public int getChineseInputBoardHeight() {
        return chineseInputBoardHeight;
    }

    public int getHandWirteInputBoardHeight() {
        return handWirteInputBoardHeight;
    }

    public int getEnglishInputBoardHeight() {
        return englishInputBoardHeight;
    }
}
