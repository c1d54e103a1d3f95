package com.autonavi.amapauto.adapter;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BroadcastActions;

/**
 * Keeps the handlers that modules register for incoming standard broadcasts and offers each
 * broadcast to them, in the order they were added, before the receiver's own handling.
 */
public class AmapAutoBroadcastManager {
    private static final AmapAutoBroadcastManager INSTANCE = new AmapAutoBroadcastManager();
    private final List<BroadcastActions.ActionHandler> mHandlers = new CopyOnWriteArrayList<>();

    public static AmapAutoBroadcastManager getInstance() {
        return INSTANCE;
    }

    public void addActionHandler(BroadcastActions.ActionHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void removeActionHandler(BroadcastActions.ActionHandler handler) {
        mHandlers.remove(handler);
    }

    /**
     * Returns true when a registered handler took the broadcast.
     */
    public boolean dispatchMessageToRegistedHandler(int keyType, Intent intent) {
        for (BroadcastActions.ActionHandler handler : mHandlers) {
            if (handler.handleAction(keyType, intent)) {
                return true;
            }
        }
        return false;
    }
}
