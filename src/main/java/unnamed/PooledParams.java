/*
 * Holds a set of drawing parameters that are reused through a static free list instead of being
 * allocated each time. obtain pops the last pooled instance or creates one, chained setters fill
 * the fields, and recycle zeroes them and pushes the instance back. The list is a plain ArrayList
 * shared by every caller with no locking in this class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PooledParams {
    /**
     * Raw list of PooledParams instances; recycle never lets it grow past 50 entries.
     */
    public static List pool = new ArrayList();
    public int count;
    public int flags;
    public int index;
    public int offset;
    public float scale;
    public int type;
    public int x;
    public int y;

    /**
     * Removing from the end of an ArrayList shifts no elements. A pooled instance comes back with
     * every field at zero, because recycle clears each field before adding it.
     */
    public static PooledParams obtain() {
        if (pool.isEmpty()) {
            return new PooledParams();
        }
        List list = pool;
        return (PooledParams) list.remove(list.size() - 1);
    }

    public PooledParams setCount(int count) {
        this.count = count;
        return this;
    }

    public PooledParams setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public PooledParams setIndex(int index) {
        this.index = index;
        return this;
    }

    public PooledParams setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public PooledParams setScale(float scale) {
        // Anything below 1.0E-6, including zero and every negative value, is stored as 0.01f:
        // setScale(0) and setScale(-2) both give 0.01, and setScale(0.5f) gives 0.5.
        this.scale = scale < 1.0E-6 ? 0.01f : scale;
        return this;
    }

    public PooledParams setType(int type) {
        this.type = type;
        return this;
    }

    public PooledParams setX(int x) {
        this.x = x;
        return this;
    }

    public PooledParams setY(int y) {
        this.y = y;
        return this;
    }

    // Resets the fields and returns this instance to the pool, which holds at most 50 entries
    public void recycle() {
        // Guards against recycling the same instance twice; a duplicate entry would let two later
        // obtain calls hand out one object. The contains check scans the whole list.
        if (pool.contains(this)) {
            return;
        }
        this.type = 0;
        this.x = 0;
        this.y = 0;
        this.scale = 0.0f;
        this.count = 0;
        this.offset = 0;
        this.flags = 0;
        this.index = 0;
        if (pool.size() < 50) {
            pool.add(this);
        }
    }
}
