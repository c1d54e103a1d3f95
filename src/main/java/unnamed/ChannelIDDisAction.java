/*
 * Carries a channel-id response model and offers it in two forms: as the protocol model itself, or
 * as an Intent with KEY_TYPE 60043 and the model's channel id under "channelID".
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspChannelIDModel;

public class ChannelIDDisAction extends BaseDispatchAction implements ActionHandler, IntentProvider{

    public RspChannelIDModel channelIdModel = new RspChannelIDModel();

    public ChannelIDDisAction(RspChannelIDModel rspChannelIDModel){
        // Replaces the model created by the field initializer, so both outputs reflect the
        // caller's model.
        this.channelIdModel = rspChannelIDModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("ChannelIDDisAction","parseToAidlModel");
        return channelIdModel;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("ChannelIDDisAction","pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60043);
        intent.putExtra("channelID", channelIdModel.getChannelID());
        return intent;
    }
}
