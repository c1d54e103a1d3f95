package unnamed;

import com.autonavi.amapauto.protocol.model.client.RspNotifyVRKeywordsModel;

/**
 * The car voice assistant reports that the user said one of the words that the navigation app
 * registered (model 80171): the word, its page and function.
 */
public class RspNotifyVRKeywordsTask extends BaseAction3 {
    public RspNotifyVRKeywordsModel model = new RspNotifyVRKeywordsModel();

    public RspNotifyVRKeywordsTask() {
        setNeedResponse(false);
    }

    public RspNotifyVRKeywordsTask(RspNotifyVRKeywordsModel model) {
        this();
        this.model = model;
    }

    @Override
    public void execute() {
        sendModel(model);
    }
}
