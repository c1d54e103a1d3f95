package com.autonavi.amapauto.jni.issueclusion;

/**
 * Bridge between the known-issue (issue clusion) popup of the native side and the Java side,
 * which decides whether to show it and records the user's reactions. A null callback unregisters.
 */
public class IssueClusionNative {
    private static IIssueClusionPopupInfoInterface sCallback;

    public interface IIssueClusionPopupInfoInterface {
        IssueClusionPopupInfo onReqIssueClusionPopupInfo();

        void onIssueClusionUserEventNotify(int event);
    }

    public static synchronized void setIIssueClusionPopupInfoInterface(IIssueClusionPopupInfoInterface callback) {
        sCallback = callback;
    }

    private static synchronized IIssueClusionPopupInfoInterface callback() {
        return sCallback;
    }

    /**
     * Asked by the native side; null while no callback is registered.
     */
    public static IssueClusionPopupInfo reqIssueClusionPopupInfo() {
        IIssueClusionPopupInfoInterface callback = callback();
        return callback == null ? null : callback.onReqIssueClusionPopupInfo();
    }

    public static void issueClusionUserEventNotify(int event) {
        IIssueClusionPopupInfoInterface callback = callback();
        if (callback != null) {
            callback.onIssueClusionUserEventNotify(event);
        }
    }
}
