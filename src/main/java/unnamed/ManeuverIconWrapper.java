/*
 * Wraps a maneuver icon, held either as native data or as an already built protocol model, and
 * returns a protocol model on request. getProtocolModel returns the stored model when isReady()
 * holds, otherwise converts the stored data, and returns null when neither applies. convertToModel
 * copies the icon id, the around count and each road-info entry's type, usage and vector points
 * into new protocol objects.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.IconRoadInfoData;
import com.autonavi.amapauto.jni.protocol.data.ManeuverIconData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.IconRoadInfo;
import com.autonavi.amapauto.protocol.model.service.ManeuverIconModel;

import java.util.ArrayList;
import java.util.List;

public class ManeuverIconWrapper extends TaskBase implements ProtocolModelProvider {

    public ManeuverIconData iconData;

    public ManeuverIconModel iconModel;

    /**
     * Each constructor sets one source; the other field stays null.
     */
    public ManeuverIconWrapper(ManeuverIconData iconData) {
        this.iconData = iconData;
    }

    public ManeuverIconWrapper(ManeuverIconModel iconModel) {
        this.iconModel = iconModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        if (isReady()) {
            return iconModel;
        } else if (iconData != null) {
            return convertToModel(iconData);
        }

        return null;
    }

    public static ManeuverIconModel convertToModel(ManeuverIconData iconData) {

        if (iconData == null) {
            return null;
        }

        ManeuverIconModel iconModel = new ManeuverIconModel();
        iconModel.v(iconData.getIconId());
        iconModel.u(iconData.getAroundNum());

        ArrayList<ProtocolBaseModel> iconRoadInfoModels = new ArrayList<ProtocolBaseModel>();
        List<IconRoadInfoData> iconRoadInfoList = iconData.getIconRoadInfoList();
        // A null or empty road list leaves the model's road list unset rather than set to an empty
        // list.
        if (iconRoadInfoList != null && iconRoadInfoList.size() > 0) {
            for (IconRoadInfoData iconRoadInfoData : iconRoadInfoList) {
                IconRoadInfo roadInfo = new IconRoadInfo();
                roadInfo.v(iconRoadInfoData.roadType);
                roadInfo.w(iconRoadInfoData.roadUsage);
                // Points are copied into an int array with null elements as 0, so [5, null, 7]
                // becomes [5, 0, 7]; an empty list leaves the points unset.
                if (iconRoadInfoData.vectorPoints != null && iconRoadInfoData.vectorPoints.size() > 0) {
                    Integer[] integerArr = iconRoadInfoData.vectorPoints.toArray(new Integer[0]);
                    int[] primitiveIntArray = new int[integerArr.length];
                    for (int i = 0; i < integerArr.length; i++) {
                        Integer intWrapper = integerArr[i];
                        primitiveIntArray[i] = intWrapper == null ? 0 : intWrapper.intValue();
                    }
                    roadInfo.x(primitiveIntArray);
                }
                iconRoadInfoModels.add(roadInfo);
            }
            iconModel.w(iconRoadInfoModels);
        }

        return iconModel;
    }
}
