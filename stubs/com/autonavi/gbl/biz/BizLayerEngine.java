// Stand-in for the map renderer's biz layer (the native side of com.autonavi.gbl.biz.IBizLayerService, bound to its native methods by the Robolectric host through robolectric.properties): keeps the overlay observers the app registers on a map's layer, by overlay type, and hands a tap on an item of an overlay (click) to the observers of that overlay's type; its other native calls keep their defaults, as nothing is drawn.
package com.autonavi.gbl.biz;

import com.autonavi.gbl.biz.model.BizBundle;
import com.autonavi.gbl.biz.model.BizCallbackData;
import com.autonavi.gbl.biz.observer.IOverlayObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(IBizLayerService.class)
public class BizLayerEngine {
    /** The registrations by handle: the overlay type and its observer. */
    private final Map<Long, Object[]> observers = new LinkedHashMap<>();
    private long lastHandle;

    @Implementation
    protected long nativeAddOverlayObserver(int type, IOverlayObserver observer) {
        observers.put(++lastHandle, new Object[]{type, observer});
        return lastHandle;
    }

    @Implementation
    protected void nativeRemoveOverlayObserver(int type, long handle) {
        observers.remove(handle);
    }

    /** The renderer's report of a tap on the item of overlay data.type (data.index or data.id) on this layer's map. */
    public void click(BizCallbackData data, BizBundle bundle) {
        List<IOverlayObserver> tapped = new ArrayList<>();
        for (Object[] registration : observers.values()) {
            if ((Integer) registration[0] == data.type) {
                tapped.add((IOverlayObserver) registration[1]);
            }
        }
        for (IOverlayObserver observer : tapped) {
            observer.onClick(data, bundle);
        }
    }
}
