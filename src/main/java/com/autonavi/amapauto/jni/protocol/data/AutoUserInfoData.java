package com.autonavi.amapauto.jni.protocol.data;

/**
 * The app account's login state for the car side: whether binding succeeded or the user was
 * logged out passively, and the account's id, name and avatar.
 */
public class AutoUserInfoData {
    public boolean isBingingSuccess;
    public boolean isPassiveLogout;
    public String autoUserId;
    public String autoUserName;
    public String autoUserAvatar;

    @Override
    public String toString() {
        return "AutoUserInfoData{isBingingSuccess=" + isBingingSuccess + ", isPassiveLogout=" + isPassiveLogout
                + ", autoUserId=" + autoUserId + ", autoUserName=" + autoUserName + ", autoUserAvatar=" + autoUserAvatar + '}';
    }
}
