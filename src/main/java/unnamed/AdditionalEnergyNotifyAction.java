package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqAdditionalEnergyNotifyModel;

/**
 * The car's extra energy use (80035) as the model service hands it on:
 * ReqAdditionalEnergyNotifyTask with the client's model.
 */
public class AdditionalEnergyNotifyAction extends ReqAdditionalEnergyNotifyTask {

    public AdditionalEnergyNotifyAction(ReqAdditionalEnergyNotifyModel request) {
        super(request);
    }
}
