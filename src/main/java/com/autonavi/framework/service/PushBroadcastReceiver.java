/*
 * Reads the "push_rec_topic" and "push_rec_message" string extras from each broadcast and passes
 * them to the subclass's onMessageReceived, dropping any broadcast where either extra is missing
 * or empty.
 */
package com.autonavi.framework.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 推送的消息广播接收器
 *
 */
public abstract class PushBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("push_rec_message");
        String topic = intent.getStringExtra("push_rec_topic");

        // TextUtils.isEmpty treats a null extra and an empty string alike, so a subclass never
        // receives either value as null or "".
        if (!TextUtils.isEmpty(topic) && !TextUtils.isEmpty(message)) {
            onMessageReceived(topic, message);
        }
    }


    /**
     * 接收到Push消息
     *
     * @param topic   推送的主题
     * @param message 推送的消息内容
     */
    protected abstract void onMessageReceived(String topic, String message);
}
