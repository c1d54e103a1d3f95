// Stand-in for the voice vendor's navigation service (the car voice assistant's link into the map app): no voice assistant is installed here, so no assistant has set callback and it stays null.
package com.iflytek.navigationservice;

public class NavigationService {

    /** Where the map app returns the answers to the voice assistant's requests; a binder call, so it can fail remotely. */
    public interface ResultCallback {
        void returnResult(int requestCode, int resultCode, String result) throws android.os.RemoteException;

        void returnShareState(int state, int resultCode) throws android.os.RemoteException;
    }

    /** Set by the voice assistant when it connects; null while none is connected. */
    public static volatile ResultCallback callback;

    private NavigationService() {
    }
}
