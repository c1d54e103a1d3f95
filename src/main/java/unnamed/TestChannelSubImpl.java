/*
 * A TestChannel variant that answers 0 for every integer query and returns itself as the real
 * channel implementation.
 */
package unnamed;

public class TestChannelSubImpl extends TestChannel {
    public TestChannelSubImpl() {
        Logger2.log("yyc","TestChannelSubImpl");
    }

    @Override
    public int getIntValue(int name) {
        return 0;
    }

    @Override
    public CarServiceApi createRealChannelImpl() {
        Logger2.log("yyc","createRealChannelImpl");
        return this;
    }
}
