/*
 * Holds one AutoProtocolManager reference, which is set at construction and stays publicly
 * mutable.
 */
package unnamed;

public class ReferenceHolder {
    public AutoProtocolManager target;

    public ReferenceHolder(AutoProtocolManager o) {
        target = o;
    }


}
