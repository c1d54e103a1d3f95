/*
 * Sends a request for residual energy on arrival and turns the reply into a protocol model. Both
 * constructors mark the action as waiting for a result, and execute sends the request. Once the
 * reply is stored, getProtocolModel checks isSuccess and the stored response data. It returns the
 * parsed response model, or an error model carrying the response's own result code or a fixed
 * fallback code.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqArrivePOIResidualEnegryModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspArrivePOIResidualEnegryModel;

import org.json.JSONObject;

public class ArrivePoiResidualEnergyAction extends BaseAction implements ProtocolModelProvider {
	public ReqArrivePOIResidualEnegryModel request = new ReqArrivePOIResidualEnegryModel();

	public ArrivePoiResidualEnergyAction(ReqArrivePOIResidualEnegryModel request) {
		setWaitResult(true);
		this.request = request;
	}

	public ArrivePoiResidualEnergyAction() {
		setWaitResult(true);
	}

	@Override
	public ProtocolBaseModel getProtocolModel() {
		Logger2.log("ArrivePOIResidualEnegryAction", "parseToAidlModel");
		ALResponeData aLResponeData = getResponseData();
		// Fallback code, used when there is no response data or when parsing fails.
		int resultCode = 10032;
		if (isSuccess && aLResponeData != null) {
			RspArrivePOIResidualEnegryModel rsp = parseResponse();
			if (rsp != null) {
				return rsp;
			}
			// A successful reply whose JSON can't be parsed still gives the fallback code, not the
			// response's own code.
			return new ProtocolErrorModel(resultCode);
		}
		ProtocolErrorModel protocolErrorModel;
		if (aLResponeData == null) {
			protocolErrorModel = new ProtocolErrorModel(resultCode);
		} else {
			// A failed call that has data keeps the result code reported in that data.
			protocolErrorModel = new ProtocolErrorModel(aLResponeData.resultCode);
		}
		return protocolErrorModel;
	}

	@Override
	public boolean needsResponse() {
		return false;
	}

	@Override
	public void execute() {
		sendRequest(request);
	}

	/**
	 * 解析返回的 Json 字符串并封装为响应 Model
	 *
	 * @return 响应 Model
	 */
	public final RspArrivePOIResidualEnegryModel parseResponse() {
		ALResponeData aLResponeData = getResponseData();
		if (aLResponeData == null) {
			return null;
		}
		RspArrivePOIResidualEnegryModel rsp = new RspArrivePOIResidualEnegryModel();
		JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(aLResponeData.jsonString);
		try {
			// A successful parse replaces the empty model built above. Any exception is logged and
			// returned as null, which getProtocolModel maps to the fallback error.
			rsp = JsonLubeUtil.parseFromJson(jsonObject, RspArrivePOIResidualEnegryModel.class);
		} catch (Exception e) {
			Logger2.error("ArrivePOIResidualEnegryAction", e.getMessage(), e);
			return null;
		}
		return rsp;
	}
}
