package unnamed;

/**
 * Something other than a view that a skin adapter can be bound to.
 */
public interface SkinTarget {
}
