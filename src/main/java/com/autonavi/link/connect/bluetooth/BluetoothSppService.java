package com.autonavi.link.connect.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.autonavi.link.transmit.impl.BluetoothConnection;
import com.autonavi.link.transmit.inter.LinkProxyError;
import com.autonavi.link.transmit.proxy.LinkProxy;

import java.io.IOException;
import java.util.UUID;

import unnamed.HandshakeInfo;
import unnamed.BluetoothHandshaker;
import unnamed.Logger3;

/**
 * This class does all the work for setting up and managing Bluetooth
 * connections with other devices. It has a thread that listens for
 * incoming connections and a thread for connecting with a device.
 *
 * States: 0 none, 1 listening, 2 connecting, 3 connected.
 * Handler messages: what 1 carries the connected device, what 2 a state
 * change or error code in arg1.
 */
public class BluetoothSppService {
    // Debugging
    public static final String TAG = "BluetoothSppService";
    // Member fields

    public static final UUID ANDROID_UUID = UUID.fromString("fa87c0d0-2199-1724-12cc-0800200c9a66");
    /**
     * The well-known Serial Port Profile UUID, used when secure is false.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Gets what 1 on connection, what 2 otherwise. Codes in arg1 of what 2: -2 socket creation,
     * connect or handshake failed; -3 no adapter or listening failed; -4 accept failed; -6 a
     * socket close failed. LinkProxy errors are forwarded unchanged.
     */
    public final Handler mHandler;
    public AcceptThread mAcceptThread;
    public ConnectThread mConnectThread;
    /**
     * Written through setState so that connected stays equal to mState being 3.
     */
    public int mState;
    public boolean connected;
    /**
     * Defaults to true, so connect before start3 uses ANDROID_UUID; start3 changes it only when it
     * creates a new AcceptThread.
     */
    public boolean secure = true;
    public HandshakeInfo mDeviceInfo;

    /**
     * Constructor. Prepares a new BT session.
     *
     * @param handler Handler to send messages back to the UI Activity
     */
    public BluetoothSppService(Handler handler) {
        mState = 0;
        mHandler = handler;
    }


    /**
     * Start the chat service. Specifically start AcceptThread to begin a
     * session in listening (server) mode.
     *
     * @param SECURE Socket Security type - Secure (true) , Insecure (false)
     */
    public void start3(boolean SECURE) {
        // Start the thread to listen on a BluetoothServerSocket
        setState(1);
        // An existing AcceptThread is kept, so a second call neither restarts listening nor
        // changes secure; the state is still reset to 1.
        if (mAcceptThread == null) {
            mAcceptThread = new AcceptThread(SECURE);
            mAcceptThread.start();
            secure = SECURE;
        }
    }


    /**
     * Start the ConnectThread to initiate a connection to a remote device.
     *
     * @param device The BluetoothDevice to connect
     */
    public void connect(BluetoothDevice device) {
        Logger3.d(TAG, "connect device:" + device);

        // Cancel any thread attempting to make or holding a connection
        if (mState == 2 || mState == 3) {
            Logger3.d(TAG, "connect STATE_CONNECTING");
            if (mConnectThread != null) {
                Logger3.d(TAG, "connect STATE_CONNECTING not null");
                mConnectThread.cancel();
                mConnectThread = null;
            }
        }
        // Start the thread to connect with the given device
        mConnectThread = new ConnectThread(device, secure);
        mConnectThread.start();
        setState(2);
    }

    /**
     * Report the connected device to the handler and mark the service connected.
     *
     * @param device The BluetoothDevice that has been connected
     */
    public void connected(BluetoothDevice device) {
        // Send the name of the connected device back to the UI Activity
        Message msg = mHandler.obtainMessage(1);
        // Keys are device_name, device_address and device_info; device_info comes from the last
        // successful handshake and may still be null.
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        bundle.putString("device_address", device.getAddress());
        bundle.putSerializable("device_info", mDeviceInfo);

        msg.setData(bundle);
        mHandler.sendMessage(msg);
        // State 3 makes isConnected true and ends the AcceptThread loop at its next check.
        setState(3);
    }


    /**
     * Return the current connection state.
     */
    public int getState() {
        return mState;
    }

