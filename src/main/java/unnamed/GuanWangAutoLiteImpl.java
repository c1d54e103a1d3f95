package unnamed;

/**
 * Both overrides only delegate to DefaultBaseCommand.
 */
public class GuanWangAutoLiteImpl extends DefaultBaseCommand {
    public GuanWangAutoLiteImpl() {
        Logger2.log("DefaultAutoLiteImpl", "AutoLiteGuanWangImpl");
    }

    @Override
    public boolean getBooleanValue(int i) {
        return super.getBooleanValue(i);
    }

    @Override
    public String getStringValue(int i) {
        return super.getStringValue(i);
    }
}
