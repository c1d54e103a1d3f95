/*
 * Checks an update server for a newer package of this app, asks the user whether to install it,
 * downloads it and hands the verified file to the system package installer. requestUpdate sends
 * the request and arms an 8-second timeout; AppUpdateCallBack parses the answer and passes it
 * through handleAuto or handleCheck to updateAppDialog, whose buttons lead to doStartDownLoadFile,
 * which either installs an already downloaded file or starts AutoAppDownLoader. Versions offered,
 * the user's "don't remind" choice, the MD5 and the file name are kept in the "appUpdateInfo"
 * SharedPreferences through one shared editor. Every status change is written into one
 * UpdateAppDto and passed to the registered IDownLoadStatus listener, with DOWNLOAD_CHECK as the
 * idle state.
 */
package com.autonavi.minimap.appdownload;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.MapDefaultFragment;
import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.common.utils.CommonUtils;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.common.utils.Md5Utility;
import com.autonavi.common.utils.NetworkUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.appdownload.AppUpdateRequest;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.NodeFragmentBundle;
import unnamed.NetworkParam;
import com.autonavi.navi.tools.AutoNaviEngine;
import com.autonavi.sdk.log.LogManager;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import unnamed.ApkFileUtil;
import unnamed.ApkUpdateTask;
import unnamed.AppContextHolder2;
import unnamed.AppVersionInfo;
import unnamed.ChannelIdProvider;
import unnamed.Logger2;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.MessageDispatcher;

public class AutoAppUpdateManager {
    /**
     * Expected first comma-separated item of the server's mDataVer; when it matches, the update
     * starts without the second confirmation dialog.
     */
    private static final String MAPDATEVERSION = "autov1";
    /**
     * Singleton slot filled lazily by getInstance and cleared by destory.
     */
    public static AutoAppUpdateManager instance;
    private static final boolean isSupportOfflineUpdaApp = false;
    private final String TAG = "dfsu [AutoAppUpdateManager] ";
    private AppUpdateInfo mAppUpdateInfo;
    /**
     * Handle of the update request in flight, kept so the timeout runnable and
     * doCacnleRequestUpdate can cancel it; null until the first request.
     */
    private Callback.Cancelable mCancelable;
    /**
     * Timeout action posted on mMainHandler by requestUpdate and removed when an answer or error
     * arrives.
     */
    private Runnable mCancleRequest;
    /**
     * Package URL taken from the last server answer; doContinueDownLoadFile downloads from it, so
     * it is null until a callback with a URL has run.
     */
    private String mDownLoadFileUrl;
    private IDownLoadStatus mDownLoadStatusListener;
    /**
     * One editor shared by every method here, so values staged by one method are written by
     * whichever commit runs next.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Name of the downloaded file under the APK save path, built by getFinishName from the last
     * answer; the partial download uses the same name plus ".tmp".
     */
    private String mFinishFileName;
    /**
     * 10 MB (10 × 1024 × 1024 bytes) that must stay free beyond the package size.
     */
    private long mSize10M = 10485760;
    private SharedPreferences mSPAppUpdateInfo;
    /**
     * Same preferences file as mSPAppUpdateInfo, opened separately.
     */
    public final SharedPreferences preferences = CC.getApplication().getSharedPreferences("appUpdateInfo", Context.MODE_PRIVATE);
    private UpdateAppDto mUpdateAppDto;
    /**
     * Mode of the current check, one of the CheckUpdateModel values; it decides whether toasts,
     * the checkbox and the screen checks apply.
     */
    private String mType;
    /**
     * Main-thread handler used only for the update dialog; destory clears it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Main-thread handler for the request timeout and the error dialog; the callback clears every
     * message on it, not only the timeout.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AutoAppUpdateManager() {
        // On timeout, the check returns to the idle state and the request is cancelled so a late
        // answer is not processed as current.
        this.mCancleRequest = new Runnable() {
            @Override
            public void run() {
                if (CheckUpdateModel.CHECK == AutoAppUpdateManager.this.mType) {
                    ToastHelper.showToast("请求超时，请重新检测");
                }
                AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
                AutoAppUpdateManager.this.doCacnleRequestUpdate();
            }
        };
        // The field has no initializer, so this always creates the DTO; onStatusChange writes into
        // it without a null check.
        if (this.mUpdateAppDto == null) {
            this.mUpdateAppDto = new UpdateAppDto();
        }
        this.mSPAppUpdateInfo = CC.getApplication().getSharedPreferences("appUpdateInfo", Context.MODE_PRIVATE);
        this.mEditor = this.mSPAppUpdateInfo.edit();
        // These three keys are the version that isTip2UpdateApp compares against;
        // saveVersionCompare2AOS and saveAppUpdateInfo overwrite them later.
        String savedAppVer = this.mSPAppUpdateInfo.getString(AppUpdateInfoKey2SP.APP_APPVER, "");
        String savedAutoDiv = this.mSPAppUpdateInfo.getString(AppUpdateInfoKey2SP.APP_AUTODIV, "");
        String savedBuild = this.mSPAppUpdateInfo.getString(AppUpdateInfoKey2SP.APP_BUILD, "");
        // On first start, store the version of the installed app
        if ((savedAppVer == null || "".equals(savedAppVer)) && (savedAutoDiv == null || "".equals(savedAutoDiv)) && (savedBuild == null || "".equals(savedBuild))) {
            // The installed version code as a string, e.g. code 400 becomes "400", matching how
            // the request sends appver.
            String appVer = "" + CommonUtils.getAppVersionCode();
            String autoDiv = NetworkParam.getAutoDiv();
            String build = getBuild();
            this.mEditor.putString(AppUpdateInfoKey2SP.APP_APPVER, appVer);
            this.mEditor.putString(AppUpdateInfoKey2SP.APP_AUTODIV, autoDiv);
            this.mEditor.putString(AppUpdateInfoKey2SP.APP_BUILD, build);
            this.mEditor.commit();
        }
    }

    /**
     * Handles the answer to the update request: prepare builds the AppUpdateInfo from the raw
     * bytes and callback decides what to do with it.
     */
    class AppUpdateCallBack implements Callback.PrepareCallback<byte[], AppUpdateInfo> {
        private AppUpdateCallBack() {
        }

