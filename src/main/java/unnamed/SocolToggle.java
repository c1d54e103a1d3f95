/*
 * A single query reporting whether socol is enabled.
 */
package unnamed;

public interface SocolToggle {
    boolean getSocolEnabled();
}
