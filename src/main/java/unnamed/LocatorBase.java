/*
 * Abstract base that adds nothing to AbstractLocator; subclasses supply all behavior.
 */
package unnamed;

import com.amap.location.support.location.AbstractLocator;

public abstract class LocatorBase extends AbstractLocator {
}
