package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Entry, key and value views over an array-backed map. The map answers through the abstract
 * methods: colClear, colGetEntry (offset 0 key, 1 value), colGetMap the map itself, colGetSize,
 * colIndexOfKey, colIndexOfValue, colPut, colRemoveAt an index, colSetValue at an index.
 * getEntrySet, getKeySet and getValues hand out the entry set, the key set and the value
 * collection; each is created once.
 */
public abstract class MapCollections {
    public EntrySet entrySet;
    public KeySet keySet;
    public ValuesCollection values;

    public abstract void colClear();

    public abstract Object colGetEntry(int index, int offset);

    public abstract Map colGetMap();

    public abstract int colGetSize();

    public abstract int colIndexOfKey(Object key);

    public abstract int colIndexOfValue(Object value);

    public abstract void colPut(Object key, Object value);

    public abstract void colRemoveAt(int index);

    public abstract Object colSetValue(int index, Object value);

    public Set getEntrySet() {
        if (entrySet == null) {
            entrySet = new EntrySet();
        }
        return entrySet;
    }

    public Set getKeySet() {
        if (keySet == null) {
            keySet = new KeySet();
        }
        return keySet;
    }

    public Collection getValues() {
        if (values == null) {
            values = new ValuesCollection();
        }
        return values;
    }

    public static boolean containsAllHelper(Map map, Collection collection) {
        for (Object o : collection) {
            if (!map.containsKey(o)) {
                return false;
            }
        }
        return true;
    }

    public static boolean removeAllHelper(Map map, Collection collection) {
        int oldSize = map.size();
        for (Object o : collection) {
            map.remove(o);
        }
        return oldSize != map.size();
    }

    public static boolean retainAllHelper(Map map, Collection collection) {
        int oldSize = map.size();
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return oldSize != map.size();
    }

