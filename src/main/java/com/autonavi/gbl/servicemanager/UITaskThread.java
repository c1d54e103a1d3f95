/*
 * Runs native tasks on the Android main thread. onPost boxes a native task pointer into a Message
 * and sends it to a main-looper Handler after delayMillis. The Handler's dispatchMessage then
 * passes that pointer back to native runTask, but only while ptr is nonzero.
 */
package com.autonavi.gbl.servicemanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.auto.bl.puglin.annotations.JniCallbackMethod;
import com.autonavi.auto.bl.puglin.annotations.JniField;
import com.autonavi.auto.bl.puglin.annotations.JniNativeMethod;

public class UITaskThread implements IUITaskThread {

    @JniField
    private long ptr;

    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg == null) {
                return;
            }

            super.dispatchMessage(msg);

            Long taskPrt = 0L;
            if (msg != null && msg.obj != null) {
                // obj holds the Long autoboxed by onPost.
                taskPrt = (Long) msg.obj;
            }

            if (ptr != 0  && taskPrt != null) {
                runTask(taskPrt);
            }
        }
    };

    @Override
    @JniCallbackMethod(parameters = {"taskPrt", "delayMillis"})
    public void onPost(long taskPrt, long delayMillis) {
        Message msg = mainHandler.obtainMessage();
        msg.obj = taskPrt;
        mainHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void onClear() {
        // A null token removes every pending message, so queued tasks never reach runTask.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @JniNativeMethod(parameters = "taskPtr")
    private native void  runTask(long taskPtr);
}
