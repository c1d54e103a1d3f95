/*
 * A synchronous action that passes a ReqSearchAlongBySpecialPointModel to the native engine and
 * turns the engine's JSON reply into a search-result model.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqSearchAlongBySpecialPointModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class SearchAlongBySpecialPointAction extends BaseAction implements ProtocolModelProvider {

    /**
     * Starts as an empty request; the one-argument constructor replaces it.
     */
    public ReqSearchAlongBySpecialPointModel request = new ReqSearchAlongBySpecialPointModel();

    @Override
    public boolean isAsync() {
        return false;
    }

    public SearchAlongBySpecialPointAction() {
        setNewJsonResult(true);
    }

    public SearchAlongBySpecialPointAction(ReqSearchAlongBySpecialPointModel request) {
        setNewJsonResult(true);
        this.request = request;
    }

    /*
        向引擎传递指定的数据
    */
    @Override
    public void doAction() {
        nativeRequestAction(request);
    }

    /*
        获取搜索回调结果，向模组构建返回模型
    */
    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("SearchAlongBySpecialPointAction", "parseToAidlModel");
        ProtocolBaseModel returnModel;
        ALResponeData mAlResponeData = getResponseData();
        // Without response data, an error model with code 10032 is returned instead. Both outcomes
        // get protocol ID 80162 before they are returned.
        if (mAlResponeData != null) {
            returnModel = ProtocolModelUtils.buildSearchResultModelFromJson(mAlResponeData.jsonString, resultCode);
        } else {
            returnModel = new ProtocolErrorModel(10032);
        }

        returnModel.setProtocolID(80162);
        return returnModel;
    }

}
