package com.amap.location.fence;

import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;

/**
 * Follows the app's state for the GNSS module (foreground, scene, navigation, indoor judgement)
 * from the message center while the module lives; release stops following it.
 */
public class StateManager {
    private static final String TAG = "StateManager";

    private final AmapLooper looper;
    private final MessageCenterListener listener = new MessageCenterListener() {
        @Override
        public long getAction() {
            return MessageCenter.CHANGE_FOREGROUND | MessageCenter.CHANGE_SCENE | MessageCenter.CHANGE_NAVI
                    | MessageCenter.CHANGE_IOD;
        }

        @Override
        public void onChange(int action) {
            ALLog.i(TAG, "state change:" + action + ",fg:" + MessageCenter.onForeground() + ",scene:"
                    + MessageCenter.getScene() + ",navi:" + MessageCenter.onNavi() + ",iod:" + MessageCenter.getIod());
        }
    };

    public StateManager(AmapLooper looper) {
        this.looper = looper;
        MessageCenter.addStatListener(listener);
    }

    public void release() {
        MessageCenter.removeStatListener(listener);
    }
}
