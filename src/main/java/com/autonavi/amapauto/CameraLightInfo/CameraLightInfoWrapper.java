package com.autonavi.amapauto.CameraLightInfo;

import java.util.List;

/**
 * The traffic lights at the camera ahead, as the float windows show them.
 */
public class CameraLightInfoWrapper {
    public List<CameraLightInfo> lightInfoList;

    @Override
    public String toString() {
        return "CameraLightInfoWrapper{lightInfoList=" + lightInfoList + "}";
    }
}
