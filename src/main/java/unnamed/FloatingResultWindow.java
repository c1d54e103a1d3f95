/*
 * Shows an overlay window that collects result text, with the newest entry on top. show builds the
 * window parameters, inflates the layout, wires the clear, collapse and close controls, and adds
 * the view to the window manager. showResult prepends text on the main thread through a handler,
 * so any thread can call it. dismiss removes the view. The showing flag is set at the end of show
 * and cleared by the close button.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 结果显示浮窗
 */
public class FloatingResultWindow {

    public View rootView;
    public Activity activity;
    public FloatingView floatView = null;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager = null;
    public TextView textView;
    public CheckBox checkBox;
    public ScrollView scrollView;
    /**
     * Bound to the main looper, so showResult updates the text view on the UI thread whatever
     * thread calls it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public boolean showing = false;

    public void show(Activity activity) {

        // A null activity leaves the window unshown and the showing flag unchanged.
        if (activity == null) {
            return;
        }
        this.activity = activity;
        floatView = new FloatingView(this.activity.getApplicationContext());
        //找到系统窗口服务
        windowManager = (WindowManager) this.activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = WindowParamsHolder.getLayoutParams();

        int apiLevel = Build.VERSION.SDK_INT;
        // API 26 and above use TYPE_APPLICATION_OVERLAY; 25 uses TYPE_PHONE; 24 and below use TYPE_TOAST.
        if (apiLevel >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (apiLevel > 24) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so key input and touches outside the window still
        // reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Top-left gravity makes x and y offsets from the screen's top-left corner; the size is
        // 400 by 300 dp, converted to pixels for the activity's density.
        layoutParams.x = 400;
        layoutParams.y = 400;
        layoutParams.width = DensityUtil.dpToPx(activity, 400);
        layoutParams.height = DensityUtil.dpToPx(activity, 300);

        LayoutInflater inflater = LayoutInflater.from(this.activity.getApplicationContext());
        //获取浮动窗口视图所在布局
        rootView = inflater.inflate(LayoutIds.floatingWindow, null);
        //浮动窗口按钮
        Button mFloatingBtn = rootView.findViewById(ViewIds.closeButton);
        textView = rootView.findViewById(ViewIds.resultText);
        View clearText = rootView.findViewById(ViewIds.clearButton);
        clearText.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                textView.setText("");
            }
        });
        textView.setVisibility(View.VISIBLE);
        checkBox = rootView.findViewById(ViewIds.collapseCheckBox);
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box collapses the result area by hiding the scroll view; unchecking
                // shows it again.
                if (scrollView != null) {
                    if (isChecked) {
                        scrollView.setVisibility(View.GONE);
                    } else {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        scrollView = rootView.findViewById(ViewIds.resultScrollView);
        //点击按钮关闭浮动窗口
        mFloatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button removes the window, then clears the flag that isShowing
                // reports.
                dismiss();
                showing = false;
            }
        });

        //将浮动窗口视图添加窗口
        floatView.addView(rootView);
        //将浮动窗口添加到系统服务里
        windowManager.addView(floatView, layoutParams);
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        //将浮动窗口从系统服务中删除
        if (windowManager != null) {
            try {
                // removeView throws when the view is not attached, for example when dismiss runs a
                // second time; the error is logged and not propagated.
                windowManager.removeView(floatView);
            } catch (Exception e) {
                Log.e("AutoReceiveManager", e.getMessage());
            }
        }
    }

    public void showResult(String content) {
        Log.i("showResultContent", "" + content);
        final String finalContent = content;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (textView != null) {
                    // New content goes in front of the existing text with a newline between them,
                    // so the latest result is on top; before show has run, textView is null and
                    // the text is dropped.
                    textView.setText(finalContent + "\n" + textView.getText());
                }
            }
        });
    }

}
