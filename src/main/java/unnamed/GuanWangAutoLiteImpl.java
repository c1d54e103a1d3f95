/*
 * Subclass of DefaultBaseCommand whose constructor logs once and whose two getters forward to the
 * superclass unchanged.
 */
package unnamed;

public class GuanWangAutoLiteImpl extends DefaultBaseCommand {
    public GuanWangAutoLiteImpl() {
        Logger2.log("DefaultAutoLiteImpl", "AutoLiteGuanWangImpl");
    }

    @Override
    public boolean getBooleanValue(int key) {
        return super.getBooleanValue(key);
    }

    @Override
    public String getStringValue(int key) {
        return super.getStringValue(key);
    }
}
