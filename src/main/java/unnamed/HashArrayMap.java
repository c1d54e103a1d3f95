/*
 * Maps keys to values using two parallel arrays: hashes holds each key's hash, and keyValues holds
 * the key at slot 2i and its value at slot 2i+1 for entry i. Lookups search hashes through
 * searchHashes, then scan the neighbouring run of equal hashes for an equal key. put inserts at
 * the position encoded in a failed lookup's negative result, and removeAt closes the gap. allocate
 * and recycle share static pools of 4- and 8-entry arrays, guarded by the class lock, so growing
 * and shrinking can reuse arrays. Mutators save size and throw ConcurrentModificationException
 * when it changes under them; the instance methods themselves take no lock.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * Array-backed map that keeps keys ordered by hash code. Backing arrays of
 * 4 and 8 slots are kept in small static pools for reuse.
 */
public class HashArrayMap {
    /**
     * Head of a singly linked list of pooled keyValues arrays whose hashes array has 8 slots. Each
     * pooled array keeps the next one in slot 0 and its own hashes array in slot 1. It is read and
     * written only under the class lock.
     */
    public static Object[] pool8;
    /**
     * Number of arrays linked from pool8; recycle stops adding once it reaches 10.
     */
    public static int poolSize8;
    /**
     * Same kind of list as pool8, for hashes arrays of 4 slots.
     */
    public static Object[] pool4;
    /**
     * Number of arrays linked from pool4, also capped at 10 by recycle.
     */
    public static int poolSize4;
    /**
     * One hash per entry in index order; its length is the capacity, and only the first size
     * values count.
     */
    public int[] hashes;
    /**
     * Twice the capacity long; a null key is stored as null in its even slot.
     */
    public Object[] keyValues;
    /**
     * Number of entries in use. removeAt, put, clear and ensureCapacity compare it with a saved
     * copy to detect a change made during the call.
     */
    public int size;
    
    /**
     * Starts on ArrayUtils2's shared empty arrays rather than allocating.
     */
    public HashArrayMap() {
        this.hashes = ArrayUtils2.EMPTY_INTS;
        this.keyValues = ArrayUtils2.EMPTY_OBJECTS;
        this.size = 0;
    }
    
