/*
 * Checks a server for a newer app build, asks the user about it, and downloads or installs the
 * package. requestUpdate sends the query with an 8-second timeout. AppUpdateCallBack parses the
 * reply and stores it in updateInfo and shared preferences, then notifyUpdateResult passes it to
 * handleUpdateResponse, which picks the file name and may post the update dialog. The dialog's
 * buttons lead to installUpdate, which installs a verified file on disk or starts a download. The
 * per-request type ("auto" or "check") decides toasts, the do-not-remind option and tip
 * suppression, and every state change goes through updateDownloadStatus.
 */
package com.autonavi.map.appdownload;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.autonavi.amapauto.R;
import com.autonavi.framework.widget.BaseScrollView;
import com.autonavi.common.model.Callback;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.auto.AutoAboutFragment;
import com.autonavi.map.appdownload.AutoAppUpdateGloabl.EDownLoadStatus;
import com.autonavi.service.inter.IFragmentContainerManager;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnRadio1View;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.ApkFileUtil;
import unnamed.ApkUpdateTask;
import unnamed.AppVersionInfo;
import unnamed.ChannelIdProvider;
import unnamed.ConstraintSetHelper;
import unnamed.DriveService;
import unnamed.FileMd5Util;
import unnamed.FileUtil2;
import unnamed.FragmentManagerService;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.SoftwareUpdateSender;
import unnamed.StatisticsLogger2;
import unnamed.ToastUtil;

/**
 * 自动版安装包升级管理类
 */
public final class AutoAppUpdateManager {
    /**
     * Shared instance, created on demand by getInstance; isSameAsPointVersion reads its
     * preferences and treats a missing instance as a match.
     */
    public static AutoAppUpdateManager instance;
    private final String logTag = "dfsu [AutoAppUpdateManager] ";
    private final long requestTimeout = 8000;
    public  Handler       uiHandler;
    public  Handler       timeoutHandler;
    /**
     * Latest server answer, or an empty task before any reply; its status field holds the current
     * download state that updateDownloadStatus publishes.
     */
    public  ApkUpdateTask updateInfo;
    /**
     * Download file name built by buildVersionKey from the latest answer; it is appended to the
     * download directory for install, delete and download.
     */
    String  finishFile;
    /**
     * Reset to 0 when a reply is parsed or the request fails.
     */
    public  int     requestState;
    String  type;           // request type 记录请求类型
    /**
     * Copied from updateInfo in handleUpdateResponse and persisted by installUpdate; downloadApk
     * passes it to the downloader.
     */
    private String  downloadUrl;
    StatusListener statusListener;
    View      updateView;
    BaseScrollView        scrollView;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    SkinConstraintLayout                    constraintLayout;
    /**
     * Handle of the running update query, cancelled when the timeout fires.
     */
    Callback.Cancelable              cancelable;
    /**
     * Backed by the "appUpdateInfo" preference file. It holds the saved version triple
     * (app_appver, app_autodiv, app_build) used to suppress repeat tips, the "point" triple of the
     * last server answer, and the stored package details.
     */
    public  SharedPreferences prefs;
    private Runnable          timeoutTask;
    /**
     * Free space, in bytes, that must remain after the package is stored.
     */
    private long              requiredSpace;
    SharedPreferences.Editor prefsEditor;

    public AutoAppUpdateManager() {
        // Runs on the main looper 8000 ms after a query is sent, unless the reply or a failure
        // removes it first.
        timeoutTask = new Runnable() {
            @Override
            public final void run() {
                if ("check".equals(type)) {
                    ToastUtil.showToast(R.string.user_request_timeout);
                }
                // Returning to DOWNLOAD_CHECK lets the next requestUpdate pass its
                // DOWNLOAD_CHECKING guard instead of waiting for a reply that was cancelled.
                updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                Logger.logTag(logTag + "doCacnleRequestUpdate : mCancelable = {?}", cancelable);
                if (cancelable != null) {
                    cancelable.cancel();
                }
            }
        };
        // 10 * 1024 * 1024 = 10,485,760 bytes, the headroom checked in installUpdate.
        requiredSpace = 10 * 1024 * 1024;
        requestState = 0;
        // Both handlers post to the main thread. The separate timeout handler lets callers clear
        // all its pending work with removeCallbacksAndMessages without touching dialog posts on
        // uiHandler.
        uiHandler = new Handler(Looper.getMainLooper());
        timeoutHandler = new Handler(Looper.getMainLooper());
        // Caps the release-notes scroll view once the dialog layout is first measured.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the height cap is
                // applied once; API 16 renamed the removal method, hence the version branch.
                if (Build.VERSION.SDK_INT >= 16) {
                    updateView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    updateView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (scrollView != null && constraintLayout != null) {
                    ConstraintSetHelper constraintSetHelper = new ConstraintSetHelper();
                    constraintSetHelper.cloneFrom(constraintLayout);
                    // A scroll view taller than this dimension is constrained to it; shorter ones
                    // keep their own height.
                    int dimension = (int) AppContextHolder2.app.getApplicationContext().getResources().getDimension(R.dimen.auto_dimen2_168);
                    if (scrollView.getHeight() > dimension) {
                        constraintSetHelper.constrainHeight(scrollView.getId(), dimension);
                    }
                    constraintSetHelper.applyTo(constraintLayout);
                }
            }
        };

