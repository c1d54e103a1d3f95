/*
 * Carries parking data to clients in two forms. createIntent sends KEY_TYPE 10052 plus a JSON
 * array string built by toParkJsonString. getProtocolModel converts the same data into a
 * ParkInfoModel through toParkInfoModel. Both forms round coordinates to six decimals.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.NaviParkingData;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingItemData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolParkInfo;
import com.autonavi.amapauto.protocol.model.service.ParkInfoModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * extends unnamed.TaskBase
 */

public class ParkingInfoDisAction extends TaskBase implements IntentProvider, ProtocolModelProvider {

    public NaviParkingData naviParkingData;

    public ParkingInfoDisAction(NaviParkingData naviParkingData) {
        this.naviParkingData = naviParkingData;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10052);
        intent.putExtra("EXTRA_PARK_DATA", toParkJsonString());
        return intent;
    }

    /**
     * 用于外泊接口getProtocolModel
     */
    public static ParkInfoModel toParkInfoModel(NaviParkingData data) {
        // The data argument is dereferenced without a check; getProtocolModel guards it before
        // calling.
        List<NaviParkingItemData> list = data.getParkingList();
        // A null or empty list returns null instead of a model with count 0.
        if (list == null || list.size() == 0) {
            return null;
        }

        ParkInfoModel parkInfoModel = new ParkInfoModel();
        parkInfoModel.t(data.getDialogType());
        // The count always equals the number of items copied in the loop below.
        parkInfoModel.setCount(list.size());

        List<ProtocolParkInfo> stopList = new ArrayList<>();

        for (NaviParkingItemData itemData : list) {
            ProtocolParkInfo parkInfo = new ProtocolParkInfo();
            parkInfo.w(itemData.index);
            parkInfo.setName(itemData.name);
            parkInfo.setDistance(itemData.distance);
            parkInfo.x(itemData.price);

            // Rounds half-up to six decimals, for example 116.39742761 becomes 116.397428.
            double latitude = new BigDecimal(itemData.latitude).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();//停车地点纬度
            double longitude = new BigDecimal(itemData.longitude).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();//停车地点经度
            double entrylat = new BigDecimal(itemData.entrylat).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();//停车点入口纬度
            double entrylon = new BigDecimal(itemData.entrylon).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();//停车点入口经度
            parkInfo.setLatitude(latitude);
            parkInfo.setLongitude(longitude);
            parkInfo.setEntry_latitude(entrylat);
            parkInfo.setEntry_longitude(entrylon);

            parkInfo.v(itemData.category);
            parkInfo.y(itemData.spaceNum);
            parkInfo.setPoiid(itemData.poiid);

            stopList.add(parkInfo);
        }
        parkInfoModel.u(stopList);
        return parkInfoModel;
    }

    /**
     * Never throws: null data or a null list gives "[]", and any exception is logged while the
     * finally block returns the items added so far.
     */
    public final String toParkJsonString() {
        JSONArray jsonArray = new JSONArray();

        try {
            if (naviParkingData != null && naviParkingData.getParkingList() != null) {
                List<NaviParkingItemData> list = naviParkingData.getParkingList();
                for (NaviParkingItemData data : list) {
                    JSONObject object = new JSONObject();
                    object.put("parkIndex", data.index);
                    object.put("parkName", data.name);
                    object.put("parkDistance", data.distance);
                    object.put("parkPrice", data.price);
                    double latitude = new BigDecimal(data.latitude).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();//停车地点纬度
                    double longitude = new BigDecimal(data.longitude).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();//停车地点经度
                    object.put("latitude", latitude);
                    object.put("longitude", longitude);
                    object.put("tag_category", data.category);
                    // spaceNum is written as a string, unlike the numeric fields around it.
                    object.put("num_space_f", String.valueOf(data.spaceNum));

                    double entrylon = new BigDecimal(data.entrylon).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();
                    double entrylat = new BigDecimal(data.entrylat).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();
                    object.put("latitude", latitude);
                    object.put("longitude", longitude);
                    object.put("entry_longitude", entrylon);
                    object.put("entry_latitude", entrylat);
                    object.put("poiid", data.poiid);
                    jsonArray.put(object);
                }
            }
        } catch (Exception e) {
            Logger2.info("ParkingInfoDisAction", e.getMessage(), e);
        } finally {
            return jsonArray.toString();
        }
    }

    /**
     * 用于外泊接口getProtocolModel
     */
    @Override
    public ProtocolBaseModel getProtocolModel() {
        // With no parking data there is no model, so callers get null.
        return naviParkingData != null ? toParkInfoModel(naviParkingData) : null;
    }

}
