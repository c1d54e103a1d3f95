package unnamed;

/**
 * Common base of the request models that a provider fills and hands on.
 */
public abstract class BaseHolder {
}
