/*
 * Asks navigation to add, remove or reorder a via point on the route. The request can be built
 * from a ModifyNaviViaModel, from a broadcast Intent, or from a URI whose "parameters" query holds
 * JSON. On AutoVersion.isAtLeast470, dispatch sends a full ModifyNaviViaModel; otherwise it calls
 * nativeNaviViaModify. The field action holds 0, 1 or 2, while the model uses -1, 0 and 1, and the
 * model constructor and both model builders translate between the two scales.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ModifyNaviViaModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通导航途径点优先级、添加、删除
 */


    public class NaviViaModifyAction extends BaseAction implements ProtocolModelProvider {
        // 设备类型
        public int dev = 0;

        // 操作类型
        public int action;

        // 进入点lon
        public double entryLongitude;

        // 进入点lat
        public double entryLatitude;

        // 用户途径点名称
        public String poiName;

        // 地点类型
        public int poiType;

        // 用户途径点纬度
        public double latitude;

        // 用户途径点经度
        public double longitude;

        //地址
        public String address;

        //父类型
        public String poiCategory;

        //唯一ID
        public String poiId;

        public NaviViaModifyAction() {
            super();
        }
        @Override
        public boolean isNeedAck() {
            // Always true, whichever constructor was used.
            return true;
        }

        @Override
        public ProtocolBaseModel getProtocolModel() {
            // When valid, the reply carries only the translated action, with no POI or dev;
            // otherwise it is a ProtocolErrorModel with errorCode. Both valid and errorCode are
            // inherited.
            ProtocolBaseModel model = null;
            if (valid) {
                ModifyNaviViaModel modifyNaviViaModel = new ModifyNaviViaModel();
                model = modifyNaviViaModel;
                // Internal 0 becomes -1, 1 becomes 0, 2 becomes 1, and any other value, such as -1
                // from an Intent without the extra, becomes 0.
                switch (action) {
                    case 0:
                        modifyNaviViaModel.setAction(-1);
                        break;
                    case 1:
                        modifyNaviViaModel.setAction(0);
                        break;
                    case 2:
                        modifyNaviViaModel.setAction(1);
                        break;
                    default:
                        modifyNaviViaModel.setAction(0);
                        break;
                }
            } else {
                model = new ProtocolErrorModel(errorCode);
            }

            return model;
        }

        @Override
        public void dispatch() {
            // When isAvailable holds but the native side reports it is not ready, the request ends
            // with error 10018 and nothing is sent.
            if (isAvailable() && !AndroidProtocolExe.getReadyStatus()) {
                setError(10018);
                return;
            }
            if (AutoVersion.isAtLeast470()) {
                // This path sends the whole POI, including address, category, id and entry point.
                // The native path below receives only name, type, coordinates and dev.
                ModifyNaviViaModel model = new ModifyNaviViaModel();

                ProtocolPoi viaPoiInfo = new ProtocolPoi();
                viaPoiInfo.setPoiName(poiName);
                viaPoiInfo.setPoiType(poiType);
                viaPoiInfo.setLatitude(latitude);
                viaPoiInfo.setLongitude(longitude);
                viaPoiInfo.setAddress(address);
                viaPoiInfo.setPoiCategory(poiCategory);
                viaPoiInfo.setPoiId(poiId);
                // Entry coordinates are sent on their own as well; when the action came from a
                // model, latitude and longitude may already hold these same values.
                viaPoiInfo.setEntryLatitude(entryLatitude);
                viaPoiInfo.setEntryLongitude(entryLongitude);

                model.setViaProtocolPoi(viaPoiInfo);
                model.setDev(dev);
                // Uses the same translation as getProtocolModel; for example, internal 2 is sent
                // as model action 1.
                switch (action) {
                    case 0:
                        model.setAction(-1);
                        break;
                    case 1:
                        model.setAction(0);
                        break;
                    case 2:
                        model.setAction(1);
                        break;
                    default:
                        model.setAction(0);
                        break;
                }
                sendModel(model);
            } else {
                // The untranslated internal action is passed here, so the native call sees 0, 1,
                // 2, or -1 from an Intent without the extra.
                AndroidProtocolExe.nativeNaviViaModify(getRequestId(), action, poiName, poiType, latitude
                        , longitude, dev);
            }
        }

        public NaviViaModifyAction(ModifyNaviViaModel model){
            super();
            this.setNeedAck(true);
            // When the model has no POI, only action and dev are taken from it, and the POI fields
            // keep their defaults of null and 0.
            ProtocolPoi viaPoiInfo = model.getViaProtocolPoi();
            if(viaPoiInfo != null){
                // 优先使用进入点坐标
                this.latitude = viaPoiInfo.getEntryLatitude();
                // A zero entry coordinate counts as unset. Each axis falls back on its own; for
                // example, entry latitude 0 with POI latitude 39.9 gives 39.9 while a nonzero
                // entry longitude is still kept.
                if (latitude == 0) {
                    latitude = viaPoiInfo.getLatitude();
                }
                this.longitude = viaPoiInfo.getEntryLongitude();
                if (longitude == 0) {
                    longitude =viaPoiInfo.getLongitude();
                }
                this.poiName = viaPoiInfo.getPoiName();
                this.poiType = viaPoiInfo.getPoiType();
                this.address = viaPoiInfo.getAddress();
                this.poiCategory = viaPoiInfo.getPoiCategory();
                this.poiId = viaPoiInfo.getPoiId();
                this.entryLatitude = viaPoiInfo.getEntryLatitude();
                this.entryLongitude = viaPoiInfo.getEntryLongitude();
            }

            // This is the inverse of the send mapping: -1 becomes 0, 0 becomes 1, 1 becomes 2. Any
            // other value, for example 5, becomes 1 and is sent back out as 0.
            switch (model.getAction()) {
                case -1:
                    this.action = 0;
                    break;
                case 0:
                    this.action = 1;
                    break;
                case 1:
                    this.action = 2;
                    break;
                default:
                    this.action = 1;
                    break;
            }
            dev = model.getDev();
        }

        public NaviViaModifyAction(Intent intent){
            super();
            // A missing extra gives -1, which reads no POI fields. dispatch then sends that value
            // as model action 0, or passes -1 to the native call.
            this.action = intent.getIntExtra("EXTRA_NAVI_VIA_MODIFY", -1);
            // action为1或2时读取途径点参数
            if (this.action == 1 || this.action == 2) {
                this.poiName = intent.getStringExtra("EXTRA_MIDNAME");
                this.latitude = intent.getDoubleExtra("EXTRA_MIDLAT", 0);
                this.longitude = intent.getDoubleExtra("EXTRA_MIDLON", 0);
            }
            // Records the broadcast for statistics together with the action value just read.
            StatisticsLog.logBroadcastParam(12104,-1,action);
        }

        public NaviViaModifyAction(Uri uri){
            super();
            // The action is fixed at 1 before parsing, so an empty query or bad JSON still
            // produces an action of 1 with a null name and 0,0 coordinates.
            action = 1;
            JSONObject param = null;
            String text = uri.getQueryParameter("parameters");
            if(TextUtils.isEmpty(text)){
                return;
            }
            try {
                param = new JSONObject(text);
            } catch (JSONException e) {
                Logger.logE("NaviViaModifyAction",e.getMessage(),e);
            }
            if(param == null){
                return;
            }
            // optString gives "" for a missing "name", and each missing coordinate defaults to 0.
            poiName  = param.optString("name");
            latitude =  param.optDouble("latitude", 0);
            longitude = param.optDouble("longitude", 0);
        }

    }
