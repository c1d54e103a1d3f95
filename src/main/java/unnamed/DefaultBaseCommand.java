/*
 * A concrete subclass that adds nothing to BaseAdapterDelegate.
 */
package unnamed;

public class DefaultBaseCommand extends BaseAdapterDelegate{
}
