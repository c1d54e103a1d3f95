package unnamed;

import android.util.SparseArray;

import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.aos.model.GDriveReportSmsRequestParam;
import com.autonavi.gbl.aos.model.GDriveReportSmsResponseParam;
import com.autonavi.gbl.aos.model.GDriveReportUploadRequestParam;
import com.autonavi.gbl.aos.model.GDriveReportUploadResponseParam;
import com.autonavi.gbl.aos.model.GTrafficRestrictResponseParam;
import com.autonavi.gbl.aos.service.BLAosOssObserver;
import com.autonavi.gbl.aos.service.BLAosOssService;

/**
 * Sends the trip reports of a shared navigation through the engine's AOS service and hands each
 * answer to the callback of its request.
 */
public final class DriveReportClient implements BLAosOssObserver {
    private static final String TAG = "DriveReportClient";
    public static final DriveReportClient instance = new DriveReportClient();

    private final SparseArray<Callback<GDriveReportUploadResponseParam>> uploadCallbacks = new SparseArray<>();
    private boolean initialized;

    private DriveReportClient() {
    }

    private synchronized void ensureInit() {
        if (!initialized) {
            BLAosOssService.getInstance().init(this);
            initialized = true;
        }
    }

    /** Sends the report; the callback hears the answer, or an error when it cannot be sent. */
    public void upload(GDriveReportUploadRequestParam param, Callback<GDriveReportUploadResponseParam> callback) {
        ensureInit();
        int handle = BLAosOssService.getInstance().requestDriveReportUpload(param);
        Logger.logDebug(TAG, "upload: handle={?}", handle);
        if (handle <= 0) {
            if (callback != null) {
                callback.error(new IllegalStateException("drive report not sent: " + handle), false);
            }
            return;
        }
        if (callback != null) {
            synchronized (uploadCallbacks) {
                uploadCallbacks.put(handle, callback);
            }
        }
    }

    @Override
    public void OnDriveReportUploadResponse(GDriveReportUploadResponseParam param) {
        if (param == null) {
            return;
        }
        Callback<GDriveReportUploadResponseParam> callback;
        synchronized (uploadCallbacks) {
            callback = uploadCallbacks.get(param.mReqHandle);
            uploadCallbacks.remove(param.mReqHandle);
        }
        if (callback != null) {
            callback.callback(param);
        }
    }

    /** Sends the trip by SMS (DriveServiceImpl.shareRoute); the request's handle, -1 when it was not sent. */
    public int sendSms(GDriveReportSmsRequestParam param) {
        ensureInit();
        return BLAosOssService.getInstance().requestDriveReportSms(param);
    }

    /** The answer to the SMS share goes to the drive service on the main thread (code 1: sent). */
    @Override
    public void OnDriveReportSmsResponse(final GDriveReportSmsResponseParam param) {
        Logger.logDebug(TAG, "OnDriveReportSmsResponse: code={?}", param != null ? param.code : -1);
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                ((DriveServiceImpl) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive"))
                        .onShareAnswer(param != null && param.code == 1, null, null);
            }
        });
    }

    @Override
    public void OnTrafficRestrictResponse(GTrafficRestrictResponseParam param) {
        Logger.logDebug(TAG, "OnTrafficRestrictResponse: code={?}", param != null ? param.code : -1);
    }
}
