/*
 * Overrides getStringValue for two type codes. One is answered with a fixed string and the other
 * with a system property read through reflection. Every other code is handled by the base class.
 */
package unnamed;

public class SkodaPQInteraction extends BasePreassembleDelegateImpl {
    public static String tag = "SkodaPQInteractionImpl";

    public SkodaPQInteraction() {
        Logger2.log(tag, "SkodaPQInteractionImpl()");
    }

    public final String getUuid() {
        // Logged and returned as is, with no fallback applied.
        String uuid = SystemPropertiesReflect.getProperty("ro.jsbd.sys.uuid");
        Logger2.log(tag, "uuid={?}", uuid);
        return uuid;
    }

    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 15111:
                return "C04010328002";
            case 40003:
                return getUuid();
            default:
                return super.getStringValue(type);
        }
    }
}
