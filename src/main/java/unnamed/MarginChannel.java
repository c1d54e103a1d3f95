/*
 * Channel that fixes a 150 margin on left and right when built and returns itself as the real
 * implementation.
 */
package unnamed;

public class MarginChannel extends AutoLiteChannel {

    public MarginChannel() {
        setAgroupDysmorphismInfo(150, 0, 150, 0);//左右边距为150
    }

    @Override
    public boolean getBooleanValue(int index) {
        return super.getBooleanValue(index);
    }



    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }
}
