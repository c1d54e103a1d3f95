/*
 * AutoLiteChannel subclass that serves as its own implementation; its int lookups return the
 * parent's values unchanged.
 */
package unnamed;

public class PassThroughChannel extends AutoLiteChannel {
    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }

    @Override
    public int getIntValue(int btype) {
        return super.getIntValue(btype);
    }

}
