// Stand-in for the navigation engine's path accessor (a view into a native path): reads the path the route planner stand-in planned for the handle (one segment a leg), its length and time.
package com.autonavi.gbl.common.path.accessor;

import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.route.RouteEngine;

/**
 * Reads a path: its segments, length and id. recycle releases the accessor; it reads nothing
 * afterwards.
 */
public class BasePathAccessor {
    protected VariantPath path;

    protected BasePathAccessor(VariantPath path) {
        this.path = path;
    }

    /** The planned path behind the handle, null for none (or once recycled). */
    protected RouteEngine.Path planned() {
        return path != null ? RouteEngine.path(path.getPtr()) : null;
    }

    /** The engine's id of the path; here the native handle that identifies it (0 once recycled). */
    public long getPathID() {
        return path != null ? path.getPtr() : 0;
    }

    public long getSegmentCount() {
        RouteEngine.Path planned = planned();
        return planned != null ? planned.legLength.length : 0;
    }

    public BaseSegmentAccessor getSegmentAccessor(long index) {
        RouteEngine.Path planned = planned();
        return planned != null && index >= 0 && index < planned.legLength.length
                ? new BaseSegmentAccessor(planned, (int) index) : null;
    }

    /** The length of the path in meters. */
    public long getLength() {
        RouteEngine.Path planned = planned();
        return planned != null ? planned.length : 0;
    }

    /** The time the path takes in seconds. */
    public long getTravelTime() {
        RouteEngine.Path planned = planned();
        return planned != null ? RouteEngine.Path.time(planned.length) : 0;
    }

    public void recycle() {
        path = null;
    }
}
