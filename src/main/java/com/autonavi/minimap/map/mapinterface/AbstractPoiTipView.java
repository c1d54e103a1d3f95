package com.autonavi.minimap.map.mapinterface;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The tip view that a map page shows over a tapped POI.
 */
public abstract class AbstractPoiTipView extends RelativeLayout {

    public AbstractPoiTipView(Context context) {
        super(context);
    }
}
