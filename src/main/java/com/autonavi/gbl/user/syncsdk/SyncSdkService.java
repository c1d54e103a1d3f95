/*
 * Subclasses the native wrapper so callers register plain interface objects (from the intfc
 * package) instead of native observer subclasses. init creates one inner SyncSdkCallback and one
 * inner SyncSdkNetwork adapter if none exists yet, stores the caller's objects as proxies and
 * registers the adapters through the base init. Each adapter method reads the current proxy when
 * it runs and forwards to it, or returns null or false when no proxy is set. onDestroy deletes
 * both adapters and clears both proxies, so a later init builds new adapters.
 */
package com.autonavi.gbl.user.syncsdk;

import com.autonavi.gbl.user.syncsdk.model.SyncEventType;
import com.autonavi.gbl.user.syncsdk.model.SyncSdkServiceParam;
import com.autonavi.gbl.user.syncsdk.observer.intfc.ISyncSdkCallback;
import com.autonavi.gbl.user.syncsdk.observer.intfc.ISyncSdkNetwork;

public class SyncSdkService extends ISyncSdkService {

    /**
     * Caller-supplied target read by SyncSdkCallback on every call; may be null, and then
     * callbacks return defaults.
     */
    private ISyncSdkCallback                              mISyncSdkCallbackProxy;
    private ISyncSdkNetwork                               mISyncSdkNetworkProxy;
    /**
     * Adapter registered with native code; created once and reused by later init calls until
     * onDestroy deletes it.
     */
    private SyncSdkCallback                               mISyncSdkCallback;
    private SyncSdkNetwork                                mISyncSdkNetwork;

    /**
     * Private, so code outside this class cannot create instances with new.
     */
    private SyncSdkService(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    /**
     * An overload, not an override: the parameters are the intfc interfaces, so the base init
     * receives the adapters instead. Calling it again swaps the proxies but keeps the registered
     * adapters, so later callbacks go to the new targets.
     */
    public int init(SyncSdkServiceParam serviceParam,
                                       ISyncSdkCallback callback,
                                       ISyncSdkNetwork network) {
        if (mISyncSdkCallback == null) {
            mISyncSdkCallback = new SyncSdkCallback();
        }
        mISyncSdkCallbackProxy = callback;
        if (mISyncSdkNetwork == null) {
            mISyncSdkNetwork = new SyncSdkNetwork();
        }
        mISyncSdkNetworkProxy = network;
        return super.init(serviceParam, mISyncSdkCallback, mISyncSdkNetwork);
    }

    @Override
    public synchronized void delete() {
        super.delete();
    }

    @Override
    public void onDestroy() {
        // The adapters are deleted before the proxies are cleared; setting the fields to null
        // makes the next init create fresh ones.
        if (mISyncSdkCallback != null) {
            mISyncSdkCallback.delete();
            mISyncSdkCallback = null;
        }
        mISyncSdkCallbackProxy = null;
        if (mISyncSdkNetwork != null) {
            mISyncSdkNetwork.delete();
            mISyncSdkNetwork = null;
        }
        mISyncSdkNetworkProxy = null;
        super.onDestroy();
    }

    /**
     * Non-static inner class, so it reads the enclosing service's current proxy field at call time
     * instead of holding its own copy.
     */
    class SyncSdkCallback extends com.autonavi.gbl.user.syncsdk.observer.ISyncSdkCallback {
        private SyncSdkCallback() {
        }

        @Override
        public String getCityName(String adcode, String classification) {
            if (null != mISyncSdkCallbackProxy) {
                return mISyncSdkCallbackProxy.getCityName(adcode, classification);
            }
            // With no proxy set, a call returns null instead of failing.
            return null;
        }

        @Override
        public void onEvent(@SyncEventType.SyncEventType1 int eventType, int errCode, String errMessage) {
            if (null != mISyncSdkCallbackProxy) {
                mISyncSdkCallbackProxy.onEvent(eventType, errCode, errMessage);
            }
        }

        @Override
        public String isP20InScreen(String data, String simpleDesc) {
            if (null != mISyncSdkCallbackProxy) {
                return mISyncSdkCallbackProxy.isP20InScreen(data, simpleDesc);
            }
            return null;
        }

        @Override
        public boolean removeFile(String folderPath, String fileName) {
            if (null != mISyncSdkCallbackProxy) {
                return mISyncSdkCallbackProxy.removeFile(folderPath, fileName);
            }
            // Without a proxy, file removal is reported as false.
            return false;
        }

        @Override
        public void logIt(int flag, String s) {
            if (null != mISyncSdkCallbackProxy) {
                mISyncSdkCallbackProxy.logIt(flag, s);
            }
        }

        @Override
        public String getFileMd5(String folderPath, String fileName) {
            if (null != mISyncSdkCallbackProxy) {
                return mISyncSdkCallbackProxy.getFileMd5(folderPath, fileName);
            }
            return null;
        }

    }

    /**
     * Same forwarding pattern for network requests; each method returns null when
     * mISyncSdkNetworkProxy is null.
     */
    class SyncSdkNetwork extends com.autonavi.gbl.user.syncsdk.observer.ISyncSdkNetwork {
        private SyncSdkNetwork() {
        }

        @Override
        public String requestUploadFile(String uuid, String folderPath, String fileName, String newFileName, String postUrl, String addHeader) {
            if (null != mISyncSdkNetworkProxy) {
                return mISyncSdkNetworkProxy.requestUploadFile(uuid, folderPath, fileName, newFileName, postUrl, addHeader);
            }
            return null;
        }

        @Override
        public String requestDownloadFile(String uuid, String folderPath, String fileName, String getUrl, String addHeader) {
            if (null != mISyncSdkNetworkProxy) {
                return mISyncSdkNetworkProxy.requestDownloadFile(uuid, folderPath, fileName, getUrl, addHeader);
            }
            return null;
        }

        /**
         * All four strings go to the proxy unchanged; the returned string, or null, goes back to
         * the caller.
         */
        @Override
        public String requestByNetwork(String uuid, String postUrl, String method, String addHeader) {
            if (null != mISyncSdkNetworkProxy) {
                return mISyncSdkNetworkProxy.requestByNetwork(uuid, postUrl, method, addHeader);
            }
            return null;
        }

    }

}
