package unnamed;

/**
 * Acts as its own real channel; the overrides only call the superclass, so values match
 * ChannelConfigBase.
 */
public class DefaultChannel2 extends DefaultBaseCommand {
   @Override
   public DefaultBaseCommand createRealChannelImpl() {
      return this;
   }

   @Override
   public int getIntValue(int key) {
      return super.getIntValue(key);
   }

   @Override
   public boolean getBooleanValue(int key) {
      return super.getBooleanValue(key);
   }
}
