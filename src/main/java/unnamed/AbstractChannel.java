/*
 * Empty abstract base implementing Channel; it adds no members.
 */
package unnamed;

public abstract class AbstractChannel implements Channel {

}
