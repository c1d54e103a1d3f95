package com.autonavi.amapauto.framework;

import android.os.Handler;
import android.os.Message;

import unnamed.CommandServer;

/**
 * Joins the local debug socket (CommandServer) to the native main thread: each command that the
 * socket receives is posted to the handler given to init as AutoMainThread.MessageType.SOCKET_COMMAND,
 * with the command in arg1.
 */
public class AutoNativeSocketService implements CommandServer.CommandListener {
    private static final AutoNativeSocketService INSTANCE = new AutoNativeSocketService();

    private volatile Handler handler;

    public static void init(Handler handler) {
        INSTANCE.handler = handler;
        CommandServer.getInstance().setListener(INSTANCE);
    }

    @Override
    public void onCommand(int cmd) {
        Handler target = handler;
        if (target == null) {
            return;
        }
        Message msg = target.obtainMessage(AutoMainThread.MessageType.SOCKET_COMMAND);
        msg.arg1 = cmd;
        target.sendMessage(msg);
    }
}
