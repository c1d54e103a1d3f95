/*
 * Always-enabled action that, when executed, calls the native back-to-map entry with the fixed
 * arguments 5029 and 3.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

public class VrBackToMapAction extends BaseAction3
{
    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public void execute()
    {
        Logger2.log("VRBackToMapAction", "nativeBackToMap doAction");
        AndroidProtocolExe.nativeBackToMap(5029, 3);
    }
}
