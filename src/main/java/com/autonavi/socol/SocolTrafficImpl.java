/*
 * Bridges picture-upload events and the user's upload permission choice to SocolPlugin. Each
 * choice goes out through setUploadPictureRequestResult as a code (1 all the time, 2 closed, 3
 * this time only) plus a denial count. The count is kept in MapSharePreference so it survives
 * restarts; requestDeny increments it and clearCloseCount resets it. Upload results become a
 * success or failure toast only while the app is in the foreground and reporting is allowed.
 */
package com.autonavi.socol;

import android.app.ActivityManager;
import android.content.Context;

import com.autonavi.amapauto.R;
import com.autonavi.map.util.MapSharePreference;

import java.util.Iterator;
import java.util.List;

import unnamed.AppHolder;
import unnamed.Logger;
import unnamed.ToastUtil;

class SocolTrafficImpl implements ISocolTraffic {

    private static final int UPLOAD_REQUEST_ALL_TIME = 1;
    private static final int UPLOAD_REQUEST_CLOSE = 2;
    private static final int UPLOAD_REQUEST_THIS_TIME = 3;
    private final String TAG = SocolTrafficImpl.class.getSimpleName();

    private MapSharePreference sharePreference;
    /**
     * Optional receiver for actual uploads; null until setPicUploadListener is called.
     */
    private ISocolTrafficUpload mTrafficUploadImpl;

    /**
     * Gates both the request branch and the result toast; starts false.
     */
    private boolean mIsReportAllow = false;

    SocolTrafficImpl(MapSharePreference sharePreference1) {
        this.sharePreference = sharePreference1;
    }

    private int getCloseTimes() {
        // Defaults to 0 when no denial has ever been saved.
        int closeTimes = this.sharePreference.getIntValue(MapSharePreference.SharePreferenceKeyEnum.innerUploadTrafficCloseTimes, 0);
        Logger.debug(this.TAG, " getCloseTimes times={?}" + closeTimes);
        return closeTimes;
    }

    private void saveCloseTimes(int closeTimes) {
        Logger.debug(this.TAG, " saveCloseTimes count={?}" + closeTimes);
        this.sharePreference.putIntValue(MapSharePreference.SharePreferenceKeyEnum.innerUploadTrafficCloseTimes, closeTimes);
    }

    @Override
    public void onPictureUploadRequest() {
        Logger.debug(this.TAG, " onPictureUpload mTrafficImpl={?}  mIsReportAllow={?}", this.mTrafficUploadImpl, Boolean.valueOf(this.mIsReportAllow));
        // When reporting is not allowed, the request is answered as allowed all the time.
        // Otherwise it goes to the upload listener, or is answered as allowed only this time when
        // no listener is set.
        if (!this.mIsReportAllow) {
            allowAllTime();
        } else if (this.mTrafficUploadImpl != null) {
            this.mTrafficUploadImpl.onPictureUpload();
        } else {
            allowOnlyThisTime();
        }
    }

    @Override
    public void onPictureUploadResult(int result) {
        boolean isBackground;
        Logger.debug(this.TAG, " onPictureUploadResult result={?}  mIsReportAllow={?}", result, Boolean.valueOf(this.mIsReportAllow));
        // Finds this app's process among the running ones. An importance of 100 or 200 matches the
        // Android foreground and visible levels; anything else counts as background.
        ActivityManager activityManager = (ActivityManager) AppHolder.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        String packageName = AppHolder.context.getPackageName();
        Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
        while (true) {
            if (!it.hasNext()) {
                // If the app's process is not in the list, it is treated as foreground, so a toast
                // can still appear.
                isBackground = false;
                break;
            }
            ActivityManager.RunningAppProcessInfo next = it.next();
            if (next.processName.equals(packageName)) {
                isBackground = (next.importance == 100 || next.importance == 200) ? false : true;
                break;
            }
        }
        if (!isBackground && this.mIsReportAllow) {
            // A result of 0 shows the failure toast and 1 the success toast; any other value shows
            // nothing.
            switch (result) {
                case 0:
                    ToastUtil.show(AppHolder.context.getString(R.string.socol_upload_pic_fail));
                    return;
                case 1:
                    ToastUtil.show(AppHolder.context.getString(R.string.socol_upload_pic_success));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void allowOnlyThisTime() {
        Logger.debug(this.TAG, " requestOnlyThisTime ");
        SocolPlugin.getInstance().setUploadPictureRequestResult(UPLOAD_REQUEST_THIS_TIME, 0);
    }

    @Override
    public void allowAllTime() {
        Logger.debug(this.TAG, " requestAllTime ");
        SocolPlugin.getInstance().setUploadPictureRequestResult(UPLOAD_REQUEST_ALL_TIME, 0);
    }

    @Override
    public void requestDeny() {
        // Reads, increments and saves before notifying. For example, a stored 2 becomes 3, and 3
        // is both saved and passed along with the close code.
        int closeTimes = getCloseTimes() + 1;
        saveCloseTimes(closeTimes);
        SocolPlugin.getInstance().setUploadPictureRequestResult(UPLOAD_REQUEST_CLOSE, closeTimes);
    }

    @Override
    public void clearCloseCount() {
        saveCloseTimes(0);
    }

    @Override
    public void setPicUploadListener(ISocolTrafficUpload picUploadListener2) {
        this.mTrafficUploadImpl = picUploadListener2;
    }
}
