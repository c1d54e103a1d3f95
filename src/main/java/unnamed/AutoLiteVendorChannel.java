/*
 * Vendor channel whose real implementation is chosen from a custom id. It reads that id from
 * properties keyed by the device model, falling back to the parent when a value is missing. In
 * dysmorphism state it reports flag 10002 as true and shows or hides the navigation bar by
 * broadcast as activities change lifecycle.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Properties;

public class AutoLiteVendorChannel extends DefaultBaseCommand {

    @Override
    public CarServiceApi createRealChannelImpl() {
        // The custom id comes from this class's own getStringValue(15111), which looks up the
        // device model in hebu_lite.properties.
        return ChannelFactory.selectChannel(getStringValue(15111), this);
    }

    @Override
    public boolean getBooleanValue(int index) {
        switch (index) {
            case 10002:
                return isNaviBarEnabled();
            default:
                return super.getBooleanValue(index);
        }
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int lifecycle) {

        // The parent's handling runs before the bar broadcast is sent.
        super.onActivityLifecycleChanged(activity, lifecycle);
        if (isNaviBarEnabled()) {

            // Only lifecycle values 3 and 4 send a broadcast; every other value leaves the bar
            // unchanged.
            switch (lifecycle) {
                case 3:
                    setNaviBarVisible(true);
                    break;
                case 4:
                    setNaviBarVisible(false);
                    break;
            }
        }
    }

    private boolean isNaviBarEnabled() {
        return DysmorphismInfoProvider.getInstance().isInDysmorphismState();
    }

    private void setNaviBarVisible(boolean visible) {
        // the broadcast's "show" flag is the inverse of the argument
        Intent intent = new Intent("com.hebu.shownavibar");
        intent.putExtra("show",!visible?1:0);
        JNIContext.getInstance().getApplication().sendBroadcast(intent);
    }

    @Override
    public int getSatelliteType(int satellite) {
        // Both bounds are exclusive: 250 maps to BEIDOU, while 200 and 300 map to GPS.
        if (satellite > 200 && satellite < 300)
            return SatelliteTypes.BEIDOU;

        return SatelliteTypes.GPS;
    }

    @Override
    public String getStringValue(int index) {
        if (index != 15111)
            return super.getStringValue(index);
        String configId = SystemPropertiesReflect.getProperty("ro.unistep.model");
        Logger2.info("AutoLiteHeBuImpl", "[GET_EXTENAL_CUSTOM_ID]model={?}", configId);
        Properties properties = initProperties("hebu_lite.properties", JNIContext.getInstance().getApplication().getApplicationContext());
        // If the system property or the properties file is missing, the parent's value is used.
        if (properties == null || configId == null) return super.getStringValue(index);
        String value = properties.getProperty(configId);
        Logger2.info("AutoLiteHeBuImpl", "[GET_EXTENAL_CUSTOM_ID]customId:{?}", value);
        // A model with no entry or with an empty entry also falls back to the parent.
        if (TextUtils.isEmpty(value)) {
            return super.getStringValue(index);
        }
        return value;
    }
}
