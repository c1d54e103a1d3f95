/*
 * Maps a layout type to the suffix used for that layout's names. Portrait takes "_portrait" from
 * the shared suffix table, and landscape or any other value takes an empty suffix. Both fields are
 * fixed in the constructor.
 */
package com.autonavi.common.display;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LayoutTypeParam {
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutType {
        // 竖版
        int LAYOUT_PORTRAIT = 1;
        // 横版
        int LAYOUT_LANDSCAPE = 2;
    }

    public static final String[] layoutSuffixes;

    static {
        layoutSuffixes = new String[]{
                "_portrait",//竖版
        };
    }


    @LayoutType
    public final int layoutType;
    // 布局后缀名(仅竖版有值,其余为空)
    public final String layoutSuffix;

    public LayoutTypeParam(@LayoutType int layoutType) {
        this.layoutType = layoutType;
        switch (layoutType) {
            case LayoutType.LAYOUT_PORTRAIT:
                layoutSuffix = layoutSuffixes[0];
                break;
            case LayoutType.LAYOUT_LANDSCAPE:
            // An unknown value falls through with landscape, so any int other than 1 gives an
            // empty suffix.
            default:
                layoutSuffix = "";
        }
    }
}
