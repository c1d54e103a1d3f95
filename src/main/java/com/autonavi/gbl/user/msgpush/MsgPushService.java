/*
 * Lets application observers receive push status and push messages from a native message push
 * service without being handed to the native layer themselves. Each application observer is
 * wrapped in its own inner bridge object, which is registered with the base service. A map from
 * bridge to application observer is shared by the outer methods and every bridge. When the base
 * calls a bridge, the bridge looks itself up in that map and forwards the call. Removal, delete
 * and onDestroy use the same map to unregister bridges from the base.
 */
package com.autonavi.gbl.user.msgpush;

import com.autonavi.gbl.user.msgpush.model.AimPoiPushMsg;
import com.autonavi.gbl.user.msgpush.model.AutoPushMsg;
import com.autonavi.gbl.user.msgpush.model.MsgPushStatus;
import com.autonavi.gbl.user.msgpush.model.ParkPushMsg;
import com.autonavi.gbl.user.msgpush.model.TeamPushMsg;
import com.autonavi.gbl.user.msgpush.model.TeamUploadResponseMsg;
import com.autonavi.gbl.user.msgpush.observer.intfc.IMsgPushServiceObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 * description: 消息推送Manager
 * </pre>
 */
public class MsgPushService extends IMsgPushService {


    /**
     * Keys are the bridges registered with the base and values are the observers they forward to.
     * A bridge forwards only while its entry is present.
     */
    private HashMap<MsgPushServiceObserver, IMsgPushServiceObserver> mIMsgPushServiceObserverMap = new HashMap<MsgPushServiceObserver, IMsgPushServiceObserver>();

    private MsgPushService(long nativePtr, boolean swigCMemOwn) {
        super(nativePtr, swigCMemOwn);
    }

    /**
     * addObserver 添加观察者
     *
     * @param observer         观察者
     */
    public int addObserver(final IMsgPushServiceObserver observer) {
        // A new bridge is made on every call, so adding the same observer twice gives two bridges
        // and two registrations.
        MsgPushServiceObserver msgPushServiceObserver = new MsgPushServiceObserver();
        // The entry is stored before registration, so a callback that arrives right after
        // registering already finds its observer.
        mIMsgPushServiceObserverMap.put(msgPushServiceObserver, observer);
        // The base's result is returned unchanged.
        return super.addObserver(msgPushServiceObserver);
    }

    /**
     * removeObserver 移除观察者
     *
     * @param observer         观察者
     */
    public void removeObserver(final IMsgPushServiceObserver observer) {
        if(mIMsgPushServiceObserverMap == null){
            return;
        }
        MsgPushServiceObserver msgPushServiceObserver = null;
        // Entries are matched by reference and the scan stops at the first match. If an observer
        // was added twice, each call removes one of its bridges.
        for (Map.Entry<MsgPushServiceObserver, IMsgPushServiceObserver> entry : mIMsgPushServiceObserverMap.entrySet() ){
            if (entry.getValue() == observer) {
               msgPushServiceObserver =  entry.getKey();
                break;
            }
        }
        if (msgPushServiceObserver != null){
            // The bridge is unregistered first, then dropped from the map, then deleted. A late
            // callback to it after the map removal finds no observer and does nothing.
            super.removeObserver(msgPushServiceObserver);
            mIMsgPushServiceObserverMap.remove(msgPushServiceObserver);
            msgPushServiceObserver.delete();
        }
    }

    @Override
    public synchronized void delete() {
        // Every bridge is unregistered from the base before the base itself is deleted.
        Set<MsgPushServiceObserver> keys = mIMsgPushServiceObserverMap.keySet();
        for (MsgPushServiceObserver key : keys) {
            super.removeObserver(key);
        }
        super.delete();
    }

    @Override
    public void onDestroy() {
        // Unregisters and deletes every bridge before the base is torn down, then empties the map.
        Set<MsgPushServiceObserver> keys = mIMsgPushServiceObserverMap.keySet();
        for (MsgPushServiceObserver key : keys) {
            super.removeObserver(key);
            key.delete();
        }
        // Clearing happens after the loop because removing keys while iterating the key set would
        // throw ConcurrentModificationException.
        mIMsgPushServiceObserverMap.clear();


        super.onDestroy();
    }

    /**
     * <pre>
     * description:
     * 与C++同步的观察者
     *
     * 将底层回调转发给对应的上层观察者
     * </pre>
     */
    class MsgPushServiceObserver extends com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver {

        /**
         * Bridges are only created by addObserver.
         */
        private MsgPushServiceObserver() {
        }

        @Override
        public void notifyStatus(@MsgPushStatus.MsgPushStatus1 int status) {
            if (mIMsgPushServiceObserverMap != null) {
                // The bridge looks itself up. If it has been removed, get returns null and the
                // status is dropped.
                IMsgPushServiceObserver observer = mIMsgPushServiceObserverMap.get(this);
                if (observer != null) {
                    observer.notifyStatus(status);
                }
            }
        }

        @Override
        public void notifyMessage(AutoPushMsg message) {
            if (mIMsgPushServiceObserverMap != null) {
                // Same lookup as notifyStatus. The overload chosen by the message type forwards to
                // the matching overload on the observer.
                IMsgPushServiceObserver observer = mIMsgPushServiceObserverMap.get(this);
                if (observer != null) {
                    observer.notifyMessage(message);
                }
            }
        }

        @Override
        public void notifyMessage(TeamPushMsg message) {
            if (mIMsgPushServiceObserverMap != null) {
                IMsgPushServiceObserver observer = mIMsgPushServiceObserverMap.get(this);
                if (observer != null) {
                    observer.notifyMessage(message);
                }
            }
        }

        @Override
        public void notifyMessage(ParkPushMsg message) {
            if (mIMsgPushServiceObserverMap != null) {
                IMsgPushServiceObserver observer = mIMsgPushServiceObserverMap.get(this);
                if (observer != null) {
                    observer.notifyMessage(message);
                }
            }
        }

        @Override
        public void notifyMessage(AimPoiPushMsg message) {
            if (mIMsgPushServiceObserverMap != null) {
                IMsgPushServiceObserver observer = mIMsgPushServiceObserverMap.get(this);
                if (observer != null) {
                    observer.notifyMessage(message);
                }
            }
        }

        @Override
        public void notifyMessage(TeamUploadResponseMsg message) {
            if (mIMsgPushServiceObserverMap != null) {
                IMsgPushServiceObserver observer = mIMsgPushServiceObserverMap.get(this);
                if (observer != null) {
                    // Each message overload forwards the message object unchanged.
                    observer.notifyMessage(message);
                }
            }
        }
    }

}
