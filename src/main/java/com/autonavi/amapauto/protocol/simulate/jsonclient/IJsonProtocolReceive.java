/*
 * Contract for receiving JSON messages, either one-way or with a synchronous string reply.
 */
package com.autonavi.amapauto.protocol.simulate.jsonclient;

/**
 * Desc: JSON-IPC方式的接收消息的接口
 */
public interface IJsonProtocolReceive {
    void received(String message);

    String receivedSync(String message);
}
