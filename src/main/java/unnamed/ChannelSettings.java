/*
 * Channel configuration that calls setAgroupDysmorphismInfo with 250, 0, 250, 0 and answers key
 * 10002 from the screen width.
 */
package unnamed;

public class ChannelSettings extends AutoLiteChannel {

	public ChannelSettings() {
		setAgroupDysmorphismInfo(250, 0, 250, 0);
	}

	@Override
	public AutoLiteChannel createRealChannelImpl() {
		// Returns itself, so this object serves as its own real channel implementation.
		return this;
	}

	@Override
	public boolean getBooleanValue(int keyCode) {
		boolean retVal;
		switch (keyCode) {
			case 10002:
				// Key 10002 is true only when the screen width is exactly 1920; every other key
				// falls through to the parent's answer.
				retVal = JNIContext.getInstance().getScreenWidth() == 1920;
				break;
			default:
				retVal = super.getBooleanValue(keyCode);
				break;
		}
		return retVal;
	}
}
