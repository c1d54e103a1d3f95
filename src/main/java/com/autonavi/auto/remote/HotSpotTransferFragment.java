/*
 * A screen that shows the progress and result of a hotspot transfer of an app package or of city
 * data, driven by callbacks from HotSpotDataService. The fragment registers as the service's
 * callback target in onCreateView and unregisters in onDestroy. Most callbacks post their UI work
 * through ThreadUtils.post, and each one swaps the content area between an updating, a success or
 * a failed layout through setContentView. The verifying flag is true while the updating view is
 * shown and decides whether Back asks for confirmation. City uploads finish only when the success
 * and failure lists together account for every uploading task.
 */
package com.autonavi.auto.remote;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.remote.model.ATApkMemo;
import com.autonavi.auto.remote.model.ATApkPackage;
import com.autonavi.auto.remote.model.ATUploadCityDataItem;
import com.autonavi.auto.remote.service.HotSpotDataService;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.service.inter.IFragmentContainerManager;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.api.Locator;
import com.autonavi.view.custom.CustomBtnMajorView;

import java.io.File;

import unnamed.AppContextHolder2;
import unnamed.AppVersionInfo;
import unnamed.ApkUpdateCallback;
import unnamed.DataServiceCallback;
import unnamed.FragmentCallbackImpl;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;