    /**
     * 获取是否已连接
     *
     * @return true表示已连接，false表示未连接
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 设置连接状态
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Stop all threads
     */
    public synchronized void stop() {
        Logger3.d(TAG, "stop");

        // Both references are cleared so later start3 and connect calls create fresh threads.
        if (mConnectThread != null) {
            Logger3.d(TAG, "stop and mConnectThread != null");
            mConnectThread.cancel();
            mConnectThread = null;
        }

        if (mAcceptThread != null) {
            mAcceptThread.cancel();
            mAcceptThread = null;
        }

        Logger3.d(TAG, "stop end");

        // Set only after both threads have been told to stop.
        setState(0);
    }

    /**
     * This thread runs while listening for incoming connections. It behaves
     * like a server-side client. It runs until a connection is accepted
     * (or until cancelled).
     */
    public class AcceptThread extends Thread {
        // The local server socket
        public BluetoothServerSocket mmServerSocket = null;
        /**
         * Cleared by cancel to end the accept loop.
         */
        public boolean mboolean = true;
        public boolean secure;
        public BluetoothSocket mmBluetoothSocket;
        public BluetoothHandshaker handshaker;//握手
        public boolean handshakeOk = false;
        public BluetoothConnection mLinkBluetooth;

        public AcceptThread(boolean SECURE) {
            secure = SECURE;
        }

        public void run() {
            Logger3.d(TAG, "AcceptThread run");
            // Without an adapter nothing can listen; -3 is reported and the thread ends.
            if (mBluetoothAdapter == null) {
                Logger3.d(TAG, "AcceptThread run mBluetoothAdapter == null");
                mHandler.obtainMessage(2, -3, -1).sendToTarget();

                return;
            }

            // Create a new listening server socket
            try {
                // The flag chooses only the UUID; the same listen call and service name serve
                // both.
                if (secure) {
                    mmServerSocket = mBluetoothAdapter.listenUsingRfcommWithServiceRecord("Bluetooth Secure", ANDROID_UUID);
                } else {
                    mmServerSocket = mBluetoothAdapter.listenUsingRfcommWithServiceRecord("Bluetooth Secure", SPP_UUID);
                }
                handshaker = new BluetoothHandshaker(mHandler);
                Logger3.d(TAG, "AcceptThread, #end-of-try-block");
            } catch (IOException e) {
                Logger3.e(TAG, "AcceptThread IOException ", e);
                mHandler.obtainMessage(2, -3, -1).sendToTarget();

                return;
            } catch (Exception e) {
                Logger3.e(TAG, "AcceptThread Exception ", e);
                mHandler.obtainMessage(2, -3, -1).sendToTarget();

                return;
            }
            // arg1 3 is sent once the server socket exists; mState is left unchanged.
            mHandler.obtainMessage(2, 3, -1).sendToTarget();

            // Listen to the server socket if we're not connected
            while (mState != 3 && mboolean) {
                Logger3.d(TAG, "AcceptThread while");
                // accept blocks; cancel closing the server socket makes it fail here, reporting -4
                // and leaving the loop.
                try {
                    // This is a blocking call and will only return on a
                    // successful connection or an exception
                    mmBluetoothSocket = mmServerSocket.accept();
                } catch (IOException e) {
                    Logger3.d(TAG, "AcceptThread while IOException: " + e);
                    mHandler.obtainMessage(2, -4, -1).sendToTarget();

                    break;
                } catch (NullPointerException e) {
                    // The server socket was already nulled by cancel; the loop ends without a
                    // message.
                    Logger3.d(TAG, "AcceptThread while NullPointerException: " + e);
                    break;
                }
                Logger3.d(TAG, "AcceptThread while end");

                // If a connection was accepted
                if (mmBluetoothSocket != null) {
                    Logger3.d(TAG, "AcceptThread while mState: " + mState);
                    // States 1 and 2 take the socket; 0 and 3 mean stopped or already connected,
                    // so the socket is closed.
                    switch (mState) {
                        case 1:
                        case 2:
                            // Situation normal.
                            // 如果接受到了连接，握手成功后加入到连接中的说明
                            if (handshaker != null) {
                                // The accepting side sends first and ConnectThread receives first;
                                // both ends must keep this pairing.
                                handshakeOk = handshaker.sendFirst(mmBluetoothSocket);

                                if (handshakeOk) {
                                    mDeviceInfo = handshaker.getResult();
                                    Logger3.d(TAG, "AcceptThread Bluetooth server handshake success.");
                                } else {
                                    // The accepted socket is closed after reporting -2 and the
                                    // loop goes on listening.
                                    mHandler.obtainMessage(2, -2, -1).sendToTarget();
                                    Logger3.d(TAG, "AcceptThread Bluetooth server handshake failed in acc thread.");
                                    try {
                                        mmBluetoothSocket.close();
                                    } catch (IOException e) {
                                        Logger3.d(TAG, "AcceptThread handshake socket close IOException: " + e);
                                        mHandler.obtainMessage(2, -6, -1).sendToTarget();
                                    }
                                    continue;
                                }
                            }


                            // Registered with LinkProxy before connected() so the link exists when
                            // the handler gets what 1. With no handshaker, the check is skipped
                            // and mDeviceInfo is left as it was.
                            mLinkBluetooth = new BluetoothConnection(mmBluetoothSocket);
                            LinkProxy.getInstance().addConnection(mLinkBluetooth, mLinkProxyError);

                            connected(mmBluetoothSocket.getRemoteDevice());

                            break;
                        case 0:
                        case 3:
                            // Either not ready or already connected. Terminate
                            // the new socket.
                            try {
                                mmBluetoothSocket.close();
                                Logger3.d(TAG, "AcceptThread socket bluetoothSocket close");
                            } catch (IOException e) {
                                Logger3.d(TAG, "AcceptThread socket bluetoothSocket close IOException: " + e);
                                // A failed close is retried once; -6 is sent once if the retry
                                // succeeds and twice if it also fails.
                                try {
                                    if (mmBluetoothSocket != null) {
                                        mmBluetoothSocket.close();
                                    }
                                } catch (IOException e2) {
                                    Logger3.d(TAG, "AcceptThread socket bluetoothSocket close IOException2: " + e2);
                                    mHandler.obtainMessage(2, -6, -1).sendToTarget();
                                }
                                mHandler.obtainMessage(2, -6, -1).sendToTarget();
                            } catch (NullPointerException e) {
                                Logger3.d(TAG, "AcceptThread socket bluetoothSocket close NullPointerException: " + e);
                                return;
                            } catch (Exception e) {
                                Logger3.d(TAG, "AcceptThread socket bluetoothSocket close Exception: " + e);
                                return;
                            }
                            break;
                    }
                }
            }
        }


