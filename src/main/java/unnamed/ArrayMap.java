package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * 基于数组存储键值对的Map
 */
public class ArrayMap extends HashArrayMap implements Map {
    /**
     * Created lazily by getCollection() and then reused for every entrySet, keySet and values call.
     */
    public MapCollections collections;

    /**
     * Create a new empty ArrayMap.
     */
    public ArrayMap() {
        super();
    }

    /**
     * Create a new ArrayMap with a given initial capacity.
     */
    public ArrayMap(int capacity) {
        super(capacity);
    }

    public final MapCollections getCollection() {
        if (collections == null) {
            //匿名内部类
            collections = new MapCollections() {
                @Override
                public int colGetSize() {
                    return ArrayMap.this.size;
                }

                @Override
                public Object colGetEntry(int index, int offset) {
                    // Keys and values share one array: an entry's key is at index*2 and its value
                    // at index*2+1, so offset 0 is the key and 1 the value. Entry 3's value is
                    // keyValues[7].
                    return ArrayMap.this.keyValues[(index << 1) + offset];
                }

                @Override
                public Map colGetMap() {
                    return ArrayMap.this;
                }

                @Override
                public int colIndexOfKey(Object key) {
                    return ArrayMap.this.indexOfKey(key);
                }

                @Override
                public int colIndexOfValue(Object value) {
                    return ArrayMap.this.indexOfValue(value);
                }

                @Override
                public void colPut(Object key, Object value) {
                    ArrayMap.this.put(key, value);
                }

                @Override
                public Object colSetValue(int offset, Object newValue) {
                    return ArrayMap.this.setValueAt(offset, newValue);
                }

                @Override
                public void colRemoveAt(int index) {
                    ArrayMap.this.removeAt(index);
                }

                @Override
                public void colClear() {
                    ArrayMap.this.clear();
                }
            };
        }
        return collections;
    }

    /**
     * Perform a {@link #put(Object, Object)} of all key/value pairs in <var>map</var>
     *
     * @param map The map whose contents are to be retrieved.
     */
    @Override
    public void putAll(Map map) {
        // One resize up front. size + map.size() is an upper bound, because keys already present
        // are overwritten rather than added.
        ensureCapacity(size + map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns a {@link Set} for iterating over and interacting with all mappings in the
     * map.
     *
     * @return A set of the mappings.
     */
    @Override
    public Set entrySet() {
        return getCollection().getEntrySet();
    }

    /**
     * Returns a {@link Set} for iterating over and interacting with all keys in the
     * map.
     *
     * @return A set of the keys.
     */
    @Override
    public Set keySet() {
        return getCollection().getKeySet();
    }

    /**
     * Returns a {@link Collection} for iterating over and interacting with all values in the map.
     *
     * @return A list of the values.
     */
    @Override
    public Collection values() {
        return getCollection().getValues();
    }
}