    public static boolean equalsSetHelper(Set set, Object object) {
        if (set == object) {
            return true;
        }
        if (object instanceof Set) {
            Set s = (Set) object;
            try {
                return set.size() == s.size() && set.containsAll(s);
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    public Object[] toArrayHelper(int offset) {
        int size = colGetSize();
        Object[] result = new Object[size];
        for (int index = 0; index < size; index++) {
            result[index] = colGetEntry(index, offset);
        }
        return result;
    }

    public Object[] toArrayHelper(Object[] array, int offset) {
        int size = colGetSize();
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int index = 0; index < size; index++) {
            array[index] = colGetEntry(index, offset);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    /**
     * Walks the keys (offset 0) or the values (offset 1) by index.
     */
    public final class ArrayIterator implements Iterator {
        public final int offset;
        public int size;
        public int index;
        public boolean canRemove = false;

        public ArrayIterator(int offset) {
            this.offset = offset;
            this.size = colGetSize();
        }

        @Override
        public boolean hasNext() {
            return index < size;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object result = colGetEntry(index, offset);
            index++;
            canRemove = true;
            return result;
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            index--;
            size--;
            canRemove = false;
            colRemoveAt(index);
        }
    }

    /**
     * Iterator over the entries that is itself the current entry.
     */
    public final class MapIterator implements Iterator, Map.Entry {
        public int end;
        public int index;
        public boolean entryValid = false;

        public MapIterator() {
            end = colGetSize() - 1;
            index = -1;
        }

        @Override
        public boolean hasNext() {
            return index < end;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            index++;
            entryValid = true;
            return this;
        }

        @Override
        public void remove() {
            if (!entryValid) {
                throw new IllegalStateException();
            }
            colRemoveAt(index);
            index--;
            end--;
            entryValid = false;
        }

        @Override
        public Object getKey() {
            if (!entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return colGetEntry(index, 0);
        }

        @Override
        public Object getValue() {
            if (!entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return colGetEntry(index, 1);
        }

        @Override
        public Object setValue(Object object) {
            if (!entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return colSetValue(index, object);
        }

        @Override
        public boolean equals(Object o) {
            if (!entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry e = (Map.Entry) o;
            return equal(e.getKey(), colGetEntry(index, 0)) && equal(e.getValue(), colGetEntry(index, 1));
        }

        @Override
        public int hashCode() {
            if (!entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            Object key = colGetEntry(index, 0);
            Object value = colGetEntry(index, 1);
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return getKey() + "=" + getValue();
        }
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public final class EntrySet implements Set {
        @Override
        public boolean add(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection collection) {
            int oldSize = colGetSize();
            for (Object o : collection) {
                Map.Entry entry = (Map.Entry) o;
                colPut(entry.getKey(), entry.getValue());
            }
            return oldSize != colGetSize();
        }

        @Override
        public void clear() {
            colClear();
        }

        @Override
        public boolean contains(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry e = (Map.Entry) o;
            int index = colIndexOfKey(e.getKey());
            if (index < 0) {
                return false;
            }
            return equal(colGetEntry(index, 1), e.getValue());
        }

        @Override
        public boolean containsAll(Collection collection) {
            for (Object o : collection) {
                if (!contains(o)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isEmpty() {
            return colGetSize() == 0;
        }

        @Override
        public Iterator iterator() {
            return new MapIterator();
        }

        @Override
        public boolean remove(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAll(Collection collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAll(Collection collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object[] toArray(Object[] array) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean equals(Object object) {
            return equalsSetHelper(this, object);
        }

        @Override
        public int hashCode() {
            int result = 0;
            for (int index = colGetSize() - 1; index >= 0; index--) {
                Object key = colGetEntry(index, 0);
                Object value = colGetEntry(index, 1);
                result += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
            }
            return result;
        }
    }

    public final class KeySet implements Set {
        @Override
        public boolean add(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            colClear();
        }

        @Override
        public boolean contains(Object object) {
            return colIndexOfKey(object) >= 0;
        }

        @Override
        public boolean containsAll(Collection collection) {
            return containsAllHelper(colGetMap(), collection);
        }

        @Override
        public boolean isEmpty() {
            return colGetSize() == 0;
        }

        @Override
        public Iterator iterator() {
            return new ArrayIterator(0);
        }

        @Override
        public boolean remove(Object object) {
            int index = colIndexOfKey(object);
            if (index >= 0) {
                colRemoveAt(index);
                return true;
            }
            return false;
        }

        @Override
        public boolean removeAll(Collection collection) {
            return removeAllHelper(colGetMap(), collection);
        }

        @Override
        public boolean retainAll(Collection collection) {
            return retainAllHelper(colGetMap(), collection);
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public Object[] toArray() {
            return toArrayHelper(0);
        }

        @Override
        public Object[] toArray(Object[] array) {
            return toArrayHelper(array, 0);
        }

        @Override
        public boolean equals(Object object) {
            return equalsSetHelper(this, object);
        }

        @Override
        public int hashCode() {
            int result = 0;
            for (int index = colGetSize() - 1; index >= 0; index--) {
                Object key = colGetEntry(index, 0);
                result += key == null ? 0 : key.hashCode();
            }
            return result;
        }
    }

    public final class ValuesCollection implements Collection {
        @Override
        public boolean add(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            colClear();
        }

        @Override
        public boolean contains(Object object) {
            return colIndexOfValue(object) >= 0;
        }

        @Override
        public boolean containsAll(Collection collection) {
            for (Object o : collection) {
                if (!contains(o)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isEmpty() {
            return colGetSize() == 0;
        }

        @Override
        public Iterator iterator() {
            return new ArrayIterator(1);
        }

        @Override
        public boolean remove(Object object) {
            int index = colIndexOfValue(object);
            if (index >= 0) {
                colRemoveAt(index);
                return true;
            }
            return false;
        }

        @Override
        public boolean removeAll(Collection collection) {
            int size = colGetSize();
            boolean changed = false;
            for (int index = 0; index < size; index++) {
                if (collection.contains(colGetEntry(index, 1))) {
                    colRemoveAt(index);
                    index--;
                    size--;
                    changed = true;
                }
            }
            return changed;
        }

        @Override
        public boolean retainAll(Collection collection) {
            int size = colGetSize();
            boolean changed = false;
            for (int index = 0; index < size; index++) {
                if (!collection.contains(colGetEntry(index, 1))) {
                    colRemoveAt(index);
                    index--;
                    size--;
                    changed = true;
                }
            }
            return changed;
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public Object[] toArray() {
            return toArrayHelper(1);
        }

        @Override
        public Object[] toArray(Object[] array) {
            return toArrayHelper(array, 1);
        }
    }
}
