/*
 * Runs a background service that watches one file-system path and, when asked, shows a small
 * floating overlay with the latest change event. onStartCommand reads the path and the overlay
 * flag from the start intent, with a fixed folder under external storage as the fallback. It
 * creates the EventObserver only once but rebuilds the overlay on every start. EventObserver turns
 * modify, create and delete events into text messages for the handler, and the handler writes that
 * text into logView. onDestroy stops watching and removes the overlay.
 */
package com.autonavi.amapauto.tools.FileObserver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.adapter.R;

import unnamed.FloatingLayout;
import unnamed.Logger;

public class FileObserverService extends Service implements View.OnClickListener {
    private String observePath;
    private FileObserver observer;
    private boolean showFlowView;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    private FloatingLayout flowView = null;
    private TextView logView;
    /**
     * The no-argument Handler binds to the thread that creates the service. FileObserver callbacks
     * arrive on a separate thread, so they reach logView through this handler and never touch the
     * view directly.
     */
    private Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only String payloads are displayed. When no overlay was ever built, logView is null
            // and the text is dropped.
            if (msg != null && msg.obj != null && msg.obj instanceof String) {
                String info = (String) msg.obj;
                if (logView != null) {
                    logView.setText(info);
                }
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start removes the previous overlay first, so at most one overlay is attached
        // to the window manager.
        if(flowView != null){
            windowManager.removeView(flowView);
            flowView = null;
        }
        // The system passes a null intent when it restarts a sticky service, which the default
        // onStartCommand result requests. In that case the fixed 400_400 folder is watched with no
        // overlay.
        if (intent != null) {
            observePath = intent.getStringExtra("EXTRA_OBSERVER_PATH");
            showFlowView = intent.getBooleanExtra("EXTRA_IS_SHOW_FLOW_VIEW", false);
        } else {
            observePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/amapauto/400_400";
            showFlowView = false;
        }
        // The observer is built only on the first start. A later start with a different path
        // updates observePath, but watching stays on the path given first.
        if (observer == null) {
            observer = new EventObserver(observePath, handler);
            observer.startWatching();     //开始监听
            Logger.log("TAG_ADAPTER", "FileObserverService  startWatching", new Object[0]);
        }
        if (showFlowView) {
            flowView = new FloatingLayout(
                    getApplicationContext());
            windowManager = (WindowManager) getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            // These flags let touches outside the overlay reach the windows behind it and keep the
            // overlay from taking key focus.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = 0;
            // The width is 300 dp converted to pixels and rounded. At density 2.0 it is (int)(0.5
            // + 600) = 600 px; at density 1.5 it is (int)(450.5) = 450 px.
            layoutParams.width = (int) (0.5f + 300 * getResources().getDisplayMetrics().density);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getApplication()).inflate(R.layout.file_observer_view, null);
            Button btnExit = (Button) linearLayout.findViewById(R.id.btn_exit);
            Button btnBack = (Button) linearLayout.findViewById(R.id.btn_back);
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // stopSelf leads to onDestroy, which stops the observer and removes the
                    // overlay.
                    stopSelf();
                }
            });

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Brings the host app's launcher activity to the front. NEW_TASK is required
                    // because a service has no activity task to start into, and nothing happens if
                    // the package has no launch intent.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(launchIntent);
                    }
                }
            });
            logView = (TextView) linearLayout.findViewById(R.id.log);
            flowView.addView(linearLayout);
            windowManager.addView(flowView, layoutParams);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An overlay added to the window manager stays on screen until it is removed, so it is
        // taken down here along with the observer.
        if (observer != null) {
            observer.stopWatching();
        }
        if (flowView != null) {
            windowManager.removeView(flowView);
        }
    }

    /**
     * Being static, this class holds no reference to the service; it reaches the UI only through
     * the handler passed in.
     */
    static final class EventObserver extends FileObserver {

        private Handler handler;

        public EventObserver(String path, Handler handler) {
            super(path);
            this.handler = handler;
        }

        @Override
        public final void onEvent(int event, String path) {
            // Masking with ALL_EVENTS strips flag bits such as the directory flag, so the switch
            // still matches the plain event type.
            int action = event & FileObserver.ALL_EVENTS;
            Logger.log("TAG_ADAPTER", "FileObserverService  onEvent : action= {?},path = {?},event ={?}",
                    new Object[]{Integer.valueOf(action), path, Integer.valueOf(event)});
            long threadTime;
            switch (action) {
                case FileObserver.MODIFY:
                    Logger.log("TAG_ADAPTER", "FileObserverService  event: 文件或目录被修改, path = {?}", new Object[]{path});
                    // currentThreadTimeMillis is CPU time of the observer thread, not wall-clock
                    // time. The number shown as the edit number therefore grows only while that
                    // thread runs.
                    threadTime = SystemClock.currentThreadTimeMillis();
                    Message ms = Message.obtain();
                    ms.obj = "event: 文件或目录被修改, path: " + path + ";编辑编号 = " + threadTime;
                    handler.sendMessage(ms);
                    break;
                case FileObserver.CREATE:
                    Logger.log("TAG_ADAPTER", "FileObserverService  event: 文件或目录被创建, path = {?}", new Object[]{path});
                    threadTime = SystemClock.currentThreadTimeMillis();
                    Message ms1 = Message.obtain();
                    ms1.obj = "event: 文件或目录被创建, path: " + path + ";编辑编号 = " + threadTime;
                    handler.sendMessage(ms1);
                    break;
                // Deleting a child and deleting the watched path itself produce the same message.
                // Event types not handled in this switch are only logged above.
                case FileObserver.DELETE:
                case FileObserver.DELETE_SELF:
                    Logger.log("TAG_ADAPTER", "FileObserverService  event: 文件或目录被删除, path = {?}", new Object[]{path});
                    threadTime = SystemClock.currentThreadTimeMillis();
                    Message ms2 = Message.obtain();
                    ms2.obj = "event: 文件或目录被删除, path: " + path + ";编辑编号 = " + threadTime;
                    handler.sendMessage(ms2);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
