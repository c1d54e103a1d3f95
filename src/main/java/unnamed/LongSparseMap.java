/*
 * Maps long keys to objects using two parallel arrays, kept sorted by key and searched by binary
 * search. Removal only marks a slot with DELETED and sets garbage. gc later compacts the live
 * entries; it runs lazily from size, keyAt and valueAt, and before growing a full array. put
 * appends directly when the key exceeds the last key; otherwise insert shifts entries to keep the
 * order.
 */
package unnamed;

public class LongSparseMap implements Cloneable {
   // Placeholder for removed values; such slots are compacted away by gc()
   public static final Object DELETED = new Object();
   /**
    * True while at least one slot below size holds DELETED, so size overcounts live entries until
    * gc runs.
    */
   public boolean garbage;
   /**
    * Only the first size entries are meaningful, and their keys are strictly increasing.
    */
   public long[] keys;
   public int size;
   public Object[] values;

   public LongSparseMap() {
      this(10);
   }

   public LongSparseMap(int initialCapacity) {
      this.garbage = false;
      if (initialCapacity == 0) {
         this.keys = ArrayUtils2.EMPTY_LONGS;
         this.values = ArrayUtils2.EMPTY_OBJECTS;
      } else {
         // Capacity is rounded through idealLongArraySize, so the arrays may be larger than
         // requested.
         initialCapacity = ArrayUtils2.idealLongArraySize(initialCapacity);
         this.keys = new long[initialCapacity];
         this.values = new Object[initialCapacity];
      }
   }

   /**
    * Slides live entries left over DELETED slots, keeping their order, and nulls each vacated
    * value slot. For example, values [a, DELETED, b] with size 3 become [a, b, null] with size 2;
    * keys beyond the new size keep stale data.
    */
   public final void gc() {
      int n = this.size;
      long[] keys = this.keys;
      Object[] values = this.values;
      int o = 0;

      for(int i = 0; i < n; ++i) {
         Object val = values[i];
         if (val != DELETED) {
            if (i != o) {
               keys[o] = keys[i];
               values[o] = val;
               values[i] = null;
            }

            ++o;
         }
      }

      this.garbage = false;
      this.size = o;
   }

   @Override
   public LongSparseMap clone() {
      LongSparseMap copy;
      try {
         copy = (LongSparseMap)super.clone();
         // The arrays are cloned so structural changes to the copy leave the original intact; the
         // value objects themselves are shared.
         copy.keys = this.keys.clone();
         copy.values = this.values.clone();
         return copy;
      } catch (CloneNotSupportedException e) {
         throw new AssertionError(e);
      }
   }

   public void delete(long key) {
      int i = ArrayUtils2.binarySearchLong(this.keys, this.size, key);
      // Missing keys and keys already marked deleted are ignored.
      if (i >= 0 && this.values[i] != DELETED) {
         this.values[i] = DELETED;
         this.garbage = true;
      }

   }

   public Object get(long key) {
      return this.get(key, null);
   }

   public Object get(long key, Object valueIfKeyNotFound) {
      int i = ArrayUtils2.binarySearchLong(this.keys, this.size, key);
      // DELETED slots keep their key, so a hit on one must be treated as absent.
      return i >= 0 && this.values[i] != DELETED ? this.values[i] : valueIfKeyNotFound;
   }

   public long keyAt(int index) {
      // gc runs first so index counts only live entries; index is not checked and must lie in [0,
      // size()).
      if (this.garbage) {
         this.gc();
      }

      return this.keys[index];
   }

   public void insert(long key, Object value) {
      int i = ArrayUtils2.binarySearchLong(this.keys, this.size, key);
      // An existing key is overwritten in place, which also revives a slot that held DELETED.
      if (i >= 0) {
         this.values[i] = value;
      } else {
         // The search encodes a miss as ~insertionPoint, so ~i recovers the position that keeps
         // keys sorted.
         i = ~i;
         // A DELETED slot at the insertion point is reused without shifting, since the new key
         // fits between its neighbours there.
         if (i < this.size && this.values[i] == DELETED) {
            this.keys[i] = key;
            this.values[i] = value;
         } else {
            // Compaction is tried only when the arrays are full, since it may free room; the
            // insertion point is recomputed because entries moved.
            if (this.garbage && this.size >= this.keys.length) {
               this.gc();
               i = ~ArrayUtils2.binarySearchLong(this.keys, this.size, key);
            }

            if (this.size >= this.keys.length) {
               final int n = ArrayUtils2.idealLongArraySize(this.size + 1);
               final long[] nkeys = new long[n];
               final Object[] nvalues = new Object[n];
               System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
               System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
               this.keys = nkeys;
               this.values = nvalues;
            }

            // Shifts the tail [i, size) one slot right to open position i; e.g. keys [1, 5, 9]
            // with 7 inserted gives i = 2, and 9 moves to index 3.
            if (this.size - i != 0) {
               System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
               System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            }

            this.keys[i] = key;
            this.values[i] = value;
            ++this.size;
         }
      }

   }

   public void put(long key, Object value) {
      // Keys not above the current last key go through insert; strictly larger keys are appended
      // without a search.
      if (this.size != 0 && key <= this.keys[this.size - 1]) {
         this.insert(key, value);
      } else {
         if (this.garbage && this.size >= this.keys.length) {
            this.gc();
         }

         int pos = this.size;
         if (pos >= this.keys.length) {
            final int n = ArrayUtils2.idealLongArraySize(pos + 1);
            final long[] nkeys = new long[n];
            final Object[] nvalues = new Object[n];
            System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
            this.keys = nkeys;
            this.values = nvalues;
         }

         this.keys[pos] = key;
         this.values[pos] = value;
         this.size = pos + 1;
      }

   }

   public int size() {
      if (this.garbage) {
         this.gc();
      }

      return this.size;
   }

   public Object valueAt(int index) {
      if (this.garbage) {
         this.gc();
      }

      return this.values[index];
   }

   @Override
   public String toString() {
      if (this.size() <= 0) {
         return "{}";
      } else {
         // The capacity estimate is 28 characters per entry; size() has already run gc, so
         // this.size counts only live entries.
         final StringBuilder buffer = new StringBuilder(this.size * 28);
         buffer.append('{');

         for(int i = 0; i < this.size; ++i) {
            if (i > 0) {
               buffer.append(", ");
            }

            final long key = this.keyAt(i);
            buffer.append(key);
            buffer.append('=');
            final Object value = this.valueAt(i);
            // A map stored as its own value is printed as a marker, because appending it would
            // recurse into toString.
            if (value != this) {
               buffer.append(value);
            } else {
               buffer.append("(this Map)");
            }
         }

         buffer.append('}');
         return buffer.toString();
      }
   }
}
