/*
 * Answers property 30007 with a stream type read at startup from the system property
 * ro.autonavi.streamtype, with 4 as the default. Other properties go to the base channel.
 */
package unnamed;

public class StreamTypeImpl extends AutoLiteChannel {
    public int streamType = 4;

    @Override
    public int getIntValue(int property) {
        switch (property) {
            case 30007:
                return this.streamType;
        }
        return super.getIntValue(property);
    }

    @Override
    public boolean startup() {
        super.startup();
        this.streamType = SystemPropertiesHelper.getIntProperty("ro.autonavi.streamtype", 4);
        return true;
    }
}
