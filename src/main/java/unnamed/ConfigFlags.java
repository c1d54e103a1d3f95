/*
 * A single process-wide switch; volatile makes writes visible across threads.
 */
package unnamed;

public abstract class ConfigFlags {

    public static volatile boolean enabled;
}
