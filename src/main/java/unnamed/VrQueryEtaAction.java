/*
 * Action that calls the native navigation operation 5027 with argument 1 and reports that it needs
 * a result.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

public class VrQueryEtaAction extends BaseAction {
    @Override
    public void doAction() {
        Logger2.log("VRQueryETA", "nativeNaviOpera doAction");
        AndroidProtocolExe.nativeNaviOpera(5027, 1);
    }

    @Override
    public boolean needsResult() {
        return true;
    }
}
