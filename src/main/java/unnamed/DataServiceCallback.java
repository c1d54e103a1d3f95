package unnamed;

import com.autonavi.auto.remote.model.ATApkPackage;
import com.autonavi.auto.remote.model.ATUploadCityDataItem;

/**
 * Told by the hotspot data service (com.autonavi.auto.remote.service.HotSpotDataService) how the
 * transfer from the phone goes. Called on the server's threads.
 */
public interface DataServiceCallback {

    /** The phone finished sending an APK; the page has it checked and installed. */
    void onTransferStart(ATApkPackage apkPackage);

    /** Receiving the APK failed. */
    void onTransferFailed();

    /** APK bytes received so far and the reading speed (bytes per second). */
    void onTransferProgress(ATApkPackage apkPackage, int totalReadSize, float speed);

    /** A transfer (APK or city list) begins; the page shows its progress. */
    void onVerifyStart();

    /** Minutes left for the city data transfer. */
    void onRemainTimeUpdate(float remainTime);

    /** A city's files arrived and are being checked. */
    void onVerifyReady();

    /** A city failed its check (MD5); the outcome is decided once every city is counted. */
    void onTaskError();

    /** A city was checked and stored. */
    void onDownloadComplete();

    /** A city failed (null: the transfer as a whole failed). */
    void onCityUploaded(ATUploadCityDataItem item);
}
