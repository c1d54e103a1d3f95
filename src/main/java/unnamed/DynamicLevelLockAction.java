package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

/**
 * Locks or unlocks the automatic zoom level of an external screen's map (broadcast 10107).
 */
public class DynamicLevelLockAction extends BaseAction3 {
    public boolean locked;
    public int engineId = -1;

    public DynamicLevelLockAction() {
    }

    public DynamicLevelLockAction(boolean locked, int engineId) {
        this.locked = locked;
        this.engineId = engineId;
    }

    @Override
    public void execute() {
        Logger2.log("DynamicLevelLockAction", "engineId:{?} locked:{?}", engineId, locked);
        AndroidProtocolExe.setExternalScreenDynamicLevelLock(engineId, locked);
    }
}
