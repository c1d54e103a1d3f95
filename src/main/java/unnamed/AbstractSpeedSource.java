/*
 * Abstract Channel implementation with no members of its own, so concrete subclasses supply the
 * Channel behaviour.
 */
package unnamed;

public abstract class AbstractSpeedSource implements Channel {
}
