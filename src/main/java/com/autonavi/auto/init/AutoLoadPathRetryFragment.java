/*
 * Shows a storage-path failure screen with retry and cancel buttons; cancel finishes the activity.
 * Retry hides the buttons, shows a searching message and schedules a recheck on a main-looper
 * handler. If AppEnv still reports the storage path invalid, the recheck shows the buttons again
 * with a failure text; otherwise it tells the hosting activity through
 * ActivityCallback.onPathReady.
 */
package com.autonavi.auto.init;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import unnamed.ActivityCallback;
import unnamed.AppEnv;
import unnamed.ColorUtils;

/**
 * 地图路径校验失败，提示无法使用希望用户处理==》Fragment
 */

public class AutoLoadPathRetryFragment extends BaseLaunchFragment implements View.OnClickListener {
    private ConstraintLayout retryContainer;
    private View rootView;
    private View retryButton;
    private View cancelButton;
    private TextView messageText;

    private final int shortDelay = 4000;
    private final int retryMessageWhat = 0x01;

    /**
     * Runs on the main looper, so it can change the views directly.
     */
    private Handler retryHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == retryMessageWhat) {
                // 再寻找一次
                if (!AppEnv.isStoragePathValid(AppEnv.getStoragePath())) {
                    // 重新找寻
                    retryContainer.setVisibility(View.VISIBLE);
                    messageText.setText(getResources().getString(R.string.offline_init_current_path_unable_try));
                } else {
                    //寻找
                    final FragmentActivity activity = getActivity();
                    // Skips the callback when the fragment has no activity, the activity is
                    // finishing, or the host does not implement ActivityCallback.
                    if (activity != null && !activity.isFinishing() && activity instanceof ActivityCallback) {
                        ((ActivityCallback) activity).onPathReady();
                    }
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auto_loadpath_retry, null);
        retryButton = rootView.findViewById(R.id.cbm_auto_loadpath_retry_left);
        cancelButton = rootView.findViewById(R.id.cbw_auto_loadpath_retry_right);
        retryContainer = (ConstraintLayout) rootView.findViewById(R.id.cl_auto_loadpath_retry_btn);
        messageText = (TextView) rootView.findViewById(R.id.stv_text_default_wrong);
        cancelButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public int getDysmorphismColor() {
        View rootView = getView();
        if (rootView != null) {
            final View bgView = rootView.findViewById(R.id.siv_bg_auto_loadpath_retry);
            return ColorUtils.getColor(bgView);
        }

        return Integer.MAX_VALUE;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cbw_auto_loadpath_retry_right) {
            finishActivity();
        } else if (v.getId() == R.id.cbm_auto_loadpath_retry_left) {
            // 展示路径获取界面
            retryContainer.setVisibility(View.INVISIBLE);
            messageText.setText(getResources().getString(R.string.offline_init_seek_storage_path));
            // 路径无效时延迟4s再检查,否则立即处理
            int delay = !AppEnv.isStoragePathValid(AppEnv.getStoragePath()) ? shortDelay : 0;

            // 重新寻找
            retryHandler.sendEmptyMessageDelayed(retryMessageWhat, delay);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes a pending recheck so handleMessage does not run after the view hierarchy is torn
        // down.
        retryHandler.removeMessages(retryMessageWhat);
        super.onDestroyView();
    }

}