    /**
     * Points this map at arrays of the given capacity without copying entries; callers save the
     * old arrays first and copy from them afterwards. For 4 or 8 it pops the matching pool's head
     * when there is one. Otherwise, or for any other capacity, it allocates new int[capacity] and
     * Object[2 * capacity].
     */
    private void allocate(final int capacity) {
        if (capacity == 8) {
            synchronized (HashArrayMap.class) {
                if (HashArrayMap.pool8 != null) {
                    this.keyValues = HashArrayMap.pool8;
                    // The head's slot 0 links to the next pooled array, which becomes the new
                    // head.
                    HashArrayMap.pool8 = (Object[])this.keyValues[0];
                    this.hashes = (int[])this.keyValues[1];
                    (this.keyValues)[1] = null;
                    this.keyValues[0] = null;
                    --HashArrayMap.poolSize8;
                    return;
                }
            }
        }
        else if (capacity == 4) {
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
        this.hashes = new int[capacity];
        this.keyValues = new Object[capacity << 1];
    }
    
    /**
     * Delegates the search over the first size hashes to ArrayUtils2.binarySearchInt. An
     * ArrayIndexOutOfBoundsException is reported as ConcurrentModificationException, the same
     * signal the mutators use when size changes underneath them.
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
    public static void recycle(final int[] oldHashes, final Object[] oldKeyValues, final int count) {
        // Only hash arrays of length 4 or 8 are pooled, at most 10 of each; other arrays are
        // dropped. count is the live entry count, so only slots below 2 * count need clearing, and slots 0
        // and 1 are overwritten by the link.
        if (oldHashes.length == 8) {
            synchronized (HashArrayMap.class) {
                if (HashArrayMap.poolSize8 < 10) {
                    // Push onto the list: this array links to the former head, and the assignment
                    // below makes it the new head.
                    oldKeyValues[0] = HashArrayMap.pool8;
                    oldKeyValues[1] = oldHashes;
                    // With count 3 this clears slots 5, 4, 3 and 2, so the pooled array keeps no
                    // keys or values.
                    for (int i = (count << 1) - 1; i >= 2; --i) {
                        oldKeyValues[i] = null;
                    }
                    HashArrayMap.pool8 = oldKeyValues;
                    ++HashArrayMap.poolSize8;
                }
            }
        }
        else if (oldHashes.length == 4) {
            synchronized (HashArrayMap.class) {
                if (HashArrayMap.poolSize4 < 10) {
                    oldKeyValues[0] = HashArrayMap.pool4;
                    oldKeyValues[1] = oldHashes;
                    for (int j = (count << 1) - 1; j >= 2; --j) {
                        oldKeyValues[j] = null;
                    }
                    HashArrayMap.pool4 = oldKeyValues;
                    ++HashArrayMap.poolSize4;
                }
            }
        }
    }
    
    /**
     * Grows to exactly minimumCapacity slots and keeps all entries; it never shrinks. A size change during the
     * copy throws ConcurrentModificationException.
     */
    public void ensureCapacity(final int minimumCapacity) {
        // The size and the old arrays are saved before allocate swaps in new ones, so the copy
        // reads from the old arrays.
        final int size = this.size;
        final int[] hashes = this.hashes;
        if (this.hashes.length < minimumCapacity) {
            final Object[] keyValues = this.keyValues;
            this.allocate(minimumCapacity);
            if (this.size > 0) {
                System.arraycopy(hashes, 0, this.hashes, 0, size);
                System.arraycopy(keyValues, 0, this.keyValues, 0, size << 1);
            }
            // recycle runs after the copy; it pools the old arrays only when they have 4 or 8
            // slots, clearing the copied entries first.
            recycle(hashes, keyValues, size);
        }
        // Also reached when no growth was needed, so a size change made during the call is always
        // reported.
        if (this.size != size) {
            throw new ConcurrentModificationException();
        }
    }
    
    /**
     * The fields are pointed at the empty arrays before recycle, so the map never keeps a
     * reference to arrays that are now pooled.
     */
    public void clear() {
        final int size = this.size;
        if (size > 0) {
            final int[] hashes = this.hashes;
            final Object[] keyValues = this.keyValues;
            this.hashes = ArrayUtils2.EMPTY_INTS;
            this.keyValues = ArrayUtils2.EMPTY_OBJECTS;
            this.size = 0;
            recycle(hashes, keyValues, size);
        }
        // A positive size after the reset to 0 means entries were added during the call.
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }
    
    public boolean containsKey(final Object key) {
        return this.indexOfKey(key) >= 0;
    }
    
    public boolean containsValue(final Object value) {
        return this.indexOfValue(value) >= 0;
    }
    
    /**
     * Finds key, whose hash is hash, and returns its index or a negative value. A negative from
     * searchHashes passes through; otherwise ~end is returned, with end just past the run of equal
     * hashes. Example: hashes [3,5,5,7] and an absent key of hash 5 give ~3 = -4.
     */
    public int indexOf(final Object key, final int hash) {
        final int size = this.size;
        if (size == 0) {
            return -1;
        }
        final int index = searchHashes(this.hashes, size, hash);
        if (index < 0) {
            return index;
        }
        // Several keys can share one hash. After the found index misses, the loops walk forward
        // and then backward while the hash stays equal, and end is left just past the run for the
        // negative result.
        if (key.equals(this.keyValues[index << 1])) {
            return index;
        }
        int end;
        int j;
        for (end = index + 1; end < size; ++end) {
            if (this.hashes[end] != hash) {
                break;
            }
            if (key.equals(this.keyValues[end << 1])) {
                return end;
            }
        }
        for (j = index - 1; j >= 0 && this.hashes[j] == hash; --j) {
            if (key.equals(this.keyValues[j << 1])) {
                return j;
            }
        }
        return ~end;
    }
    
    /**
     * Equal to another HashArrayMap, or to any Map of the same size, in which every key here maps
     * to an equal value; a null value also requires the other map to contain the key. A
     * NullPointerException or ClassCastException thrown by the other map's lookups counts as not
     * equal.
     */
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
                return false;
            }
            catch (ClassCastException ex) {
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
                    final Object keyAt = this.keyAt(j);
                    final Object valueAt = this.valueAt(j);
                    final Object value = map.get(keyAt);
                    if (valueAt == null) {
                        if (value != null || !map.containsKey(keyAt)) {
                            return false;
                        }
                    }
                    else if (!valueAt.equals(value)) {
                        return false;
                    }
                }
            }
            catch (NullPointerException ex) {
                return false;
            }
            catch (ClassCastException ex) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * A null key is found with indexOfNullKey at hash 0; any other key is found by its hashCode
     * and equals.
     */
    public int indexOfKey(final Object key) {
        return (key == null) ? this.indexOfNullKey() : this.indexOf(key, key.hashCode());
    }
    
    /**
     * Same search as indexOf at hash 0, but a key slot matches by == null, since equals cannot be
     * called on a null key. Non-null keys whose hashCode is 0 share that run and are stepped over.
     */
    public int indexOfNullKey() {
        final int size = this.size;
        if (size == 0) {
            return -1;
        }
        final int index = searchHashes(this.hashes, size, 0);
        if (index < 0) {
            return index;
        }
        if (this.keyValues[index << 1] == null) {
            return index;
        }
        int end;
        int j;
        for (end = index + 1; end < size; ++end) {
            if (this.hashes[end] != 0) {
                break;
            }
            if (this.keyValues[end << 1] == null) {
                return end;
            }
        }
        for (j = index - 1; j >= 0 && this.hashes[j] == 0; --j) {
            if (this.keyValues[j << 1] == null) {
                return j;
            }
        }
        return ~end;
    }
    
    public Object get(final Object key) {
        return this.getOrDefault(key, null);
    }
    
    /**
     * Only a missing key yields defaultValue; a key mapped to null returns null.
     */
    public Object getOrDefault(final Object key, final Object defaultValue) {
        final int index = this.indexOfKey(key);
        return (index >= 0) ? this.keyValues[(index << 1) + 1] : defaultValue;
    }
    
    /**
     * Scans the odd value slots from the start and returns the first match's entry index, slot >>
     * 1, so slot 5 gives entry 2. null matches by ==, anything else by value.equals, and -1 means
     * no match.
     */
    int indexOfValue(final Object value) {
        final int slotCount = this.size * 2;
        final Object[] keyValues = this.keyValues;
        if (value == null) {
            int i = 1;
            while (i < slotCount) {
                if (keyValues[i] == null) {
                    return i >> 1;
                }
                i += 2;
            }
        }
        else {
            for (int j = 1; j < slotCount; j += 2) {
                if (value.equals(keyValues[j])) {
                    return j >> 1;
                }
            }
        }
        return -1;
    }
    
    /**
     * For each entry, adds its stored key hash XOR the value's hashCode, with 0 for a null value.
     * The sum does not depend on entry order, and a null key contributes hash 0, which matches the
     * entry-hash rule of java.util.Map.
     */
    @Override
    public int hashCode() {
        final int[] hashes = this.hashes;
        final Object[] keyValues = this.keyValues;
        final int size = this.size;
        int result = 0;
        int valueSlot = 1;
        int index = 0;
        while (index < size) {
            final Object value = keyValues[valueSlot];
            final int keyHash = hashes[index];
            result += ((value == null) ? 0 : value.hashCode()) ^ keyHash;
            ++index;
            valueSlot += 2;
        }
        return result;
    }
    
    /**
     * The index is not checked against size; callers pass an index below size.
     */
    public Object keyAt(final int index) {
        return this.keyValues[index << 1];
    }
    
    public boolean isEmpty() {
        return this.size <= 0;
    }
    
    /**
     * index must be below size; returns the removed value. Removing the last entry pools both arrays
     * and switches to the shared empty ones.
     */
    public Object removeAt(final int index) {
        final Object[] keyValues = this.keyValues;
        final int slot = index << 1;
        final Object oldValue = keyValues[slot + 1];
        final int size = this.size;
        int newSize = 0;
        // A map of one entry becomes empty: both arrays go to recycle, and the shared empty arrays
        // take their place.
        if (size <= 1) {
            recycle(this.hashes, this.keyValues, size);
            this.hashes = ArrayUtils2.EMPTY_INTS;
            this.keyValues = ArrayUtils2.EMPTY_OBJECTS;
        }
        else {
            newSize = size - 1;
            final int[] hashes = this.hashes;
            // Shrink the backing arrays once they are less than a third full.
            if (this.hashes.length > 8 && size < this.hashes.length / 3) {
                // The new capacity is 1.5 times size when size is above 8, else 8. Example: 9
                // entries in 30 slots (9 < 10) move to 13 slots, keeping 8 entries after the copy.
                this.allocate((size > 8) ? (size + (size >> 1)) : 8);
                if (size != this.size) {
                    throw new ConcurrentModificationException();
                }
                // Entries before index and after index are copied so the gap left by the removed entry
                // closes.
                if (index > 0) {
                    System.arraycopy(hashes, 0, this.hashes, 0, index);
                    System.arraycopy(keyValues, 0, this.keyValues, 0, slot);
                }
                if (index < newSize) {
                    System.arraycopy(hashes, index + 1, this.hashes, index, newSize - index);
                    System.arraycopy(keyValues, index + 1 << 1, this.keyValues, slot, newSize - index << 1);
                }
            }
            else {
                if (index < newSize) {
                    // Without shrinking, later entries shift down by one in place;
                    // System.arraycopy handles the overlapping ranges.
                    System.arraycopy(hashes, index + 1, hashes, index, newSize - index);
                    System.arraycopy(this.keyValues, index + 1 << 1, this.keyValues, slot, newSize - index << 1);
                }
                // The old last entry now also sits one position lower, so its former key and value
                // slots are nulled to drop those references. Its hash slot is left alone because
                // it is beyond the new size.
                this.keyValues[newSize << 1] = null;
                this.keyValues[(newSize << 1) + 1] = null;
            }
        }
        if (size != this.size) {
            throw new ConcurrentModificationException();
        }
        // size changes only after every copy has run and the final check has passed.
        this.size = newSize;
        return oldValue;
    }
    
    /**
     * index must be below size; returns the previous value.
     */
    public Object setValueAt(final int index, final Object value) {
        final int slot = (index << 1) + 1;
        final Object[] keyValues = this.keyValues;
        final Object oldValue = keyValues[slot];
        this.keyValues[slot] = value;
        return oldValue;
    }
    
    public Object valueAt(final int index) {
        return this.keyValues[(index << 1) + 1];
    }
    
    /**
     * A hit replaces the value in place and returns the old one; a miss inserts a new entry and
     * returns null.
     */
    public Object put(final Object key, final Object value) {
        final int size = this.size;
        int hash;
        int index;
        if (key == null) {
            hash = 0;
            index = this.indexOfNullKey();
        }
        else {
            hash = key.hashCode();
            index = this.indexOf(key, hash);
        }
        if (index >= 0) {
            final int slot = (index << 1) + 1;
            final Object[] keyValues = this.keyValues;
            final Object oldValue = keyValues[slot];
            this.keyValues[slot] = value;
            return oldValue;
        }
        // ~index turns the negative lookup result back into the insertion position; for example,
        // -4 gives 3.
        final int insertIndex = ~index;
        if (size >= this.hashes.length) {
            // Growth steps: fewer than 4 entries go to 4 slots, 4 to 7 go to 8, and 8 or more grow
            // by half, so 12 entries become 18 slots.
            final int newCapacity = (size >= 8) ? (size + (size >> 1)) : ((size >= 4) ? 8 : 4);
            final int[] hashes = this.hashes;
            final Object[] oldKeyValues = this.keyValues;
            this.allocate(newCapacity);
            if (size != this.size) {
                throw new ConcurrentModificationException();
            }
            // The old arrays are full because size reached their length, so copying their whole
            // length moves every entry.
            if (this.hashes.length > 0) {
                System.arraycopy(hashes, 0, this.hashes, 0, hashes.length);
                System.arraycopy(oldKeyValues, 0, this.keyValues, 0, oldKeyValues.length);
            }
            // The old arrays go to recycle after the copy; only 4- and 8-slot ones can be pooled.
            recycle(hashes, oldKeyValues, size);
        }
        // Entries from insertIndex on move up one slot to open room for the new entry.
        if (insertIndex < size) {
            System.arraycopy(this.hashes, insertIndex, this.hashes, insertIndex + 1, size - insertIndex);
            System.arraycopy(this.keyValues, insertIndex << 1, this.keyValues, insertIndex + 1 << 1, this.size - insertIndex << 1);
        }
        // The new entry is stored only if size is unchanged and insertIndex lies inside the
        // arrays; otherwise ConcurrentModificationException is thrown.
        if (size == this.size && insertIndex < this.hashes.length) {
            this.hashes[insertIndex] = hash;
            this.keyValues[insertIndex << 1] = key;
            this.keyValues[(insertIndex << 1) + 1] = value;
            ++this.size;
            return null;
        }
        throw new ConcurrentModificationException();
    }
    
    /**
     * A key mapped to null counts as absent, so its value is replaced. A non-null current value is
     * returned and left as it is.
     */
    public Object putIfAbsent(final Object key, final Object newValue) {
        final Object value = this.get(key);
        return (value == null) ? this.put(key, newValue) : value;
    }
    
    /**
     * Returns null both for a missing key and for a key whose value was null.
     */
    public Object remove(final Object key) {
        final int index = this.indexOfKey(key);
        if (index >= 0) {
            return this.removeAt(index);
        }
        return null;
    }
    
    /**
     * A missing key is not added, and null comes back in that case.
     */
    public Object replace(final Object key, final Object value) {
        final int index = this.indexOfKey(key);
        if (index >= 0) {
            return this.setValueAt(index, value);
        }
        return null;
    }
    
    public int size() {
        return this.size;
    }
    
    /**
     * Sizes the builder at 28 characters per entry. A key or value that is this map prints as
     * "(this Map)", since appending it would call this toString again without end.
     */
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
    
    public boolean remove(final Object key, final Object value) {
        final int index = this.indexOfKey(key);
        if (index >= 0) {
            final Object valueAt = this.valueAt(index);
            // Removes only when the current value is the same object as value or equals it; a null value
            // matches only a null value.
            if (value == valueAt || (value != null && value.equals(valueAt))) {
                this.removeAt(index);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Uses the same match rule as the two-argument remove: the same object or an equal one, with a
     * null oldValue matching only null. The key stays in place and only its value changes.
     */
    public boolean replace(final Object key, final Object oldValue, final Object newValue) {
        final int index = this.indexOfKey(key);
        if (index >= 0) {
            final Object valueAt = this.valueAt(index);
            if (valueAt == oldValue || (oldValue != null && oldValue.equals(valueAt))) {
                this.setValueAt(index, newValue);
                return true;
            }
        }
        return false;
    }
    
    /**
     * 0 keeps the shared empty arrays, 4 or 8 may take arrays from the pools, and any other
     * positive value allocates exactly that capacity. size starts at 0 in every case.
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
