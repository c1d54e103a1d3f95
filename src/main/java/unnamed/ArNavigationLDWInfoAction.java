/*
 * Carries lane data (lane line violation, fused lane distance, lane and marker type) to the other
 * side as a ReqArNavigationLDWInfoModel, and never asks for an acknowledgement. The model is
 * filled from a broadcast Intent or supplied whole by a constructor. For a JSON protocol tag,
 * dispatch replaces it with the tag's data just before sending.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqArNavigationLDWInfoModel;

public class ArNavigationLDWInfoAction extends BaseAction {

	// AR导航广播传过来的车道线数据
	public ReqArNavigationLDWInfoModel laneInfoRequest = new ReqArNavigationLDWInfoModel();


	public ArNavigationLDWInfoAction(Intent i) {
		super();
		setNeedAck(false);
		// Each missing extra falls back to -1, so a broadcast that omits a key sends -1 for that
		// field rather than 0.
		int laneLineViolation = i.getIntExtra("laneLineViolation", -1);
		double laneDistanceFusion = i.getDoubleExtra("laneDistanceFusion", -1);
		int lane = i.getIntExtra("lane", -1);
		int laneMarkerType = i.getIntExtra("laneMarkerType", -1);

		laneInfoRequest.setLaneLineViolation(laneLineViolation);
		laneInfoRequest.setLaneDistanceFusion(laneDistanceFusion);
		laneInfoRequest.setLane(lane);
		laneInfoRequest.setLaneMarkerType(laneMarkerType);
		// 车机接收到的车道线日志
		Logger.logD("ArNavigationLDWInfoAction",
				"[onReceive] receiveClientRequest ArNavigationLDWInfoAction Intent "
						+ "laneLineViolation = {?},laneDistanceFusion = {?},lane = {?},laneMarkerType = {?}", laneLineViolation, laneDistanceFusion, lane, laneMarkerType);

	}

	/**
	 * Sends the empty default request unless laneInfoRequest is replaced (for a JSON request, by its data).
	 */
	public ArNavigationLDWInfoAction() {
		setNeedAck(false);
	}
	@Override
	public boolean isNeedAck() {
		// This is hard-coded, so the setNeedAck(false) calls in the constructors do not change
		// what callers see here.
		return false;
	}
	@Override
	public void dispatch() {
		// A JSON request (80123) builds the action with no model: the request's data is the model.
		if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
			// For any other tag the model set up by the constructor is sent unchanged.
			laneInfoRequest = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, ReqArNavigationLDWInfoModel.class);
		}
		sendModel(laneInfoRequest);
	}

	public ArNavigationLDWInfoAction(ReqArNavigationLDWInfoModel model) {
		setNeedAck(false);
		// The model is kept by reference, so later changes to it by the caller show up in what
		// dispatch sends.
		laneInfoRequest = model;
	}
}
