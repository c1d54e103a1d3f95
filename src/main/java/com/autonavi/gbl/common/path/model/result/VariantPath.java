package com.autonavi.gbl.common.path.model.result;

/**
 * 路线: one path of a route result, shared by reference count. Whoever keeps a path beyond its
 * result calls addRef and decRef when done; the path is released when the count drops to 0.
 */
public class VariantPath {
    private long ptr;
    private int refCount = 1;

    public VariantPath() {
    }

    public VariantPath(long ptr) {
        this.ptr = ptr;
    }

    /** The native handle of the path (0 once released). */
    public synchronized long getPtr() {
        return ptr;
    }

    public synchronized void addRef() {
        if (ptr != 0) {
            refCount++;
        }
    }

    public synchronized void decRef() {
        if (refCount > 0 && --refCount == 0) {
            ptr = 0;
        }
    }

    public synchronized boolean isRecycled() {
        return ptr == 0;
    }
}
