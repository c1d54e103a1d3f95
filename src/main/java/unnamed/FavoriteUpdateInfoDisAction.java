/*
 * Produces the model that reports a changed favorite POI, either from a ready-made model or from
 * an edit type and PoiData. getProtocolModel returns the stored model when isReady() holds;
 * otherwise it builds a new ChangedFavoritePoiModel from the POI fields, or returns null when
 * there is no POI.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.user.ChangedFavoritePoiModel;

public class FavoriteUpdateInfoDisAction extends TaskBase implements ProtocolModelProvider {
    private static final String TAG = "FavoriteUpdateInfoDisAction";

    public ChangedFavoritePoiModel changedModel;
    public int editType;
    public PoiData poiData;

    public FavoriteUpdateInfoDisAction(int editType, PoiData poiData) {
        this.editType = editType;
        this.poiData = poiData;
    }

    public FavoriteUpdateInfoDisAction(ChangedFavoritePoiModel model) {
        this.changedModel = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        if (isReady()) {
            // With the edit-type constructor changedModel is null, so this returns null if
            // isReady() holds.
            return this.changedModel;
        }
        Logger2.log(TAG, "[parseToAidlModel]editType(操作类型 1:增加/更新 2:删除):{?}", this.editType);
        if (this.poiData == null) {
            Logger2.log(TAG, "[parseToAidlModel]poiData == null");
            return null;
        }
        if (this.poiData.address == null) {
            // The empty address is written into the caller's PoiData object itself, not into a
            // copy.
            this.poiData.address = "";
        }
        Logger2.log(TAG, 
				"[parseToAidlModel]Poiid:{?}; homecopType:{?}; name:{?}; address:{?}; distance:{?}", this.poiData.getPoiid(), this.poiData.homecopType, this.poiData.name, this.poiData.address, this.poiData.distance);
        return new ChangedFavoritePoiModel(this.poiData.getPoiid(), this.editType, this.poiData.homecopType, this.poiData.name, this.poiData.address, this.poiData.distance);
    }
}
