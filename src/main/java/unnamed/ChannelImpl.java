/*
 * Command whose constructor sets fixed values and which returns itself as its real implementation.
 */
package unnamed;

public class ChannelImpl extends DefaultBaseCommand {

    public ChannelImpl(){
        setAgroupDysmorphismInfo(140, 0, 140, 0);
    }
    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }
}
