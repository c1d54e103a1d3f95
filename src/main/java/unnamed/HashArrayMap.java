package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * Array-backed map that keeps keys ordered by hash code. Backing arrays of
 * 4 and 8 slots are kept in small static pools for reuse.
 */
public class HashArrayMap {
    /**
     * Pool heads. Each pooled array links the next one through slot 0, so each pool is a stack
     * guarded by the class lock. recycle keeps each count at 10 or below.
     */
    public static Object[] pool8;
    public static int poolSize8;
    public static Object[] pool4;
    public static int poolSize4;
    /**
     * Hashes are sorted ascending, and equal hashes sit side by side. Entry i keeps its key at
     * keyValues[2i] and its value at keyValues[2i+1]; only entries below size are live.
     */
    public int[] hashes;
    public Object[] keyValues;
    public int size;
    
    public HashArrayMap() {
        this.hashes = ArrayUtils2.EMPTY_INTS;
        this.keyValues = ArrayUtils2.EMPTY_OBJECTS;
        this.size = 0;
    }
    
    /**
     * Only sizes 4 and 8 can come from a pool. Any other size, or an empty pool, allocates fresh
     * arrays with twice as many object slots as hash slots.
     */
    private void allocate(final int a) {
        if (a == 8) {
            synchronized (HashArrayMap.class) {
                if (HashArrayMap.pool8 != null) {
                    this.keyValues = HashArrayMap.pool8;
                    // Pop the head: slot 0 names the next pooled array and slot 1 this array's
                    // hashes. Both slots are cleared before the map uses them.
                    HashArrayMap.pool8 = (Object[])this.keyValues[0];
                    this.hashes = (int[])this.keyValues[1];
                    (this.keyValues)[1] = null;
                    this.keyValues[0] = null;
                    --HashArrayMap.poolSize8;
                    return;
                }
            }
        }
        else if (a == 4) {
            synchronized (HashArrayMap.class) {
                if (HashArrayMap.pool4 != null) {
                    this.keyValues = HashArrayMap.pool4;
                    HashArrayMap.pool4 = (Object[])this.keyValues[0];
                    this.hashes = (int[])this.keyValues[1];
                    (this.keyValues)[1] = null;
                    this.keyValues[0] = null;
                    --HashArrayMap.poolSize4;
                    return;
                }
            }
        }
        this.hashes = new int[a];
        this.keyValues = new Object[a << 1];
    }
    
    /**
     * An out-of-range access during the search means the arrays changed under another caller, so
     * it is reported as ConcurrentModificationException.
     */
    public static int searchHashes(final int[] hashes, final int size, final int hash) {
        try {
            return ArrayUtils2.binarySearchInt(hashes, size, hash);
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            throw new ConcurrentModificationException();
        }
    }
    
    // Returns arrays of 4 or 8 slots to the pool; slot 0 links the next pooled array, slot 1 holds the hashes.
    public static void recycle(final int[] array, final Object[] array2, final int n) {
        // Only hash arrays of length 4 or 8 are pooled, at most 10 of each; other arrays are
        // dropped. n is the live entry count, so only slots below 2n need clearing, and slots 0
        // and 1 are overwritten by the link.
        if (array.length == 8) {
            synchronized (HashArrayMap.class) {
                if (HashArrayMap.poolSize8 < 10) {
                    array2[0] = HashArrayMap.pool8;
                    array2[1] = array;
                    for (int i = (n << 1) - 1; i >= 2; --i) {
                        array2[i] = null;
                    }
                    HashArrayMap.pool8 = array2;
                    ++HashArrayMap.poolSize8;
                }
            }
        }
        else if (array.length == 4) {
            synchronized (HashArrayMap.class) {
                if (HashArrayMap.poolSize4 < 10) {
                    array2[0] = HashArrayMap.pool4;
                    array2[1] = array;
                    for (int j = (n << 1) - 1; j >= 2; --j) {
                        array2[j] = null;
                    }
                    HashArrayMap.pool4 = array2;
                    ++HashArrayMap.poolSize4;
                }
            }
        }
    }
    
    /**
     * Grows to exactly n slots and keeps all entries; it never shrinks. A size change during the
     * copy throws ConcurrentModificationException.
     */
    public void ensureCapacity(final int n) {
        final int size = this.size;
        final int[] hashes = this.hashes;
        if (this.hashes.length < n) {
            final Object[] keyValues = this.keyValues;
            this.allocate(n);
            if (this.size > 0) {
                System.arraycopy(hashes, 0, this.hashes, 0, size);
                System.arraycopy(keyValues, 0, this.keyValues, 0, size << 1);
            }
            // The old arrays go to the pool only after their entries are copied out.
            recycle(hashes, keyValues, size);
        }
        if (this.size != size) {
            throw new ConcurrentModificationException();
        }
    }
    
