package unnamed;

import com.autonavi.amapauto.protocol.model.client.AvoidJamOperaModel;

/**
 * The answer to a suggestion to avoid a traffic jam (30419) as the model service hands it on:
 * AvoidJamOperaTask with the client's model.
 */
public class AvoidJamOperaAction extends AvoidJamOperaTask {

    public AvoidJamOperaAction(AvoidJamOperaModel request) {
        super(request);
    }
}