        public void cancel() {
            if (handshaker != null) {
                handshaker.cancel();
                handshaker = null;
            }

            // Stops the loop; closing the server socket then unblocks a pending accept.
            mboolean = false;
            try {
                if (mmServerSocket != null) {
                    mmServerSocket.close();
                    mmServerSocket = null;
                }
                if (mmBluetoothSocket != null) {
                    mmBluetoothSocket.close();
                }
            } catch (IOException e) {
                Logger3.d(TAG, "cancel111 IOException e: " + e);
                mHandler.obtainMessage(2, -6, -1).sendToTarget();
            }

            // Removes this thread's link from LinkProxy so it is not kept after cancel.
            if (mLinkBluetooth != null) {
                LinkProxy.getInstance().removeConnection(mLinkBluetooth);
                mLinkBluetooth = null;
            }
        }

        public LinkProxyError mLinkProxyError = new LinkProxyError() {

            @Override
            public boolean onError(int error) {
                Logger3.d(TAG, "mLinkProxyError onError:" + error);
                // Passes the LinkProxy error through as arg1 of what 2, and always returns true.
                mHandler.obtainMessage(2, error, -1).sendToTarget();

                return true;
            }
        };
    }


    /**
     * This thread runs while attempting to make an outgoing connection
     * with a device. It runs straight through; the connection either
     * succeeds or fails.
     */
    public class ConnectThread extends Thread {
        public final BluetoothDevice mmDevice;
        public BluetoothSocket mmBluetoothSocket;
        public boolean handshakeOk = false;
        public BluetoothHandshaker handshaker;
        public BluetoothConnection mLinkBluetooth;

