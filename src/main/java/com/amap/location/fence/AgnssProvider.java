package com.amap.location.fence;

import com.amap.location.fence.agnss.LocationSnapshot;

import java.util.HashMap;
import java.util.Map;

/**
 * A source of AGNSS (assisted) fixes that users register with by mode (1 listen, 2 drift check,
 * 3 fusion locate). deliver hands a fix to every registered receiver; refresh tells the source that
 * a new GNSS fix came in.
 */
public abstract class AgnssProvider {
    private final Map<Integer, LocationSnapshot> receivers = new HashMap<Integer, LocationSnapshot>();

    public synchronized void register(int mode, LocationSnapshot receiver) {
        if (receiver != null) {
            receivers.put(mode, receiver);
            onModesChanged();
        }
    }

    public synchronized void unregister(int mode) {
        if (receivers.remove(mode) != null) {
            onModesChanged();
        }
    }

    /** Hands the AGNSS result to every registered receiver. */
    public void deliver(int retcode, com.amap.location.support.bean.location.AmapLocation location) {
        Map<Integer, LocationSnapshot> copy;
        synchronized (this) {
            copy = new HashMap<Integer, LocationSnapshot>(receivers);
        }
        for (LocationSnapshot r : new java.util.LinkedHashSet<LocationSnapshot>(copy.values())) {
            r.onLocation(retcode, location);
        }
    }

    /** A new GNSS fix came in. */
    public abstract void refresh();

    /** The set of registered modes changed; the source starts or stops its work. */
    protected void onModesChanged() {
    }
}
