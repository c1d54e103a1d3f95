/*
 * Holds one cruise-mode snapshot: current speed, road name, and a main and an extra speed camera,
 * each with distance, type, speed limit and index. fromProtocolData copies these from a
 * GuideInfoProtocolData. getCruiseType packs the camera state into a three-bit display code (4
 * camera present, 2 two cameras, 1 distance shown), taking a version-gated path that drops camera
 * types the head unit does not support. hasLimitedSpeed checks either camera's limit. Camera
 * fields start at -1, and a camera counts only when its index is 0 or more.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;

/**
 * the cruise info from amap auto
 */
public class CruiseInfo extends BaseInfoDTO {
    /** 当前速度 */
    public Integer currentSpeed;
    /** 当前路名 */
    public String currentRoadName;
    /** 电子眼距离 */
    public int cameraDist = -1;
    /** 电子眼类型 */
    public int cameraType = -1;
    /** 电子眼限速 */
    public int cameraSpeed = -1;
    /** 电子眼索引 */
    public int cameraIndex = -1;
    /** 附加电子眼距离 */
    public int cameraExtraDist = -1;
    /** 附加电子眼类型 */
    public int cameraExtraType = -1;
    /** 附加电子眼限速 */
    public int cameraExtraSpeed = -1;
    /** 附加电子眼索引 */
    public int cameraExtraIndex = -1;
    /** 两个电子眼的间距 */
    public double cameraSpacing = -1;

    /**
     * fromProtocolData
     *
     * @param protocolData protocolData
     * @return CruiseInfo
     */
    public static CruiseInfo fromProtocolData(GuideInfoProtocolData protocolData) {
        // A null source gives a null result, so callers must check before use.
        if (protocolData == null) {
            return null;
        }

        CruiseInfo cruiseInfo = new CruiseInfo();
        // Every camera field is overwritten from the source, so the -1 defaults only remain when
        // the source itself reports -1.
        cruiseInfo.setExistsData(protocolData.isExistMapData());
        cruiseInfo.setCurrentRoadName(protocolData.getCurRoadName());
        cruiseInfo.setCurrentSpeed(protocolData.getCurSpeed());
        cruiseInfo.setCameraDist(protocolData.getCameraDist());
        cruiseInfo.setCameraType(protocolData.getCameraType());
        cruiseInfo.setCameraSpeed(protocolData.getCameraSpeed());
        cruiseInfo.setCameraIndex(protocolData.getCameraIndex());
        cruiseInfo.setCameraExtraDist(protocolData.getCameraExtraDist());
        cruiseInfo.setCameraExtraType(protocolData.getCameraExtraType());
        cruiseInfo.setCameraExtraSpeed(protocolData.getCameraExtraSpeed());
        cruiseInfo.setCameraExtraIndex(protocolData.getCameraExtraIndex());
        cruiseInfo.setCameraSpacing(protocolData.getCameraSpacing());
        return cruiseInfo;
    }



