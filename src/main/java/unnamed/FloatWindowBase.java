/*
 * Base for a draggable floating overlay view that lives in the WindowManager. The constructor
 * inflates the subclass layout, runs initView and then initData, and only afterwards records the
 * screen size. onTouchEvent moves the window by adding raw-coordinate deltas to wmParams and
 * clamps it to the screen. On release it saves the position in SharedPreferences and treats a
 * short press without dragging as a click that returns to the app. wmParams must be set through
 * setmWmParams before any move or release arrives, and setHadAdd2Window must report attachment so
 * that layout updates are sent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.autonavi.amapauto.CameraLightInfo.CameraLightInfoWrapper;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.autofloat.FloatWindowManagerNative;

public abstract class FloatWindowBase extends FrameLayout {
    public final String logTag = this.getClass().getSimpleName();

    public int savedWindowLeft;//取值范围0到screenWidth-rootView.getMeasuredWidth()
    public int savedWindowTop;//取值范围0到screenHeight-rootView.getMeasuredHeight()

    /**
     * Raw screen position of the previous move step. Each drag step moves the window by the
     * difference from this point, not from the press point.
     */
    public int lastRawX;
    public int lastRawY;
    public boolean isDragging = false;
    public long downTime;
    /**
     * View-relative press coordinates, used only to test whether the finger has left the 2dp dead
     * zone.
     */
    public float touchDownX;
    public float touchDownY;
    public long upTime;
    public boolean isClick;

    public WindowManager windowManager;
    public WindowManager.LayoutParams wmParams;
    public Context appContext;
    /**
     * While this is false, layout updates are skipped, so dragging a detached view only changes
     * wmParams.
     */
    public boolean isAddedToWindow;
    public boolean gpsLocated;
    public SharedPreferences configSharedPreferences;
    public int screenWidth;
    public int screenHeight;


    public FloatWindowBase(Context context) {
        this(context, null);
    }

    /**
     * initView and initData run before screenWidth and screenHeight are set, so they see 0 there.
     * As usual in Java, fields that a subclass initializes in their declarations are not yet set
     * when these hooks run.
     */
    public FloatWindowBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        appContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        configSharedPreferences = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(getFloatLayoutId(), this);

        initView();
        initData();

        DisplayMetrics outMetrics = appContext.getResources().getDisplayMetrics();
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    public SharedPreferences getConfigSharedPreferences() {
        return configSharedPreferences;
    }

    /**
     * Returns the stored left edge, or 0 without preferences. When native flag 1008 is on and the
     * stored value is 0, the window is centred instead: with getSignalStrengthA() at 1280 and a
     * width of 400 px the result is (1280 - 400) / 2 = 440. A window saved exactly at the left
     * edge is therefore also centred. If the native call throws UnsatisfiedLinkError, the stored
     * value is returned.
     */
    public int getSavedWindowLeft() {
        if (configSharedPreferences == null) {
            return 0;
        }

        savedWindowLeft = configSharedPreferences.getInt("float_window_location_left", 0);
        try {
            boolean xEnabled = AndroidAdapterConfiger.nativeGetBooleanValue(1008);
            if (xEnabled && savedWindowLeft == 0) {
                // 未保存位置时水平居中
                return (DeviceInfo2.getInstance(getContext()).getSignalStrengthA() - getContext().getResources().getDimensionPixelSize(
                        (this instanceof FloatLayoutStyleGuide) ? DimenIds.guideFloatWidth : DimenIds.floatWindowWidth)) / 2;
            }
        } catch (UnsatisfiedLinkError e) {
            Logger2.error(logTag, "occur a UnsatisfiedLinkError !", e);
        }
        return savedWindowLeft;
    }

    /**
     * Unlike the left edge, the top edge has no centring fallback.
     */
    public int getSavedWindowTop() {
        if (configSharedPreferences == null) {
            return 0;
        }

        savedWindowTop = configSharedPreferences.getInt("float_window_location_top", 0);
        return savedWindowTop;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getWmParams() {
        return wmParams;
    }

    public Context getmContext() {
        return appContext;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.debug(logTag, "onConfigurationChanged:{?}", newConfig);
        // Both branches read the same metrics, so the screen size used for clamping is refreshed
        // on any configuration change.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics outMetrics = appContext.getResources().getDisplayMetrics();
            screenWidth = outMetrics.widthPixels;
            screenHeight = outMetrics.heightPixels;
        } else {
            DisplayMetrics outMetrics = appContext.getResources().getDisplayMetrics();
            screenWidth = outMetrics.widthPixels;
            screenHeight = outMetrics.heightPixels;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //判断按下的时间
                downTime = System.currentTimeMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();
                lastRawX = Math.round(event.getRawX());
                lastRawY = Math.round(event.getRawY());
                isDragging = false;
                isClick = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = event.getX();
                final float y = event.getY();

                /**
                 * 当从点下到滑动的时候x轴和y轴的距离大于dp2的时候则判定进行移动
                 */
                final float mMoveThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, this.appContext.getResources().getDisplayMetrics());
                if (Math.abs(touchDownX - x) > mMoveThreshold || Math.abs(touchDownY - y) > mMoveThreshold) {

                    int currentRawX = Math.round(event.getRawX());
                    int currentRawY = Math.round(event.getRawY());
                    int deltaRawX = currentRawX - lastRawX;
                    int deltaRawY = currentRawY - lastRawY;
                    lastRawX = currentRawX;
                    lastRawY = currentRawY;

                    int actualX = wmParams.x + deltaRawX;
                    int actualY = wmParams.y + deltaRawY;

                    // Keeps the whole view on screen: with screenWidth 1920 and a measured width
                    // of 400, a target x of 1600 becomes 1520.
                    if (actualX < 0) {
                        actualX = 0;
                    } else if (actualX > screenWidth - getMeasuredWidth()) {
                        actualX = screenWidth - getMeasuredWidth();
                    }

                    if (actualY < 0) {
                        actualY = 0;
                    } else if (actualY > screenHeight - getMeasuredHeight()) {
                        actualY = screenHeight - getMeasuredHeight();
                    }

                    wmParams.x = actualX;
                    wmParams.y = actualY;

                    try {
                        // isDragging is set only when the layout update actually ran, so moves on
                        // a detached view can still end as a click.
                        if (isAddedToWindow) {
                            windowManager.updateViewLayout(this, wmParams);
                            isDragging = true;
                        }
                    } catch (IllegalArgumentException e) {
                        Logger2.error(logTag, "mWindowManager.updateViewLayout occur IllegalArgumentException ", e);
                    } catch (Exception e) {
                        Logger2.error(logTag, "mWindowManager.updateViewLayout occur Exception ", e);
                    }

                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                upTime = System.currentTimeMillis();

                // The position is written synchronously on every release, plain clicks included,
                // and getSavedWindowLeft and getSavedWindowTop read it back.
                configSharedPreferences.edit()
                        .putInt("float_window_location_left", wmParams.x)
                        .putInt("float_window_location_top", wmParams.y)
                        .commit();

                Logger2.debug(logTag, "悬浮窗移动结束：mWmParams.x:{?},mWmParams.y:{?}", wmParams.x, wmParams.y);

                // A click needs no drag and at most 1000 ms between press and release. A 300 ms
                // tap inside the dead zone counts; a 1200 ms one does not.
                if (!isDragging && (upTime - downTime) <= 1000) {
                    isClick = true;
                } else {
                    isClick = false;
                }
                break;

        }

        // isClick becomes true only on release and is cleared on press. The subclass hook runs
        // before the native call.
        if (isClick) {
            Logger2.debug(logTag, "悬浮窗点击处理 :切回前台");
            onClickBackToApp();
            FloatWindowManagerNative.backToAuto();
        }
        return true;
    }

    /**
     * The subclass hook runs before isAddedToWindow changes, so inside onAddedToWindow or
     * onRemovedFromWindow the flag still holds its previous value.
     */
    public void setHadAdd2Window(boolean hadAdd2Window) {
        if (hadAdd2Window) {
            onAddedToWindow();
        } else {
            onRemovedFromWindow();
        }

        isAddedToWindow = hadAdd2Window;
    }

    public void setmWmParams(WindowManager.LayoutParams params) {
        wmParams = params;
    }

    public void setGpsLocated(boolean gpsLocated) {
        this.gpsLocated = gpsLocated;
    }

    /**
     * 加载悬浮窗布局
     *
     * @return 悬浮窗布局
     */
    public abstract int getFloatLayoutId();

    /**
     * 在{@link FloatWindowBase#FloatWindowBase(Context, AttributeSet)}中被自动调用
     */
    public abstract void initView();

    /**
     * 在{@link FloatWindowBase#FloatWindowBase(Context, AttributeSet)}中于init之后被自动调用
     */
    public abstract void initData();

    public abstract void onDetachView();

    /**
     * 点击处理,切回主图
     */
    public abstract void onClickBackToApp();

    /**
     * 添加到窗口时触发
     */
    public abstract void onAddedToWindow();

    /**
     * 从窗口移除时触发
     */
    public abstract void onRemovedFromWindow();

    /**
     * 可见性变化
     */
    public abstract void onVisibilityChanged(boolean visible);

    /**
     * 显示车道线
     */
    public abstract void updateLaneInfo(LaneInfo laneInfo);

    /**
     * 显示摄像头信息
     */
    public abstract void updateCameraLightInfo(CameraLightInfoWrapper cameraLightInfoWrapper);
}
