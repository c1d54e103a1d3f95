/*
 * Process-wide singleton whose methods only write a debug log line each; the getters return null
 * or false. SocolTrafficImpl reports upload decisions through setUploadPictureRequestResult, so
 * here those decisions are logged and go nowhere else.
 */
package com.autonavi.socol;

import unnamed.Logger;

public class SocolPlugin {

    private final String TAG = SocolPlugin.class.getSimpleName();

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private SocolPlugin() {
        Logger.debug(this.TAG, " SocolPlugin 空实现");
    }

    public static SocolPlugin getInstance() {
        return Singleton.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance when this class is first initialized, on the
     * first getInstance call, and class initialization makes that creation thread-safe without
     * locking.
     */
    static class Singleton {
        private static SocolPlugin instance = new SocolPlugin();

        private Singleton() {
        }
    }

    /**
     * Returns null, so callers must check before using the traffic implementation.
     */
    public ISocolTraffic getSocolTrafficImpl() {
        return null;
    }

    public void setUpdateViewListener(ISocolUpdateView listener) {
        Logger.debug(this.TAG, " setUpdateViewListener 空实现");
    }

    public void setSocolToggleListener(ISocolToggle listener) {
        Logger.debug(this.TAG, " setSocolToggleListener 空实现");
    }

    public void entrance() {
        Logger.debug(this.TAG, " entrance 空实现");
    }

    public void notifyBusy() {
        Logger.debug(this.TAG, " notifyBusy 空实现");
    }

    public void notifyBusyEnd() {
        Logger.debug(this.TAG, " notifyBusyEnd 空实现");
    }

    public void logout() {
        Logger.debug(this.TAG, " logout 空实现");
    }

    public void onDestroy() {
        Logger.debug(this.TAG, " onDestroy 空实现");
    }

    public void onUpdateSocolTextInfo(String msg) {
        Logger.debug(this.TAG, " onUpdateSocolTextInfo 空实现");
    }

    public void setUploadPictureRequestResult(int result, int closeTimes) {
        Logger.debug(this.TAG, " setUploadPictureRequestResult 空实现");
    }

    public void notifySocolState(boolean isOpenSocol, boolean isNotifyStateChange) {
        Logger.debug(this.TAG, " notifySocolState 空实现");
    }

    /**
     * Returns false whatever setSocolState was given, because no state is stored.
     */
    public boolean getSocolState() {
        Logger.debug(this.TAG, " getSocolState 空实现");
        return false;
    }

    public void setSocolState(boolean isOpenSocol) {
        Logger.debug(this.TAG, " setSocolState 空实现");
    }

    /**
     * Returns false, so callers that gate the invite dialog on it never show it.
     */
    public boolean isNeedShowSocolInviteDialog() {
        Logger.debug(this.TAG, " isNeedShowSocolInviteDialog 空实现");
        return false;
    }

    public void socolInviteDialogDeny() {
        Logger.debug(this.TAG, " socolInviteDialogDeny 空实现");
    }

    public void socolInviteDialogAccept() {
        Logger.debug(this.TAG, " socolInviteDialogAccept 空实现");
    }

    /**
     * Returns false; registered listeners are not kept, so no availability change is ever reported
     * to them.
     */
    public boolean getAvailable() {
        Logger.debug(this.TAG, " getAvailable 空实现");
        return false;
    }

    public void registerAvailableChangedListener(ISocolAvailableChangedListener listener) {
        Logger.debug(this.TAG, " registerAvailableChangedListener 空实现");

    }

    public void removeAvailableChangedListener(ISocolAvailableChangedListener listener) {
        Logger.debug(this.TAG, " removeAvailableChangedListener 空实现");
    }
}
