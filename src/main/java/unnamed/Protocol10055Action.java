package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.SelectRouteModel;

/**
 * Selects a planned route by broadcast (10055): EXTRA_CHANGE_ROAD counts the routes from 1, the
 * model of SelectRouteTask from 0.
 */
public class Protocol10055Action extends SelectRouteTask {

    public Protocol10055Action(Intent intent) {
        super(new SelectRouteModel(intent.getIntExtra("EXTRA_CHANGE_ROAD", 1) - 1));
        request.setIsStartNavi(intent.getBooleanExtra("EXTRA_START_NAVI", false));
        Logger2.log("SelectRouteTask", "selectType:{?} startNavi:{?}", request.getSelectType(), request.getIsStartNavi());
    }
}
