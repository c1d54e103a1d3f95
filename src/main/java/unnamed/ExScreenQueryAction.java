/*
 * Forwards an external-screen window and mode, read from Intent extras, to AndroidProtocolExe with
 * operate type 9.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

public class ExScreenQueryAction extends BaseAction3 {

    public ExScreenQueryAction(){
    }


    public int operateType = 9;
    public int windowInfo = -1;
    public int modeInfo = -1;

    public ExScreenQueryAction(Intent intent) {
        windowInfo = intent.getIntExtra("EXTSCREEN_WINDOW_INFO", -1);
        modeInfo = intent.getIntExtra("EXTSCREEN_MODE_INFO", -1);
    }

    @Override
    public void doAction() {
        // -1 is the default for a missing extra, so both values must be present. The no-arg
        // constructor leaves both at -1, so unless they are set afterwards this logs an error.
        if (-1 != windowInfo && -1 != modeInfo) {
            AndroidProtocolExe.onOperateExscreenNotified(operateType, windowInfo, modeInfo);
        } else {
            Logger2.error("ExScreenQueryAction", "Received additional power usage from system, but some key parameter is missing.", new Exception("Received additional power usage from system, but some key parameter is missing."));
        }
    }
}
