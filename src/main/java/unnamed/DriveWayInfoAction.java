/*
 * Wraps one lane-guidance snapshot and exports it in two forms: an Intent carrying a JSON string
 * under key type 13012, and a DriveWayProtocolSdkModel with one TrafficLaneInfo per lane item.
 * Both exports read the same driveWayData given at construction and copy the enable flag, the size
 * and each item's fields. Neither export changes it.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.DriveWayData;
import com.autonavi.amapauto.jni.protocol.data.DriveWayItemData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.TrafficLaneInfo;
import com.autonavi.amapauto.protocol.model.service.DriveWayProtocolSdkModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriveWayInfoAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    /**
     * May be null. Then createIntent carries an empty string and getProtocolModel returns null.
     */
    public DriveWayData driveWayData;

    @Override
    public boolean isSupported() {
        return true;
    }

    public DriveWayInfoAction(DriveWayData data) {
        this.driveWayData = data;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        // The receiver reads the JSON from EXTRA_DRIVE_WAY; getDriveWayJson defines its keys.
        intent.putExtra("KEY_TYPE", 13012);
        intent.putExtra("EXTRA_DRIVE_WAY", getDriveWayJson());
        return intent;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        DriveWayProtocolSdkModel driveWaySdkModel = null;
        if (this.driveWayData != null) {
            driveWaySdkModel = new DriveWayProtocolSdkModel();
            driveWaySdkModel.setEnable(this.driveWayData.isEnable);
            driveWaySdkModel.setSize(this.driveWayData.size);
            // A null lane list leaves the model's list unset, while an empty list yields an empty
            // ArrayList.
            if (this.driveWayData.getDrivewayList() != null) {
                ArrayList<TrafficLaneInfo> driveWayList = new ArrayList<>();
                // Lanes keep their source order, so index i in the model matches item i in the
                // data.
                for (DriveWayItemData data : this.driveWayData.getDrivewayList()) {
                    TrafficLaneInfo driveWayModel = new TrafficLaneInfo();
                    driveWayModel.setLaneBackIcon(data.laneBackIcon);
                    driveWayModel.setNumber(data.number);
                    driveWayModel.setExtFlag(data.extFlag);
                    driveWayModel.setTrafficLaneAdvised(data.trafficLaneAdvised);
                    driveWayModel.setTrafficLaneExtendedNew(data.trafficLaneExtendedNew);
                    driveWayModel.setTrafficLaneType(data.trafficLaneType);
                    driveWayList.add(driveWayModel);
                }
                driveWaySdkModel.setDriveWayList(driveWayList);
                Logger2.log("DriveWayInfoDisAction", "in#parseToAidlModel model :{?}", driveWaySdkModel.toString());
            }
        }
        return driveWaySdkModel;
    }

    public final String getDriveWayJson() {
        String jsonStr = "";
        if (this.driveWayData != null) {
            JSONObject drivewayItemInfo = new JSONObject();
            try {
                drivewayItemInfo.put("drive_way_enabled", this.driveWayData.isEnable);
                drivewayItemInfo.put("drive_way_size", this.driveWayData.size);
                JSONArray jsonArray = new JSONArray();
                // A null or empty list still writes drive_way_info, as an empty array next to
                // drive_way_enabled and drive_way_size.
                if (!(this.driveWayData.getDrivewayList() == null || this.driveWayData.getDrivewayList().size() <= 0)) {
                    for (DriveWayItemData dItem : this.driveWayData.getDrivewayList()) {
                        JSONObject jsonItem = new JSONObject();
                        jsonItem.put("drive_way_number", dItem.number);
                        // The back icon and the extension flag are written as strings via
                        // String.valueOf. The number and the three trafficLane values keep their
                        // own JSON types.
                        jsonItem.put("drive_way_lane_Back_icon", String.valueOf(dItem.laneBackIcon));
                        jsonItem.put("drive_way_lane_Extended", String.valueOf(dItem.extFlag));
                        jsonItem.put("trafficLaneAdvised", dItem.trafficLaneAdvised);
                        jsonItem.put("trafficLaneExtendedNew", dItem.trafficLaneExtendedNew);
                        jsonItem.put("trafficLaneType", dItem.trafficLaneType);
                        jsonArray.put(jsonItem);
                    }
                }
                drivewayItemInfo.put("drive_way_info", jsonArray);
            } catch (JSONException e) {
                // On a JSON error the keys put so far are kept, and the partly filled object is
                // still serialized just below.
                Logger2.logException("DriveWayInfoDisAction", e.getMessage(), e);
            }
            jsonStr = drivewayItemInfo.toString();
        }
        Logger2.log("DriveWayInfoDisAction", "in#getDriveWayJson json :{?}", jsonStr);
        return jsonStr;
    }
}
