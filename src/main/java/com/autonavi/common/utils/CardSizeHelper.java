package com.autonavi.common.utils;

import com.autonavi.amapauto.R;

import unnamed.AppContextHolder;
import unnamed.CardData;

/**
 * The size of the guidance card at the left of the navigation page, for the app's window.
 */
public final class CardSizeHelper {

    private CardSizeHelper() {
    }

    /** The card's width: its dimension, but never wider than the window. */
    public static int getCardWidth(CardData card) {
        int width = AppContextHolder.getDimenPixels(R.dimen.navi_card_width);
        if (card != null && card.width > 0 && width > card.width) {
            width = card.width;
        }
        return width;
    }
}
