/*
 * Sends byte payloads over an RTP session from a background thread. Callers put data in the shared
 * ByteQueue and post a message to RtpHandler, which runs on the looper of the shared
 * RtpThreadHolder thread; message 0 creates the session and message 1 takes one item off the queue
 * and sends it. Because both messages go to the same looper in order, openSession must be called
 * before sendData, or the dequeued data is dropped while no session exists.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * RTP（实时传输协议）会话管理类，在后台线程中通过 RTP 发送数据
 */
public class RtpSessionManager {
    public boolean enabled = true;
    /**
     * All managers share this one thread, so their messages are handled one at a time in posting
     * order; the constructor takes its looper, which needs the thread already started.
     */
    public HandlerThread handlerThread = RtpThreadHolder.handlerThread;
    public RtpHandler rtpHandler;
    public RtpSessionManager(ProtocolInfo protocolInfo) {
        rtpHandler = new RtpHandler(handlerThread.getLooper(), protocolInfo);
    }


    /**
     * 将数据放入队列并通知后台线程发送
     * @param data 要发送的数据
     */
    public void sendData(byte[] data) {
        if (StateFlags.active) {
            Logger2.d("RtpSessionManager", " Communication sendData  data.length = " + (data != null ? data.length : "0") + " data[] = " + RtpDataUtils.toHexString(data, 0));
        }
        // Null or empty data is neither queued nor signalled, so each queued item is followed by
        // one send message.
        if (rtpHandler != null && data != null && data.length > 0) {
            if (StateFlags.active) {
                Logger2.d("RtpSessionManager", " Communication sendData  rtpHandler!=null && data!=null && data.length>0");
            }
            // The queue is static and shared by every manager, so a message may send data queued
            // by another instance.
            ByteQueue.enqueue(data);
            rtpHandler.sendEmptyMessage(1);
        }

    }

    public void openSession() {
        Handler handler = this.rtpHandler;
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }


    /**
     * RTP消息处理类，用于处理消息的发送和队列管理
     */
    public static class RtpHandler extends Handler {

        /**
         * Set when message 0 succeeds; while it is null, sendDataWithRtp drops whatever it is
         * given.
         */
        public RtpSessionInitializer rtpSession;

        // protocol
        public ProtocolInfo listener;


        public RtpHandler(Looper looper, ProtocolInfo listener) {
            super(looper);
            this.listener = listener;
        }

        /**
         * 使用RTP协议发送数据
         * @param data 要发送的数据
         */
        public void sendDataWithRtp(byte[] data) {
            // Builds an RTP packet around the data with the static
            // RtpSessionInitializer.rtpSession, encodes it, and sends it only when
            // ConfigFlags.enabled is set; with the flag off the packet is encoded and then
            // discarded. The instance field rtpSession only serves as the check that a session was
            // opened.
            if (StateFlags.active) {
                Logger2.d("RtpSessionManager", " Communication sendDataWithRtp  data.length = " + ((data != null) ? data.length : "0") + " data[] = " + RtpDataUtils.toHexString(data, 0));
            }
            if (rtpSession != null) {

                if (StateFlags.active) {
                    Logger2.d("RtpSessionManager", "Communication sendDataWithRtp initSession.rtpSession.seqNum = " + RtpSessionInitializer.rtpSession.getSeqNum());
                }
                if (data != null) {
                    if (StateFlags.active) {
                        Logger2.d("RtpSessionManager", "Communication sendDataWithRtp data != null");
                    }
                    // The timings are only logged: this one covers conversion plus sending, the
                    // inner one sending alone.
                    long startTime = System.currentTimeMillis();
                    byte[] datas = RtpDataUtils.encode(RtpDataUtils.buildPacket(RtpSessionInitializer.rtpSession, data));
                    if (StateFlags.active) {
                        Logger2.d("RtpSessionManager", " Communication sendDataWithRtp newData.length = " + ((datas != null) ? datas.length : "0") + " newData[] = " + RtpDataUtils.toHexString(datas, 0));
                    }
                    if (datas != null) {
                        if (StateFlags.active) {
                            Logger2.d("RtpSessionManager", "Communication sendDataWithRtp newData != null");
                        }
                        if (StateFlags.active) {
                            Logger2.d("RtpSessionManager", "Communication sendDataWithRtp single package");
                        }
                        if (datas.length > 0) {
                            long sendStartTime = System.currentTimeMillis();
                            if (StateFlags.active) {
                                Logger2.d("RtpSessionManager", "Communication sendDataWithRtp ControlConfig.isPackStart = " + ConfigFlags.enabled);
                            }
                            if (ConfigFlags.enabled) {
                                RtpSessionInitializer.rtpSession.send(datas);
                            }
                            long sendEndTime = System.currentTimeMillis();
                            if (StateFlags.active) {
                                Logger2.d("RtpSessionManager", "Communication sendDataWithRtp 发送用时：" + (sendEndTime - sendStartTime));
                            }
                        }
                    } else if (StateFlags.active) {
                        Logger2.d("RtpSessionManager", "Communication sendDataWithRtp newData == null");
                    }
                    long endTime = System.currentTimeMillis();
                    if (StateFlags.active) {
                        Logger2.d("RtpSessionManager", "Communication sendDataWithRtp 转换+发送用时：" + (endTime - startTime));
                    }
                } else if (StateFlags.active) {
                    Logger2.d("RtpSessionManager", "Communication sendDataWithRtp data == null");
                }
            } else if (StateFlags.active) {
                Logger2.d("RtpSessionManager", "Communication sendDataWithRtp initSession == null");
            }
        }

        /**
         * 处理消息，包括打开会话和发送数据的消息
         * @param msg 消息对象
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0: {
                    if (StateFlags.active) {
                        Logger2.d("RtpSessionManager.rzc", "MSG_ID_OPEN");
                    }
                    try {
                        // A failure while creating the session is printed and logged and leaves
                        // rtpSession unchanged, so later sends are dropped.
                        this.rtpSession = new RtpSessionInitializer(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (StateFlags.active) {
                            Logger2.d("RtpSessionManager.rzc", "RTP发送数据异常:" + e);
                        }
                    }
                    break;
                }
                case 1: {
                    if (StateFlags.active) {
                        Logger2.d("RtpSessionManager", " Communication RtpHandler::handleMessage  MSG_ID_SEND");
                    }
                    // Takes one queued item per message, matching the single enqueue done in
                    // sendData.
                    byte[] sendData = ByteQueue.dequeue();
                    sendDataWithRtp(sendData);
                    break;
                }
            }
        }
    }

}
