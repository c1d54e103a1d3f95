/*
 * Computes the on-screen rectangle for an enlarged-view card, one enum constant per orientation.
 * getInstance picks PORTRAIT or LANDSCAPE from the current screen, and getRect recalculates the
 * cached rect only when the configured card size differs from the size last used, so each constant
 * is a shared singleton whose state persists across calls.
 */
package com.autonavi.minimap.navigation.util;

import android.graphics.Rect;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.CardSizeHelper;
import com.autonavi.core.utils.Logger;

import unnamed.AppConfig2;
import unnamed.AppContextHolder;
import unnamed.CardData;
import unnamed.ColorUtils;
import unnamed.ViewUtils;

public enum EnlargeInfo {
    LANDSCAPE {
        @Override
        public final void adjustRect(CardData refer) {
            mAppWidth = refer.width;
            mAppHeight = refer.height;
            final int topMargin = AppContextHolder.getDimenPixels(R.dimen.auto_dimen2_24);
            final int cardWidth = CardSizeHelper.getCardWidth(refer);
            final int bottomOffset = AppContextHolder.getDimenPixels(R.dimen.auto_dimen2_200);
            // The rect starts offset plus margin from the top and spans cardHeight, so its bottom
            // lands one margin above the screen edge; e.g. height 720, margin 24, offset 200 gives
            // cardHeight 472 and bottom 696.
            final int cardHeight = refer.height - (topMargin * 2) - bottomOffset;
            final int rightEdge = cardWidth + topMargin;
            mRect.set(topMargin, bottomOffset + topMargin, rightEdge, bottomOffset + topMargin + cardHeight);

            // With a visible notch the rect shifts right by the notch width while keeping its
            // size.
            if (ColorUtils.isNotchEnabled()) {
                if (ColorUtils.isNotchVisible()) {
                    mRect.offset(ColorUtils.getNotchWidth(), 0);
                }
            }
        }
    },
    PORTRAIT {
        @Override
        public final void adjustRect(CardData refer) {
            mAppWidth = refer.width;
            mAppHeight = refer.height;
            final int normalLeftMargin = AppContextHolder.getDimenPixels(R.dimen.auto_dimen2_26_portrait);
            final int normalTopMargin = AppContextHolder.getDimenPixels(R.dimen.auto_dimen2_152_portrait);
            final int normalWidth = AppContextHolder.getDimenPixels(R.dimen.auto_dimen2_550_portrait);
            final int normalHeight = AppContextHolder.getDimenPixels(R.dimen.auto_dimen2_320_portrait);
            mRect.set(normalLeftMargin, normalTopMargin, normalLeftMargin + normalWidth,
                    normalTopMargin + normalHeight);
        }
    };

    public static EnlargeInfo getInstance() {
        if (ViewUtils.isPortrait()) {//竖屏
            return PORTRAIT;
        } else {
            return LANDSCAPE;
        }
    }

    protected final Rect mRect = new Rect();

    protected int mAppWidth;
    protected int mAppHeight;

    public boolean checkScreen(CardData refer) {
        return mAppWidth == refer.width && mAppHeight == refer.height;
    }

    public abstract void adjustRect(CardData refer);

    public Rect getRect() {
        Logger.logDebug(TAG, name() + " getRect() : " + mRect);
        CardData display = AppConfig2.ConfigHolder.get().cardData;
        // Only a width or height change triggers a recompute, so a notch change at the same screen
        // size keeps the old rect.
        if (!checkScreen(display)) {
            adjustRect(display);
            Logger.logDebug(TAG, name() + " adjustRect() : " + mRect);
        }
        // Returns the cached Rect itself, so a caller that modifies it changes what later calls
        // get.
        return mRect;
    }

    private static final String TAG = "EnlargeInfo";

}
