/*
 * Keeps a map of pending network requests keyed by a major/minor pair and drops each entry when
 * its request finishes. CancelNet is the request callback: on success or on error it asks its
 * owner to remove the matching entry, so owner, major and minor must be set before the request is
 * sent.
 */
package com.autonavi.minimap.navigation.naviwrapper;

import com.autonavi.common.model.Callback;

import java.util.Map;

public class HttpProcess {
    public static final String tag = "[ drive ]" + HttpProcess.class.getSimpleName();
    private Map<PositionKey, Callback.Cancelable> callbacks;

    public class CancelNet implements Callback<byte[]>, Callback.RequestConfig {

        HttpProcess owner;
        public int major;
        public int minor;

        public CancelNet() {
        }

        @Override
        public final int getTimeout() {
            return 15000;
        }

        @Override
        public final int getRetryTimes() {
            return 1;
        }

        @Override
        public void callback(byte[] object) {
            owner.removeCallback(major, minor);
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            if (ex != null) {
                ex.printStackTrace();
            }
            // Errors clean up the same entry as success does, so a failed request does not linger
            // in the map.
            owner.removeCallback(major, minor);
        }
    }

    /**
     *　根据请求包Id(major/minor)删除对应的记录
     */
    private void removeCallback(int major, int minor){
        if(this.callbacks == null ||this.callbacks.size() <=0){
            return;
        }

        // Keys are matched field by field because PositionKey keeps Object's identity equals, so a
        // lookup with a new key holding the same pair would miss. Removal waits until after the
        // loop, since removing while iterating the key set can throw
        // ConcurrentModificationException; only the first matching key goes.
        HttpProcess.PositionKey deleteKey = null;
        for(HttpProcess.PositionKey key : this.callbacks.keySet()){
            boolean isTargetKey = false;
            if(key.major == major && key.minor == minor){
                isTargetKey = true;
            }
            if(isTargetKey){
                deleteKey = key;
                break;
            }
        }

        if(deleteKey != null){
            this.callbacks.remove(deleteKey);
        }
    }

    public static final class PositionKey {
        public int major;
        public int minor;
    }

}