        public ConnectThread(BluetoothDevice device, boolean SECURE) {
            mmDevice = device;
            try {
                if (SECURE) { // 安卓手机间连接
                    mmBluetoothSocket = device.createRfcommSocketToServiceRecord(ANDROID_UUID);

                    Logger3.d(TAG, "ConnectThread isAndroid mBluetoothSocket: " + mmBluetoothSocket);
                } else {  // 安卓与外部设备连接
                    mmBluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);

                    Logger3.d(TAG, "ConnectThread notAndroid mBluetoothSocket: " + mmBluetoothSocket);
                }
            } catch (IOException e) {
                // The socket stays null, so run reports -2 a second time and returns.
                mHandler.obtainMessage(2, -2, -1).sendToTarget();
                Logger3.d(TAG, "ConnectThread isAndroid IOException", e);
            }

            // Created even when socket creation failed; run returns before using it.
            handshaker = new BluetoothHandshaker(mHandler);
        }

        public void run() {

            Logger3.d(TAG, "ConnectThread running");
            if (mmBluetoothSocket == null) {
                Logger3.d(TAG, "ConnectThread isAndroid mBluetoothSocket == null");
                mHandler.obtainMessage(2, -2, -1).sendToTarget();
                return;
            }

            // Always cancel discovery because it will slow down a connection
            try {
                // Any exception here is ignored and the connect attempt goes ahead.
                mBluetoothAdapter.cancelDiscovery();
            } catch (Exception e) {
            }
            // Make a connection to the BluetoothSocket
            try {
                if (mmBluetoothSocket != null) {
                    Logger3.d(TAG, "ConnectThread connect");
                    mmBluetoothSocket.connect();
                }
            } catch (IOException e) {
                Logger3.d(TAG, "ConnectThread connect IOException", e);
                // connect failed or was aborted by cancel closing the socket: report -2, close,
                // and end the thread.
                mHandler.obtainMessage(2, -2, -1).sendToTarget();

                try {
                    if (mmBluetoothSocket != null) {
                        Logger3.d(TAG, "ConnectThread connect IOException close");
                        mmBluetoothSocket.close();
                    }
                } catch (IOException e2) {
                    Logger3.d(TAG, "IOException connectThread e2: " + e2);
                    mHandler.obtainMessage(2, -6, -1).sendToTarget();
                }

                return;
            } catch (NullPointerException e) {
                // Ends the thread without a handler message.
                Logger3.d(TAG, "ConnectThread connect NullPointerException");
                return;
            }


            // 如果用握手，握手成功后
            if (handshaker != null) {
                // Receives first to pair with handshakeSendFirst in AcceptThread.
                handshakeOk = handshaker.receiveFirst(mmBluetoothSocket);

                if (handshakeOk) {
                    mDeviceInfo = handshaker.getResult();
                } else {
                    mHandler.obtainMessage(2, -2, -1).sendToTarget();
                    Logger3.d(TAG, "Bluetooth server handshake failed in conn thread.");
                    return;
                }
            }

            // Registered with LinkProxy before connected() sends what 1 and sets state 3.
            mLinkBluetooth = new BluetoothConnection(mmBluetoothSocket);
            LinkProxy.getInstance().addConnection(mLinkBluetooth,mLinkProxyError);
            // 成功则调用，更改线程状态，方法

            connected(mmDevice);
            Logger3.d(TAG, "Bluetooth server connect success.");
        }

        public void cancel() {
            if (handshaker != null) {
                handshaker.cancel();
                handshaker = null;
            }

            // Closing the socket makes a blocking connect in run fail with IOException.
            try {
                Logger3.d(TAG, "ConnectThread cannel");
                if (mmBluetoothSocket != null) {
                    Logger3.d(TAG, "ConnectThread cannel close");
                    mmBluetoothSocket.close();
                }
            } catch (IOException e) {
                Logger3.d(TAG, "IOException cancel e: " + e);
                mHandler.obtainMessage(2, -6, -1).sendToTarget();
            }

            if (mLinkBluetooth != null) {
                LinkProxy.getInstance().removeConnection(mLinkBluetooth);
                mLinkBluetooth = null;
            }
        }

        public LinkProxyError mLinkProxyError = new LinkProxyError() {
            @Override
            public boolean onError(int error) {
                Logger3.d(TAG, "mLinkProxyError onError:" + error);
                mHandler.obtainMessage(2, error, -1).sendToTarget();

                return true;
            }
        };
    }

    public final void setState(int state) {
        // connected is true exactly at state 3, false at 0, 1 and 2.
        mState = state;

        setConnected(state == 3);
    }
}
