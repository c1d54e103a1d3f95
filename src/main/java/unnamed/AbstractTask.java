/*
 * Abstract type that adds no members of its own to LocatorBase.
 */
package unnamed;

public abstract class AbstractTask extends LocatorBase {
}
