/*
 * Holds one snapshot of route-guidance data: road names, speeds, turn icon, online icon bytes,
 * remaining segment distance, exit text and up to two camera slots. The static of() fills it from
 * a GuideInfoProtocolData. Each camera slot is a group of index, type, distance and speed fields
 * plus penalty/new flags, where index -1 marks an empty slot. eleEyeViewType turns the slots into
 * a small view-type code, and hasLimitedSpeed reports whether a speed can be shown. Both rewrite
 * the slots in place, so the order in which callers invoke them changes what the other returns and
 * what the getters and toString report.
 */
package com.autonavi.autofloat.dto;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.utils.Logger;

import unnamed.VersionCheck;

/**
 * Overrides eleEyeViewType, hasLimitedSpeed and toString from BaseInfoDTO; the existsData flag
 * lives in the base class and is set through its setter in of().
 */
public class GuideInfoDTO extends BaseInfoDTO {

    /**
     * Index value that marks a slot as holding the road's own speed limit rather than a camera.
     * hasLimitedSpeed writes it, and both classifiers exclude it from the single and double camera
     * flags while their presence bit still counts it.
     */
    public static final int ROAD_LIMITED_SPEED_TYPE = 9;

    // 当前道路名
    public String currentRoadName;
    // 下一个道路名
    public String nextRoadName;
    // 当前速度
    public Integer currentSpeed;
    // 当前道路限速
    public Integer limitedSpeed;
    // 转向图标
    public Integer turnIcon;
    // 在线图标
    public byte[] onlineIcon;
    // 在线图标宽度
    public int onlineIconWidth;
    // 在线图标高度
    public int onlineIconHeight;
    // 环岛
    public Integer roundAboutNum;
    // 分段剩余米数
    public int segRemainDistance;
    // 分段剩余距离（文本）
    public String segRemainDistanceAuto;
    // 电子眼距离
    public int cameraDist = -1;
    // 电子眼类型
    public int cameraType = -1;
    // 电子眼限速
    public int cameraSpeed = -1;
    /**
     * Index of the first slot, -1 when empty. The classifiers test it with >= 0 but
     * hasLimitedSpeed tests == -1, so another negative value counts as empty for the former and is
     * not filled by the latter.
     */
    public int cameraIndex = -1;
    // 第二个电子眼距离
    public int cameraExtraDist = -1;
    // 第二个电子眼类型
    public int cameraExtraType = -1;
    /**
     * hasLimitedSpeed returns true when this or cameraSpeed is above 0.
     */
    public int cameraExtraSpeed = -1;
    /**
     * -1 when empty; eleEyeViewType resets it to -1 when it moves the second slot into the first.
     */
    public int cameraExtraIndex = -1;
    // 出口名称
    public String exitNameInfo;
    // 出口方向
    public String exitDirectionInfo;
    // 连续两个电子眼的间距
    public double cameraSpacing;
    /**
     * In the after-B510 rule, a penalty or new flag on a present, visible slot makes
     * eleEyeViewType return 15 whatever the other bits would be.
     */
    public boolean isCameraPenalty = false;
    public boolean isNewExtCamera = false;
    public boolean isNewCamera = false;
    public boolean isCameraExtraPenalty = false;
    /**
     * Copied in of() and printed by toString, but not read by either classifier.
     */
    public boolean isImminent = false;

