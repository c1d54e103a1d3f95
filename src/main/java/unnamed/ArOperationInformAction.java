/*
 * Wraps a received AR operation inform model and exposes it two ways: the model is returned
 * unchanged as a protocol model, or its type value is copied into an Intent tagged with a fixed
 * key type.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspArOperationInformModel;

/**
 * AR操作通知动作.
 */
public class ArOperationInformAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    /**
     * The constructor always overwrites this initial instance with its argument.
     */
    public RspArOperationInformModel mModel = new RspArOperationInformModel();

    /**
     * 构造函数.
     *
     * @param model 模型
     */
    public ArOperationInformAction(RspArOperationInformModel model) {
        this.mModel = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("ArOperationInformDisAction", "parseToAidlModel");
        return this.mModel;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("ArOperationInformDisAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60028);
        intent.putExtra("type", mModel.getType());
        return intent;
    }
}