        if (updateInfo == null) {
            updateInfo = new ApkUpdateTask();
        }
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = AppContextHolder2.app.getSharedPreferences("appUpdateInfo", 0);
        prefsEditor = prefs.edit();
        String savedAppVersion = prefs.getString("app_appver", "");
        String savedAutoDiv = prefs.getString("app_autodiv", "");
        String savedBuild = prefs.getString("app_build", "");
        // Seeds the saved triple with the running build only when all three values are empty, e.g.
        // on first launch. Until the user opts out of a newer build, isTipUpdateNeeded then
        // compares server answers against the installed build.
        if ((savedAppVersion == null || "".equals(savedAppVersion)) && (savedAutoDiv == null || "".equals(savedAutoDiv)) && (savedBuild == null || "".equals(savedBuild))) {
            String appVersion = "" + AppVersionInfo.getAppVersion();
            String channelId = ChannelIdProvider.getChannelId();
            String buildNumber = AppVersionInfo.getBuildNumber();
            prefsEditor.putString("app_appver", appVersion);
            prefsEditor.putString("app_autodiv", channelId);
            prefsEditor.putString("app_build", buildNumber);
            prefsEditor.commit();
        }
    }

    public final void setStatusListener(StatusListener listener) {
        Logger.logTag(logTag + "setDownLoadStatusListener : ...", new Object[0]);
        statusListener = listener;
    }

    /**
     * Created on the first call and reused after that.
     */
    public static AutoAppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AutoAppUpdateManager();
        }
        return instance;
    }

    public final void installUpdate(ApkUpdateTask apkUpdateTask) {
        // Example: a 40 MiB package needs 50 MiB free. getAvailableSpace returns -1 on failure, so
        // any non-negative size also fails this check then.
        if (apkUpdateTask.fileSize + requiredSpace > getAvailableSpace(FileUtil2.getDownloadDir())) {
            ToastUtil.showToast(R.string.user_no_space_tips);
            updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
            return;
        }
        // The task and file details are stored before the file check, so getSavedMd5 below and
        // later sessions see this package's checksum.
        try {
            prefsEditor.putString("appInfo", apkUpdateTask.toJson().toString());
            prefsEditor.putInt("appDownLoadProgress", 0);
            prefsEditor.putString("app_md5", apkUpdateTask.md5);
            prefsEditor.putString("app_appver", apkUpdateTask.appVersion);
            prefsEditor.putString("app_autodiv", apkUpdateTask.autoDiv);
            prefsEditor.putString("app_build", apkUpdateTask.buildNumber);
            prefsEditor.putString("app_finishfile", finishFile);
            prefsEditor.putString("app_updateurl", downloadUrl);
            prefsEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Application application = AppContextHolder2.app;
        // Plain string concatenation, so any path separator must come from the download directory
        // string.
        File file = new File(FileUtil2.getDownloadDir() + finishFile);
        Logger.logTag(logTag + "installAppByExitApk : 检测已下载的APK path = {?}", this, file.getPath());
        boolean apkExists = false;
        if (file.exists()) {
            // The file is installed only if it matches the stored MD5 and ApkFileUtil accepts it
            // as a package; otherwise the failure dialog offers to delete it and check again.
            if (verifyFileMd5(getSavedMd5(), file) && ApkFileUtil.isApkValid(application, file.getAbsolutePath())) {
                ApkFileUtil.installApk(file);
            } else {
                showInstallFailedDialog(application);
            }
            apkExists = true;
        }
        // With no file yet, a download starts only when online; either way the user gets a toast.
        if (!apkExists) {
            if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.app.getApplicationContext())) {
                ToastUtil.showToast(AppContextHolder2.app.getResources().getString(R.string.ic_updating));
                downloadApk();
            } else {
                updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                ToastUtil.showToast(AppContextHolder2.app.getResources().getString(R.string.ic_net_error_tipinfo));
            }
        } else {
            // An existing file, whether installed or rejected, returns the state to
            // DOWNLOAD_CHECK.
            updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
        }
    }

    /**
     * Starts the downloader with the URL and file name taken from the last server answer, so
     * handleUpdateResponse must have run first.
     */
    public final void downloadApk() {
        StatisticsLogger2.logEvent("P00023", "B005");
        if (!AutoNetworkUtil.isNetworkConnected(AppContextHolder2.app.getApplicationContext())) {
            ToastUtil.showErrorToast(AppContextHolder2.app.getResources().getString(R.string.ic_net_error_tipinfo));
        } else {
            AutoAppDownLoader.getInstance().startDownload(downloadUrl, finishFile);
        }
    }

    public final void pauseDownload() {
        StatisticsLogger2.logEvent("P00023", "B004");
        // Only the download task is cancelled; nothing is deleted, and the state becomes
        // DOWNLOAD_PAUSE.
        if (AutoAppDownLoader.getInstance().downloadTask != null) {
            AutoAppDownLoader.getInstance().downloadTask.cancel();
        }
        updateDownloadStatus(EDownLoadStatus.DOWNLOAD_PAUSE);
    }

    /**
     * Asks the server whether a newer build exists. requestType is "auto" for background checks or
     * "check" for a user-started one, which toasts its results.
     */
    public final void requestUpdate(Context context, String requestType) {
        // Returns at once, changing no state, when the module service reports this feature as off.
        if (!((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter")).getBooleanValue(15104)) {
            return;
        }
        // When offline, an automatic check reports no update silently, while a manual one toasts.
        if (!AutoNetworkUtil.isNetworkConnected(context)) {
            updateInfo.message = AppContextHolder2.app.getString(R.string.auto_app_check_version);
            updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
            if ("auto".equals(requestType)) {
                notifyUpdateResult(false);
            } else {
                ToastUtil.showToast(AppContextHolder2.app.getResources().getString(R.string.auto_app_check_unnetwork));
            }
        } else {
            Logger.logTag(logTag + "doRequestUpdate : \n  type = {?}", requestType);
            // A query already in flight is not duplicated: the new request is dropped and type
            // keeps the earlier value.
            if (EDownLoadStatus.DOWNLOAD_CHECKING == updateInfo.status) {
                return;
            }
            // The callback, timeoutTask and the dialog all read type later to decide on toasts
            // and dialog contents.
            type = requestType;
            // A new query goes out unless the state is DOWNLOAD_CHECK and an answer was already
            // received; any other state, such as paused, also forces a fresh query.
            if (EDownLoadStatus.DOWNLOAD_CHECK != updateInfo.status || !AutoAppUpdateGloabl.isAppUpdateRequested()) {
                AppUpdateRequest appUpdateRequest = new AppUpdateRequest();
                appUpdateRequest.type = requestType;
                appUpdateRequest.build = AppVersionInfo.getBuildNumber();
                appUpdateRequest.appver = "" + AppVersionInfo.getAppVersion();
                Logger.logTag(logTag + " doRequestUpdate : \n request.type = {?} , request.build = {?} ,request.appver = {?}", appUpdateRequest.type, appUpdateRequest.build, appUpdateRequest.appver);
                // The state moves to DOWNLOAD_CHECKING before the timeout is armed, so the guard
                // above blocks repeats for up to 8000 ms.
                updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECKING);
                timeoutHandler.postDelayed(timeoutTask, 8000);
                cancelable = AppContextHolder2.executeRequest(new AppUpdateCallBack(), appUpdateRequest);
            } else {
                // The cached answer is reported as the first one was: with no download URL, the
                // running build is already the latest.
                if (updateInfo.downloadUrl.length() <= 0 && "check".equals(type)) {
                    ToastUtil.showInfoToast(R.string.auto_app_yet_new);
                }
                // A non-empty URL re-runs handleUpdateResponse with the cached task.
                notifyUpdateResult(updateInfo.downloadUrl.length() > 0);
            }
        }
    }

    /**
     * Acts on a positive answer by storing the URL and file name. Automatic checks then decide
     * whether to prompt; manual ones always prompt when there is a URL.
     */
    private void handleUpdateResponse() {
        if (updateInfo == null) {
            return;
        }
        downloadUrl = updateInfo.downloadUrl;
        // Example: appVersion "5.1", autoDiv "C01" and build "220" give the file name "5.1C01220".
        finishFile = buildVersionKey(updateInfo);
        if ("auto".equals(type)) {
            ApkUpdateTask apkUpdateTask = updateInfo;
            boolean isTipUpdateNeeded = isTipUpdateNeeded(apkUpdateTask);
            Logger.logTag(logTag + "handleAuto : 是否提示升级  isTipUpdateApp = {?}", Boolean.valueOf(isTipUpdateNeeded));
            // A second bundle follows the one sent by notifyUpdateResult, this time carrying the
            // prompt decision.
            if (!isTipUpdateNeeded) {
                sendSoftwareUpdateBundle(false);
            } else {
                sendSoftwareUpdateBundle(true);
                // The dialog needs a download URL here and, inside showUpdateDialogIfOnline, a
                // network connection.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    showUpdateDialogIfOnline(apkUpdateTask);
                }
            }
        } else if ("check".equals(type)) {
            boolean dialogShown = false;
            ApkUpdateTask apkUpdateTask = updateInfo;
            if (!TextUtils.isEmpty(downloadUrl)) {
                showUpdateDialogIfOnline(apkUpdateTask);
                dialogShown = true;
            }
            // A URL counts as shown even when offline suppresses the dialog, so no toast appears
            // then.
            if (!dialogShown) {
                ToastUtil.showInfoToast(R.string.user_newest_version_tips);
            }
        }
    }

    /**
     * Central state setter: stores the status on updateInfo and tells the listener.
     * DOWNLOAD_APK_CHECK_ERROR opens the failure dialog instead; that dialog first sets
     * DOWNLOAD_CHECK, so the listener still hears a state.
     */
    public final void updateDownloadStatus(EDownLoadStatus status) {
        updateInfo.status = status;
        if (EDownLoadStatus.DOWNLOAD_APK_CHECK_ERROR == status) {
            showInstallFailedDialog(AppContextHolder2.app);
            return;
        }
        if (statusListener != null) {
            Logger.logTag(logTag + "onStatusChange : status = {?}", status);
            statusListener.onUpdate(updateInfo);
        }
    }

    private void showUpdateDialogIfOnline(ApkUpdateTask apkUpdateTask) {
        if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.app.getApplicationContext())) {
            showUpdateDialog(apkUpdateTask);
        }
    }

    /**
     * Builds and shows the update dialog on the main thread; each exit that skips the dialog
     * resets the state to DOWNLOAD_CHECK.
     */
    private void showUpdateDialog(final ApkUpdateTask apkUpdateTask) {
        Logger.logTag(logTag + " updateAppDialog : response = {?}", apkUpdateTask);
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                Logger.logTag(logTag + " updateAppDialog in Runnable: response = {?}", apkUpdateTask);
                // An automatic prompt is skipped when the base map service is unavailable or
                // navigation is running.
                if ("auto".equals(type)) {
                    ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.app;
                    if (!((IModuleMapService) serviceRegistry.getService("module_service_basemap")).checkAvailable(serviceRegistry)) {
                        updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                        return;
                    }
                    boolean isNavigating = isNavigating();
                    Logger.logTag(logTag + " updateAppDialog in Runnable: isNaving = {?}", Boolean.valueOf(isNavigating));
                    if (isNavigating) {
                        updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                        return;
                    }
                } else {
                    ((FragmentManagerService) ((ServiceRegistry) AppContextHolder2.app).getService("fragment_manager_service")).clearFragments();
                    // A manual prompt appears only when, after fragments are cleared, the current
                    // fragment is the about page or an alert dialog.
                    if (!(AutoNodeFragment.getCurrentFragment() instanceof AutoAboutFragment) && !(AutoNodeFragment.getCurrentFragment() instanceof NodeAlertDialogFragment)) {
                        updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                        return;
                    }
                }
                // The view is inflated on every call and kept in fields so the layout listener can
                // reach it.
                updateView = LayoutInflater.from(AppContextHolder2.app.getApplicationContext()).inflate(R.layout.layout_nolongerreminding_update, null);
                updateView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                ((SkinTextView) updateView.findViewById(R.id.stv_text_version)).setText(apkUpdateTask.versionText);
                constraintLayout = (SkinConstraintLayout) updateView.findViewById(R.id.cl_nolongerreminding);
                scrollView = (BaseScrollView) updateView.findViewById(R.id.sv_update_text);
                View view = updateView;
                final CustomBtnRadio1View checkBox = (CustomBtnRadio1View) view.findViewById(R.id.cbr_update);
                SkinTextView noLongerRemindText = (SkinTextView) view.findViewById(R.id.stv_text_nolongerreminding);
                // Only automatic prompts offer the do-not-remind option, and the text beside the
                // box toggles it too. Visibility 0 is VISIBLE and 8 is GONE.
                if ("auto".equals(type)) {
                    checkBox.setVisibility(0);
                    noLongerRemindText.setVisibility(0);
                    checkBox.setSelected(false);
                    noLongerRemindText.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            checkBox.toggle();
                        }
                    });
                    checkBox.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            checkBox.toggle();
                        }
                    });
                } else {
                    checkBox.setVisibility(8);
                    noLongerRemindText.setVisibility(8);
                }
                if ("auto".equals(type)) {
                    StatisticsLogger2.logEvent("P00001", "B069");
                }
                NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(AppContextHolder2.app.getApplicationContext()).setCustomView(view).setTitle(R.string.update_update_dialog_title_text);
                builder.extraTitleSpacing = true;
                builder.dismissOnTouch = true;
                // On "update now", tasks whose versionTag reads "autov3" before the first comma
                // install at once; all others get a confirmation dialog first.
                NodeAlertDialogFragment.Builder dialogBuilder = builder.setPositiveButton(R.string.user_update_now, new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment fragment) {
                        if (TextUtils.equals(type, "auto")) {
                            StatisticsLogger2.logEvent("P00001", "B030");
                        } else {
                            JSONObject params = new JSONObject();
                            try {
                                params.put("type", "立即更新");
                            } catch (JSONException e) {
                                Logger.logTagError("Exception", e, new Object[0]);
                            }
                            StatisticsLogger2.logEvent("P00023", "B006", params);
                        }
                        Logger.logTag(logTag + "updateAppDialog 立即更新 ：checkBox.isChecked = {?} ", Boolean.valueOf(checkBox.isChecked()));
                        // A null versionTag becomes the empty tag and takes the confirmation path.
                        String tag = apkUpdateTask.versionTag != null ? apkUpdateTask.versionTag.split(",")[0] : "";
                        if ("autov3".equals(tag)) {
                            installUpdate(apkUpdateTask);
                            return;
                        }
                        NodeAlertDialogFragment.Builder confirmBuilder = new NodeAlertDialogFragment.Builder(AppContextHolder2.app.getApplicationContext()).setTitle(R.string.user_remind).setSubtitle(R.string.user_update_tips).setPositiveButton(R.string.user_continue_update, new NodeAlertDialogFragment.ButtonListener() {
                            @Override
                            public final void onClick(NodeAlertDialogFragment fragment) {
                                installUpdate(apkUpdateTask);
                            }
                        }).setNegativeButton(R.string.user_next_time, new NodeAlertDialogFragment.ButtonListener() {
                            @Override
                            public final void onClick(NodeAlertDialogFragment fragment) {
                                updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                            }
                        });
                        // Runs before the confirmation is dismissed and returns the state to
                        // DOWNLOAD_CHECK.
                        confirmBuilder.beforeDismissListener = new NodeAlertDialogFragment.ButtonListener() {
                            @Override
                            public final void onClick(NodeAlertDialogFragment fragment) {
                                updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                            }
                        };
                        AppVersionInfo.showDialog(AppContextHolder2.app, confirmBuilder);
                    }
                }).setNegativeButton(R.string.user_next_time, new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment fragment) {
                        // On "later" for automatic checks, app_tipupdate stores whether to remind
                        // again, and a ticked box also saves this task's version triple as the
                        // saved triple.
                        if (TextUtils.equals(type, "auto")) {
                            StatisticsLogger2.logEvent("P00001", "B031");
                            if (checkBox.isChecked()) {
                                StatisticsLogger2.logEvent("P00001", "B070");
                            }
                            prefsEditor.putBoolean("app_tipupdate", !checkBox.isChecked());
                            prefsEditor.commit();
                            // With the triple saved, isTipUpdateNeeded finds a match on the next
                            // automatic check and reads app_tipupdate as false, so this build is
                            // not prompted again. A different build does not match and is
                            // prompted.
                            if (checkBox.isChecked()) {
                                prefsEditor.putString("app_appver", apkUpdateTask.appVersion);
                                prefsEditor.putString("app_autodiv", apkUpdateTask.autoDiv);
                                prefsEditor.putString("app_build", apkUpdateTask.buildNumber);
                                prefsEditor.commit();
                            }
                        } else {
                            JSONObject params = new JSONObject();
                            try {
                                params.put("type", "下次再说");
                            } catch (JSONException e) {
                                Logger.logTagError("Exception", e, new Object[0]);
                            }
                            StatisticsLogger2.logEvent("P00023", "B006", params);
                        }
                        updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                    }
                });
                // Closing the dialog without a button still returns the state to DOWNLOAD_CHECK.
                dialogBuilder.beforeDismissListener = new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment fragment) {
                        updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                    }
                };
                ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.app).getService("fragment_manager_service")).showAlertDialog(dialogBuilder);
            }
        });
    }

    /**
     * Shows the update-failed dialog unless navigation is running; in both cases the state goes to
     * DOWNLOAD_CHECK first.
     */
    private void showInstallFailedDialog(final Context context) {
        updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
        if (!isNavigating()) {
            final NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(context);
            builder.setTitle(R.string.user_update_failed);
            builder.setSubtitle(R.string.user_download_error);
            builder.setPositiveButton(R.string.auto_apk_update_again, new NodeAlertDialogFragment.ButtonListener() {
                @Override
                public final void onClick(NodeAlertDialogFragment fragment) {
                    // Retry deletes the bad file and starts a manual check, which can lead back to
                    // a fresh download.
                    deleteApkFile(finishFile);
                    requestUpdate(context, "check");
                }
            }).setNegativeButton(R.string.auto_apk_update_next, new NodeAlertDialogFragment.ButtonListener() {
                @Override
                public final void onClick(NodeAlertDialogFragment fragment) {
                    deleteApkFile(finishFile);
                }
            }).beforeDismissListener = new NodeAlertDialogFragment.ButtonListener() {
                @Override
                public final void onClick(NodeAlertDialogFragment fragment) {
                    updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                }
            };
            // Clears anything pending on the timeout handler, including a queued timeoutTask,
            // before posting the dialog there.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler.post(new Runnable() {
                @Override
                public final void run() {
                    AppVersionInfo.showDialog(AppContextHolder2.app, builder);
                }
            });
        }
    }

    /**
     * Deletes the package at the same path that installUpdate checks.
     */
    public static void deleteApkFile(String fileName) {
        ApkFileUtil.deleteFile(new File(FileUtil2.getDownloadDir() + fileName), true);
    }

    /**
     * Returns true only for an existing file whose computed MD5 equals the expected one, ignoring
     * letter case. A null or missing file, an empty expectation or a failed hash gives false.
     */
    public static boolean verifyFileMd5(String expectedMd5, File file) {
        if (file == null || !file.exists() || TextUtils.isEmpty(expectedMd5)) {
            return false;
        }
        String actualMd5 = FileMd5Util.computeMd5(file);
        if (actualMd5 == null) {
            return false;
        }
        return expectedMd5.equalsIgnoreCase(actualMd5);
    }

    /**
     * MD5 stored by installUpdate, or empty, which makes verifyFileMd5 return false.
     */
    public final String getSavedMd5() {
        if (prefs == null) {
            return "";
        }
        return prefs.getString("app_md5", "");
    }

    public static String buildVersionKey(ApkUpdateTask apkUpdateTask) {
        return apkUpdateTask.appVersion + apkUpdateTask.autoDiv + apkUpdateTask.buildNumber;
    }

    /**
     * Free bytes at path, computed as block size times available blocks in long arithmetic, e.g.
     * 4096 × 2560 = 10,485,760; returns -1 if StatFs throws.
     */
    private static long getAvailableSpace(String path) {
        try {
            StatFs statFs = new StatFs(path);
            long blockSize = statFs.getBlockSize();
            return blockSize * statFs.getAvailableBlocks();
        } catch (Exception e) {
            Logger.logTagError("Exception", e, new Object[0]);
            return -1;
        }
    }

    /**
     * Asks the drive service whether navigation is active; the prompt and failure dialogs are
     * withheld while it is.
     */
    static boolean isNavigating() {
        boolean isNavigating = ((DriveService) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_drive")).isNavigating();
        Logger.logTag("dfsu [AutoAppUpdateManager]  isNaving : isNaving = {?}", Boolean.valueOf(isNavigating));
        return isNavigating;
    }

    /**
     * Decides whether an automatic check prompts. It is always true for manual checks or without
     * preferences; for an answer matching the saved triple it is the stored app_tipupdate flag
     * (default true); for any other answer it is true. Example: after the box is ticked for build
     * 220, a later answer for 220 gives false and one for 221 gives true.
     */
    private boolean isTipUpdateNeeded(ApkUpdateTask apkUpdateTask) {
        if (prefs == null) {
            return true;
        }
        if ("check".equals(type)) {
            return true;
        }
        String savedAppVersion = prefs.getString("app_appver", "");
        String savedAutoDiv = prefs.getString("app_autodiv", "");
        String savedBuild = prefs.getString("app_build", "");
        try {
            if (savedAppVersion.equals(apkUpdateTask.appVersion) && savedAutoDiv.equals(apkUpdateTask.autoDiv) && savedBuild.equals(apkUpdateTask.buildNumber)) {
                boolean tipUpdate = prefs.getBoolean("app_tipupdate", true);
                Logger.logDebug(logTag, "isTipUpdate={?}", Boolean.valueOf(tipUpdate));
                return tipUpdate;
            }
        } catch (Exception e) {
            Logger.logTag(logTag + "isSameApp2Aos: e = {?}", e);
        }
        return true;
    }

    /**
     * True when the given triple equals the last server answer stored under the "point" keys. With
     * no instance or preferences it reports a match, so the callback then writes nothing.
     */
    public static boolean isSameAsPointVersion(String appVersion, String autoDiv, String buildNumber) {
        if (instance == null) {
            return true;
        }
        if (instance.prefs == null) {
            return true;
        }
        String pointAppVersion = instance.prefs.getString("app_appver_point", "");
        String pointAutoDiv = instance.prefs.getString("app_autodiv_point", "");
        String pointBuild = instance.prefs.getString("app_build_point", "");
        try {
            return pointAppVersion.equals(appVersion) && pointAutoDiv.equals(autoDiv) && pointBuild.equals(buildNumber);
        } catch (Exception e) {
            return false;
        }
    }

    private static void sendSoftwareUpdateBundle(boolean softwareUpdate) {
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        nodeFragmentBundle.putBoolean("software_update", softwareUpdate);
        SoftwareUpdateSender.getInstance().send(nodeFragmentBundle);
    }

    /**
     * Publishes whether an update exists and, if so, acts on updateInfo, so callers must store the
     * answer there first.
     */
    final void notifyUpdateResult(boolean hasUpdate) {
        sendSoftwareUpdateBundle(hasUpdate);
        if (hasUpdate) {
            handleUpdateResponse();
        }
    }

    /**
     * Parses a reply on its own and returns true when ApkFileUtil.compareVersion returns 1 for the
     * app version, the channel id or the build number against the reply's values, checked in that
     * order.
     */
    public static boolean isUpdateAvailable(byte[] data) {
        ApkUpdateTask apkUpdateTask = new ApkUpdateTask();
        try {
            apkUpdateTask.parser(data);
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
        String appVersion = "" + AppVersionInfo.getAppVersion();
        String channelId = ChannelIdProvider.getChannelId();
        String buildNumber = AppVersionInfo.getBuildNumber();
        if (ApkFileUtil.compareVersion(appVersion, apkUpdateTask.appVersion) == 1) {
            return true;
        }
        // The first four characters of both channel ids are skipped, so each must be at least four
        // characters long or substring throws.
        return ApkFileUtil.compareVersion(channelId.substring(4), apkUpdateTask.autoDiv.substring(4)) == 1 || ApkFileUtil.compareVersion(buildNumber, apkUpdateTask.buildNumber) == 1;
    }

    /**
     * Receives the answer to the update query: prepare turns the raw bytes into a task, callback
     * acts on it, and error handles a failed request.
     */
    class AppUpdateCallBack implements Callback.PrepareCallback {
        private AppUpdateCallBack() {
        }

        @Override
        public void callback(Object result) {
            callback((ApkUpdateTask) result);
        }

        @Override
        public Object prepare(Object data) {
            return parseResponse((byte[]) data);
        }

        /**
         * Clears the timeout, stores the answer and records it as the new point version if it
         * differs. It then reports either no update (empty URL) or an update with a formatted
         * message.
         */
        public void callback(ApkUpdateTask apkUpdateTask) {
            Logger.logTag(logTag + " AppUpdateCallBack getDepinfo : \n response = " + apkUpdateTask, new Object[0]);
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
            // A null answer counts as no update; only manual checks toast.
            if (apkUpdateTask == null) {
                updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                if ("check".equals(type)) {
                    ToastUtil.showInfoToast(R.string.user_net_request_failed);
                }
                notifyUpdateResult(false);
                return;
            }
            updateInfo = apkUpdateTask;
            // Marks an answer as received, so later requests in DOWNLOAD_CHECK reuse updateInfo
            // instead of querying again.
            AutoAppUpdateGloabl.setAppUpdateRequested(true);
            // Only a build that differs from the last answer refreshes the point keys and message;
            // an automatic check also sets hasNewVersion.
            if (!isSameAsPointVersion(apkUpdateTask.appVersion, apkUpdateTask.autoDiv, apkUpdateTask.buildNumber)) {
                if ("auto".equals(type)) {
                    prefsEditor.putBoolean("hasNewVersion", true).commit();
                }
                prefsEditor.putString("app_appver_point", apkUpdateTask.appVersion);
                prefsEditor.putString("app_autodiv_point", apkUpdateTask.autoDiv);
                prefsEditor.putString("app_build_point", apkUpdateTask.buildNumber);
                prefsEditor.putString("app_new_version", apkUpdateTask.message);
                prefsEditor.commit();
            }
            Logger.logTag(logTag + " APK更新地址 AppUpdateCallBack : \n mType = {?} , response.mIndirectUrl = {?}", type, apkUpdateTask.downloadUrl);
            // Every path leaves the state at DOWNLOAD_CHECK; the URL alone decides whether an
            // update is reported.
            if (apkUpdateTask.downloadUrl.length() <= 0) {
                updateInfo.message = AppContextHolder.getContext().getString(R.string.auto_app_yet_new);
                updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
                if ("check".equals(type)) {
                    ToastUtil.showInfoToast(R.string.auto_app_yet_new);
                }
                notifyUpdateResult(false);
                return;
            }
            // The message is wrapped in the has-new-version string, so it holds either the parsed
            // text or the stored previous message.
            updateInfo.message = AppContextHolder.getFormattedString(R.string.auto_app_has_new, updateInfo.message);
            updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
            notifyUpdateResult(true);
        }

        /**
         * A failed request removes the timeout task, clears requestState and returns to
         * DOWNLOAD_CHECK; only non-automatic checks toast.
         */
        @Override
        public void error(Throwable throwable, boolean flag) {
            timeoutHandler.removeCallbacks(timeoutTask);
            requestState = 0;
            updateDownloadStatus(EDownLoadStatus.DOWNLOAD_CHECK);
            if (!"auto".equals(type)) {
                ToastUtil.showErrorToast(AppContextHolder2.app.getResources().getString(R.string.auto_app_check_unnetwork));
            }
        }

        /**
         * Always returns a task, never null. The message is pre-filled from the last stored
         * message (or a built-in default), so a reply without one keeps it, and parse errors are
         * only printed.
         */
        private ApkUpdateTask parseResponse(byte[] data) {
            requestState = 0;
            try {
                Logger.logTag(logTag + "\n prepare : 请求是否有apk升级结果 responseData = {?}", new String(data, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ApkUpdateTask apkUpdateTask = new ApkUpdateTask();
            apkUpdateTask.message = prefs.getString("app_new_version", "新版本");
            try {
                apkUpdateTask.parser(data);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return apkUpdateTask;
        }
    }

    /**
     * Action run when a step finishes; ApkFileReadyAction implements it to hand over a ready file.
     */
    public interface CompleteAction {
        void onComplete();
    }

    /**
     * Receives state changes from updateDownloadStatus; this class calls only onUpdate, passing
     * updateInfo.
     */
    public interface StatusListener {
        void onError(ApkUpdateTask apkUpdateTask, Throwable throwable);

        void onUpdate(ApkUpdateTask apkUpdateTask);
    }
}
