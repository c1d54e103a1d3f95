/*
 * Maps int keys to objects through two parallel arrays kept sorted by key and searched by binary
 * search. Removed slots are marked with a sentinel and squeezed out later: gc compacts the arrays
 * when needsGc is set and size, keyAt, valueAt or a full put or insert needs exact positions. put
 * appends in constant time when the key is larger than the last one; otherwise it falls back to
 * insert, which shifts later entries right.
 */
package unnamed;

public class SparseObjectArray implements Cloneable
{
    // Marks a removed slot; such slots are compacted away by gc()
    public static final Object DELETED = new Object();
    /**
     * When true, index-based reads and array growth first run gc, so indexes count only live
     * entries.
     */
    public boolean needsGc;

    public int[] keys;
    public Object[] values;
    public int size;

    public SparseObjectArray()
    {
        this(10);
    }

    public void put(int key, Object value)
    {
        // A key not above the current largest key must go into its sorted place or replace an
        // existing entry, so insert handles it; for example, with keys {2,5}, put(3) shifts 5 one
        // place right.
        if (size != 0 && key <= keys[size - 1])
        {
            insert(key, value);
            return;
        }

        // Compacting first may free enough room to avoid growing the arrays.
        if (needsGc && size >= keys.length)
        {
            gc();
        }

        int pos = size;
        if (pos >= keys.length) {
            // Both arrays grow together to the size idealIntArraySize picks for one more entry,
            // which keeps them parallel.
            int n = ArrayUtils2.idealIntArraySize(pos + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }

    @Override
    public SparseObjectArray clone() {
        SparseObjectArray clone = null;
        try {
            clone = (SparseObjectArray) super.clone();
            // super.clone copies only the array references, so both arrays are cloned to keep the
            // copy independent; the stored values themselves are shared.
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
            return clone;
        }
        catch (CloneNotSupportedException cnse)
        {
            throw new AssertionError(cnse);
        }
    }

    /**
     * Slides each live entry down to the next free position o, nulls the vacated value slot and
     * sets size to the live count. For example, values [a, DELETED, b] become [a, b, null] with
     * size 2. Relative order is kept, so the keys stay sorted.
     */
    public final void gc() {
        int n = this.size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        this.needsGc = false;
        this.size = o;
    }

    public Object get(int key)
    {
        return getOrDefault(key, null);
    }

    public Object getOrDefault(int key, Object valueIfKeyNotFound) {
        int i = ArrayUtils2.binarySearchInt(this.keys, this.size, key);
        // A negative search result means the key is absent, and a DELETED slot counts as absent
        // too.
        return i < 0 || this.values[i] == DELETED ? valueIfKeyNotFound : this.values[i];
    }

    public int keyAt(int index) {
        if (this.needsGc) {
            gc();
        }

        return this.keys[index];
    }

    public void insert(int key, Object value)
    {
        int index = ArrayUtils2.binarySearchInt(keys, size, key);

        // An existing key is overwritten in place, so duplicate keys never arise.
        if (index >= 0) {
            values[index] = value;
        } else {
            // The bitwise complement turns the negative search result into the insertion point;
            // for example, -3 becomes 2.
            index = ~index;

            // Reuses a deleted slot at the insertion point without shifting: its old key was
            // larger than the new one and its left neighbour smaller, so order holds.
            if ((index < size) && (values[index] == DELETED)) {
                keys[index] = key;
                values[index] = value;
                return;
            }

            if ((needsGc) && (size >= keys.length)) {
                gc();

                // gc moved entries, so the insertion point is searched for again.
                index = ArrayUtils2.binarySearchInt(keys, size, key);
                index = ~index;
            }

            int n = size;
            if (n >= keys.length) {
                n = ArrayUtils2.idealIntArraySize(n + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the entries from index onward one place right to open the slot.
            if (size - index != 0) {
                System.arraycopy(keys, index, keys, index + 1, size - index);
                System.arraycopy(values, index, values, index + 1, size - index);
            }

            keys[index] = key;
            values[index] = value;
            size += 1;
        }
    }

    public int size() {
        if (this.needsGc) {
            gc();
        }

        return this.size;
    }

    public Object valueAt(int index) {
        if (this.needsGc) {
            gc();
        }

        return this.values[index];
    }

    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }

        // 28 characters per entry only sets the starting buffer size; the builder grows as needed.
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');

            Object value = valueAt(i);
            // A map that contains itself prints a marker instead of recursing without end.
            if (value != this)
                buffer.append(value);
            else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    public SparseObjectArray(int initialCapacity) {
        // Zero capacity shares the empty arrays from ArrayUtils2, and the first put then grows
        // them.
        if (initialCapacity == 0) {
            this.keys = ArrayUtils2.EMPTY_INTS;
            this.values = ArrayUtils2.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils2.idealIntArraySize(initialCapacity);
            this.keys = new int[initialCapacity];
            this.values = new Object[initialCapacity];
        }
    }
}
