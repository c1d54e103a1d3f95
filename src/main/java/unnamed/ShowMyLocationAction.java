/*
 * An always-supported action that asks the native protocol layer to show the current location,
 * passing 5025 and 0.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

public class ShowMyLocationAction extends BaseAction {
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void doAction() {
        Logger2.debug("VRShowMyLocAction", "nativeBackToMap doAction");
        AndroidProtocolExe.nativeShowMyLocation(5025, 0);
    }
}
