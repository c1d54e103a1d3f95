/*
 * Guards that return their argument when valid, for inline use, and throw an exception with no
 * message otherwise.
 */
package unnamed;

/**
 * 测试前提工具类
 */

public abstract class PreconditionUtils {

    /**
     * 判断是否为空 抛异常
     */
    public static Object requireNonNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * 判断是否小于0 抛异常
     */
    public static int checkNonNegative(int index) {
        // Zero passes; only negative values throw.
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        return index;
    }
}
