// Stand-in for the old map engine's GL map view (com.autonavi.ae.gmap.GLMapView, a native map engine): the view type the route and cruise overlays are built on; draws no map.
package com.autonavi.ae.gmap;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLMapView extends GLSurfaceView {

    public GLMapView(Context context) {
        super(context);
    }

    public GLMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
