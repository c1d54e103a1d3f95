/*
 * Answers string query 40003 with a serial number read from a system property and passes every
 * other type to the superclass. getUUID chooses the property prefix by version and returns an
 * empty string when the property is missing.
 */
package unnamed;

public class UuidProvider extends BaseInteraction {
    public String serialSuffix = "ialno";
    
    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 40003:
                return getUUID();
            default:
                return super.getStringValue(type);
        }
    }
    
    public final String getUUID() {
        String serialSuffix = this.serialSuffix;
        String prefix;
        if (AutoVersion.isAtLeast490()) {
            prefix = prefixFor(1);
            Logger2.log("XuGongStandardInteractionImpl", "over490:{?};", prefix);
        } else {
            prefix = prefixFor(0);
        }
        
        // When AutoVersion.isAtLeast490() is true, the key is "ro." + "ser" + serialSuffix, which
        // gives ro.serialno; otherwise the prefix is "no.".
        String uuid = SystemPropertiesReflect.getProperty(prefix + "ser" + serialSuffix);
        String result = (uuid == null) ? "" : uuid;
        
        Logger2.log("XuGongStandardInteractionImpl", "uuid:{?};", result);
        return result;
    }
    
    public final String prefixFor(int mode) {
        switch (mode) {
            case 1:
                return "ro.";
            default:
                return "no.";
        }
    }
}
