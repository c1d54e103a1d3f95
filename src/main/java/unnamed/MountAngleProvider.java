/*
 * Supplies a process-wide instance, held by a nested holder class, that fetches mount-angle JSON
 * from AmapAutoService and converts it into a LocMountAngle. A missing service, a JSON string
 * still empty after retries, or malformed JSON all lead to null.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.location.model.LocMountAngle;

import org.json.JSONException;
import org.json.JSONObject;

public class MountAngleProvider {

    public MountAngleProvider() {

    }

    public static MountAngleProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取安装角
     *
     * @return 安装矫正值
     */
    public LocMountAngle getMountAngle() {
        AmapAutoService instance = AmapAutoService.getInstance();
        if (instance == null) {
            return null;
        }
        // The numeric key is passed to getJsonInfo as is; the service is fetched again through
        // getInstance rather than reusing the checked reference.
        String amapCarMountAngle = AmapAutoService.getInstance().getJsonInfo(1073741834);
        Logger2.log("DrCommonUtil", "AmapAutoService getMountAngleInfo json = {?}", amapCarMountAngle);
        if (TextUtils.isEmpty(amapCarMountAngle)) {
            // Up to ten immediate retries with no delay between them, stopping at the first
            // non-empty answer.
            for (int i = 0; i < 10; i += 1) {
                amapCarMountAngle = AmapAutoService.getInstance().getJsonInfo(1073741834);
                if (!TextUtils.isEmpty(amapCarMountAngle)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(amapCarMountAngle)) {
            return null;
        }
        Logger2.log("DrCommonUtil", "AmapAutoService getMountAngleInfo end json = {?}", amapCarMountAngle);
        LocMountAngle locMountAngle = null;
        try {
            JSONObject object = new JSONObject(amapCarMountAngle);
            // optBoolean gives false and optDouble gives NaN for a missing key, so an incomplete
            // object still produces a LocMountAngle.
            boolean hasMountAngle = object.optBoolean("hasMountAngle");
            double yawMountAngle = object.optDouble("yawMountAngle");
            double pitch = object.optDouble("pitchMountAngle");
            double roll = object.optDouble("rollMountAngle");

            locMountAngle = new LocMountAngle();
            locMountAngle.isValid = hasMountAngle;
            locMountAngle.yaw = yawMountAngle;
            locMountAngle.pitch = pitch;
            locMountAngle.roll = roll;
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return locMountAngle;
    }

    public abstract static class SingletonHolder {
        public static MountAngleProvider instance = new MountAngleProvider();

        public static MountAngleProvider getInstance() {
            return instance;
        }
    }
}
