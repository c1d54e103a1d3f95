package com.autonavi.minimap.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layout the map surface and the views drawn over the map (cards, previews) live in.
 * isSurfaceReady is true while the map's drawing surface exists.
 */
public class MapSurfaceView extends RelativeLayout {
    public boolean isSurfaceReady;

    public MapSurfaceView(Context context) {
        super(context);
    }

    public MapSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