        @Override
        public void callback(AppUpdateInfo response) {
            Logger2.log("dfsu [AutoAppUpdateManager]  AppUpdateCallBack callback : \n response = " + response, new Object[0]);
            // Clears the pending timeout so it cannot fire after this answer; any other message
            // posted on mMainHandler is dropped too.
            if (AutoAppUpdateManager.this.mMainHandler != null) {
                AutoAppUpdateManager.this.mMainHandler.removeCallbacksAndMessages(null);
            }
            // A missing answer ends the check: a user check gets a failure toast, an automatic one
            // reports that no update is pending.
            if (response == null) {
                AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
                if (CheckUpdateModel.CHECK.equals(AutoAppUpdateManager.this.mType)) {
                    ToastHelper.showLongToast("请求网络失败，请重试");
                    return;
                } else {
                    AutoAppUpdateManager.this.NotifierApkUpdate(false);
                    return;
                }
            }
            // The version the server names is kept (the "_point" keys) while it stays the same;
            // an automatic check that finds a new one raises hasNewVersion for the about row.
            if (!isCurrentVersion(response.mAppver, response.mLatestVersion, response.mBuild)) {
                if ("auto".equals(AutoAppUpdateManager.this.mType)) {
                    // Staged on the shared editor so the commit on the next line writes it
                    // together with the point keys.
                    AutoAppUpdateManager.this.mEditor.putBoolean("hasNewVersion", true);
                }
                AutoAppUpdateManager.this.mEditor.putString("app_appver_point", response.mAppver).putString("app_autodiv_point", response.mLatestVersion).putString("app_build_point", response.mBuild).commit();
            }
            Logger2.log("dfsu [AutoAppUpdateManager]  APK更新地址 AppUpdateCallBack : \n mType = {?} , response.mIndirectUrl = {?}", AutoAppUpdateManager.this.mType, response.mIndirectUrl);
            // An empty URL means the server offers nothing to download; mIndirectUrl must be
            // non-null here.
            boolean hasUrl = response.mIndirectUrl.length() > 0;
            if (!hasUrl) {
                AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
                if (CheckUpdateModel.CHECK.equals(AutoAppUpdateManager.this.mType)) {
                    ToastHelper.showLongToast("您的 amap auto 已是最新版本!");
                    return;
                } else {
                    AutoAppUpdateManager.this.NotifierApkUpdate(false);
                    return;
                }
            }
            // URL and file name are stored before either branch, since the dialog buttons and the
            // download use them later.
            AutoAppUpdateManager.this.mDownLoadFileUrl = response.mIndirectUrl;
            AutoAppUpdateManager.this.mFinishFileName = AutoAppUpdateManager.this.getFinishName(response);
            if ("auto".equals(AutoAppUpdateManager.this.mType)) {
                // A false return means no dialog was shown, so the check falls back to the idle
                // state.
                if (!AutoAppUpdateManager.this.handleAuto(response)) {
                    AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
                }
            } else if (CheckUpdateModel.CHECK.equals(AutoAppUpdateManager.this.mType) && !AutoAppUpdateManager.this.handleCheck(response)) {
                AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
                ToastHelper.showLongToast("您的 amap auto 已是最新版本!");
            }
        }

        @Override
        public AppUpdateInfo prepare(byte[] bytes) {
            Logger2.log("dfsu [AutoAppUpdateManager] \n prepare : 请求是否有apk升级结果 responseData = {?}", new String(bytes));
            // On a parse error the exception is logged and the partly filled object is still
            // returned, so callback must cope with empty fields.
            AppUpdateInfo appUpdateInfo = new AppUpdateInfo();
            try {
                appUpdateInfo.parser(bytes);
            } catch (UnsupportedEncodingException e) {
                CatchExceptionUtil.normalPrintStackTrace(e);
            } catch (JSONException e) {
                CatchExceptionUtil.normalPrintStackTrace(e);
            }
            return appUpdateInfo;
        }

        @Override
        public void error(Throwable ex, boolean isOnCallback) {
            // Only the timeout runnable is removed here, unlike callback, which clears the whole
            // handler.
            AutoAppUpdateManager.this.mMainHandler.removeCallbacks(AutoAppUpdateManager.this.mCancleRequest);
            AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
            // Automatic checks fail silently; every other mode shows the network error toast.
            if (!"auto".equals(AutoAppUpdateManager.this.mType)) {
                ToastHelper.showLongToast(CC.getApplication().getResources().getString(R.string.ic_net_error_tipinfo));
            }
        }
    }