    /**
     * 电子眼显示类型，按位相加：
     * 4: 有电子眼
     * 2: 双电子眼
     * 1: 距离标志
     *
     * @return eleEyeViewType
     */
    public int getCruiseType() {
        final String tag = "CruiseInfoDTO";
        // When isAtLeast510 is false the type check is skipped entirely and the index-only rules
        // of getCruiseTypeSimple apply.
        if (!AutoVersion.isAtLeast510()) {
            return getCruiseTypeSimple();
        }
        // This swap changes the object: afterwards the extra slots read -1, so later calls and
        // getters see the promoted camera as the main one.
        if(cameraIndex >= 0 && !isValidCameraType(cameraType)) {
            if(cameraExtraIndex >= 0 && isValidCameraType(cameraExtraType)) {
                // 主电子眼类型不支持时，用附加电子眼的数据代替
                cameraIndex = cameraExtraIndex;
                cameraType = cameraExtraType;
                cameraDist = cameraExtraDist;
                cameraSpeed = cameraExtraSpeed;
                cameraExtraIndex = -1;
                cameraExtraType = -1;
                cameraExtraDist = -1;
                cameraExtraSpeed = -1;
            }
        }

        // Example: main index 0 with a supported type and extra index -1 gives 4 + 0 + 1 = 5. Two
        // valid cameras with distances 300 and 500 and spacing 200 give 4 + 2 + 1 = 7, and the
        // same cameras with spacing 0.5 give 6.
        final boolean haveElecEyeFlag = cameraIndex >= 0 && isValidCameraType(cameraType);
        // Only an extra index of exactly -1, or an unsupported extra type, makes the main camera
        // single. An extra index such as -2 with a supported type leaves both singleEle and
        // bDoubleElecEye false, so the result is 4.
        final boolean singleEle = cameraIndex >= 0 && isValidCameraType(cameraType)
                && (cameraExtraIndex == -1 || !isValidCameraType(cameraExtraType));
        final boolean bDoubleElecEye = cameraIndex >= 0 && isValidCameraType(cameraType)
                && cameraExtraIndex >= 0 && isValidCameraType(cameraExtraType);

        boolean bDistFlag;
        if (singleEle) {
            bDistFlag = true;
        } else {
            // With two cameras the distance bit needs both distances non-negative and a spacing of
            // at least 1.0. With no usable main camera both branches fail and the whole code is 0.
            bDistFlag = bDoubleElecEye
                    && cameraDist >= 0
                    && cameraExtraDist >= 0
                    && cameraSpacing >= 1.0;
        }
        final int eleEyeViewType = (haveElecEyeFlag ? 4 : 0) + (bDoubleElecEye ? 2 : 0) + (bDistFlag ? 1 : 0);
        Logger2.log(tag, "{?}-{?}-{?}===============================================",
                eleEyeViewType, cameraDist, cameraExtraDist);
        Logger2.log(tag," eleEyeViewType GuideInfo haveElecEyeFlag:{?} bDoubleElecEye:{?} bDistFlag:{?}", haveElecEyeFlag, bDoubleElecEye, bDistFlag);

        return eleEyeViewType;
    }

    /**
     * Uses the same bit rules as getCruiseType but judges cameras only by index, with no type
     * filtering and no swap, so the object is left unchanged.
     */
    public int getCruiseTypeSimple() {
        final String tag = "CruiseInfoDTO";
        final boolean haveElecEyeFlag = cameraIndex >= 0;
        final boolean singleEle = cameraIndex >= 0 && cameraExtraIndex == -1;
        final boolean bDoubleElecEye = cameraIndex >= 0 && cameraExtraIndex >= 0;

        boolean bDistFlag;
        if (singleEle) {
            bDistFlag = true;
        } else {
            bDistFlag = bDoubleElecEye
                    && cameraDist >= 0
                    && cameraExtraDist >= 0
                    && cameraSpacing >= 1.0;
        }
        final int eleEyeViewType = (haveElecEyeFlag ? 4 : 0) + (bDoubleElecEye ? 2 : 0) + (bDistFlag ? 1 : 0);
        Logger2.log(tag, "{?}-{?}-{?}===============================================",
                eleEyeViewType, cameraDist, cameraExtraDist);
        Logger2.log(tag," eleEyeViewType GuideInfo haveElecEyeFlag:{?} bDoubleElecEye:{?} bDistFlag:{?}", haveElecEyeFlag, bDoubleElecEye, bDistFlag);

        return eleEyeViewType;
    }

    /**
     *
     * @return cameraDist
     */
    public int getCameraDist() {
        return cameraDist;
    }

    /**
     *
     * @return cameraExtraSpeed
     */
    public int getCameraExtraSpeed() {
        return cameraExtraSpeed;
    }

    /**
     *
     * @return cameraExtraType
     */
    public int getCameraExtraType() {
        return cameraExtraType;
    }

    /**
     *
     * @return cameraSpeed
     */
    public Integer getCameraSpeed() {
        // Boxes the int field, so the result is never null.
        return cameraSpeed;
    }

    /**
     *
     * @return cameraType
     */
    public int getCameraType() {
        return cameraType;
    }

