/*
 * Answers queries about map state in two forms. When built from an intent, execute maps the
 * requested state type to a code from foreground or navigation status and registers an
 * AutoStatusAction carrying it. When built from a request model, execute sends the state for state
 * type 2 and an error for any other type. getProtocolModel builds the matching response or error
 * model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.AndroidDriveNavigation;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapStateInfoQueryModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspMapStateInfoQueryModel;

public class MapStateQueryAction extends BaseAction implements ProtocolModelProvider {
    public ReqMapStateInfoQueryModel request;
    public int stateType;

    /**
     * Leaves stateType at 0, so execute takes the intent path as a type-0 query.
     */
    public MapStateQueryAction() {
        this.request = null;
    }

    public MapStateQueryAction(ReqMapStateInfoQueryModel request) {
        this.request = request;
    }

    public MapStateQueryAction(Intent intent) {
        this.request = null;
        // A missing extra defaults to type 0.
        this.stateType = intent.getIntExtra("EXTRA_REQUEST_AUTO_STATE", 0);
    }

    @Override
    public void execute() {
        if (request == null) {
            int state = -1;
            // Type 0 gives 3 when an activity is resumed, otherwise 4. Type 1 gives 8 in
            // navigation, 10 in simulated navigation, otherwise 9. Navigation is checked first, so
            // 8 wins if both report true. Other types keep -1 and register nothing.
            switch (stateType) {
                case 0:
                    if (AppExitManager.getInstance().hasResumedActivity()) {
                        state = 3;
                        break;
                    }
                    state = 4;
                    break;
                case 1:
                    if (!AndroidDriveNavigation.isInNavi()) {
                        if (!AndroidDriveNavigation.isInSimulateNavi()) {
                            state = 9;
                            break;
                        }
                        state = 10;
                        break;
                    }
                    state = 8;
                    break;
            }
            if (state >= 0) {
                NewProtocolManager.getInstance().registerAction(new AutoStatusAction(state));
                return;
            }
            return;
        } else if (request.getStateType() == 2) {
            sendState();
            return;
        } else {
            sendError(10028);
            return;
        }
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        // Null on the intent path, which registers its own action instead of replying.
        if (request == null) {
            return null;
        }
        if (request.getStateType() != 2) {
            return new ProtocolErrorModel(10028);
        }
        RspMapStateInfoQueryModel rspMapStateInfoQueryModel = new RspMapStateInfoQueryModel();
        rspMapStateInfoQueryModel.setStateType(request.getStateType());
        // The state value is 1 when an activity is resumed, otherwise 0.
        rspMapStateInfoQueryModel.setStateValue(AppExitManager.getInstance().hasResumedActivity() ? 1 : 0);
        return rspMapStateInfoQueryModel;
    }
}
