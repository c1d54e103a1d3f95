/*
 * Requests up to maxCount frequent POIs and turns the reply into a protocol model. doAction sends
 * a FrequentPoisModel when AutoVersion.isAtLeast470() holds and otherwise calls the native request
 * with this action's request id. getProtocolModel later reads the stored response: a reply flagged
 * as new JSON goes through parseSearchResult, and any other reply is cast to FrequentInfoData and
 * converted with ProtocolModelUtils. In both paths code 10000 yields a FrequentPoisResultModel,
 * missing data yields error 10020, and other codes become a ProtocolErrorModel.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.FrequentInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.FrequentPoisModel;
import com.autonavi.amapauto.protocol.model.client.search.FrequentPoisResultModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

public class AlongWaySearchAction2 extends BaseAction implements ProtocolModelProvider {
	private static final String TAG = "AlongWaySearchAction";

	/**
	 * The default of 3 is replaced by the model's value in the only constructor.
	 */
	public int maxCount = 3;

	public AlongWaySearchAction2(FrequentPoisModel model) {
		this.maxCount = model.getMaxCount();
	}

	@Override
	public ProtocolBaseModel getProtocolModel() {
		ProtocolBaseModel model;
		ALResponeData responeData = getResponseData();
		if (responeData == null) {
			return new ProtocolErrorModel(10020);
		}

		if (responeData.isNewJsonResult) {
			// The JSON path checks this.resultCode, not a code carried inside the response data.
			return parseSearchResult(responeData.jsonString, this.resultCode);
		} else {
			Logger2.log(TAG, "[parseToAidlModel]poiResultJson");
			// A non-JSON reply is expected to be FrequentInfoData; any other subtype makes this
			// cast throw ClassCastException.
			FrequentInfoData resultData = (FrequentInfoData) getResponseData();
			if (resultData == null) {
				model = new ProtocolErrorModel(10020);
			} else if (10000 == resultData.resultCode) {
				FrequentPoisResultModel resultModel = new FrequentPoisResultModel();
				model = resultModel;
				String poiResultJson = ProtocolModelUtils.frequentInfoToJson(resultData);
				Logger2.log(TAG, "[parseToAidlModel]poiResultJson:{?}", poiResultJson);
				resultModel.setPoiResult(poiResultJson);
			} else {
				model = new ProtocolErrorModel(resultData.resultCode);
			}
			Logger2.log(TAG, "parseToAidlModel resultCode:{?}", this.resultCode);
			return model;
		}
	}

	/**
	 * Example: "" gives error 10020; code 10000 with {"poiResult":{...}} gives a model holding
	 * that inner object's text; code 10000 without "poiResult" gives a model whose poiResult is
	 * null; code 10002 gives ProtocolErrorModel(10002). If the JSON cannot be parsed to an object,
	 * the result model is returned with poiResult never set.
	 */
	public static ProtocolBaseModel parseSearchResult(String resultJson, int resultCode) {
		ProtocolBaseModel model = null;
		if (TextUtils.isEmpty(resultJson)) {
			model = new ProtocolErrorModel(10020);
		} else if (10000 == resultCode) {
			FrequentPoisResultModel resultModel = new FrequentPoisResultModel();
			model = resultModel;
			JSONObject jsonObj = JsonHeader.parseJsonToJsonObj(resultJson);
			if (jsonObj != null) {
				JSONObject item = jsonObj.optJSONObject("poiResult");

				String poiResult = null;
				if (item != null) {
					poiResult = item.toString();
				}
				resultModel.setPoiResult(poiResult);
			}
		} else {
			model = new ProtocolErrorModel(resultCode);
		}
		return model;
	}

	@Override
	public boolean isAlongWay() {
		return true;
	}

	@Override
	public void doAction() {
		if (AutoVersion.isAtLeast470()) {
			FrequentPoisModel model = new FrequentPoisModel();
			model.setMaxCount(this.maxCount);
			sendModel(model);
			return;
		}
		AndroidProtocolExe.requestFrequentPois(getRequestId(), this.maxCount);
	}
}
