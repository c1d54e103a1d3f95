/*
 * Abstract ArrayList subclass with no added members, so only subclasses can be instantiated.
 */
package unnamed;

import java.util.ArrayList;

public abstract class BaseList<E> extends ArrayList<E> {
}
