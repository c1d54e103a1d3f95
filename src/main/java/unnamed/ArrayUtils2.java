/*
 * Sizing helpers for growable primitive arrays, a binary search over the sorted prefix of an
 * array, and an equality check that accepts null. Every member is static, and the only shared
 * state is the three empty arrays.
 */
package unnamed;

public abstract class ArrayUtils2 {

    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Rounds need up to the smallest value of the form 2^i - 12, starting at i = 4. For example,
     * need 21 skips 4 and 20 and returns 52.
     */
    public static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++)
            if (need <= (1 << i) - 12)
                return (1 << i) - 12;

        return need;
    }

    public static int idealIntArraySize(int need) {
        // For example, 6 ints is 24 bytes, which rounds to 52 bytes, giving 13 ints.
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

    public static int binarySearchInt(int[] arr, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // Addition binds before >>>, so this is (lo + hi) >>> 1; the unsigned shift keeps mid
            // correct even when the sum overflows int.
            int mid = lo + hi >>> 1;
            int midVal = arr[mid];
            if (midVal < value)
                lo = mid + 1;
            else if (midVal > value)
                hi = mid - 1;
            else
                return mid; 
        }

        // When the value is absent, returns the complement of the insertion point, which is always
        // negative. Searching for 4 in {1,3,5} ends with lo 2 and returns -3, and size 0 returns
        // -1.
        return ~lo; 
    }

    public static int binarySearchLong(long[] arr, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = lo + hi >>> 1;
            long midVal = arr[mid];
            if (midVal < value)
                lo = mid + 1;
            else if (midVal > value)
                hi = mid - 1;
            else
                return mid; 
        }

        return ~lo; 
    }

    /**
     * Two nulls are equal through the identity test, while a null first argument with a non-null
     * second is unequal.
     */
    public static boolean objectEquals(Object first, Object second) {
        if (first == second)
            return true;

        if (first == null)
            return false;

        return first.equals(second);
    }
}
