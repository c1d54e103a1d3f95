package unnamed;

/**
 * A channel that reads its adapter info (AutoAdapterInfo) from a file of its own.
 */
public interface AdapterInfoPathProvider {
    /**
     * Path of the channel's adapter info file.
     */
    String getAdapterInfoPath();
}
