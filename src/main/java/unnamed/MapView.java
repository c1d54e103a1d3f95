package unnamed;

import android.content.Context;

/**
 * The delegate of one map surface of the map engine, which the pages and overlays use to reach the
 * map: the context it draws in, the display device it shows on and the id of the engine instance
 * behind it (1 the main map, 2 the eagle-eye map of the guidance...).
 */
public class MapView {
    public final Context context;
    private final int deviceId;
    private final int engineId;
    /** The sky box (sky above the 3D map) mode: 66049 day, 66561 night. */
    private volatile int skyBoxMode;

    public MapView(Context context, int deviceId, int engineId) {
        this.context = context;
        this.deviceId = deviceId;
        this.engineId = engineId;
    }

    /** The display device the map shows on. */
    public int getDeviceId() {
        return deviceId;
    }

    /** The id of the map engine instance behind this map. */
    public int getEngineId() {
        return engineId;
    }

    /**
     * Sets the sky box mode the map is drawn with (66049 day, 66561 night).
     */
    public void setSkyBoxMode(int mode) {
        this.skyBoxMode = mode;
    }
}
