/*
 * GL map surface view that registers itself as its SurfaceHolder's callback in both constructors,
 * so surface events reach its own overrides, which log or delegate to GLMapSurfaceView.
 */
package com.autonavi.common.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.map.GLMapSurfaceView;

public class AutoGlSufaceView extends GLMapSurfaceView {
    private final String tag = this.getClass().getSimpleName();
    public boolean surfaceReady;

    public AutoGlSufaceView(Context context) {
        this(context, null);
    }

    public AutoGlSufaceView(Context context, AttributeSet set) {
        super(context, set);
        // Without this registration the holder would not deliver surface lifecycle calls to this
        // view.
        this.getHolder().addCallback(this);
    }

    @Override
    public void onDetachedFromWindow() {
        Logger.logDebug(tag, "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
            int width, int height) {
        super.surfaceChanged(holder, format, width, height);
    }

}
