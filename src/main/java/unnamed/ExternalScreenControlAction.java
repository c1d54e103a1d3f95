/*
 * Carries a map-display request for an external screen window: level, view mode, cross control,
 * mini map, full view, config mode and day/night mode. Values come from Intent extras, from an SDK
 * model, or from JSON attached to protocolTag. execute sends them in one of two ways: as the whole
 * model on version 500 and later, or below that through AndroidProtocolExe calls built from the
 * int fields.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ExtScreenControlData;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenMapParmModel;

public class ExternalScreenControlAction extends BaseAction {
    /**
     * These defaults use the same 99 that the Intent constructor uses for absent extras.
     */
    public int defaultMapLevel = 99;
    public int defaultMapMode = 99;
    public ReqSetExpansionScreenMapParmModel parmModel = new ReqSetExpansionScreenMapParmModel();
    /**
     * Names the target window; it is -1 when built from an Intent without
     * EXTRA_EXTERNAL_ENGINE_ID.
     */
    public int windowId;
    public int mapLevel;
    public int mapMode;
    public int crossControl;
    public int miniMap;
    public int fullView;
    public int configMode;
    public int dayNightMode;

    public ExternalScreenControlAction() {}

    public ExternalScreenControlAction(Intent intent) {
        // Missing extras fall back to -1 for the window and 99 for every other setting. The same
        // values are put into parmModel so both execute paths see them.
        this.windowId = intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1);
        this.mapLevel = intent.getIntExtra("EXTRA_EXTERNAL_MAP_LEVEL", 99);
        this.mapMode = intent.getIntExtra("EXTRA_EXTERNAL_MAP_MODE", 99);
        this.crossControl = intent.getIntExtra("EXTRA_EXTERNAL_CROSS_CONTROL", 99);
        this.miniMap = intent.getIntExtra("EXTRA_EXTERNAL_MINI_MAP", 99);
        this.fullView = intent.getIntExtra("EXTRA_EXTERNAL_FULL_VIEW", 99);
        this.configMode = intent.getIntExtra("EXTRA_EXTERNAL_CONFIG_MODE", 99);
        this.dayNightMode = intent.getIntExtra("EXTRA_EXTERNAL_DAY_NIGHT_MODE", 99);
        this.parmModel.setExternalEngineId(this.windowId);
        this.parmModel.setExternalMapLevel(this.mapLevel);
        this.parmModel.setExternalMapMode(this.mapMode);
        this.parmModel.setExternalCrossControl(this.crossControl);
        this.parmModel.setExternalMiniMap(this.miniMap);
        this.parmModel.setExternalFullView(this.fullView);
        this.parmModel.setExternalConfigMode(this.configMode);
        this.parmModel.setExternalDayNightMode(this.dayNightMode);
    }

    /**
     * The int fields are copied from the model here. The log and the pre-500 path in
     * execute read those fields, not parmModel.
     */
    public ExternalScreenControlAction(ReqSetExpansionScreenMapParmModel sdkModel) {
        setFromBroadcast(false);
        // The caller's model object is kept as is, so later changes to it reach sendProtocolModel.
        this.parmModel = sdkModel;
        this.windowId = sdkModel.getExternalEngineId();
        this.mapLevel = sdkModel.getExternalMapLevel();
        this.mapMode = sdkModel.getExternalMapMode();
        this.crossControl = sdkModel.getExternalCrossControl();
        this.miniMap = sdkModel.getExternalMiniMap();
        this.fullView = sdkModel.getExternalFullView();
        this.configMode = sdkModel.getExternalConfigMode();
        this.dayNightMode = sdkModel.getExternalDayNightMode();
    }

    @Override
    public void execute() {
        // A JSON request (80111) builds the action with no model: the request's data is the model, and its values are
        // the ones sent.
        if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            // This replaces whatever model and field values a constructor set before.
            parmModel = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, ReqSetExpansionScreenMapParmModel.class);
            windowId = parmModel.getExternalEngineId();
            mapLevel = parmModel.getExternalMapLevel();
            mapMode = parmModel.getExternalMapMode();
            crossControl = parmModel.getExternalCrossControl();
            miniMap = parmModel.getExternalMiniMap();
            fullView = parmModel.getExternalFullView();
            configMode = parmModel.getExternalConfigMode();
            dayNightMode = parmModel.getExternalDayNightMode();
        }
        Logger2.log("ExternalScreenControlAction", "doAction. windowId={?},level={?},mode={?},crossControl={?},miniMap={?},mFullView={?},mConfigMode={?},mDayNightMode={?}", this.windowId, this.mapLevel, this.mapMode, this.crossControl, this.miniMap, this.fullView, this.configMode, this.dayNightMode);
        // From version 500 on, the model goes out whole and the AndroidProtocolExe calls below are
        // skipped.
        if (AutoVersion.isAtLeast500()) {
            sendProtocolModel(this.parmModel);
            return;
        }
        // Only 1 and 0 toggle cross control. Any other value, such as the default 99, skips the
        // toggle but is still passed in data below.
        if (this.crossControl == 1) {
            AndroidProtocolExe.setExternalScreenCrossControl(this.windowId, true);
        } else if (this.crossControl == 0) {
            AndroidProtocolExe.setExternalScreenCrossControl(this.windowId, false);
        }
        // The full status, cross control included, is sent in one call after the optional toggle.
        ExtScreenControlData data = new ExtScreenControlData();
        data.setWindowId(this.windowId);
        data.setLevel(this.mapLevel);
        data.setViewMode(this.mapMode);
        data.setCrossControl(this.crossControl);
        data.setMiniMap(this.miniMap);
        data.setFullView(this.fullView);
        data.setConfigMode(this.configMode);
        data.setDayNightMode(this.dayNightMode);
        AndroidProtocolExe.setExtScreenMapStatus(data);
    }
}
