package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqUserPersonalInformationAuthorizedModel;

/**
 * Asks the clients whether the user allowed the use of personal information (protocol 80186).
 */
public class PersonalInfoAuthRequestEvent extends TaskBase implements ProtocolModelProvider {
    public ReqUserPersonalInformationAuthorizedModel model;

    public PersonalInfoAuthRequestEvent(ReqUserPersonalInformationAuthorizedModel model) {
        this.model = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.model;
    }
}
