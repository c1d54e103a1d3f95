/*
 * Supplies a channel command whose real implementation is picked by ChannelFactory from the string
 * for key 15111. That string comes first from the ro.ota.typeid system property, mapped through
 * the properties file that initProperties loads. Otherwise it comes from the superclass. When the
 * device reports signal strengths 1600 and 400, the constructor passes 200, 0, 200, 0 to
 * setAgroupDysmorphismInfo.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Properties;

public class OtaTypeChannel extends DefaultBaseCommand {
    @Override
    public CarServiceApi createRealChannelImpl() {
        return ChannelFactory.selectChannel(getStringValue(15111), this);
    }

    public OtaTypeChannel() {
        if (DeviceInfo2.getInstance(JNIContext.getInstance().getApplication()).getSignalStrengthA() == 1600 && DeviceInfo2.getInstance(JNIContext.getInstance().getApplication()).getSignalStrengthB() == 400) {
            setAgroupDysmorphismInfo(200, 0, 200, 0);
        }
    }

    @Override
    public String getStringValue(int key) {
        if (key == 15111) {
            String property = SystemPropertiesHelper.getProperty("ro.ota.typeid");
            if (!TextUtils.isEmpty(property)) {
                try {
                    // The part before the first underscore is the lookup key, so "ab_12" gives
                    // "ab". With no underscore, indexOf returns -1 and substring throws, and the
                    // catch falls through to the superclass value.
                    String typeKey = property.substring(0, property.indexOf("_"));
                    if (!TextUtils.isEmpty(typeKey)) {
                        Properties initProperties = initProperties("pufangda.properties", JNIContext.getInstance().getApplication());
                        if (initProperties != null) {
                            String otaType = initProperties.getProperty(typeKey);
                            if (!TextUtils.isEmpty(otaType)) {
                                return otaType;
                            }
                        }
                    }
                } catch (StringIndexOutOfBoundsException unused) {
                }
            }
        }
        return super.getStringValue(key);
    }
}
