package com.autonavi.gbl.map.listener;

/**
 * The map's widgets that follow the map: the compass and the scale line.
 */
public interface MapWidgetListener {
    void paintCompass(int engineID);

    void fadeCompassWidget(int engineID);

    void refreshScaleLineView(int engineID);

    void setScaleColor(int engineID, int textColor, int lineColor);
}
