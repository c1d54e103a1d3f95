package unnamed;

/**
 * A component that the component manager adds to a page (by its component name).
 */
public interface Component {
}
