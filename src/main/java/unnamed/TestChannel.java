/*
 * Channel delegate with fixed answers: getIntValue returns 0 for every tag, and tag 15111 returns
 * a constant string that createRealChannelImpl passes to ChannelFactory.selectChannel; other
 * string tags use the base class.
 */
package unnamed;

public class TestChannel extends BaseAdapterDelegate {
    public  TestChannel(){
        Logger2.log("dev" , "TestChannelImpl");
    }

    @Override
    public CarServiceApi createRealChannelImpl() {
        Logger2.log("dev" , "createRealChannelImpl");
        return ChannelFactory.selectChannel(getStringValue(15111), this);
    }

    @Override
    public int getIntValue(int tag) {
        return 0;
    }

    @Override
    public String getStringValue(int tag) {
        switch (tag) {
            case 15111:
                return "C04010002223";
            default:
                return super.getStringValue(tag);
        }
    }
}
