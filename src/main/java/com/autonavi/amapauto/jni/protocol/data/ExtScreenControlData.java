package com.autonavi.amapauto.jni.protocol.data;

/**
 * The map settings of an external screen window.
 */
public class ExtScreenControlData {

    public int windowId;
    public int level;
    public int viewMode;
    public int dayNightMode;
    public int configMode;
    public int crossControl;
    public int miniMap;
    public int fullView;

    public void setWindowId(int windowId) {
        this.windowId = windowId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    public void setCrossControl(int crossControl) {
        this.crossControl = crossControl;
    }

    public void setMiniMap(int miniMap) {
        this.miniMap = miniMap;
    }

    public void setFullView(int fullView) {
        this.fullView = fullView;
    }

    @Override
    public String toString() {
        return "ExtScreenControlData{" + "windowId=" + windowId + ", "
                + "level=" + level + ", "
                + "viewMode=" + viewMode + ", "
                + "dayNightMode=" + dayNightMode + ", "
                + "configMode=" + configMode + ", "
                + "crossControl=" + crossControl + ", "
                + "miniMap=" + miniMap + ", "
                + "fullView=" + fullView + "}";
    }
}
