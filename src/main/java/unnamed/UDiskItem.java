package unnamed;

/**
 * A mounted USB disk: its root folder, the name shown for it, what it holds for the app and its
 * state ({@link #STATE_READY} and the others below).
 */
public class UDiskItem {
    /** Not looked at yet. */
    public static final int STATE_NONE = 0;
    /** Being looked at. */
    public static final int STATE_SCANNING = 1;
    /** Holds data the app can take. */
    public static final int STATE_READY = 2;
    /** Holds no data for the app; not offered. */
    public static final int STATE_NO_DATA = 3;
    /** Holds data of a version that the app cannot take. */
    public static final int STATE_INCOMPATIBLE = 4;

    public String rootPath;
    public String name;
    public DiskContentInfo contentInfo;
    public int state = STATE_NONE;
    /** Data of this disk is being copied. */
    public boolean downloading;
    /** This is the disk that the pages show and copy from. */
    public boolean isUsing;

    public UDiskItem(String rootPath, String name) {
        this.rootPath = rootPath;
        this.name = name;
    }

    @Override
    public String toString() {
        return "UDiskItem{" + name + ", " + rootPath + ", state=" + state + ", using=" + isUsing + "}";
    }
}
