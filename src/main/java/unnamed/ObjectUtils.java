/*
 * Thin wrappers over java.util.Objects that give null-tolerant equality and an order-sensitive
 * hash of several values.
 */
package unnamed;

import java.util.Objects;

public abstract class ObjectUtils {

    public static boolean isEqual(Object o1, Object o2) {
        return Objects.equals(o1,o2);
    }

    public static int hashAll(Object... values) {
        return Objects.hash(values);
    }
}