    public void clear() {
        final int size = this.size;
        if (size > 0) {
            final int[] hashes = this.hashes;
            final Object[] keyValues = this.keyValues;
            // The fields point at the shared empty arrays before the old ones are pooled, so this
            // map never holds a pooled array.
            this.hashes = ArrayUtils2.EMPTY_INTS;
            this.keyValues = ArrayUtils2.EMPTY_OBJECTS;
            this.size = 0;
            recycle(hashes, keyValues, size);
        }
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }
    
    public boolean containsKey(final Object o) {
        return this.indexOfKey(o) >= 0;
    }
    
    public boolean containsValue(final Object o) {
        return this.indexOfValue(o) >= 0;
    }
    
    /**
     * Finds key o with hash n and returns its index or a negative value. A negative from
     * searchHashes passes through; otherwise ~i is returned, with i just past the run of equal
     * hashes. Example: hashes [3,5,5,7] and an absent key of hash 5 give ~3 = -4.
     */
    public int indexOf(final Object o, final int n) {
        final int size = this.size;
        if (size == 0) {
            return -1;
        }
        final int searchHashes = searchHashes(this.hashes, size, n);
        if (searchHashes < 0) {
            return searchHashes;
        }
        if (o.equals(this.keyValues[searchHashes << 1])) {
            return searchHashes;
        }
        int i;
        int n2;
        // Equal hashes do not mean equal keys, so both directions of the matching hash run are
        // scanned.
        for (i = searchHashes + 1; i < size; ++i) {
            if (this.hashes[i] != n) {
                break;
            }
            if (o.equals(this.keyValues[i << 1])) {
                return i;
            }
        }
        for (n2 = searchHashes - 1; n2 >= 0 && this.hashes[n2] == n; --n2) {
            if (o.equals(this.keyValues[n2 << 1])) {
                return n2;
            }
        }
        // The insertion point is the end of the hash run, so put places a new key after existing
        // keys with the same hash.
        return ~i;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof HashArrayMap) {
            final HashArrayMap hashArrayMap = (HashArrayMap)o;
            if (this.size() != hashArrayMap.size()) {
                return false;
            }
            try {
                for (int i = 0; i < this.size; ++i) {
                    final Object keyAt = this.keyAt(i);
                    final Object valueAt = this.valueAt(i);
                    final Object value = hashArrayMap.get(keyAt);
                    // A null from get cannot tell an absent key from one mapped to null, hence the
                    // containsKey check.
                    if (valueAt == null) {
                        if (value != null || !hashArrayMap.containsKey(keyAt)) {
                            return false;
                        }
                    }
                    else if (!valueAt.equals(value)) {
                        return false;
                    }
                }
            }
            catch (NullPointerException ex) {
                // A key or value type the other map rejects counts as not equal instead of
                // propagating.
                return false;
            }
            catch (ClassCastException ex2) {
                return false;
            }
        }
        else {
            if (!(o instanceof Map)) {
                return false;
            }
            final Map map = (Map)o;
            if (this.size() != map.size()) {
                return false;
            }
            try {
                for (int j = 0; j < this.size; ++j) {
                    final Object keyAt2 = this.keyAt(j);
                    final Object valueAt2 = this.valueAt(j);
                    final Object value2 = map.get(keyAt2);
                    if (valueAt2 == null) {
                        if (value2 != null || !map.containsKey(keyAt2)) {
                            return false;
                        }
                    }
                    else if (!valueAt2.equals(value2)) {
                        return false;
                    }
                }
            }
            catch (NullPointerException ex3) {
                return false;
            }
            catch (ClassCastException ex4) {
                return false;
            }
        }
        return true;
    }
    
    public int indexOfKey(final Object o) {
        return (o == null) ? this.indexOfNullKey() : this.indexOf(o, o.hashCode());
    }
    
    /**
     * Null keys are stored with hash 0 and matched by identity with null. Returns the same
     * encoding as indexOf.
     */
    public int indexOfNullKey() {
        final int size = this.size;
        if (size == 0) {
            return -1;
        }
        final int searchHashes = searchHashes(this.hashes, size, 0);
        if (searchHashes < 0) {
            return searchHashes;
        }
        if (this.keyValues[searchHashes << 1] == null) {
            return searchHashes;
        }
        int i;
        int n;
        for (i = searchHashes + 1; i < size; ++i) {
            if (this.hashes[i] != 0) {
                break;
            }
            if (this.keyValues[i << 1] == null) {
                return i;
            }
        }
        for (n = searchHashes - 1; n >= 0 && this.hashes[n] == 0; --n) {
            if (this.keyValues[n << 1] == null) {
                return n;
            }
        }
        return ~i;
    }
    
    public Object get(final Object o) {
        return this.getOrDefault(o, null);
    }
    
    public Object getOrDefault(final Object o, final Object o2) {
        final int indexOfKey = this.indexOfKey(o);
        return (indexOfKey >= 0) ? this.keyValues[(indexOfKey << 1) + 1] : o2;
    }
    
    /**
     * Linear scan over the value slots, which are the odd indexes. Returns the entry index of the
     * first match or -1.
     */
    int indexOfValue(final Object o) {
        final int n = this.size * 2;
        final Object[] keyValues = this.keyValues;
        if (o == null) {
            int i = 1;
            while (i < n) {
                if (keyValues[i] == null) {
                    // i >> 1 turns an odd slot into its entry index; slot 5 is entry 2.
                    return i >> 1;
                }
                i += 2;
            }
        }
        else {
            for (int j = 1; j < n; j += 2) {
                if (o.equals(keyValues[j])) {
                    return j >> 1;
                }
            }
        }
        return -1;
    }
    
    @Override
    public int hashCode() {
        // Sum of valueHash ^ keyHash over all entries, the formula java.util.Map uses. The stored
        // hash stands in for the key hash, and a null key counts as 0.
        final int[] hashes = this.hashes;
        final Object[] keyValues = this.keyValues;
        final int size = this.size;
        int n = 0;
        int n2 = 1;
        int n3 = 0;
        while (n3 < size) {
            final Object o = keyValues[n2];
            final int n4 = hashes[n3];
            n += ((o == null) ? 0 : o.hashCode()) ^ n4;
            ++n3;
            n2 += 2;
        }
        return n;
    }
    
    public Object keyAt(final int n) {
        return this.keyValues[n << 1];
    }
    
    public boolean isEmpty() {
        return this.size <= 0;
    }
    
    /**
     * n must be below size; returns the removed value. Removing the last entry pools both arrays
     * and switches to the shared empty ones.
     */
    public Object removeAt(final int n) {
        final Object[] keyValues = this.keyValues;
        final int n2 = n << 1;
        final Object o = keyValues[n2 + 1];
        final int size = this.size;
        int size2 = 0;
        if (size <= 1) {
            recycle(this.hashes, this.keyValues, size);
            this.hashes = ArrayUtils2.EMPTY_INTS;
            this.keyValues = ArrayUtils2.EMPTY_OBJECTS;
        }
        else {
            size2 = size - 1;
            final int[] hashes = this.hashes;
            // Shrink the backing arrays once they are less than a third full.
            if (this.hashes.length > 8 && size < this.hashes.length / 3) {
                // The new capacity is 1.5 times the old size, at least 8. Example: capacity 30
                // with size 9 shrinks to 13 slots.
                this.allocate((size > 8) ? (size + (size >> 1)) : 8);
                if (size != this.size) {
                    throw new ConcurrentModificationException();
                }
                // Entries before n and after n are copied so the gap left by the removed entry
                // closes.
                if (n > 0) {
                    System.arraycopy(hashes, 0, this.hashes, 0, n);
                    System.arraycopy(keyValues, 0, this.keyValues, 0, n2);
                }
                if (n < size2) {
                    System.arraycopy(hashes, n + 1, this.hashes, n, size2 - n);
                    System.arraycopy(keyValues, n + 1 << 1, this.keyValues, n2, size2 - n << 1);
                }
            }
            else {
                if (n < size2) {
                    System.arraycopy(hashes, n + 1, hashes, n, size2 - n);
                    System.arraycopy(this.keyValues, n + 1 << 1, this.keyValues, n2, size2 - n << 1);
                }
                // The vacated last pair is cleared so the removed key and value are no longer
                // referenced.
                this.keyValues[size2 << 1] = null;
                this.keyValues[(size2 << 1) + 1] = null;
            }
        }
        if (size != this.size) {
            throw new ConcurrentModificationException();
        }
        this.size = size2;
        return o;
    }
    
    /**
     * n must be below size; returns the previous value.
     */
    public Object setValueAt(final int n, final Object o) {
        final int n2 = (n << 1) + 1;
        final Object[] keyValues = this.keyValues;
        final Object o2 = keyValues[n2];
        this.keyValues[n2] = o;
        return o2;
    }
    
    public Object valueAt(final int n) {
        return this.keyValues[(n << 1) + 1];
    }
    
    /**
     * An existing key gets the new value and the old value is returned. Otherwise the key is
     * inserted at the end of its hash run and null is returned.
     */
    public Object put(final Object o, final Object o2) {
        final int size = this.size;
        int n;
        int indexOfNullKey;
        if (o == null) {
            n = 0;
            indexOfNullKey = this.indexOfNullKey();
        }
        else {
            n = o.hashCode();
            indexOfNullKey = this.indexOf(o, n);
        }
        if (indexOfNullKey >= 0) {
            final int n2 = (indexOfNullKey << 1) + 1;
            final Object[] keyValues = this.keyValues;
            final Object o3 = keyValues[n2];
            this.keyValues[n2] = o2;
            return o3;
        }
        final int n3 = ~indexOfNullKey;
        if (size >= this.hashes.length) {
            // Growth steps are 0 to 4, 4 to 8, then 1.5 times (8 to 12, 12 to 18). Sizes 4 and 8
            // may come from the pool.
            final int n4 = (size >= 8) ? (size + (size >> 1)) : ((size >= 4) ? 8 : 4);
            final int[] hashes = this.hashes;
            final Object[] keyValues2 = this.keyValues;
            this.allocate(n4);
            if (size != this.size) {
                throw new ConcurrentModificationException();
            }
            if (this.hashes.length > 0) {
                // The old arrays are full at this point, so copying their whole length copies
                // exactly size entries.
                System.arraycopy(hashes, 0, this.hashes, 0, hashes.length);
                System.arraycopy(keyValues2, 0, this.keyValues, 0, keyValues2.length);
            }
            recycle(hashes, keyValues2, size);
        }
        // Entries from n3 on move up one slot to open room for the new entry.
        if (n3 < size) {
            System.arraycopy(this.hashes, n3, this.hashes, n3 + 1, size - n3);
            System.arraycopy(this.keyValues, n3 << 1, this.keyValues, n3 + 1 << 1, this.size - n3 << 1);
        }
        // A size change or an out-of-range slot here means another caller modified the map.
        if (size == this.size && n3 < this.hashes.length) {
            this.hashes[n3] = n;
            this.keyValues[n3 << 1] = o;
            this.keyValues[(n3 << 1) + 1] = o2;
            ++this.size;
            return null;
        }
        throw new ConcurrentModificationException();
    }
    
    /**
     * A key mapped to null counts as absent and is overwritten.
     */
    public Object putIfAbsent(final Object o, final Object o2) {
        final Object value = this.get(o);
        return (value == null) ? this.put(o, o2) : value;
    }
    
    public Object remove(final Object o) {
        final int indexOfKey = this.indexOfKey(o);
        if (indexOfKey >= 0) {
            return this.removeAt(indexOfKey);
        }
        return null;
    }
    
    public Object replace(final Object o, final Object o2) {
        final int indexOfKey = this.indexOfKey(o);
        if (indexOfKey >= 0) {
            return this.setValueAt(indexOfKey, o2);
        }
        return null;
    }
    
    public int size() {
        return this.size;
    }
    
    @Override
    public String toString() {
        if (this.isEmpty()) {
            return "{}";
        }
        final StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            final Object keyAt = this.keyAt(i);
            // A map that contains itself prints a marker instead of recursing without end.
            if (keyAt != this) {
                sb.append(keyAt);
            }
            else {
                sb.append("(this Map)");
            }
            sb.append('=');
            final Object valueAt = this.valueAt(i);
            if (valueAt != this) {
                sb.append(valueAt);
            }
            else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
    
    public boolean remove(final Object o, final Object o2) {
        final int indexOfKey = this.indexOfKey(o);
        if (indexOfKey >= 0) {
            final Object valueAt = this.valueAt(indexOfKey);
            // Removes only when the current value is the same object as o2 or equals it; a null o2
            // matches only a null value.
            if (o2 == valueAt || (o2 != null && o2.equals(valueAt))) {
                this.removeAt(indexOfKey);
                return true;
            }
        }
        return false;
    }
    
    public boolean replace(final Object o, final Object o2, final Object o3) {
        final int indexOfKey = this.indexOfKey(o);
        if (indexOfKey >= 0) {
            final Object valueAt = this.valueAt(indexOfKey);
            // Same matching rule as the two-argument remove.
            if (valueAt == o2 || (o2 != null && o2.equals(valueAt))) {
                this.setValueAt(indexOfKey, o3);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Size 0 shares the empty arrays; sizes 4 and 8 may reuse pooled arrays.
     */
    public HashArrayMap(final int size) {
        if (size == 0) {
            this.hashes = ArrayUtils2.EMPTY_INTS;
            this.keyValues = ArrayUtils2.EMPTY_OBJECTS;
        }
        else {
            this.allocate(size);
        }
        this.size = 0;
    }
}
