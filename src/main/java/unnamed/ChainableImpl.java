/*
 * Returns this same channel instance, typed as its AutoLiteChannel base.
 */
package unnamed;

public class ChainableImpl extends AutoLiteChannel {
    public AutoLiteChannel asBase() {
        return this;
    }
}
