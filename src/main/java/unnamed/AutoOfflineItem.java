package unnamed;

/**
 * One downloadable offline data item of the list (a city): its area code, the download status
 * code, its size in bytes, and whether a failed download may be
 * retried.
 */
public class AutoOfflineItem {
    public int adcode;
    public int status;
    public long size;
    public boolean supportsRetry;
}
