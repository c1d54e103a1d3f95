/*
 * Empty abstract base that only binds subclasses to BaseInterface.
 */
package unnamed;

public abstract class AbstractDispatchBase implements BaseInterface {
}
