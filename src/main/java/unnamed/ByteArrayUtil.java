/*
 * Reverses a byte array in place by swapping pairs from both ends; the middle byte of an odd
 * length stays put, so [1,2,3] becomes [3,2,1].
 */
package unnamed;

/**
 * 处理 byte[] 的工具类。
 * <p>
 * 方法直接修改传入的数组，而不是创建新的数组。
 */
public abstract class ByteArrayUtil {

    /**
     * 原地翻转数组，并返回同一数组。
     */
    public static byte[] reverse(byte[] data) {
        for (int i = 0; i < data.length / 2; i++) {
            byte temp = data[data.length - i - 1];
            data[data.length - i - 1] = data[i];
            data[i] = temp;
        }

        return data;
    }
}
