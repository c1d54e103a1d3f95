/*
 * Caches vehicle data that arrives through the communication service's RPC listener for function
 * code 1867, and passes each update to a single registered receiver. setCallBack stores the
 * receiver and then registers the binder. The binder's onCallback switches on the first payload
 * byte to update the power status, the eco buffer or the speed flag, and then calls the matching
 * do-method. All state is static, so one receiver serves the whole process, and a later
 * setCallBack replaces the earlier one.
 */
package com.neusoft.ca.rpc;

import android.os.RemoteException;
import android.util.Log;

import com.neusoft.c3alfus.commservice.CommServiceApi;
import com.neusoft.c3alfus.commservice.IOnRpcListener;

public class VehicleCallBack {

    private static final String TAG = VehicleCallBack.class.getSimpleName();
    private static RPCCallBack callBack;
    private static boolean mEcoVehicleSpeed = false;
    /**
     * Only slots 0 to 7 of the 25 bytes are ever written here; the other slots stay zero but are
     * still handed out by ECO.
     */
    private static byte[] dataEco = new byte[25];
    /**
     * This value is reported until the first 0x06 message replaces it.
     */
    private static byte datePowerStatus = (byte) 0x0f;

    private static final IOnRpcListener.Stub CANRpcBinder = new IOnRpcListener.Stub() {
        @Override
        public void onCallback(byte appId, int funCode, byte[] data) throws RemoteException {
            if (data == null) {
                return;
            }
            switch (funCode) {
                case 1867:
                    switch (data[0]) {

                        case (byte) 0x06:
                            // Reads byte 4, so a 0x06 payload needs at least 5 bytes or the array
                            // access throws ArrayIndexOutOfBoundsException.
                            datePowerStatus = data[4];
                            Log.d(TAG,"datePowerStatus ="+ datePowerStatus);
                            dovehiclePowerStatus();
                            break;

                        case (byte) 0x0A:
                            // Copies payload bytes 1 to 8 into buffer slots 0 to 7, so a 0x0A
                            // payload needs at least 9 bytes.
                            dataEco[0] = data[1];
                            dataEco[1] = data[2];
                            dataEco[2] = data[3];
                            dataEco[3] = data[4];
                            dataEco[4] = data[5];
                            dataEco[5] = data[6];
                            dataEco[6] = data[7];
                            dataEco[7] = data[8];
                            // The callback gets its own copy of the array, so a later 0x0A
                            // message does not change what an earlier receiver was handed.
                            doeco();
                            break;
                        case (byte) 0x0B:
                            // A byte other than 0x00 or 0x01 keeps the previous flag, but the
                            // receiver is still notified.
                            if (data[1] == 0x00) {
                                mEcoVehicleSpeed = false;
                            } else if (data[1] == 0x01) {
                                mEcoVehicleSpeed = true;
                            }
                            dovehiclespeed();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    };


    private static void registerRpcListener() {
        CommServiceApi.registerRpcListener(1867, CANRpcBinder);
    }

    public static void setCallBack(RPCCallBack cb) {
        // The receiver is stored before registering, so a message that arrives right after
        // registration already has a receiver.
        callBack = cb;
        registerRpcListener();

    }

    private static void doeco() {
        callBack.callBackECO(ECO());

    }

    private static void dovehiclespeed() {
        callBack.callBackVehicleSpeed(ECOVehicleSpeed());

    }

    private static void dovehiclePowerStatus() {
        callBack.callBackPowerStatus(PowerStatus());

    }

    private static byte[] ECO() {
            return dataEco.clone();

    }

    private static boolean ECOVehicleSpeed() {
        return mEcoVehicleSpeed;

    }

    private static byte PowerStatus() {
        return datePowerStatus;

    }


    /**
     * Clears the stored callback and leaves the cached values in place.
     */
    public static void unregisterRpcListener() {
        CommServiceApi.unregisterRpcListener(1867, CANRpcBinder);
        callBack = null;
    }

    public interface RPCCallBack {
        void callBackECO(byte[] data);
        void callBackVehicleSpeed(boolean data);
        void callBackPowerStatus(byte data);

    }


}
