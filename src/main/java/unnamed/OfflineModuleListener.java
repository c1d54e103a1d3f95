package unnamed;

/**
 * The offline data page that the offline module asks before a hotspot data transfer from a phone
 * starts.
 */
public interface OfflineModuleListener {

    /** The page's answer to a transfer request (its download state). */
    int onHotspotTransferRequest();
}
