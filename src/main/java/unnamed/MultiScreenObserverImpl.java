/*
 * Bridges native multi-screen callbacks to an IMultiScreenHandler. start registers this object
 * with MultiScreenNative and then fetches the handler from AppContext. Each callback forwards its
 * arguments to a handler method, converting ViewInfo into EagletViewInfo where one is passed.
 * Until a handler is set, or if AppContext supplies none, callbacks do nothing and those returning
 * int give 0.
 */
package unnamed;

import android.view.Surface;

import com.autonavi.amapauto.jni.MultiScreenNative;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.eaglet.multiscreen.EagletViewInfo;
import com.autonavi.eaglet.multiscreen.EagletViewModeInfo;
import com.autonavi.eaglet.multiscreen.IMultiScreenHandler;
import com.autonavi.extscreen.dto.ViewModeInfo;

import java.util.ArrayList;

public class MultiScreenObserverImpl implements SurfaceRenderer {
    public static final String  TAG = "z10";
    public IMultiScreenHandler  handler;

    @Override // unnamed.SurfaceRenderer
    public int attachSurface(int surfaceId, Surface surface, ViewInfo viewInfo) {
        Logger2.log(TAG, "onSurfaceCreated, handler" + this.handler);
        if (this.handler != null) {
            return this.handler.handleSurfaceCreated(surfaceId, surface, toEagletViewInfo(viewInfo));
        }
        return 0;
    }

    @Override // unnamed.SurfaceRenderer
    public int detachSurface(int surfaceId, Surface surface, ViewInfo viewInfo) {
        Logger2.log(TAG, "onSurfaceChanged, handler" + this.handler);
        if (this.handler != null) {
            return this.handler.handleSurfaceChanged(surfaceId, surface, toEagletViewInfo(viewInfo));
        }
        return 0;
    }

    @Override // unnamed.SurfaceRenderer
    public void setViewport(int surfaceId, int status) {
        if (this.handler != null) {
            this.handler.handleSurfaceStatusChanged(surfaceId, status);
        }
    }

    @Override // unnamed.SurfaceRenderer
    public void drawFrame(int surfaceId, int[] pointerIds, float[] xs, float[] ys, int action) {
        if (this.handler != null) {
            this.handler.handleTouchEvent(surfaceId, pointerIds, xs, ys, action);
        }
    }

    @Override // unnamed.SurfaceRenderer
    public int getRenderState(int surfaceId) {
        Logger2.log(TAG, "onSurfaceDestroyed, handler" + this.handler);
        if (this.handler != null) {
            return this.handler.handleSurfaceDestroy(surfaceId);
        }
        return 0;
    }

    /**
     * Copies the view's geometry, flags and each view-mode entry into new Eaglet objects. A null
     * input gives null; otherwise the result always has a list, empty when there are no modes.
     */
    public final EagletViewInfo toEagletViewInfo(ViewInfo viewInfo) {
        if (viewInfo == null) {
            return null;
        }

        EagletViewInfo eagletViewInfo = new EagletViewInfo();
        eagletViewInfo.name = viewInfo.name;
        eagletViewInfo.pluginName = viewInfo.pluginName;
        eagletViewInfo.id = viewInfo.id;
        eagletViewInfo.left = viewInfo.left;
        eagletViewInfo.top = viewInfo.top;
        eagletViewInfo.width = viewInfo.width;
        eagletViewInfo.height = viewInfo.height;
        eagletViewInfo.dpi = viewInfo.dpi;
        eagletViewInfo.type = viewInfo.type;
        eagletViewInfo.eglAlphaSize = viewInfo.eglAlphaSize;
        eagletViewInfo.removeSurface = viewInfo.removeSurface;
        eagletViewInfo.isSeparateRender = viewInfo.isSeparateRender;
        eagletViewInfo.isMainScreenForegroundStopRender = viewInfo.isMainScreenForegroundStopRender;
        eagletViewInfo.createSurfaceWhenInit = viewInfo.createSurfaceWhenInit;
        eagletViewInfo.isSynMultiScreenNotify = viewInfo.isSynMultiScreenNotify;
        eagletViewInfo.viewModeInfoList = new ArrayList<>();
        // The input's viewModeInfoList must be non-null, since size() is called on it.
        if (viewInfo.viewModeInfoList.size() > 0) {
            for (ViewModeInfo next : viewInfo.viewModeInfoList) {
                EagletViewModeInfo viewModeInfo = new EagletViewModeInfo();
                viewModeInfo.mode = next.mode;
                viewModeInfo.surfaceLeft = next.surfaceLeft;
                viewModeInfo.surfaceTop = next.surfaceTop;
                viewModeInfo.surfaceWidth = next.surfaceWidth;
                viewModeInfo.surfaceHeight = next.surfaceHeight;
                viewModeInfo.viewLeft = next.viewLeft;
                viewModeInfo.viewTop = next.viewTop;
                eagletViewInfo.viewModeInfoList.add(viewModeInfo);
            }
        }
        return eagletViewInfo;
    }

    /**
     * Registration comes before the handler lookup, so a callback arriving in between finds a null
     * handler and is ignored.
     */
    public void start() {
        Logger2.log(TAG, "initMultiScreen start");
        MultiScreenNative.setMulitScreenObserver(this);
        this.handler = AppContext.getInstance().getMultiScreenHandler();
    }
}
