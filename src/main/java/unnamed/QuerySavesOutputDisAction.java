/*
 * Passes a prebuilt response model straight through as the protocol model, with no conversion.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspQuerySavesOutputModel;

/**
 * extends TaskBase implements ProtocolModelProvider
 */

public class QuerySavesOutputDisAction extends TaskBase implements ProtocolModelProvider {

    public RspQuerySavesOutputModel savesOutput = new RspQuerySavesOutputModel();

    public QuerySavesOutputDisAction(RspQuerySavesOutputModel output) {
        // The argument replaces the default model, so a null output makes getProtocolModel return
        // null and log an empty string.
        this.savesOutput = output;
    }

    /**
     * 外泊接口
     */
    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.info("QuerySavesOutputDisAction", "parseToAidlModel:{?}",
                savesOutput == null ? "" : savesOutput.toString());
        return savesOutput;
    }
}
