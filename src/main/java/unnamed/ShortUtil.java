package unnamed;

/**
 * 提供短整型{@link Short}数据的操作方法
 * 
 */
public abstract class ShortUtil {

    /**
     * 转换Short为无符号int型数据
     * 
     * @param value
     *            原始数据
     * @return 转换后的无符号整型数据
     */
    public static int toUnsignedInt(short value) {
        // Removes sign extension, e.g. (short)-1 gives 65535 instead of -1.
        return value & 0x0000FFFF;
    }

}
