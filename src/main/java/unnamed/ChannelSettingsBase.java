/*
 * Channel configuration that calls setAgroupDysmorphismInfo with 110, 0, 110, 0 and serves as its
 * own real channel implementation.
 */
package unnamed;

public class ChannelSettingsBase extends AutoLiteChannel {

	public ChannelSettingsBase() {
		setAgroupDysmorphismInfo(110, 0, 110, 0);
	}

	@Override
    public AutoLiteChannel createRealChannelImpl() {
        return this;
    }


}
