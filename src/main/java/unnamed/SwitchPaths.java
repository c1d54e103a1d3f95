package unnamed;

/**
 * The offline data folders (below a storage's app folder) that a storage switch moves: the cities'
 * map data, the 3D assets and the added road data (junction views).
 */
public final class SwitchPaths {
    public static final String roadDataDir = "data/vmap";
    public static final String asset3dDir = "data/asset3d";
    public static final String addRoadDataDir = "data/roadenlarge";

    private SwitchPaths() {
    }
}
