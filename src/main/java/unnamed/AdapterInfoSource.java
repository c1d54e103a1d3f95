package unnamed;

/**
 * A channel that reads its adapter info (channel flag, screen cutout) from its own file instead
 * of /system/etc/AutoAdapterInfo.
 */
public interface AdapterInfoSource {
    String getPath();
}
