// Stand-in for the navigation engine's path accessor (a view into a native path): with no engine behind it the path has no segments.
package com.autonavi.gbl.common.path.accessor;

import com.autonavi.gbl.common.path.model.result.VariantPath;

/**
 * Reads a path: its segments, length and id. recycle releases the accessor; it reads nothing
 * afterwards.
 */
public class BasePathAccessor {
    protected VariantPath path;

    protected BasePathAccessor(VariantPath path) {
        this.path = path;
    }

    /** The engine's id of the path; here the native handle that identifies it (0 once recycled). */
    public long getPathID() {
        return path != null ? path.getPtr() : 0;
    }

    public long getSegmentCount() {
        return 0;
    }

    public BaseSegmentAccessor getSegmentAccessor(long index) {
        return null;
    }

    /** The length of the path in meters. */
    public long getLength() {
        return 0;
    }

    public void recycle() {
        path = null;
    }
}
