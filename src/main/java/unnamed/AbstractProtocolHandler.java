/*
 * Empty abstract base that only binds subclasses to BaseInterface and adds no members.
 */
package unnamed;

public abstract class AbstractProtocolHandler implements BaseInterface {
}
