package com.autonavi.gbl.common.path.model.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 算路结果: the paths one route request produced. recycle releases the result's hold on its paths;
 * afterwards the result is empty.
 */
public class PathResult {
    private final List<VariantPath> paths = new ArrayList<VariantPath>();

    public PathResult() {
    }

    public PathResult(List<VariantPath> paths) {
        if (paths != null) {
            this.paths.addAll(paths);
        }
    }

    public synchronized int getPathCount() {
        return paths.size();
    }

    /** The path at the index, or null when there is none. */
    public synchronized VariantPath getPath(int index) {
        if (index < 0 || index >= paths.size()) {
            return null;
        }
        return paths.get(index);
    }

    /** Adds a path held elsewhere to the result; the result takes its own hold on it (recycle releases it). */
    public synchronized void addPath(VariantPath path) {
        if (path != null) {
            path.addRef();
            paths.add(path);
        }
    }

    public synchronized void recycle() {
        for (VariantPath path : paths) {
            path.decRef();
        }
        paths.clear();
    }
}
