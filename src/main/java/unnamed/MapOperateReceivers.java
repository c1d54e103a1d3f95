/*
 * Holds one FuncBridge that listens for the FLY.ANDROID.NAVI.MSG.SENDER broadcast and maps its key
 * value to a map action: back to map, zoom in or zoom out. When AutoVersion.isAtLeast460() is
 * true, each action is sent as a protocol model through ProtocolModelSender. Otherwise it goes
 * through the older native AndroidProtocolExe calls.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.client.MapOperaModel;

import java.util.Collections;
import java.util.List;

public abstract class MapOperateReceivers {
    public static final MainModuleFuncGroup.FuncBridge[] RECEIVERS = {new MainModuleFuncGroup.FuncBridge() {
        @Override
        public boolean isHandled() {
            return true;
        }

        @Override
        public List getPendingIntents() {
            return Collections.singletonList("FLY.ANDROID.NAVI.MSG.SENDER");
        }

        @Override
        public boolean onPendingIntent(String action, Intent intent) {
            String keyValue = null;
            // Only the first extra present is read, in this order. An intent with none of them
            // leaves keyValue null, which matches no branch and returns false.
            if (intent.hasExtra("FLY_KEY_VALUE")) {
                keyValue = intent.getStringExtra("FLY_KEY_VALUE");
            } else if (intent.hasExtra("FLY_DAYNIGHT_MODE")) {
                keyValue = intent.getStringExtra("FLY_DAYNIGHT_MODE");
            } else if (intent.hasExtra("FLY_PM_MODE")) {
                keyValue = intent.getStringExtra("FLY_PM_MODE");
            }
            Logger2.l("MapOperateFuncRepository", "FlyAudio onReceive value:{?}", keyValue);
            // Calling equals on the literal keeps a null keyValue from throwing.
            if ("KEY_LOCAL".equals(keyValue)) {
                if (AutoVersion.isAtLeast460()) {
                    ProtocolModelSender.send(new BackToMapModel(0), -1);
                } else {
                    AndroidProtocolExe.nativeBackToMap(0, 1);
                }
                return true;
            } else if ("KEY_ZOOM_IN".equals(keyValue)) {
                if (AutoVersion.isAtLeast460()) {
                    // The two model forms differ only in their second argument, 0 for zoom in and
                    // 1 for zoom out, mirroring the third argument of doOperaMap below.
                    ProtocolModelSender.send(new MapOperaModel(1, 0, 0), -1);
                } else {
                    AndroidProtocolExe.doOperaMap(0, 1, 0);
                }
                return true;
            } else if ("KEY_ZOOM_OUT".equals(keyValue)) {
                if (AutoVersion.isAtLeast460()) {
                    ProtocolModelSender.send(new MapOperaModel(1, 1, 0), -1);
                } else {
                    AndroidProtocolExe.doOperaMap(0, 1, 1);
                }
                return true;
            } else {
                // Returning false tells the caller that this bridge did not handle the intent.
                return false;
            }
        }
    }};
}
