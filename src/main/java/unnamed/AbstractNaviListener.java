/*
 * Empty abstract NaviListener implementation that subclasses extend; it declares no members of its
 * own.
 */
package unnamed;

public abstract class AbstractNaviListener implements NaviListener {
}
