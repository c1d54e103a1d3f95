/*
 * Combines MapViewListener and BaseCallback and adds a method returning a label string.
 */
package unnamed;

public interface Labeled extends MapViewListener, BaseCallback {
    String getLabel();
}
