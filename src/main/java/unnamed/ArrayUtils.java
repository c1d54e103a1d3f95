/*
 * Helpers for growable arrays: each append stores a value at an index and returns a larger copy
 * when that index falls past the end.
 */
package unnamed;

import java.lang.reflect.Array;

public abstract class ArrayUtils {
    public static int[] append(int[] array, int index, int value) {
        int[] result = array;
        if (index + 1 > array.length) {
            result = new int[computeCapacity(index)];
            System.arraycopy(array, 0, result, 0, index);
        }
        result[index] = value;
        return result;
    }

    public static Object[] append(Object[] array, int index, Object value) {
        Object[] result = array;
        if (index + 1 > array.length) {
            // The new array keeps the input's runtime component type, so the caller can cast the
            // result back to its own array type.
            result = (Object[]) Array.newInstance(array.getClass().getComponentType(), computeCapacity(index));
            System.arraycopy(array, 0, result, 0, index);
        }
        result[index] = value;
        return result;
    }

    public static int computeCapacity(int size) {
        // Sizes 0 to 4 give 8 slots and larger sizes double, so index 10 gives a 20-slot array.
        return (size <= 4) ? 8 : (size * 2);
    }
}
