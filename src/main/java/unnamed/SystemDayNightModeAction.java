/*
 * Supplies a request model as its protocol model and builds an intent tagged with type code 60020
 * under KEY_TYPE for the system day/night mode request.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqSystemDayNightModeModel;

public class SystemDayNightModeAction extends BaseDispatchAction implements ActionHandler, IntentProvider
{
    /**
     * One model instance per action, returned unchanged by every getProtocolModel call.
     */
    public ReqSystemDayNightModeModel model = new ReqSystemDayNightModeModel();

    @Override
    public ProtocolBaseModel getProtocolModel()
    {
        Logger2.log("SystemDayNightModeAction", "parseToAidlModel");
        return this.model;
    }

    @Override
    public Intent createIntent()
    {
        Logger2.log("SystemDayNightModeAction", "pareseToIntent");

        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60020);
        return intent;
    }
}