    /**
     * Pre-B510 rule, a three-bit sum with no visibility filter. Example: cameraIndex 3 and
     * cameraExtraIndex -1 give 4 + 0 + 1 = 5; cameraIndex 9 alone gives only the presence bit, 4.
     */
    public int eleEyeViewTypeB510() {
        boolean bHasElecEye = false;
        // Either slot counts here when its index is >= 0, the same as the checks below.
        if (this.cameraIndex >= 0 || cameraExtraIndex >= 0) {
            bHasElecEye = true;// 有电子眼
        }

        //只有一个电子眼（不算道路限速）
        boolean bOnlyElecEye = false;
        // A first slot of 9 never counts as a single camera, even when the second slot holds a
        // real one; that case yields just 4.
        if (cameraIndex >= 0 && cameraIndex != ROAD_LIMITED_SPEED_TYPE) {
            bOnlyElecEye = cameraExtraIndex == -1 || cameraExtraIndex == ROAD_LIMITED_SPEED_TYPE;
        }
        boolean bDoubleElecEye = false;
        // Both slots must hold real cameras; a road-limit index of 9 in either one rules out the
        // double case.
        if (cameraIndex != ROAD_LIMITED_SPEED_TYPE && cameraIndex >= 0 && cameraExtraIndex != ROAD_LIMITED_SPEED_TYPE && cameraExtraIndex >= 0) {
            bDoubleElecEye = true;
        }

        // The low bit is set for a single camera, or for a double when both distances are known
        // and the spacing is at least 1.0. Example: distances 100 and 300 with spacing 200 give 7,
        // while spacing 0.5 gives 6.
        boolean bDistFlag = bOnlyElecEye || (bDoubleElecEye && cameraDist >= 0 && cameraExtraDist >= 0 && cameraSpacing >= 1.0);
        // Possible results are 0, 4, 5, 6 and 7; 1 to 3 cannot occur because every other bit needs
        // a present first slot.
        int type = (bHasElecEye ? 4 : 0) + (bDoubleElecEye ? 2 : 0) + (bDistFlag ? 1 : 0);
        Logger.d("GuideInfoDTO", "{?}-{?}-{?}===============================================", type, this.cameraDist, cameraExtraDist);
        Logger.d("GuideInfoDTO", "eleEyeViewType type:{?} haveElecEyeFlag:{?} bDoubleElecEye:{?} bDistFlag:{?} limited:{?} ",
                type, bHasElecEye, bDoubleElecEye, bDistFlag, (cameraIndex == ROAD_LIMITED_SPEED_TYPE || cameraExtraIndex == ROAD_LIMITED_SPEED_TYPE));

        return type;
    }

    /**
     * Mutates the camera fields as a side effect, so calling it twice may see different slots the
     * second time.
     */
    @Override
    public int eleEyeViewType() {
        // Builds before B510 skip the visibility swaps and the 15 shortcut below.
        if (!VersionCheck.isAfterB510()) {
            return this.eleEyeViewTypeB510();
        }
        // When the first slot is present but hidden and the second is present and visible, the
        // second slot's index, type, distance and speed move into the first and the second is
        // emptied. The penalty and new flags are not moved here.
        if (cameraIndex >= 0 && !isCameraVisible(cameraType) && cameraExtraIndex >= 0 && isCameraVisible(cameraExtraType)) {
            cameraIndex = cameraExtraIndex;
            cameraType = cameraExtraType;
            cameraDist = cameraExtraDist;
            cameraSpeed = cameraExtraSpeed;
            cameraExtraIndex = -1;
            cameraExtraType = -1;
            cameraExtraDist = -1;
            cameraExtraSpeed = -1;
        }
        // A shortcut that is checked before the bit sum, so 15 sits outside the 0–7 range that the
        // sum can produce.
        if (VersionCheck.isAfterB510() && ((isCameraPenalty || isNewCamera) && cameraIndex >= 0 && isCameraVisible(cameraType)
                || (isCameraExtraPenalty || isNewExtCamera) && cameraExtraIndex >= 0 && isCameraVisible(cameraExtraType))) {
            // When only the second slot is flagged, the second slot and its flags are copied into
            // the first, so readers of the first slot see the flagged camera. The second slot's
            // own flags keep their values.
            if (!isCameraPenalty && !isNewCamera && (isCameraExtraPenalty || isNewExtCamera)) {
                setCameraPenalty(isCameraExtraPenalty);
                setNewCamera(isNewExtCamera);
                cameraIndex = cameraExtraIndex;
                cameraType = cameraExtraType;
                cameraDist = cameraExtraDist;
                cameraSpeed = cameraExtraSpeed;
                cameraExtraIndex = -1;
                cameraExtraType = -1;
                cameraExtraDist = -1;
                cameraExtraSpeed = -1;
            }
            return 15;
        }

        // The presence bit here looks only at the first slot. A visible camera only in the second
        // slot, with the first empty and no flags set, therefore yields 0.
        boolean haveElecEyeFlag = cameraIndex >= 0 && isCameraVisible(cameraType);//有可见的电子眼

        boolean bOnlyElecEye = false;
        if (cameraIndex >= 0 && cameraIndex != ROAD_LIMITED_SPEED_TYPE && isCameraVisible(cameraType)) {
            // A hidden second slot counts as absent, so a visible first camera is still treated as
            // single.
            bOnlyElecEye = cameraExtraIndex == -1 || cameraExtraIndex == ROAD_LIMITED_SPEED_TYPE || !isCameraVisible(cameraExtraType);
        }
        boolean bDoubleElecEye = false;
        if (cameraIndex != ROAD_LIMITED_SPEED_TYPE && isCameraVisible(cameraType) && cameraIndex >= 0 && cameraExtraIndex != ROAD_LIMITED_SPEED_TYPE && cameraExtraIndex >= 0 && isCameraVisible(cameraExtraType)) {
            bDoubleElecEye = true;//有两个可见的电子眼（不是道路限速）
        }

        // The same bit sum as the B510 rule, with hidden types filtered out.
        boolean bDistFlag = bOnlyElecEye || (bDoubleElecEye && cameraDist >= 0 && cameraExtraDist >= 0 && cameraSpacing >= 1.0);
        int type = (haveElecEyeFlag ? 4 : 0) + (bDoubleElecEye ? 2 : 0) + (bDistFlag ? 1 : 0);
        Logger.d("GuideInfoDTO", "{?}-{?}-{?}===============================================", type, this.cameraDist, cameraExtraDist);
        Logger.d("GuideInfoDTO", "eleEyeViewType type:{?} haveElecEyeFlag:{?} bDoubleElecEye:{?} bDistFlag:{?} limited:{?} ",
                type, haveElecEyeFlag, bDoubleElecEye, bDistFlag, (cameraIndex == ROAD_LIMITED_SPEED_TYPE || cameraExtraIndex == ROAD_LIMITED_SPEED_TYPE));

        return type;
    }

