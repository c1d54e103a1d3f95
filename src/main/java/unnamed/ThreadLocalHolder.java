/*
 * Exposes one shared per-thread Boolean flag, which reads null on threads that never set it.
 */
package unnamed;

public interface ThreadLocalHolder {
    public static final ThreadLocal<Boolean> threadLocal = new ThreadLocal<Boolean>();

}
