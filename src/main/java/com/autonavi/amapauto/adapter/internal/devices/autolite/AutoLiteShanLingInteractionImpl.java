/*
 * Adapts the base autolite delegate for a device whose lower screen area can be dysmorphic, hiding
 * that area through the activity's system UI visibility. The auto_navi setting, read once in the
 * constructor, decides whether the feature is active. Only then is a ContentObserver registered on
 * auto_navi_status, and cleanup later unregisters it. setDysmorphismState remembers the activity
 * weakly so the observer can reapply the visibility when the status setting changes, and
 * getBooleanValue reports the observed state through code 15119.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;

import java.lang.ref.WeakReference;

public class AutoLiteShanLingInteractionImpl extends BaseAutoliteDelegateImpl {

    private static final String AUTO_NAVI_STATUS = "auto_navi_status";
    private boolean mIsDysmorphism = false;
    /**
     * Only the observer updates this flag, on a change notification; until one arrives it stays
     * true.
     */
    private boolean mIsInDysmorphismState = true;//默认是下异形状态
    private ContentObserver mContentObserver;
    /**
     * Held weakly so this delegate does not keep the last activity from being collected; only
     * setDysmorphismState assigns it.
     */
    private WeakReference<Activity> mWeakReferenceActivity;

    public AutoLiteShanLingInteractionImpl(Context context) {
        super(context);
        try {
            // Only the value 1 enables the feature; a missing setting reads as 0, and any
            // exception leaves the feature disabled.
            int auto_navi = Settings.System.getInt(context.getContentResolver(), "auto_navi", 0);
            mIsDysmorphism = (auto_navi==1) ? true : false;
        } catch (Exception e) {
        }
        if (mIsDysmorphism) {
            // The handler delivers notifications on the main looper, so the window call inside
            // runs on the UI thread. A status other than 1 only updates the flag, because
            // setDysmorphismState acts only when enable is true.
            mContentObserver = new ContentObserver(new Handler(context.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    int auto_navi_status = Settings.System.getInt(mContext.getContentResolver(), AUTO_NAVI_STATUS, 0);
                    mIsInDysmorphismState = (auto_navi_status == 1) ? true : false;
                    if (null != mWeakReferenceActivity) {
                        Activity activity = mWeakReferenceActivity.get();
                        if (null != activity) {
                            setDysmorphismState(activity, mIsInDysmorphismState);
                        }
                    }
                }
            };
            mContext.getContentResolver()
                    .registerContentObserver(
                            Settings.System.getUriFor(AUTO_NAVI_STATUS),
                            true, mContentObserver);
        }
    }

    /**
     * The unregister uses the same flag as the registration, and that flag never changes after
     * construction, so the observer is removed only if it was added.
     */
    @Override
    public boolean cleanup() {
        if (mIsDysmorphism) {
            mContext.getContentResolver().unregisterContentObserver(mContentObserver);
        }
        return super.cleanup();
    }

    /**
     * With enable false, or on a non-dysmorphic device, nothing happens and the activity is not
     * recorded.
     */
    @Override
    public void setDysmorphismState(Activity activity, boolean enable) {
        //需要隐藏下异形并且当前状态位下异形
        if (mIsDysmorphism && enable) {
            mWeakReferenceActivity = new WeakReference<>(activity);
            setShanLingDysmorphism(activity, true);
        }
    }

    @Override
    public boolean getBooleanValue(int type) {
        boolean value = true;
        switch (type) {
            // Code 12040 returns true directly instead of consulting the base class.
            case 12040:
                break;
            case 15102:
                value = mIsDysmorphism;
                break;
            case 12029:
                value = mIsDysmorphism;
                break;
            // True only when the feature is enabled and the last observed status was 1, or when no
            // change has been observed yet.
            case 15119:
                if (!mIsDysmorphism) {
                    value = false;
                } else if (!mIsInDysmorphismState) {
                    value = false;
                }
                break;
            case 18014:
                value = mIsDysmorphism ? false : super.getBooleanValue(type);
                break;
            default:
                value = super.getBooleanValue(type);
                break;
        }
        return value;
    }

    @Override
    public int getIntValue(int type) {
        int value = 0;
        switch (type) {
            case 15100:
                value = 180;
                break;
            case 15101:
                value = 180;
                break;
            default:
                value = super.getIntValue(type);
                break;
        }
        return value;
    }

    /**
     * Picks one of two fixed visibility values by tag and applies it to the decor view after null
     * checks on the activity, window and view. Exceptions are swallowed, and within this class it
     * is only called with true.
     */
    private void setShanLingDysmorphism(Activity activity, boolean tag) {
        try {
            //需要隐藏下异形
            if (mIsDysmorphism) {
                int visibility = 4352;
                if (tag) {
                    visibility = 5894;
                }
                if (null != activity) {
                    if (null != activity.getWindow()) {
                        if (null != activity.getWindow().getDecorView()) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