    /**
     * Only types 14, 22 and 23 are hidden; every other value, including the default -1, counts as
     * visible, so callers check the index separately.
     */
    private boolean isCameraVisible(int cameraType) {
        return cameraType != 14
                && cameraType != 22
                && cameraType != 23;
    }


    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public void setCurrentRoadName(String currentRoadName) {
        this.currentRoadName = currentRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public Integer getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(Integer currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public Integer getLimitedSpeed() {
        return limitedSpeed;
    }

    public void setLimitedSpeed(Integer limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public Integer getTurnIcon() {
        return turnIcon;
    }

    public void setTurnIcon(Integer turnIcon) {
        this.turnIcon = turnIcon;
    }

    public Integer getRoundAboutNum() {
        return roundAboutNum;
    }

    public int getSegRemainDistance() {
        return segRemainDistance;
    }

    public void setSegRemainDistance(int segRemainDistance) {
        this.segRemainDistance = segRemainDistance;
    }

    public String getSegRemainDistanceAuto() {
        return segRemainDistanceAuto;
    }

    public void setSegRemainDistanceAuto(String segRemainDistanceAuto) {
        this.segRemainDistanceAuto = segRemainDistanceAuto;
    }

    public void setRoundAboutNum(Integer roundAboutNum) {
        this.roundAboutNum = roundAboutNum;
    }

    public byte[] getOnlineIcon() {
        return onlineIcon;
    }

    public void setOnlineIcon(byte[] onlineIcon) {
        this.onlineIcon = onlineIcon;
    }

    public int getOnlineIconWidth() {
        return onlineIconWidth;
    }

    public void setOnlineIconWidth(int onlineIconWidth) {
        this.onlineIconWidth = onlineIconWidth;
    }

    public int getOnlineIconHeight() {
        return onlineIconHeight;
    }

    public void setOnlineIconHeight(int onlineIconHeight) {
        this.onlineIconHeight = onlineIconHeight;
    }

    public int getCameraDist() {
        return cameraDist;
    }

    public void setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }

    public void setCameraSpeed(int cameraSpeed) {
        this.cameraSpeed = cameraSpeed;
    }

    public int getCameraExtraDist() {
        return cameraExtraDist;
    }

    public void setCameraExtraDist(int cameraExtraDist) {
        this.cameraExtraDist = cameraExtraDist;
    }

    public int getCameraExtraType() {
        return cameraExtraType;
    }

    public void setCameraExtraType(int cameraExtraType) {
        this.cameraExtraType = cameraExtraType;
    }

    public int getCameraExtraSpeed() {
        return cameraExtraSpeed;
    }

    public void setCameraExtraSpeed(int cameraExtraSpeed) {
        this.cameraExtraSpeed = cameraExtraSpeed;
    }

    public String getExitNameInfo() {
        return exitNameInfo;
    }

    public void setExitNameInfo(String exitNameInfo) {
        this.exitNameInfo = exitNameInfo;
    }

    public String getExitDirectionInfo() {
        return exitDirectionInfo;
    }

    public void setExitDirectionInfo(String exitDirectionInfo) {
        this.exitDirectionInfo = exitDirectionInfo;
    }

    public double getCameraSpacing() {
        return cameraSpacing;
    }

    public void setCameraSpacing(double cameraSpacing) {
        this.cameraSpacing = cameraSpacing;
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public int getCameraExtraIndex() {
        return cameraExtraIndex;
    }

    public void setCameraExtraIndex(int cameraExtraIndex) {
        this.cameraExtraIndex = cameraExtraIndex;
    }

    public boolean isCameraPenalty() {
        return isCameraPenalty;
    }

    /**
     * eleEyeViewType uses this to carry the second slot's penalty flag into the first.
     */
    public void setCameraPenalty(boolean cameraPenalty) {
        isCameraPenalty = cameraPenalty;
    }

    public boolean isNewExtCamera() {
        return isNewExtCamera;
    }

    public void setNewExtCamera(boolean newCamera) {
        isNewExtCamera = newCamera;
    }

    public boolean isNewCamera() {
        return isNewCamera;
    }

    /**
     * eleEyeViewType also uses this when it promotes a flagged second slot.
     */
    public void setNewCamera(boolean newCamera) {
        isNewCamera = newCamera;
    }

    public boolean isCameraExtraPenalty() {
        return isCameraExtraPenalty;
    }

    public void setCameraExtraPenalty(boolean cameraExtraPenalty) {
        isCameraExtraPenalty = cameraExtraPenalty;
    }

    public boolean isImminent() {
        return isImminent;
    }

    public void setImminent(boolean isImminent) {
        this.isImminent = isImminent;
    }

    /**
     * Returns null for null input. Otherwise every field is copied one-to-one, with no slot
     * swapping or limit filling; those happen later in eleEyeViewType and hasLimitedSpeed.
     */
    public static GuideInfoDTO of(GuideInfoProtocolData guideInfoProtocolData) {
        if (guideInfoProtocolData == null) {
            return null;
        }
        GuideInfoDTO guideInfoDTO = new GuideInfoDTO();
        guideInfoDTO.setExistsData(guideInfoProtocolData.isExistMapData());
        guideInfoDTO.setCurrentRoadName(guideInfoProtocolData.getCurRoadName());
        guideInfoDTO.setNextRoadName(guideInfoProtocolData.getNextRoadName());
        guideInfoDTO.setCurrentSpeed(guideInfoProtocolData.getCurSpeed());
        guideInfoDTO.setLimitedSpeed(guideInfoProtocolData.getLimitedSpeed());
        guideInfoDTO.setTurnIcon(guideInfoProtocolData.getIcon());
        // The setter keeps the array reference it is given rather than a copy.
        guideInfoDTO.setOnlineIcon(guideInfoProtocolData.getOnlineIcon());
        guideInfoDTO.setOnlineIconWidth(guideInfoProtocolData.getOnlineIconWidth());
        guideInfoDTO.setOnlineIconHeight(guideInfoProtocolData.getOnlineIconHeight());
        guideInfoDTO.setRoundAboutNum(guideInfoProtocolData.getRoundAboutNum());
        guideInfoDTO.setSegRemainDistance(guideInfoProtocolData.getSegRemainDis());
        guideInfoDTO.setSegRemainDistanceAuto(guideInfoProtocolData.getSegRemainDisAuto());
        guideInfoDTO.setCameraDist(guideInfoProtocolData.getCameraDist());
        guideInfoDTO.setCameraType(guideInfoProtocolData.getCameraType());
        guideInfoDTO.setCameraSpeed(guideInfoProtocolData.getCameraSpeed());
        guideInfoDTO.setCameraIndex(guideInfoProtocolData.getCameraIndex());
        guideInfoDTO.setCameraExtraDist(guideInfoProtocolData.getCameraExtraDist());
        guideInfoDTO.setCameraExtraType(guideInfoProtocolData.getCameraExtraType());
        guideInfoDTO.setCameraExtraSpeed(guideInfoProtocolData.getCameraExtraSpeed());
        guideInfoDTO.setCameraExtraIndex(guideInfoProtocolData.getCameraExtraIndex());
        guideInfoDTO.setCameraSpacing(guideInfoProtocolData.getCameraSpacing());
        guideInfoDTO.setExitNameInfo(guideInfoProtocolData.getExitNameInfo());
        guideInfoDTO.setExitDirectionInfo(guideInfoProtocolData.getExitDirectionInfo());
        // Flags are stored as received; the swap that pairs them with the first slot happens only
        // in eleEyeViewType.
        guideInfoDTO.setCameraPenalty(guideInfoProtocolData.isCameraPenalty());
        guideInfoDTO.setNewExtCamera(guideInfoProtocolData.isNewExtraCamera());
        guideInfoDTO.setNewCamera(guideInfoProtocolData.isNewCamera());
        guideInfoDTO.setCameraExtraPenalty(guideInfoProtocolData.isCameraExtraPenalty());
        guideInfoDTO.setImminent(guideInfoProtocolData.isImminent());
        return guideInfoDTO;
    }

    /**
     * Fills an empty slot with a road-limit entry (index 9, distance -1, speed limitedSpeed) so
     * that the classifiers can see it. It returns true if either slot's speed is then above 0.
     */
    @Override
    public boolean hasLimitedSpeed() {
        // Logs the state as it was before any slot is rewritten.
        Logger.d("GuideInfoDTO", "hasLimitedSpeed " + toString());
        if (limitedSpeed == null) {
            return false;
        }
        // Only limits from 1 to 254 are used. Example: cameraIndex -1 and limitedSpeed 60 give
        // cameraIndex 9 and cameraSpeed 60, returning true; a second call finds index 9 and
        // cameraSpeed 60, so nothing more changes.
        if (cameraIndex == -1 && limitedSpeed > 0 && limitedSpeed < 255) {
            cameraIndex = ROAD_LIMITED_SPEED_TYPE;
            cameraDist = -1;
            cameraSpeed = limitedSpeed;
        } else if (cameraExtraIndex == -1 && cameraSpeed <= 0 && limitedSpeed > 0 && limitedSpeed < 255) {
            cameraExtraIndex = ROAD_LIMITED_SPEED_TYPE;
            cameraExtraDist = -1;
            cameraExtraSpeed = limitedSpeed;
        }
        // A camera's own positive speed also returns true, even when limitedSpeed is out of range.
        if (cameraSpeed > 0 || cameraExtraSpeed > 0) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints the icon's byte length instead of its contents and appends the base class's
        // string, so the log line stays short even with a large icon.
        return "GuideInfoDTO{" +
                "currentRoadName='" + currentRoadName + '\'' +
                ", nextRoadName='" + nextRoadName + '\'' +
                ", currentSpeed=" + currentSpeed +
                ", limitedSpeed=" + limitedSpeed +
                ", turnIcon=" + turnIcon +
                ", onlineIcon=" + (onlineIcon == null ? "null" : onlineIcon.length) +
                ", onlineIconWidth=" + onlineIconWidth +
                ", onlineIconHeight=" + onlineIconHeight +
                ", roundAboutNum=" + roundAboutNum +
                ", segRemainDistance=" + segRemainDistance +
                ", segRemainDistanceAuto='" + segRemainDistanceAuto + '\'' +
                ", cameraDist=" + cameraDist +
                ", cameraType=" + cameraType +
                ", cameraSpeed=" + cameraSpeed +
                ", cameraIndex=" + cameraIndex +
                ", cameraExtraDist=" + cameraExtraDist +
                ", cameraExtraType=" + cameraExtraType +
                ", cameraExtraSpeed=" + cameraExtraSpeed +
                ", cameraExtraIndex=" + cameraExtraIndex +
                ", exitNameInfo='" + exitNameInfo + '\'' +
                ", exitDirectionInfo='" + exitDirectionInfo + '\'' +
                ", cameraSpacing=" + cameraSpacing +
                ", isCameraPenalty=" + isCameraPenalty +
                ", isNewCamera=" + isNewCamera +
                ", isNewExtCamera=" + isNewExtCamera +
                ", isCameraExtraPenalty=" + isCameraExtraPenalty +
                ", isImminent=" + isImminent +
                "} " + super.toString();
    }
}
