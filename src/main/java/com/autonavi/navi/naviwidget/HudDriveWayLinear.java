/*
 * LinearLayout for the HUD holding item sizes, two layout parameter sets, three fifteen-entry
 * drawable tables and static checks on type codes. Item sizes are read once, when the class loads,
 * from the context held by AppContextHolder, so that context must be set before the class is first
 * touched.
 */
package com.autonavi.navi.naviwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;

import unnamed.AppContextHolder;

public class HudDriveWayLinear extends LinearLayout {
    /**
     * The int cast truncates each dimension to whole pixels, and as static finals the values never
     * change after class loading.
     */
    public static final int ITEM_WIDTH = (int) AppContextHolder.appContext.getResources().getDimension(R.dimen.auto_dimen2_48);
    public static final int ITEM_HEIGHT = (int) AppContextHolder.appContext.getResources().getDimension(R.dimen.auto_dimen2_60);

    private int defaultWidth = 0;
    private int defaultHeight = 0;
    private int currentIndex = 0;
    private int previousIndex = 0;
    public int selectedIndex = 0;
    public boolean showing = false;
    /**
     * fullParams is fixed at ITEM_WIDTH by ITEM_HEIGHT, while centerParams keeps the height but
     * wraps its width to content.
     */
    public LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams(ITEM_WIDTH, ITEM_HEIGHT);
    public LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ITEM_HEIGHT);
    public final int[] BACK_IMAGES_100 = {
        R.drawable.hudlandback_100,
        R.drawable.hudlandback_101,
        R.drawable.hudlandback_102,
        R.drawable.hudlandback_103,
        R.drawable.hudlandback_104,
        R.drawable.hudlandback_105,
        R.drawable.hudlandback_106,
        R.drawable.hudlandback_107,
        R.drawable.hudlandback_108,
        R.drawable.hudlandback_109,
        R.drawable.hudlandback_a100,
        R.drawable.hudlandback_b100,
        R.drawable.hudlandback_c100,
        R.drawable.hudlandback_d100,
        R.drawable.hudlandback_e100
    };

    public final int[] LAND_BACK_IMAGES = {
        R.drawable.auto_landback_0,
        R.drawable.auto_landback_1,
        R.drawable.auto_landback_2,
        R.drawable.auto_landback_3,
        R.drawable.auto_landback_4,
        R.drawable.auto_landback_5,
        R.drawable.auto_landback_6,
        R.drawable.auto_landback_7,
        R.drawable.auto_landback_8,
        R.drawable.auto_landback_9,
        R.drawable.auto_landback_a,
        R.drawable.auto_landback_b,
        R.drawable.auto_landback_c,
        R.drawable.auto_landback_d,
        R.drawable.auto_landback_e
    };

    /**
     * Indices 2, 4, 6, 7, 9, 10, 11, 12 and 14 hold back drawables instead of front ones; these
     * are exactly the type codes isTurnArrow accepts.
     */
    public final int[] LAND_FRONT_IMAGES = {
        R.drawable.hudlandfront_100,
        R.drawable.hudlandfront_101,
        R.drawable.hudlandback_102,
        R.drawable.hudlandfront_103,
        R.drawable.hudlandback_104,
        R.drawable.hudlandfront_105,
        R.drawable.hudlandback_106,
        R.drawable.hudlandback_107,
        R.drawable.hudlandfront_108,
        R.drawable.hudlandback_109,
        R.drawable.hudlandback_a100,
        R.drawable.hudlandback_b100,
        R.drawable.hudlandback_c100,
        R.drawable.hudlandfront_d100,
        R.drawable.hudlandback_e100
    };

    /**
     * Unlike the two-argument constructor, this one leaves centerParams without vertical gravity
     * and defaultWidth and defaultHeight at 0.
     */
    public HudDriveWayLinear(Context context) {
        super(context);    
    }

    public HudDriveWayLinear(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        centerParams.gravity = Gravity.CENTER_VERTICAL;
        defaultWidth = ITEM_WIDTH;
        defaultHeight = ITEM_HEIGHT;
    }

    /**
     * True only for the nine listed codes; for example 2 gives true and 3 gives false.
     */
    public static boolean isTurnArrow(int type) {
        return (type == 14) ||
                (type == 2) ||
                (type == 4) ||
                (type == 9) ||
                (type == 10) ||
                (type == 11) ||
                (type == 12) ||
                (type == 6) ||
                (type == 7);
    }

    /**
     * Every code except 15 passes, including negative values and values above 14 that fall outside
     * the fifteen-entry tables.
     */
    public static boolean isDisplayable(int type) {
        return (type != 15);
    }
}