public class HotSpotTransferFragment extends AutoNodeFragment implements FragmentCallbackImpl, DataServiceCallback {
    public static final String TAG = "HotSpotTransferFragment";
    TextView titleText;
    private TextView remainTimeText;
    CustomBtnMajorView successButton;
    private int transferType;
    private ConstraintLayout container;
    private Locator locator;
    private View backView;
    private int notificationType;
    /**
     * Set by showUpdating and onVerifyReady and cleared by every result path; while true, the back
     * view opens an exit confirmation instead of closing.
     */
    boolean verifying = false;
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Any other view using this listener, such as the failed screen's button, closes at
            // once; notificationType 1 marks the result OK before removal.
            if (!v.equals(backView)) {
                if (notificationType == 1) {
                    setResultType(NodeFragment.ResultType.OK);
                }
                hideKeyboardAndRemove();
            } else if (verifying) {
                // Ask for confirmation before leaving while a transfer is running
                NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(getHostContext());
                builder.setTitle(R.string.tv_transmit_data__exit_tip_message);
                builder.setPositiveButton(getHostContext().getString(R.string.exit_dial), new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick2(NodeAlertDialogFragment dialogFragment) {
                        // The alert is removed first, then this fragment, with the same OK rule
                        // for notificationType 1.
                        dialogFragment.hideKeyboardAndRemove();
                        if (notificationType == 1) {
                            setResultType(NodeFragment.ResultType.OK);
                        }
                        hideKeyboardAndRemove();
                    }
                }).setNegativeButton(getHostContext().getString(R.string.cancel), new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick2(NodeAlertDialogFragment dialogFragment) {
                    }
                });
                builder.dismissOnTouch = true;
                createAlertDialog(builder);
            } else {
                if (notificationType == 1) {
                    setResultType(NodeFragment.ResultType.OK);
                }
                hideKeyboardAndRemove();
            }
        }
    };

    @Override
    public int getFragmentType() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // From here until onDestroy clears it, service callbacks arrive at this fragment.
        HotSpotDataService.getInstance().setServiceImpl(this);
        View rootView = inflater.inflate(R.layout.fragment_hotspot_transfer, container, false);
        NodeFragmentBundle arguments = this.pendingBundle;
        // Both values come from the pending bundle without a null check, so the fragment must be
        // started with one.
        this.transferType = arguments.getInt("HOTSPOT_FRAGMENT_TYPE");
        this.notificationType = arguments.getInt("HOTSPOT_FRAGMENT_NOTIFICATION");
        this.titleText = (TextView) rootView.findViewById(R.id.stv_text_hotspot_transfer_title);
        this.backView = rootView.findViewById(R.id.cbt_hotspot_transfer).findViewById(R.id.sftv_back);
        this.backView.setOnClickListener(this.backClickListener);
        this.container = (ConstraintLayout) rootView.findViewById(R.id.ct_hotspot_transfer);
        // The locator obtained here is released in onDestroy.
        this.locator = (Locator) getServiceByName("locator_service");
        // Must come after titleText and container are found, because showUpdating writes to both.
        showUpdating();
        return rootView;
    }

    @Override
    public void onDestroy() {
        HotSpotDataService.getInstance().setServiceImpl(null);
        ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_user")).release();
        this.locator.release();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyBack(int keyCode, KeyEvent event) {
        // KEYCODE_BACK goes through backClickListener as the back view, so the
        // hardware key gets the same confirmation.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyBack(keyCode, event);
        }
        this.backClickListener.onClick(this.backView);
        return true;
    }

    @Override
    public final boolean onBackClick() {
        // Posted, so the updating layout is rebuilt on the UI thread and transferType becomes 1.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                showUpdating();
                transferType = 1;
            }
        });
        return true;
    }

    @Override
    public final void onTransferStart(ATApkPackage apkPackage) {
        final IModuleUserService userService = (IModuleUserService) ((ServiceRegistry) getHostContext()).getService("module_service_user");
        // The package is handed over as the bytes of its JSON string; onComplete may arrive off
        // the UI thread, so its work is posted.
        userService.prepareUpdateApk(apkPackage.toJSONString().getBytes(), new ApkUpdateCallback() {
            @Override
            public final void onComplete(final File file) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public final void run() {
                        // A null file means preparation failed and the failed screen is shown.
                        if (file == null) {
                            Logger.logDebug("#Auto001-34574/10970011", "lanjie file == null showFailedDialog");
                            showFailedDialog();
                            return;
                        }
                        final IFragmentContainerManager fragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.instance)
                                .getService("fragment_manager_service");
                        // An alert on top, such as the exit confirmation, is closed so it does not
                        // stay over the result.
                        if (fragmentContainerManager.getTopFragment() instanceof NodeAlertDialogFragment) {
                            fragmentContainerManager.getTopFragment().hideKeyboardAndRemove();
                        }
                        // Cleared so that Back now closes at once without confirmation.
                        verifying = false;
                        titleText.setText("");
                        View contentView = LayoutInflater
                                .from(getHostContext())
                                .inflate(
                                        R.layout.layout_hotspot_transfer_successed_hotspot_transfer,
                                        null);
                        successButton = (CustomBtnMajorView) contentView.findViewById(R.id.cbm_hotspot_transfer_successed);
                        setContentView(contentView);
                        AppVersionInfo.playSound(R.raw.transmit_complete);
                        successButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                // Installation starts only when the user taps the success button,
                                // using the file prepared above.
                                userService.installApk(file);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public final void onTransferFailed() {
        // Posted so the failed layout is built on the UI thread.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                showFailedDialog();
            }
        });
    }

    @Override
    public final void onTransferProgress(ATApkPackage aTApkPackage, final int totalReadSize, final float speed) {
        // An infinite speed skips the whole update, leaving the previous text in place.
        if (!Float.isInfinite(speed)) {
            // Minutes left = (size of the first memo entry − bytes read) / 1024 / speed / 60, so
            // speed is taken as KB per second. Example: size 10485760 and 4194304 read leave 6144
            // KB; at speed 51.2 that is 120 s, or 2.0 minutes. A size that is not a plain int
            // makes parseInt throw.
            final float remainTime = (((float) (Integer.parseInt(aTApkPackage.getMemo().get(0).getSize()) - totalReadSize)) / 1024.0f) / speed / 60.0f;
            Logger.logDebug(TAG, "totalBytes:{?} totalReadSize:{?} speed:{?} remainTime:{?}", aTApkPackage.getMemo().get(0).getSize(), Integer.valueOf(totalReadSize), Float.valueOf(speed), Float.valueOf(remainTime));
            ThreadUtils.post(new Runnable() {
                @Override
                public final void run() {
                    // NaN comes up when, for example, nothing remains and speed is 0 (0/0), and it
                    // is treated as a failure.
                    if (Float.isNaN(remainTime)) {
                        Logger.logDebug(TAG, "remainTime NaN");
                        showFailedDialog();
                        return;
                    }
                    // Under 1 minute shows the one-minute text and over 60 shows the hour text.
                    // Otherwise the float is formatted into the minutes text, so 2.0 gives the
                    // minutes string filled with 2.0.
                    if (remainTime < 1.0f) {
                        remainTimeText.setText(remainTimeText.getResources().getString(R.string.offline_remote_remain_time_one_minute));
                    } else if (remainTime > 60.0f) {
                        remainTimeText.setText(remainTimeText.getResources().getString(R.string.offline_remote_remain_time_an_hour));
                    } else {
                        remainTimeText.setText(String.format(remainTimeText.getResources().getString(R.string.offline_remote_remain_time_minutes), Float.valueOf(remainTime)));
                    }
                }
            });
        }
    }

    @Override
    public final void onVerifyStart() {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                showUpdating();
                transferType = 2;
            }
        });
    }

    @Override
    public final void onRemainTimeUpdate(final float remainTime) {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                // A NaN remaining time ends the transfer: partial success if any city already
                // succeeded, otherwise the failed screen.
                if (Float.isNaN(remainTime)) {
                    Logger.logDebug(TAG, "remainTime NaN successUploadCityDataItems count:{?}", Integer.valueOf(HotSpotDataService.getInstance().getSuccessUploadCityDataItems().size()));
                    if (HotSpotDataService.getInstance().getSuccessUploadCityDataItems().size() > 0) {
                        onUploadPartiallySucceeded();
                        return;
                    } else {
                        showFailedDialog();
                        return;
                    }
                }
                // Same three bands as in onTransferProgress: under 1, over 60, otherwise the
                // formatted minutes.
                if (remainTime < 1.0f) {
                    remainTimeText.setText(String.format(remainTimeText.getResources().getString(R.string.offline_remote_remain_time_one_minute)));
                } else if (remainTime > 60.0f) {
                    remainTimeText.setText(String.format(remainTimeText.getResources().getString(R.string.offline_remote_remain_time_an_hour)));
                } else {
                    remainTimeText.setText(String.format(remainTimeText.getResources().getString(R.string.offline_remote_remain_time_minutes), Float.valueOf(remainTime)));
                }
            }
        });
    }

    @Override
    public final void onVerifyReady() {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                Logger.logDebug(TAG, "准备通知校验 总任务数量{?} 成功任务数量{?} 失败任务数量{?}", Integer.valueOf(HotSpotDataService.getInstance().getUploadingTasks().size()), Integer.valueOf(HotSpotDataService.getInstance().getSuccessUploadCityDataItems().size()), Integer.valueOf(HotSpotDataService.getInstance().getFailedUploadCityDataItems().size()));
                // True when exactly one task is still unfinished. Example: 5 tasks with 3
                // succeeded and 1 failed gives 5 − 1 = 4, so verifying is set.
                if (HotSpotDataService.getInstance().getUploadingTasks().size() - 1 == HotSpotDataService.getInstance().getSuccessUploadCityDataItems().size() + HotSpotDataService.getInstance().getFailedUploadCityDataItems().size()) {
                    Logger.logDebug(TAG, "显示校验");
                    verifying = true;
                }
            }
        });
    }

    @Override
    public final void onTaskError() {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                Logger.logDebug(TAG, "业务错误 总任务数量{?} 成功任务数量{?} 失败任务数量{?}", Integer.valueOf(HotSpotDataService.getInstance().getUploadingTasks().size()), Integer.valueOf(HotSpotDataService.getInstance().getSuccessUploadCityDataItems().size()), Integer.valueOf(HotSpotDataService.getInstance().getFailedUploadCityDataItems().size()));
                // Acts only when every task is done. Example: 3 tasks with 2 succeeded and 1
                // failed is partial success, while 0 succeeded is the failed screen. Otherwise it
                // waits for later callbacks.
                if (HotSpotDataService.getInstance().getUploadingTasks().size() == HotSpotDataService.getInstance().getSuccessUploadCityDataItems().size() + HotSpotDataService.getInstance().getFailedUploadCityDataItems().size()) {
                    if (HotSpotDataService.getInstance().getFailedUploadCityDataItems().size() == 0) {
                        onUploadAllSucceeded();
                        AppVersionInfo.playSound(R.raw.transmit_complete);
                    } else if (HotSpotDataService.getInstance().getSuccessUploadCityDataItems().size() > 0) {
                        onUploadPartiallySucceeded();
                    } else {
                        showFailedDialog();
                    }
                    // The task lists are reset only after a result is chosen, so counts from this
                    // run do not mix with the next.
                    HotSpotDataService.getInstance().resetUploadTasks();
                }
            }
        });
    }

    @Override
    public final void onDownloadComplete() {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                Logger.logDebug(TAG, "完成下载 总任务数量{?} 成功任务数量{?} 失败任务数量{?}", Integer.valueOf(HotSpotDataService.getInstance().getUploadingTasks().size()), Integer.valueOf(HotSpotDataService.getInstance().getSuccessUploadCityDataItems().size()), Integer.valueOf(HotSpotDataService.getInstance().getFailedUploadCityDataItems().size()));
                // Same completion rule as onTaskError: all done with no failures plays the
                // completion sound, mixed results count as partial, and no successes show the
                // failed screen.
                if (HotSpotDataService.getInstance().getUploadingTasks().size() == HotSpotDataService.getInstance().getSuccessUploadCityDataItems().size() + HotSpotDataService.getInstance().getFailedUploadCityDataItems().size()) {
                    if (HotSpotDataService.getInstance().getFailedUploadCityDataItems().size() == 0) {
                        onUploadAllSucceeded();
                        AppVersionInfo.playSound(R.raw.transmit_complete);
                    } else if (HotSpotDataService.getInstance().getSuccessUploadCityDataItems().size() > 0) {
                        onUploadPartiallySucceeded();
                    } else {
                        showFailedDialog();
                    }
                    HotSpotDataService.getInstance().resetUploadTasks();
                }
            }
        });
    }

    @Override
    public final void onCityUploaded(final ATUploadCityDataItem item) {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                // A null item counts as failure; unlike the other completion paths, this one
                // decides from the current lists without checking that every task is done.
                if (item == null) {
                    showFailedDialog();
                    return;
                }
                if (HotSpotDataService.getInstance().getFailedUploadCityDataItems().size() == 0) {
                    onUploadAllSucceeded();
                    AppVersionInfo.playSound(R.raw.transmit_complete);
                } else if (HotSpotDataService.getInstance().getSuccessUploadCityDataItems().size() > 0) {
                    onUploadPartiallySucceeded();
                } else {
                    showFailedDialog();
                }
                // Resets the task lists here too, after the result is chosen.
                HotSpotDataService.getInstance().resetUploadTasks();
            }
        });
    }

    /**
     * Replaces the content with the failed layout; its button uses backClickListener as a non-back
     * view, so tapping it closes the fragment directly.
     */
    public final void showFailedDialog() {
        IFragmentContainerManager fragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.instance).getService("fragment_manager_service");
        if (fragmentContainerManager.getTopFragment() instanceof NodeAlertDialogFragment) {
            fragmentContainerManager.getTopFragment().hideKeyboardAndRemove();
        }
        this.verifying = false;
        // The title is cleared, as on the success screen; showUpdating restores it.
        this.titleText.setText("");
        View contentView = LayoutInflater.from(getHostContext()).inflate(R.layout.layout_hotspot_transfer_failed_hotspot_transfer, null);
        contentView.findViewById(R.id.cbm_hotspot_transfer_failed).setOnClickListener(this.backClickListener);
        setContentView(contentView);
    }

    /**
     * Only closes an alert on top and clears verifying; the content area is left as it is.
     */
    public final void onUploadAllSucceeded() {
        IFragmentContainerManager fragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.instance).getService("fragment_manager_service");
        if (fragmentContainerManager.getTopFragment() instanceof NodeAlertDialogFragment) {
            fragmentContainerManager.getTopFragment().hideKeyboardAndRemove();
        }
        this.verifying = false;
    }

    /**
     * Same steps as onUploadAllSucceeded, closing an alert on top and clearing verifying.
     */
    public final void onUploadPartiallySucceeded() {
        IFragmentContainerManager fragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.instance).getService("fragment_manager_service");
        if (fragmentContainerManager.getTopFragment() instanceof NodeAlertDialogFragment) {
            fragmentContainerManager.getTopFragment().hideKeyboardAndRemove();
        }
        this.verifying = false;
    }

    /**
     * Inflates a new updating layout each time and rebinds remainTimeText to it, so progress
     * callbacks write into the view that is currently shown.
     */
    public final void showUpdating() {
        this.verifying = true;
        this.titleText.setText(R.string.hotspot_transfer_text_hotspot_transfer_title);
        View contentView = LayoutInflater.from(getHostContext()).inflate(R.layout.layout_hotspot_transfer_updating_hotspot_transfer, null);
        this.remainTimeText = (TextView) contentView.findViewById(R.id.stv_text_hotspot_transfer_updating_title);
        // Starts with the calculating text until the first remaining-time value arrives.
        this.remainTimeText.setText(this.remainTimeText.getResources().getString(R.string.offline_remote_cal_remain_time));
        setContentView(contentView);
    }

    final void setContentView(View content) {
        // A null container makes this a no-op; otherwise the old content is dropped before the new
        // view is added.
        if (this.container != null) {
            this.container.removeAllViews();
        }
        if (this.container != null) {
            this.container.addView(content);
        }
    }
}
