/*
 * Builds a day/night mode request and sends it as a protocol model when AutoVersion.isAtLeast480
 * is true, otherwise through a native call with the request id and the mode.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSettingDayNightModeModel;

public class ReqSettingDayNightModeTask extends BaseAction {
    public int dayNightMode;

    public ReqSettingDayNightModeModel request;

    public ReqSettingDayNightModeTask() {
    }

    public ReqSettingDayNightModeTask(ReqSettingDayNightModeModel request) {
        this.request = request;
    }

    public ReqSettingDayNightModeTask(Intent intent){
        dayNightMode = intent.getIntExtra("EXTRA_DAY_NIGHT_MODE", 0);
        StatisticsLog.logBroadcastParam(10048,-1,dayNightMode);
        // Values outside 0 to 2 fall back to 0, so an extra of 5 is sent as 0; the log call above
        // records the raw value before this check.
        if (dayNightMode > 2 || dayNightMode < 0) {
            dayNightMode = 0;
        }
        request = new ReqSettingDayNightModeModel();
        request.setDayNightMode(dayNightMode);
    }

    /**
     * 调用native方法执行原有逻辑
     */
    @Override
    public void dispatch() {
        if(AutoVersion.isAtLeast480()){
            sendModel(request);
        } else{
            // Only the Intent constructor sets dayNightMode; a task built any other way passes 0
            // here.
            AndroidProtocolExe.nativeDayNightMode(getRequestId(), dayNightMode);
        }
    }
}
