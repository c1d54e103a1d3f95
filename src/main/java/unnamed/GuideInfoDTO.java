/*
 * Holds one snapshot of guidance data for the overlay: road names, speeds, turn icons and two
 * camera slots, the first and the extra, where -1 means none. fromProtocolData copies a protocol
 * object field by field. hasLimitedSpeed and resolveEleEyeType then rewrite the camera slots in
 * place, filling a free slot with the speed limit under index 9 or moving the extra camera into
 * the first slot, so the order of those calls changes what later reads see. resolveEleEyeType
 * folds the slots into a small view-type code.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;

public class GuideInfoDTO extends BaseInfoDTO {
    public String currentRoadName;//当前路名
    public String nextRoadName;//下一条路名
    public Integer currentSpeed;//当前速度
    public Integer limitedSpeed;//最高限速
    public Integer turnIcon;//转向图标
    public byte[] onlineIcon;//在线转向图标
    public int onlineIconWidth;//在线转向图标宽度
    public int onlineIconHeight;//在线转向图标高度
    public Integer roundAboutNum;//环岛出口数
    public int segRemainDistance;//下一转弯距离(米)
    public String segRemainDistanceAuto;//下一转弯距离(米，带单位)

    /*------------摄像头信息 start------------*/

    /**
     * 离摄像头剩余距离(米)，无摄像头为-1
     */
    public int cameraDist = -1;

    /**
     * 摄像头类型，无摄像头为-1
     */
    public int cameraType = -1;

    /**
     * Speed for the first camera slot, -1 when none; hasLimitedSpeed may replace it with the road
     * limit.
     */
    public int cameraSpeed = -1;

    /**
     * 摄像头序号.
     */
    public int cameraIndex = -1;//若无，填写-1

    /**
     * 第二个摄像头剩余距离(米)，无摄像头为-1
     */
    public int cameraExtraDist = -1;

    /**
     * 第二个摄像头类型，无摄像头为-1
     */
    public int cameraExtraType = -1;

    /**
     * Speed for the extra slot, -1 when none; hasLimitedSpeed fills it with the limit only when
     * the first slot is taken and has no positive speed.
     */
    public int cameraExtraSpeed = -1;

    /**
     * 第二个摄像头序号
     */
    public int cameraExtraIndex = -1;//若无，填写-1

    /*------------摄像头信息 end------------*/

    /*------------路口出入口信息 start------------*/

    /**
     * 出入口名字
     */
    public String exitNameInfo;
    /**
     * 出入口方向
     */
    public String exitDirectionInfo;

    /**
     * resolveEleEyeType sets the two-camera distance bit only when this is at least 1.0.
     */
    public double cameraSpacing;//摄像头间距


    /**
     * 前车是否进入电子狗处罚范围
     */
    public boolean isCameraPenalty = false;
    /**
     * 第二个摄像头是否是新摄像头
     */
    public boolean isNewExtCamera = false;
    /**
     * First-slot counterpart of isNewExtCamera; it takes the extra flag's value when
     * resolveEleEyeType promotes the extra camera.
     */
    public boolean isNewCamera = false;
    /**
     * 第二个摄像头是否进入处罚范围
     */
    public boolean isCameraExtraPenalty = false;

    public boolean isImminent = false;

    /*------------路口出入口信息 end------------*/

    public int getCameraDist() {
        return cameraDist;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }

    public void setCameraSpeed(int cameraSpeed) {
        this.cameraSpeed = cameraSpeed;
    }

    public int getCameraType() {
        return cameraType;
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    public int getCameraExtraSpeed() {
        return cameraExtraSpeed;
    }

    public int getCameraExtraType() {
        return cameraExtraType;
    }

    /**
     * Null input gives null; otherwise every camera, exit and flag field is copied, so no -1
     * default survives unless the source holds it.
     */
    public static GuideInfoDTO fromProtocolData(GuideInfoProtocolData guideInfo) {
        if (guideInfo == null) {
            return null;
        }
        GuideInfoDTO dto = new GuideInfoDTO();
        dto.setExistsData(guideInfo.isExistMapData());
        dto.setCurrentRoadName(guideInfo.getCurRoadName());
        dto.setNextRoadName(guideInfo.getNextRoadName());
        dto.setCurrentSpeed(guideInfo.getCurSpeed());
        dto.setLimitedSpeed(guideInfo.getLimitedSpeed());
        dto.setTurnIcon(guideInfo.getIcon());
        dto.setOnlineIcon(guideInfo.getOnlineIcon());
        dto.setOnlineIconWidth(guideInfo.getOnlineIconWidth());
        dto.setOnlineIconHeight(guideInfo.getOnlineIconHeight());
        dto.setRoundAboutNum(guideInfo.getRoundAboutNum());
        dto.setSegRemainDistance(guideInfo.getSegRemainDis());
        dto.setSegRemainDistanceAuto(guideInfo.getSegRemainDisAuto());
        dto.setCameraDist(guideInfo.getCameraDist());
        dto.setCameraType(guideInfo.getCameraType());
        dto.setCameraSpeed(guideInfo.getCameraSpeed());
        dto.setCameraIndex(guideInfo.getCameraIndex());
        dto.setCameraExtraDist(guideInfo.getCameraExtraDist());
        dto.setCameraExtraType(guideInfo.getCameraExtraType());
        dto.setCameraExtraSpeed(guideInfo.getCameraExtraSpeed());
        dto.setCameraExtraIndex(guideInfo.getCameraExtraIndex());
        dto.setCameraSpacing(guideInfo.getCameraSpacing());
        dto.setExitNameInfo(guideInfo.getExitNameInfo());
        dto.setExitDirectionInfo(guideInfo.getExitDirectionInfo());

        dto.setCameraPenalty(guideInfo.isCameraPenalty());
        dto.setNewExtraCamera(guideInfo.isNewExtraCamera());
        dto.setNewCamera(guideInfo.isNewCamera());
        dto.setCameraExtraPenalty(guideInfo.isCameraExtraPenalty());
        dto.setImminent(guideInfo.isImminent());
        return dto;
    }

    public void setCurrentRoadName(String currentRoadName) {
        this.currentRoadName = currentRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public void setCurrentSpeed(Integer currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setLimitedSpeed(Integer limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public void setTurnIcon(Integer turnIcon) {
        this.turnIcon = turnIcon;
    }

    public void setOnlineIcon(byte[] onlineIcon) {
        this.onlineIcon = onlineIcon;
    }

    public void setOnlineIconWidth(int onlineIconWidth) {
        this.onlineIconWidth = onlineIconWidth;
    }

    public void setOnlineIconHeight(int onlineIconHeight) {
        this.onlineIconHeight = onlineIconHeight;
    }

    public void setRoundAboutNum(Integer roundAboutNum) {
        this.roundAboutNum = roundAboutNum;
    }

    public void setSegRemainDistance(int segRemainDistance) {
        this.segRemainDistance = segRemainDistance;
    }

    public void setSegRemainDistanceAuto(String segRemainDistanceAuto) {
        this.segRemainDistanceAuto = segRemainDistanceAuto;
    }

    public void setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public void setCameraExtraDist(int cameraExtraDist) {
        this.cameraExtraDist = cameraExtraDist;
    }

    public void setCameraExtraType(int cameraExtraType) {
        this.cameraExtraType = cameraExtraType;
    }

    public void setCameraExtraSpeed(int cameraExtraSpeed) {
        this.cameraExtraSpeed = cameraExtraSpeed;
    }

    public void setCameraExtraIndex(int cameraExtraIndex) {
        this.cameraExtraIndex = cameraExtraIndex;
    }

    public void setExitNameInfo(String exitNameInfo) {
        this.exitNameInfo = exitNameInfo;
    }

    public void setExitDirectionInfo(String exitDirectionInfo) {
        this.exitDirectionInfo = exitDirectionInfo;
    }

    public void setCameraSpacing(double cameraSpacing) {
        this.cameraSpacing = cameraSpacing;
    }

    public void setCameraPenalty(boolean cameraPenalty) {
        isCameraPenalty = cameraPenalty;
    }

    public void setCameraExtraPenalty(boolean cameraExtraPenalty) {
        isCameraExtraPenalty = cameraExtraPenalty;
    }

    public void setNewExtraCamera(boolean newCamera) {
        isNewExtCamera = newCamera;
    }

    public Integer getLimitedSpeed() {
        return limitedSpeed;
    }

    public Integer getTurnIcon() {
        return turnIcon;
    }

    public byte[] getOnlineIcon() {
        return onlineIcon;
    }

    public int getOnlineIconWidth() {
        return onlineIconWidth;
    }

    public int getOnlineIconHeight() {
        return onlineIconHeight;
    }

    public Integer getRoundAboutNum() {
        return roundAboutNum;
    }

    /**
     * Changes the slots before answering. With a limit from 1 to 254 it fills the first slot if
     * its index is -1, otherwise the extra slot if that index is -1 and the first speed is not
     * positive. Example: cameraIndex -1 and limitedSpeed 60 give cameraIndex 9, cameraDist -1,
     * cameraSpeed 60, and it returns true. A null limit returns false without looking at the
     * cameras.
     */
    public boolean hasLimitedSpeed() {
        Logger.log("GuideInfoDTO", "hasLimitedSpeed " + this.toString());
        if (limitedSpeed == null) {
            return false;
        }
        /* 空闲的摄像头位置用限速信息填充
         */
        if (cameraIndex == -1 && limitedSpeed > 0 && limitedSpeed < 255) {
            cameraIndex = 9;
            cameraDist = -1;
            cameraSpeed = limitedSpeed;
        } else if (cameraExtraIndex == -1 && (cameraSpeed <=0 && limitedSpeed > 0 && limitedSpeed < 255)) {
            cameraExtraIndex = 9;
            cameraExtraDist = -1;
            cameraExtraSpeed = limitedSpeed;
        }

        // True when either slot now has a positive speed, whether from a camera or from the filled
        // limit.
        return cameraSpeed > 0 || cameraExtraSpeed > 0;
    }

    public String getSegRemainDistanceAuto() {
        return segRemainDistanceAuto;
    }

    public boolean isNewCamera() {
        return isNewCamera;
    }

    public void setNewCamera(boolean newCamera) {
        isNewCamera = newCamera;
    }

    public void setImminent(boolean imminent) {
        isImminent = imminent;
    }

    @Override
    public String toString() {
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

    /**
     * 是否为可显示的摄像头类型
     */
    public final boolean isValidCameraType(int pType) {
        // Only the three listed codes are rejected; every other value, including -1, counts as
        // displayable.
        return (pType != 14
                && pType != 22
                && pType != 23);
    }


    /**
     * When AutoVersion.isAtLeast510() is false the legacy rules decide. Otherwise it may move the
     * extra camera into the first slot, returns 15 for a penalty or new camera, and otherwise sums
     * bits: 4 for a displayable first camera, 2 for two real cameras (neither at index 9), 1 for
     * distance display.
     */
    public int resolveEleEyeType() {
        if (!AutoVersion.isAtLeast510()) {
            return resolveEleEyeTypeLegacy();
        }
        // 若第一个摄像头类型不满足约束，使用第二个摄像头信息显示面板
        if (cameraIndex >= 0 && !isValidCameraType(cameraType)
                && cameraExtraIndex >= 0 && isValidCameraType(cameraExtraType)) {
            // 使用额外的显示数据-填充至第一个
            cameraIndex = cameraExtraIndex;
            cameraType = cameraExtraType;
            cameraDist = cameraExtraDist;
            cameraSpeed = cameraExtraSpeed;

            //重置额外显示数据
            cameraExtraIndex = -1;
            cameraExtraType = -1;
            cameraExtraDist = -1;
            cameraExtraSpeed = -1;
        }

        // 进入处罚范围或为新摄像头时接管电子狗显示，必要时将第二个摄像头转为第一个
        if (AutoVersion.isAtLeast510()
                && (((isCameraPenalty || isNewCamera) && cameraIndex >= 0 && isValidCameraType(cameraType))
                || ((isCameraExtraPenalty || isNewExtCamera) && cameraExtraIndex >= 0 && isValidCameraType(cameraExtraType)))) {
            // When only the extra camera triggers, its penalty and new flags and its data move
            // into the first slot and the extra slot is cleared, so the view reads a single place.
            if (!isCameraPenalty && !isNewCamera && (isCameraExtraPenalty || isNewExtCamera)) {
                //赋值回去
                setCameraPenalty(isCameraExtraPenalty);
                setNewCamera(isNewExtCamera);
                //将后车的数据进行转换
                cameraIndex = cameraExtraIndex;
                cameraType = cameraExtraType;
                cameraDist = cameraExtraDist;
                cameraSpeed = cameraExtraSpeed;

                //重置后车的数据
                cameraExtraIndex = -1;
                cameraExtraType = -1;
                cameraExtraDist = -1;
                cameraExtraSpeed = -1;
            }
            // 15 is returned in every penalty or new-camera case, before the bit sum below is
            // computed.
            return 15;
        }

        // 检查摄像头电子狗显示类型
        boolean haveElecEyeFlag = cameraIndex >= 0 && isValidCameraType(cameraType);
        boolean bSingleElecEye = cameraIndex >= 0
                && cameraIndex != 9
                && isValidCameraType(cameraType)
                && !(cameraExtraIndex != -1
                && cameraExtraIndex != 9
                && isValidCameraType(cameraExtraType));

        // Both slots must hold real cameras, not the index-9 limit, with displayable types.
        boolean bDoubleElecEye = cameraIndex != 9 && isValidCameraType(cameraType)
                && cameraIndex >= 0
                && cameraExtraIndex != 9
                && cameraExtraIndex >= 0
                && isValidCameraType(cameraExtraType);

        // One camera always allows distance display; two need both distances known and spacing of
        // at least 1.0.
        boolean bDistFlag = bSingleElecEye || (bDoubleElecEye && cameraDist >= 0 && cameraExtraDist >= 0 && cameraSpacing >= 1.0);
        // Examples: one camera at index 0 with the extra at -1 gives 4+0+1 = 5; two cameras at 100
        // and 300 metres with spacing 200 give 4+2+1 = 7, or 6 if spacing is 0.5; a limit alone at
        // index 9 gives 4.
        int eleEyeViewType = (haveElecEyeFlag ? 4 : 0)
                + (bDoubleElecEye ? 2 : 0)
                + (bDistFlag ? 1 : 0);
        Logger.log("GuideInfoDTO", "{?}-{?}-{?}===============================================", eleEyeViewType, cameraDist, cameraExtraDist);
        Logger.log("GuideInfoDTO", "eleEyeViewType type:{?} haveElecEyeFlag:{?} bDoubleElecEye:{?} bDistFlag:{?} limited:{?} ", eleEyeViewType, haveElecEyeFlag, bDoubleElecEye, bDistFlag, (cameraIndex == 9 || cameraExtraIndex == 9));
        return eleEyeViewType;
    }

    /**
     * The same sum without camera-type filtering, and it never returns 15.
     */
    public int resolveEleEyeTypeLegacy() {
        // 检查摄像头电子狗显示类型
        boolean haveElecEyeFlag = cameraIndex >= 0 || cameraExtraIndex >= 0;
        // Slots count by index alone here, so the limit slot and the type codes 14, 22 and 23
        // still count; a lone extra camera gives 4 because the single flag needs the first slot.
        boolean bSingleElecEye = cameraIndex >= 0
                && cameraIndex != 9
                && !(cameraExtraIndex != -1
                && cameraExtraIndex != 9);
        boolean bDoubleElecEye = cameraIndex != 9 && cameraIndex >= 0
                && cameraExtraIndex != 9
                && cameraExtraIndex >= 0;
        // Same distance rule as the newer method: 5 for one camera, 7 or 6 for two depending on
        // distances and spacing.
        boolean bDistFlag = bSingleElecEye || (bDoubleElecEye && cameraDist >= 0 && cameraExtraDist >= 0 && cameraSpacing >= 1.0);
        int eleEyeViewType = (haveElecEyeFlag ? 4 : 0)
                + (bDoubleElecEye ? 2 : 0)
                + (bDistFlag ? 1 : 0);
        Logger.log("GuideInfoDTO", "{?}-{?}-{?}===============================================", eleEyeViewType, cameraDist, cameraExtraDist);
        Logger.log("GuideInfoDTO", "eleEyeViewType type:{?} haveElecEyeFlag:{?} bDoubleElecEye:{?} bDistFlag:{?} limited:{?} ", eleEyeViewType, haveElecEyeFlag, bDoubleElecEye, bDistFlag, (cameraIndex == 9 || cameraExtraIndex == 9));
        return eleEyeViewType;
    }
}