    /**
     * The only listener; a later call replaces the earlier one and destory sets it to null.
     */
    public void setDownLoadStatusListener(IDownLoadStatus iDownLoadStatus) {
        Logger2.log("dfsu [AutoAppUpdateManager] setDownLoadStatusListener : ...", new Object[0]);
        this.mDownLoadStatusListener = iDownLoadStatus;
    }

    public IDownLoadStatus getDownLoadStatusListener() {
        return this.mDownLoadStatusListener;
    }

    public UpdateAppDto getUpdateAppDto() {
        return this.mUpdateAppDto;
    }

    /**
     * Whether the given version is the one the update server named last (the "_point" keys).
     */
    public static boolean isCurrentVersion(String appver, String autoDiv, String build) {
        SharedPreferences sp = CC.getApplication().getSharedPreferences("appUpdateInfo", Context.MODE_PRIVATE);
        return sp.getString("app_appver_point", "").equals(appver) && sp.getString("app_autodiv_point", "").equals(autoDiv) && sp.getString("app_build_point", "").equals(build);
    }

    /**
     * Whether the update described by the bytes is newer than this app: its version, else its
     * channel after the first four characters, else its build.
     */
    public static boolean matchesUpdateInfo(byte[] data) {
        ApkUpdateTask task = new ApkUpdateTask();
        try {
            task.parser(data);
        } catch (UnsupportedEncodingException e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        } catch (JSONException e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        return ApkFileUtil.compareVersion(AppVersionInfo.getAppVersion(), task.appVersion) == 1
                || ApkFileUtil.compareVersion(ChannelIdProvider.getChannelId().substring(4), task.autoDiv.substring(4)) == 1
                || ApkFileUtil.compareVersion(AppVersionInfo.getBuildNumber(), task.buildNumber) == 1;
    }

    /**
     * The file name of a package: its appver, channel and build, as getFinishName gives for a
     * server answer.
     */
    public static String getFinishName(ApkUpdateTask task) {
        return task.appVersion + task.autoDiv + task.buildNumber;
    }

    /**
     * Lazily creates one shared instance; the constructor reads the preferences and records the
     * installed version on first use.
     */
    public static AutoAppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AutoAppUpdateManager();
        }
        return instance;
    }

    /**
     * Stops the downloader, drops the listener and every pending runnable, including the timeout
     * and any queued dialog, then clears the singleton so the next getInstance builds a fresh one.
     */
    public static void destory() {
        Logger2.log("dfsu [AutoAppUpdateManager] destory : ...", new Object[0]);
        AutoAppDownLoader.destroy();
        if (instance != null) {
            instance.setDownLoadStatusListener(null);
            if (instance.mMainHandler != null) {
                instance.mMainHandler.removeCallbacksAndMessages(null);
            }
            if (instance.mHandler != null) {
                instance.mHandler.removeCallbacksAndMessages(null);
            }
            instance = null;
        }
    }

    /**
     * Copies the file name and URL of the current answer into the DTO that listeners receive.
     */
    private void saveUpdateAppDtoFromAOS() {
        this.mUpdateAppDto.setSaveAppFileName(this.mFinishFileName);
        this.mUpdateAppDto.setDownLoadUrl(this.mDownLoadFileUrl);
    }

    /**
     * Records the offered version as the compared one, so isTip2UpdateApp later finds a match and
     * reads the user's "don't remind" choice for it.
     */
    private void saveVersionCompare2AOS(AppUpdateInfo appUpdateInfo) {
        this.mEditor.putString(AppUpdateInfoKey2SP.APP_APPVER, appUpdateInfo.mAppver);
        this.mEditor.putString(AppUpdateInfoKey2SP.APP_AUTODIV, appUpdateInfo.mLatestVersion);
        this.mEditor.putString(AppUpdateInfoKey2SP.APP_BUILD, appUpdateInfo.mBuild);
        this.mEditor.commit();
    }

    /**
     * Entry point of the "update now" buttons: checks space, saves the offer, then installs an
     * existing file or starts the download.
     */
    public void doStartDownLoadFile(final AppUpdateInfo appUpdateInfo) {
        long size = appUpdateInfo.mSize;
        // Keep 10 MB free on top of the package size
        if (size + this.mSize10M > availableDiskSpace(FileUtil.getDownLoadApkSavePath())) {
            ToastHelper.showToast("系统空间不足，请清理空间后重试！");
            onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
            return;
        }
        try {
            // A failure while saving is only logged, so the download still starts with whatever
            // was saved before.
            saveAppUpdateInfo(appUpdateInfo);
        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        // A complete file of the same name from an earlier download is used instead of downloading
        // again; the check then returns to idle whether it installed or showed the MD5 error.
        if (installAppByExitApk(FileUtil.getDownLoadApkSavePath() + this.mFinishFileName)) {
            onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
        } else if (NetworkUtil.isNetworkConnected(CC.getApplication().getApplicationContext())) {
            ToastHelper.showToast("已在后台下载更新！您仍可以\n使用amap auto的其他功能。");
            doStartDownLoadFile();
        } else {
            onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
            ToastHelper.showToast(CC.getApplication().getResources().getString(R.string.ic_net_error_tipinfo));
        }
    }

    public void doStartDownLoadFile() {
        doContinueDownLoadFile();
    }

    /**
     * Uses the URL and file name set by the last callback; without a network it only shows a toast
     * and leaves the status unchanged.
     */
    public void doContinueDownLoadFile() {
        Context applicationContext = CC.getApplication().getApplicationContext();
        if (!NetworkUtil.isNetworkConnected(applicationContext)) {
            ToastHelper.showLongToast(CC.getApplication().getResources().getString(R.string.ic_net_error_tipinfo));
        } else {
            AutoAppDownLoader.getInstance().startDownload(this.mDownLoadFileUrl, this.mFinishFileName);
        }
    }

    /**
     * Unlike pause, cancelling resets the progress to zero and deletes the partial ".tmp" file.
     */
    public void doCancleDownLoadFile() {
        if (AutoAppDownLoader.getInstance().getCancelable() != null) {
            AutoAppDownLoader.getInstance().getCancelable().cancel();
        }
        this.mUpdateAppDto.setLoadingValue(0);
        onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
        deleteDownloadedApkFileTemp(this.mFinishFileName);
    }

    /**
     * Cancels the transfer but keeps the partial file and the progress.
     */
    public void doPauseDownLoadFile() {
        if (AutoAppDownLoader.getInstance().getCancelable() != null) {
            AutoAppDownLoader.getInstance().getCancelable().cancel();
        }
        onStatusChange(EDownLoadStatus.DOWNLOAD_PAUSE);
    }

    /**
     * The check that a page or the user service starts: only where the device config offers app
     * updates (15104).
     */
    public void requestUpdate(Context context, String type) {
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter")).getBooleanValue(15104)) {
            requestUpdate(type);
        }
    }

    /**
     * Runs the check for the given mode; without a network an automatic check reports no pending
     * update and other modes show a toast.
     */
    public void requestUpdate(String type) {
        Context applicationContext = CC.getApplication().getApplicationContext();
        if (!NetworkUtil.isNetworkConnected(applicationContext)) {
            onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
            if ("auto" == type) {
                NotifierApkUpdate(false);
                return;
            } else {
                ToastHelper.showToast(CC.getApplication().getResources().getString(R.string.ic_net_error_tipinfo));
                return;
            }
        }
        Logger2.log("dfsu [AutoAppUpdateManager] requestUpdate : \n  type = {?}", type);
        AppUpdateRequest appUpdateRequest = new AppUpdateRequest();
        appUpdateRequest.type = type;
        appUpdateRequest.build = getBuild();
        appUpdateRequest.appver = "" + CommonUtils.getAppVersionCode();
        Logger2.log("dfsu [AutoAppUpdateManager]  requestUpdate : \n request.type = {?} , request.build = {?} ,request.appver = {?}", appUpdateRequest.type, appUpdateRequest.build, appUpdateRequest.appver);
        // A second request while one is still in flight is ignored; the status is set to CHECKING
        // below before the request is sent, which is what makes this guard work.
        if (this.mUpdateAppDto != null && EDownLoadStatus.DOWNLOAD_CHECKING == this.mUpdateAppDto.getCurrentStatus()) {
            return;
        }
        this.mType = appUpdateRequest.type;
        onStatusChange(EDownLoadStatus.DOWNLOAD_CHECKING);
        // Give up on the request if no answer arrives within 8 seconds
        this.mMainHandler.postDelayed(this.mCancleRequest, 8000L);
        // The handle is kept for the timeout runnable and doCacnleRequestUpdate.
        this.mCancelable = CC.get(new AppUpdateCallBack(), appUpdateRequest);
    }

    /**
     * Cancels the update request, if one was ever sent; the status is left to the caller.
     */
    public void doCacnleRequestUpdate() {
        Logger2.log("dfsu [AutoAppUpdateManager] doCacnleRequestUpdate : mCancelable = {?}", this.mCancelable);
        if (this.mCancelable != null) {
            this.mCancelable.cancel();
        }
    }

    /**
     * Every status passes through here; DOWNLOAD_ERROR_MD5 is not reported to the listener but
     * turned into the error dialog, which resets the status to DOWNLOAD_CHECK and reports that
     * instead.
     */
    public void onStatusChange(EDownLoadStatus eDownLoadStatus) {
        this.mUpdateAppDto.setCurrentStatus(eDownLoadStatus);
        if (EDownLoadStatus.DOWNLOAD_ERROR_MD5 == eDownLoadStatus) {
            showDownloadErrorDialog();
        } else if (this.mDownLoadStatusListener != null) {
            Logger2.log("dfsu [AutoAppUpdateManager] onStatusChange : status = {?}", eDownLoadStatus);
            this.mDownLoadStatusListener.onStatusChange(this.mUpdateAppDto);
        }
    }

    /**
     * The shared DTO is marked as failed while the listener receives the DTO passed in.
     */
    public void onError(UpdateAppDto updateAppDto, Throwable throwable) {
        this.mUpdateAppDto.setCurrentStatus(EDownLoadStatus.DOWNLOAD_ERROR);
        if (this.mDownLoadStatusListener != null) {
            this.mDownLoadStatusListener.onError(updateAppDto, throwable);
        }
    }

    /**
     * For automatic checks: returns true only when the update dialog was scheduled, and tells
     * other screens whether an update is pending.
     */
    private boolean handleAuto(AppUpdateInfo appUpdateInfo) {
        boolean tip2UpdateApp = isTip2UpdateApp(appUpdateInfo);
        Logger2.log("dfsu [AutoAppUpdateManager] handleAuto : 是否提示升级  isTipUpdateApp = {?}", Boolean.valueOf(tip2UpdateApp));
        if (!tip2UpdateApp) {
            NotifierApkUpdate(false);
            return false;
        }
        NotifierApkUpdate(true);
        if (!TextUtils.isEmpty(this.mDownLoadFileUrl)) {
            updateAppByNetStatus(appUpdateInfo);
            return true;
        }
        return false;
    }

    /**
     * For user checks, which always show the dialog when a URL is known.
     */
    private boolean handleCheck(AppUpdateInfo appUpdateInfo) {
        if (TextUtils.isEmpty(this.mDownLoadFileUrl)) {
            return false;
        }
        updateAppByNetStatus(appUpdateInfo);
        return true;
    }

    /**
     * Without a network the dialog is skipped and the check returns to idle.
     */
    private void updateAppByNetStatus(AppUpdateInfo appUpdateInfo) {
        Context applicationContext = CC.getApplication().getApplicationContext();
        if (NetworkUtil.isNetworkConnected(applicationContext)) {
            updateAppDialog(appUpdateInfo);
        } else {
            onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
        }
    }

    /**
     * Posts the dialog to the main thread; "auto" mode adds a checkbox whose state, on "later", is
     * saved as the "don't remind" choice for this version.
     */
    private void updateAppDialog(final AppUpdateInfo response) {
        Logger2.log("dfsu [AutoAppUpdateManager]  updateAppDialog : response = {?}", response);
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger2.log("dfsu [AutoAppUpdateManager]  updateAppDialog in Runnable: response = {?}", response);
                if ("auto".equals(AutoAppUpdateManager.this.mType)) {
                    // Automatic checks only prompt on the map screen and outside navigation
                    if (!(CC.getLastFragment() instanceof MapDefaultFragment)) {
                        AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
                        return;
                    }
                    boolean isNaving = AutoAppUpdateManager.this.isNaving();
                    Logger2.log("dfsu [AutoAppUpdateManager]  updateAppDialog in Runnable: isNaving = {?}", Boolean.valueOf(isNaving));
                    if (isNaving) {
                        AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
                        return;
                    }
                }
                // Builds the view with the server's description text; the checkbox is looked up
                // inside it.
                final View initDialogView = AutoAppUpdateManager.this.initDialogView(response);
                final CheckBox checkBox = (CheckBox) initDialogView.findViewById(com.autonavi.minimap.R.id.node_alert_dialog_custom_check);
                if ("auto".equals(AutoAppUpdateManager.this.mType)) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(CC.getApplication().getApplicationContext()).setView(initDialogView).setPositiveButton("立即更新", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                    @Override
                    public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        LogManager.actionLogAuto("P00001", "B030");
                        Logger2.log("dfsu [AutoAppUpdateManager] updateAppDialog 立即更新 ：checkBox.isChecked = {?} ", Boolean.valueOf(checkBox.isChecked()));
                        // Example: mDataVer "autov1,x" splits to "autov1" and downloads at once; a
                        // null or other value first shows a second confirmation dialog.
                        if (AutoAppUpdateManager.MAPDATEVERSION.equals(response.mDataVer != null ? response.mDataVer.split(",")[0] : "")) {
                            AutoAppUpdateManager.this.doStartDownLoadFile(response);
                            return;
                        }
                        CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(CC.getApplication().getApplicationContext()).setTitle("提醒！").setMessage("更新新版本后，地图数据全部清空，需要再次下载后方可使用，是否继续更新？").setPositiveButton("继续更新", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public void onClick(NodeAlertDialogFragment dialog) {
                                AutoAppUpdateManager.this.doStartDownLoadFile(response);
                            }
                        }).setNegativeButton("下次再说", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public void onClick(NodeAlertDialogFragment dialog) {
                                AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
                            }
                        }).setOnCancelListener(new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public void onClick(NodeAlertDialogFragment dialog) {
                                AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
                            }
                        }));
                    }
                }).setNegativeButton("下次再说", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                    @Override
                    public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        LogManager.actionLogAuto("P00001", "B031");
                        // app_tipupdate becomes false when the box is checked; saving the offered
                        // version next lets isTip2UpdateApp match it and stay quiet for this
                        // version.
                        AutoAppUpdateManager.this.mEditor.putBoolean("app_tipupdate", !checkBox.isChecked());
                        AutoAppUpdateManager.this.mEditor.commit();
                        if (checkBox.isChecked()) {
                            AutoAppUpdateManager.this.saveVersionCompare2AOS(response);
                        }
                        AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
                    }
                }).setOnCancelListener(new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                    @Override
                    public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
                    }
                });
                CC.startAlertDialogFragment(builder.setGravity(19));
            }
        });
    }

    /**
     * Inflated with the application context and no parent, as the dialog builder takes the view
     * itself.
     */
    private View initDialogView(AppUpdateInfo appUpdateInfo) {
        View inflate = LayoutInflater.from(CC.getApplication().getApplicationContext()).inflate(R.layout.node_alert_dialog_custom, null);
        TextView textView = (TextView) inflate.findViewById(R.id.node_alert_dialog_custom_desc);
        textView.setText(appUpdateInfo.mDesc);
        return inflate;
    }

    /**
     * Returns true whenever the file exists, whether it was handed to the installer or failed the
     * MD5 check; false only when it is absent.
     */
    private boolean installAppByExitApk(String apkPath) {
        boolean fileFound = true;
        File file = new File(apkPath);
        Logger2.log("dfsu [AutoAppUpdateManager] installAppByExitApk : 检测已下载的APK path = {?}", this, file.getPath());
        if (file.exists()) {
            // The expected MD5 is the one saveAppUpdateInfo stored just before; an empty stored
            // value always fails.
            if (!checkApkMD5(getAppUpdateMD5(), file)) {
                showDownloadErrorDialog();
            } else {
                Context applicationContext = CC.getApplication().getApplicationContext();
                Intent intent = new Intent();
                // Needed because the activity is started from the application context, not from an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                try {
                    applicationContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            fileFound = false;
        }
        return fileFound;
    }

    /**
     * Shows a retry dialog after a corrupt download; during navigation only the status is reset
     * and no dialog appears.
     */
    public void showDownloadErrorDialog() {
        onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
        if (isNaving()) {
            return;
        }
        final NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(CC.getApplication().getApplicationContext());
        builder.setTitle("更新失败");
        builder.setMessage("新版本下载出现错误，请重新下载");
        builder.setPositiveButton(com.autonavi.minimap.R.string.auto_apk_update_again, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                // Retry removes the bad file and runs a user-mode check again, so a new answer
                // drives a fresh download.
                AutoAppUpdateManager.this.deleteDownloadedApkFile(AutoAppUpdateManager.this.mFinishFileName);
                AutoAppUpdateManager.this.requestUpdate(CheckUpdateModel.CHECK);
            }
        }).setNegativeButton(com.autonavi.minimap.R.string.auto_apk_update_next, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                AutoAppUpdateManager.this.deleteDownloadedApkFile(AutoAppUpdateManager.this.mFinishFileName);
            }
        }).setOnCancelListener(new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                AutoAppUpdateManager.this.onStatusChange(EDownLoadStatus.DOWNLOAD_CHECK);
            }
        });
        // Clears pending messages, including the request timeout, before posting the dialog to the
        // main thread.
        this.mMainHandler.removeCallbacksAndMessages(null);
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                CC.startAlertDialogFragment(builder);
            }
        });
    }

    /**
     * If the file is absent or the rename fails, nothing is deleted.
     */
    public void deleteDownloadedApkFile(String fileName) {
        String downLoadApkSavePath = FileUtil.getDownLoadApkSavePath();
        File file = new File(downLoadApkSavePath + fileName);
        File renamedFile = new File(downLoadApkSavePath + fileName + System.currentTimeMillis());
        // Rename first so a new download cannot collide with the file being deleted
        if (file.exists() && file.renameTo(renamedFile)) {
            AutoOfflineUtilClass.deleteFileAsync(renamedFile, false);
        }
    }

    /**
     * The partial download shares the final name with ".tmp" appended.
     */
    public void deleteDownloadedApkFileTemp(String fileName) {
        deleteDownloadedApkFile(fileName + ".tmp");
    }

    /**
     * Example: "1.2.3.4567 beta" loses everything from the last space, splits into four parts and
     * gives "4567"; "1.2.3" or a null name gives "0".
     */
    private String getBuild() {
        String build;
        String appVersionName = CommonUtils.getAppVersionName();
        if (appVersionName == null) {
            build = "0";
        } else {
            if (appVersionName.contains(" ")) {
                appVersionName = appVersionName.substring(0, appVersionName.lastIndexOf(" "));
            }
            String[] split = appVersionName.split("[.]");
            build = split.length < 4 ? "0" : split[3];
        }
        return build;
    }

    /**
     * toJson runs first, so when it throws nothing from this call is staged and the DTO keeps its
     * earlier name and URL.
     */
    private void saveAppUpdateInfo(AppUpdateInfo appUpdateInfo) throws Exception {
        this.mEditor.putString(AppUpdateInfoKey2SP.APP_INFO_DATA, appUpdateInfo.toJson().toString());
        this.mEditor.putInt(AppUpdateInfoKey2SP.APP_DOWNLOAD_PROGRESS, 0);
        this.mEditor.putString(AppUpdateInfoKey2SP.APP_MD5, appUpdateInfo.mMD5);
        this.mEditor.putString(AppUpdateInfoKey2SP.APP_APPVER, appUpdateInfo.mAppver);
        this.mEditor.putString(AppUpdateInfoKey2SP.APP_AUTODIV, appUpdateInfo.mLatestVersion);
        this.mEditor.putString(AppUpdateInfoKey2SP.APP_BUILD, appUpdateInfo.mBuild);
        this.mEditor.putString("app_finishfile", this.mFinishFileName);
        this.mEditor.putString("app_updateurl", this.mDownLoadFileUrl);
        this.mEditor.commit();
        saveUpdateAppDtoFromAOS();
    }

    /**
     * Returns false and resets the counter whenever the given version differs from the stored one;
     * for the same version it returns true only after app_uct exceeds 3, e.g. 4. This method never
     * increments app_uct.
     */
    private boolean checkIsCancel(String version, String build, String versionCode) {
        if (this.mSPAppUpdateInfo == null) {
            return true;
        }
        String lastVersion = this.mSPAppUpdateInfo.getString("app_lv", "");
        String lastBuild = this.mSPAppUpdateInfo.getString("app_b", "");
        String lastVersionCode = this.mSPAppUpdateInfo.getString("app_vc", "");
        int updateCount = this.mSPAppUpdateInfo.getInt("app_uct", 0);
        if ("".equals(lastVersionCode) || !lastVersionCode.equals(versionCode) || !lastVersion.equals(version) || !lastBuild.equals(build) || "".equals(lastVersion)) {
            SharedPreferences.Editor edit = this.mSPAppUpdateInfo.edit();
            if (0 != updateCount) {
                edit.putInt("app_uct", 0).commit();
            }
            edit.putString("app_lv", version);
            edit.putString("app_b", build);
            edit.putString("app_vc", versionCode);
            edit.commit();
            return false;
        } else if (updateCount > 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Case-insensitive comparison; a missing file, an empty expected value or an unreadable file
     * MD5 all give false.
     */
    public static boolean checkApkMD5(String expectedMD5, File file) {
        if (file == null || !file.exists() || TextUtils.isEmpty(expectedMD5)) {
            return false;
        }
        String fileMD5 = Md5Utility.getFileMD5(file);
        if (fileMD5 == null || !expectedMD5.equalsIgnoreCase(fileMD5)) {
            return false;
        }
        return true;
    }

    /**
     * Fills any empty stored key with the installed app's value, commits once, then reports
     * whether all three stored values equal the offer.
     */
    private boolean isSameApp2Aos(AppUpdateInfo appUpdateInfo) {
        boolean same = false;
        if (this.mSPAppUpdateInfo == null) {
            return false;
        }
        String appVer = this.mSPAppUpdateInfo.getString(AppUpdateInfoKey2SP.APP_APPVER, "");
        String autoDiv = this.mSPAppUpdateInfo.getString(AppUpdateInfoKey2SP.APP_AUTODIV, "");
        String build = this.mSPAppUpdateInfo.getString(AppUpdateInfoKey2SP.APP_BUILD, "");
        boolean changed = false;
        if ("".equals(appVer)) {
            if (this.mEditor == null) {
                return false;
            }
            appVer = "" + CommonUtils.getAppVersionCode();
            this.mEditor.putString(AppUpdateInfoKey2SP.APP_APPVER, appVer);
            changed = true;
        }
        if ("".equals(autoDiv)) {
            if (this.mEditor == null) {
                return false;
            }
            autoDiv = NetworkParam.getAutoDiv();
            this.mEditor.putString(AppUpdateInfoKey2SP.APP_AUTODIV, autoDiv);
            changed = true;
        }
        if ("".equals(build)) {
            if (this.mEditor == null) {
                return false;
            }
            build = getBuild();
            this.mEditor.putString(AppUpdateInfoKey2SP.APP_BUILD, build);
            changed = true;
        }
        if (changed) {
            this.mEditor.commit();
        }
        try {
            if (appVer.equals(appUpdateInfo.mAppver) && autoDiv.equals(appUpdateInfo.mLatestVersion) && build.equals(appUpdateInfo.mBuild)) {
                same = true;
            }
            return same;
        } catch (Exception e) {
            Logger2.log("dfsu [AutoAppUpdateManager] isSameApp2Aos: e = {?}", e);
            return false;
        }
    }

    /**
     * Empty when nothing was saved, which makes checkApkMD5 fail.
     */
    public String getAppUpdateMD5() {
        return this.mSPAppUpdateInfo == null ? "" : this.mSPAppUpdateInfo.getString(AppUpdateInfoKey2SP.APP_MD5, "");
    }

    private String getFinishName(AppUpdateInfo appUpdateInfo) {
        return appUpdateInfo.mAppver + appUpdateInfo.mLatestVersion + appUpdateInfo.mBuild;
    }

    /**
     * The product is taken in long before multiplying, e.g. 4096 bytes × 1,000,000 blocks =
     * 4,096,000,000, which does not fit in an int; -1 means the path could not be read.
     */
    public long availableDiskSpace(String path) {
        long available = -1;
        try {
            StatFs statFs = new StatFs(path);
            available = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return available;
    }

    private boolean isNaving() {
        boolean isStartingNavi = AutoNaviEngine.getInstance().isStartingNavi();
        Logger2.log("dfsu [AutoAppUpdateManager]  isNaving : isNaving = {?}", Boolean.valueOf(isStartingNavi));
        return isStartingNavi;
    }

    /**
     * User checks always prompt; automatic checks of an already recorded version follow
     * app_tipupdate, which defaults to true.
     */
    private boolean isTip2UpdateApp(AppUpdateInfo appUpdateInfo) {
        if (this.mSPAppUpdateInfo != null && !CheckUpdateModel.CHECK.equals(this.mType)) {
            String appVer = this.mSPAppUpdateInfo.getString(AppUpdateInfoKey2SP.APP_APPVER, "");
            String autoDiv = this.mSPAppUpdateInfo.getString(AppUpdateInfoKey2SP.APP_AUTODIV, "");
            String build = this.mSPAppUpdateInfo.getString(AppUpdateInfoKey2SP.APP_BUILD, "");
            try {
                // For a version already offered, respect the user's "don't remind" choice
                if (appVer.equals(appUpdateInfo.mAppver) && autoDiv.equals(appUpdateInfo.mLatestVersion) && build.equals(appUpdateInfo.mBuild)) {
                    return this.mSPAppUpdateInfo.getBoolean("app_tipupdate", true);
                }
                return true;
            } catch (Exception e) {
                Logger2.log("dfsu [AutoAppUpdateManager] isSameApp2Aos: e = {?}", e);
            }
        }
        return true;
    }

    /**
     * Returns the path of the first ".apk" in the save folder that passes any of the three
     * comparisons, or "" when none does; compareByDiv ignores the file, so when it holds the first
     * ".apk" listed wins.
     */
    private String doInstallApkByUnIntentConnect() {
        String downLoadApkSavePath = FileUtil.getDownLoadApkSavePath();
        File[] fileList = FileUtil.getFileList(downLoadApkSavePath);
        String apkPath = "";
        if (fileList != null) {
            int length = fileList.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                File file = fileList[i];
                if (file != null && file.getPath() != null && file.getPath().endsWith(".apk")) {
                    if (compareByVersionCode(file.getPath()) || compareByDiv() || compareByVersionName(file.getPath())) {
                        apkPath = file.getPath();
                        break;
                    }
                }
                i++;
            }
        }
        return apkPath;
    }

    /**
     * Reads the version code from the archive itself; without a top activity or a readable archive
     * the result is false.
     */
    private boolean compareByVersionCode(String apkPath) {
        if (CC.getTopActivity() != null) {
            PackageInfo packageArchiveInfo = CC.getTopActivity().getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            int versionCode = packageArchiveInfo != null ? packageArchiveInfo.versionCode : 0;
            if (versionCode > CommonUtils.getAppVersionCode()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Compares the number after the first four characters, e.g. current "ABCD0120" gives 120 and
     * stored "ABCD0130" gives 130, so true; with no stored value both are the same and the result
     * is false.
     */
    private boolean compareByDiv() {
        String autoDiv = NetworkParam.getAutoDiv();
        String usbAutoDiv = this.mSPAppUpdateInfo.getString(AppUpdateInfoKey2SP.APP_USBUPDATE_AUTODIV, autoDiv);
        String currentDivNumber = autoDiv.substring(4);
        String storedDivNumber = usbAutoDiv.substring(4);
        try {
            return Integer.parseInt(storedDivNumber) > Integer.parseInt(currentDivNumber);
        } catch (NumberFormatException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean compareByVersionName(String apkPath) {
        if (CC.getTopActivity() != null) {
            PackageInfo packageArchiveInfo = CC.getTopActivity().getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            String versionName = null;
            if (packageArchiveInfo != null) {
                versionName = packageArchiveInfo.versionName;
            }
            if (versionName != null) {
                String[] split = versionName.split("[.]");
                if (split.length >= 4) {
                    try {
                        if (Integer.parseInt(split[3]) > Integer.parseInt(getBuild())) {
                            return true;
                        }
                        return false;
                    } catch (NumberFormatException e) {
                        return false;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Broadcasts whether an update is pending through the "software_update" flag for other
     * screens.
     */
    private void NotifierApkUpdate(boolean pending) {
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        nodeFragmentBundle.putBoolean("software_update", pending);
        MessageDispatcher.getInstance().dispatch(nodeFragmentBundle);
    }

    /**
     * Run when files of the update have been deleted.
     */
    public interface CompleteAction {
        void onComplete();
    }

    /**
     * Receives every status change and error of the shared UpdateAppDto; set through
     * setDownLoadStatusListener.
     */
    public interface IDownLoadStatus {
        void onError(UpdateAppDto updateAppDto, Throwable th);

        void onStatusChange(UpdateAppDto updateAppDto);
    }

    /**
     * DOWNLOAD_CHECK is the idle state most paths return to; DOWNLOAD_CHECKING blocks duplicate
     * requests and DOWNLOAD_ERROR_MD5 is turned into the error dialog by onStatusChange.
     */
    public enum EDownLoadStatus {
        DOWNLOAD_CHECK,
        DOWNLOAD_CHECKING,
        DOWNLOAD_WAITTING,
        DOWNLOAD_LOADING,
        DOWNLOAD_PAUSE,
        DOWNLOAD_FINISH,
        DOWNLOAD_CANCEL,
        DOWNLOAD_ERROR,
        DOWNLOAD_ERROR_MD5
    }

    /**
     * Keys in the "appUpdateInfo" preferences; some methods use the same literal strings instead
     * of these constants.
     */
    class AppUpdateInfoKey2SP {
        public static final String APP_APPVER = "app_appver";
        public static final String APP_AUTODIV = "app_autodiv";
        public static final String APP_BUILD = "app_build";
        public static final String APP_DOWNLOAD_PROGRESS = "appDownLoadProgress";
        public static final String APP_FINISHFILE = "app_finishfile";
        public static final String APP_INFO_DATA = "appInfo";
        public static final String APP_MD5 = "app_md5";
        public static final String APP_TIPUPDATE = "app_tipupdate";
        public static final String APP_UPDATEURL = "app_updateurl";
        public static final String APP_UPDATE_INFO = "appUpdateInfo";
        public static final String APP_USBUPDATE_AUTODIV = "usbUpdate_autodiv";

        private AppUpdateInfoKey2SP() {
        }
    }

    /**
     * Values of mType: "check" shows toasts and hides the checkbox, "auto" stays silent, reports
     * through NotifierApkUpdate and sets hasNewVersion.
     */
    public class CheckUpdateModel {
        public static final String AUTO = "auto";
        public static final String CHECK = "check";

        public CheckUpdateModel() {
        }
    }
}
