/*
 * Routes key codes to an installed IITCommandInteraction, which decides whether a code is a common
 * key or an adapter key and handles it. handleKeyEvent posts the code to a Handler on the main
 * looper, so each code is handled on the main thread, in posting order, whatever thread posted it.
 * The is... query methods forward to the interaction and return false while none is set. A
 * debounce check over a static timestamp is also provided.
 */
package com.autonavi.amapauto.business.devices.ITCommand;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.autonavi.amapauto.utils.Logger;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;

/**
 * 按键事件管理类
 */
public class ITCommandManager {
    public static final String TAG = "ITCommandManager";
    /**
     * Static, so one timestamp is shared by every ITCommandManager instance; it is only updated
     * when a click is accepted.
     */
    public static long mLastClickTime = 0L;
    /**
     * Example with interval 500: last accepted at 1000 and a call at 1300 gives a gap of 300, so
     * it returns true and keeps 1000; a call at 1600 gives 600, so it returns false and stores
     * 1600.
     */
    public boolean isFastDoubleClick(long intervalMillis) {
        long time = SystemClock.elapsedRealtime();
        long timeD = Math.abs(time - mLastClickTime);
        if (timeD < intervalMillis) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    public void simpleBroadcast() {
    }

    public void carModeUp() {
    }

    public void goHome() {
    }

    public void goCompany() {
    }

    public void scaleMap(boolean zoomIn) {
    }

    public AmapAutoState mAmapAutoState;
    public boolean isMainActivityResumed;
    public boolean isFirstDraw;

    public interface IITCommandInteraction {
        public boolean isCommonKeyEvent(int event);
        public boolean isAdapterKeyEvent(int event);
        public boolean isCancelDispatchKeyEvent();
        /**
         * 处理通用按键事件
         */
        public void handleCommonKeyEvent(int event);
        public void handleAdapterKeyEvent(int event);
    }
    public IITCommandInteraction mIITCommandInteraction;

    /**
     * 设置接口对象
     */
    public void setIITCommandInteraction(IITCommandInteraction interaction) {
        // Passing null removes the interaction; after that the query methods return false and
        // posted key codes are dropped.
        this.mIITCommandInteraction = interaction;
    }

    /**
     * Same value as KeyEvent.KEYCODE_BACK.
     */
    private static final int BACK = 4;

    /**
     * 是否为返回键且悬浮窗口正在显示
     */
    private boolean isBackAndNeedToRemoveWindow(int event) {
        if (event == BACK && ITCommandWindowManager.getInstance().isShowWindow()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.d(TAG, "dispatchKeyEvent: action={?}, keyCode={?}, mAmapAutoState={?}",event.getAction(),event.getKeyCode(),mAmapAutoState);
        return false;
    }

    public void notifyAmapAutoState(AmapAutoState newState) {
        if (newState == null) {
            Logger.d(TAG, "notifyAmapAutoState: state=null");
        }
    }

    /**
     * The common check runs first, so a code claimed by both sides goes only to
     * handleCommonKeyEvent, and a code claimed by neither is dropped. The interaction is read when
     * the message is handled, not when it is posted.
     */
    public Handler mKeyEventHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int keyCode = msg.what;
            if (isCommonKeyEvent(keyCode)) {
                if (mIITCommandInteraction != null) {
                    mIITCommandInteraction.handleCommonKeyEvent(keyCode);
                }
            } else if (isAdapterKeyEvent(keyCode)) {
                if (mIITCommandInteraction != null) {
                    mIITCommandInteraction.handleAdapterKeyEvent(keyCode);
                }
            }
        }
    };

    public void handleKeyEvent(int keyCode) {
        // The key code travels as msg.what; each call queues its own message, so repeated codes
        // are each handled once.
        mKeyEventHandler.sendEmptyMessage(keyCode);
    }

    public boolean isCommonKeyEvent(int keyCode) {
        if(mIITCommandInteraction != null) {
            return mIITCommandInteraction.isCommonKeyEvent(keyCode);
        }
        return false;
    }

    public boolean isAdapterKeyEvent(int keyCode) {
        if(mIITCommandInteraction != null) {
            return mIITCommandInteraction.isAdapterKeyEvent(keyCode);
        }
        return false;
    }

    public boolean isCancelDispatchKeyEvent() {
        if(mIITCommandInteraction != null) {
            return mIITCommandInteraction.isCancelDispatchKeyEvent();
        }
        return false;
    }

    /**
     * Uses a 500 ms window.
     */
    public boolean isFastDoubleClick() {
        return isFastDoubleClick(500L);
    }
}
