package unnamed;

/**
 * Abstract with no members, so everything comes from BaseInterface and subclasses.
 */
public abstract class BaseService implements BaseInterface {
}
