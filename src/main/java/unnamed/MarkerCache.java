package unnamed;

import android.util.SparseArray;

import com.autonavi.common.map.auto_overlay.Marker;
import com.autonavi.gbl.map.gloverlay.GLTextureProperty;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The map textures already uploaded, per map engine: the dot markers by id, and the ids of the
 * line textures, so a texture is uploaded to an engine only once. Line textures are also kept by
 * their group.
 */
public final class MarkerCache {

    private static final SparseArray<Map<Integer, Marker>> MARKERS = new SparseArray<>();
    private static final SparseArray<Set<Integer>> LINE_IDS = new SparseArray<>();
    private static final SparseArray<Map<Integer, GLTextureProperty>> GROUP_TEXTURES = new SparseArray<>();

    private MarkerCache() {
    }

    /**
     * The dot markers uploaded to the engine, by marker id.
     */
    public static synchronized Map<Integer, Marker> markerMap(int engineId) {
        Map<Integer, Marker> map = MARKERS.get(engineId);
        if (map == null) {
            map = new HashMap<>();
            MARKERS.put(engineId, map);
        }
        return map;
    }

    /**
     * The ids of the line textures uploaded to the engine.
     */
    public static synchronized Set<Integer> idSet(int engineId) {
        Set<Integer> ids = LINE_IDS.get(engineId);
        if (ids == null) {
            ids = new HashSet<>();
            LINE_IDS.put(engineId, ids);
        }
        return ids;
    }

    /**
     * Keeps the line texture under its group, by texture id.
     */
    public static synchronized void putTexture(int groupId, GLTextureProperty texture) {
        Map<Integer, GLTextureProperty> group = GROUP_TEXTURES.get(groupId);
        if (group == null) {
            group = new HashMap<>();
            GROUP_TEXTURES.put(groupId, group);
        }
        group.put(texture.mId, texture);
    }
}
