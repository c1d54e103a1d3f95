package com.autonavi.gbl.map;

/**
 * The widgets drawn over the map that follow it: compass, scale line and the views in front.
 */
public interface MapWidgetListener {
    void setFrontViewVisibility(int id, boolean visible);

    void paintCompass(int orientation);

    void fadeCompassWidget(int duration);

    void refreshScaleLineView(int scaleTextId);

    void setScaleColor(int isOverZoom, int colorIndex, int selfDraw);
}
