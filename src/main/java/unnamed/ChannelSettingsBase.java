package unnamed;

public class ChannelSettingsBase extends ChannelBase {

	public ChannelSettingsBase() {
		configure(110, 0, 110, 0);
	}

	@Override
    public AutoLiteChannel createRealChannelImpl() {
        return this;
    }


}