    /**
     *
     * @return currentRoadName
     */
    public String getCurrentRoadName() {
        return currentRoadName;
    }

    /**
     *
     * @return currentSpeed
     */
    public Integer getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * hasLimitedSpeed
     *
     * @return boolean
     */
    public boolean hasLimitedSpeed() {
        // A limit counts only when strictly positive, so both the -1 default and 0 mean no limit.
        boolean hasLimitSpeed = cameraSpeed > 0 || cameraExtraSpeed > 0;
        Logger2.log("CruiseInfoDTO","hasLimitedSpeed:{?}  GuideInfo " + toString(), hasLimitSpeed);
        return cameraSpeed > 0 || cameraExtraSpeed > 0;
    }

    /**
     * 车机是否支持该电子眼类型
     * @param cameraType cameraType
     * @return boolean
     */
    public final boolean isValidCameraType(int cameraType) {
        // From isAtLeast(600) on, every type is accepted. Below that, types 14, 22 and 23 are
        // rejected, which makes getCruiseType treat a camera of those types as absent.
        if (AutoVersion.isAtLeast(600)) {
            //all supported
            return true;
        }
        switch (cameraType) {
            case 14:
            case 22:
            case 23:
                return false;
            default:
                return true;
        }
    }

    /**
     * set 电子眼距离
     *
     * @param cameraDist  cameraDist
     */
    public void setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
    }

    /**
     * set 附加电子眼距离
     *
     * @param cameraExtraDist  cameraExtraDist
     */
    public void setCameraExtraDist(int cameraExtraDist) {
        this.cameraExtraDist = cameraExtraDist;
    }

    /**
     * set 附加电子眼索引
     *
     * @param cameraExtraIndex  cameraExtraIndex
     */
    public void setCameraExtraIndex(int cameraExtraIndex) {
        this.cameraExtraIndex = cameraExtraIndex;
    }

    /**
     * set 附加电子眼限速
     *
     * @param cameraExtraSpeed  cameraExtraSpeed
     */
    public void setCameraExtraSpeed(int cameraExtraSpeed) {
        this.cameraExtraSpeed = cameraExtraSpeed;
    }

    /**
     * set 附加电子眼类型
     *
     * @param cameraExtraType  cameraExtraType
     */
    public void setCameraExtraType(int cameraExtraType) {
        this.cameraExtraType = cameraExtraType;
    }

    /**
     * set 电子眼索引
     *
     * @param cameraIndex  cameraIndex
     */
    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    /**
     * set 两个电子眼的间距
     *
     * @param cameraSpacing cameraSpacing
     */
    public void setCameraSpacing(double cameraSpacing) {
        this.cameraSpacing = cameraSpacing;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        // The text ends with the parent class's toString, so its fields follow the camera fields.
        return "CruiseInfoDTO{"
                + "currentSpeed="
                + currentSpeed
                + ", currentRoadName='"
                + currentRoadName
                + '\''
                + ", cameraDist="
                + cameraDist
                + ", cameraType="
                + cameraType
                + ", cameraSpeed="
                + cameraSpeed
                + ", cameraIndex="
                + cameraIndex
                + ", cameraExtraDist="
                + cameraExtraDist
                + ", cameraExtraType="
                + cameraExtraType
                + ", cameraExtraSpeed="
                + cameraExtraSpeed
                + ", cameraExtraIndex="
                + cameraExtraIndex
                + ", cameraSpacing="
                + cameraSpacing
                + '}'
                + " "
                + super.toString();
    }

    /**
     * set 电子眼限速
     *
     * @param value  value
     */
    public void setCameraSpeed(Integer value) {
        // A null value here is unboxed into the int field and throws NullPointerException.
        this.cameraSpeed = value;
    }

    /**
     * set 电子眼类型
     *
     * @param cameraType  cameraType
     */
    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    /**
     * set 当前路名
     *
     * @param value  value
     */
    public void setCurrentRoadName(String value) {
        this.currentRoadName = value;
    }

    /**
     * set 当前速度
     *
     * @param value  value
     */
    public void setCurrentSpeed(Integer value) {
        this.currentSpeed = value;
    }

}
