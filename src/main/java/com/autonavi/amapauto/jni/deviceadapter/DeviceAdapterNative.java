package com.autonavi.amapauto.jni.deviceadapter;

/**
 * Bridge between the device adapter layer and the native side. The Java side registers its
 * callbacks here; the native side asks them whether the device is adapted, tells when the adapter
 * config is to be applied, and drives the adapter survey. A null callback unregisters.
 */
public class DeviceAdapterNative {
    private static AdapterStateRequestInterface sAdapterStateRequest;
    private static ApplyDeviceAdapterNotifyListener sApplyNotify;
    private static DeviceAdapterSurveyInterface sSurvey;

    public interface AdapterStateRequestInterface {
        boolean isAdaptiveDevice();
    }

    public interface ApplyDeviceAdapterNotifyListener {
        void onApplyDeviceAdapterNotify(int type);
    }

    public interface DeviceAdapterSurveyInterface {
        DevAdapterPopupInfo onReqDevAdapterPopupInfo();

        DevAdapterSurvey onReqDevAdapterSurvey();

        void onNotifyDevAdapterPopupOperationResult(int resultCode);

        void onNotifyDevAdapterSurveyResult(DevAdapterSurveyResult result);
    }

    public static synchronized void setAdapterStateRequestInterface(AdapterStateRequestInterface callback) {
        sAdapterStateRequest = callback;
    }

    public static synchronized void setApplyDeviceAdapterNotifyInterface(ApplyDeviceAdapterNotifyListener listener) {
        sApplyNotify = listener;
    }

    public static synchronized void setDeviceAdapterSurveyInterface(DeviceAdapterSurveyInterface callback) {
        sSurvey = callback;
    }

    /**
     * Asked by the native side; false while no callback is registered.
     */
    public static boolean isAdaptiveDevice() {
        AdapterStateRequestInterface callback;
        synchronized (DeviceAdapterNative.class) {
            callback = sAdapterStateRequest;
        }
        return callback != null && callback.isAdaptiveDevice();
    }

    /**
     * Called by the native side when the adapter config is to be applied.
     */
    public static void applyDeviceAdapterNotify(int type) {
        ApplyDeviceAdapterNotifyListener listener;
        synchronized (DeviceAdapterNative.class) {
            listener = sApplyNotify;
        }
        if (listener != null) {
            listener.onApplyDeviceAdapterNotify(type);
        }
    }

    public static DevAdapterPopupInfo reqDevAdapterPopupInfo() {
        DeviceAdapterSurveyInterface callback = survey();
        return callback == null ? null : callback.onReqDevAdapterPopupInfo();
    }

    public static DevAdapterSurvey reqDevAdapterSurvey() {
        DeviceAdapterSurveyInterface callback = survey();
        return callback == null ? null : callback.onReqDevAdapterSurvey();
    }

    public static void notifyDevAdapterPopupOperationResult(int resultCode) {
        DeviceAdapterSurveyInterface callback = survey();
        if (callback != null) {
            callback.onNotifyDevAdapterPopupOperationResult(resultCode);
        }
    }

    public static void notifyDevAdapterSurveyResult(DevAdapterSurveyResult result) {
        DeviceAdapterSurveyInterface callback = survey();
        if (callback != null) {
            callback.onNotifyDevAdapterSurveyResult(result);
        }
    }

    private static synchronized DeviceAdapterSurveyInterface survey() {
        return sSurvey;
    }
}
