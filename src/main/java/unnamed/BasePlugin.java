package unnamed;

/**
 * Base of the surface manager's general plugins.
 */
public abstract class BasePlugin implements BaseInterface {
}
