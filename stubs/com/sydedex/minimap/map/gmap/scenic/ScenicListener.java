// Stand-in for the minimap renderer's scenic-area listener (com.sydedex.minimap.map.gmap.scenic.ScenicListener).
package com.sydedex.minimap.map.gmap.scenic;

/**
 * Told when the map shows a scenic area, and the guide text and voice guide for it.
 */
public interface ScenicListener {
    void onScenicWidgetActive(ScenicWidget widget);

    void onScenicGuideActive(String guide);

    void onScenicVoiceGuideActive(String guide);
}
