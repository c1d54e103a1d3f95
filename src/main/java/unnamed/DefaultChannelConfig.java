/*
 * A channel config that returns itself as its real implementation, sets four group values of 248,
 * 0, 248 and 0, and defers boolean lookups to its base class.
 */
package unnamed;

public class DefaultChannelConfig extends DefaultBaseCommand {
        public DefaultChannelConfig(){
            setAgroupDysmorphismInfo(248, 0, 248, 0);
        }


    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }
    @Override
    public boolean getBooleanValue(int key){
        return super.getBooleanValue(key);
    }
}
