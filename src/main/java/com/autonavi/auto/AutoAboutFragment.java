/*
 * Runs the About page of the in-car map app. It shows the app version, a data version and the
 * channel, links to the terms and help web pages, and the in-app update controls, whose three
 * layouts follow the status held by the shared update manager singleton. onViewCreated binds every
 * view, resets a stale update check and draws the current update state, and only then registers
 * the fragment as the manager's status listener, so later status and error callbacks redraw the
 * same views through updateDownloadView. Ten taps on the version text open a dialog of debug
 * switches, and ten taps on the info area export log files to a mounted USB drive on a background
 * task.
 */
package com.autonavi.auto;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.auto.dialog.AutoVoiceDlg;
import com.autonavi.auto.task.pool.AutoPriority;
import com.autonavi.framework.widget.AutoWebViewFragment;
import com.autonavi.common.CC;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.common.utils.CommonUtils;
import com.autonavi.common.utils.FileOperateUtils;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.common.utils.NetworkUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.MapApplication;
import com.autonavi.minimap.R;
import com.autonavi.minimap.appdownload.AutoAppUpdateManager;
import com.autonavi.minimap.appdownload.AutoAppUpdateManager.EDownLoadStatus;
import com.autonavi.minimap.appdownload.UpdateAppDto;
import com.autonavi.minimap.ime.InputMethodManager;
import unnamed.NetworkParam;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;
import com.autonavi.plugin.util.IOUtil;
import com.autonavi.sdk.http.app.ConfigerHelper;
import com.autonavi.sdk.log.LogManager;
import com.ut.device.UTDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdminRegionManager;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import unnamed.AudioStreamConfig;
import unnamed.AutoAsyncExecutor;
import unnamed.AutoAsyncTask;
import unnamed.AutoErrorReporter;
import unnamed.AutoFlowStats;
import unnamed.AutoInputHelper;
import unnamed.AutoLogManager;
import unnamed.AutoOfflineCityInfo;
import unnamed.Logger;
import unnamed.OfflineDataUtil;
import unnamed.OfflineInitManager;
import unnamed.ViewUtil;

/**
 * 关于界面
 */
public class AutoAboutFragment extends NodeFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, AutoAppUpdateManager.IDownLoadStatus {
    /**
     * Taps on the version text. Reaching exactly 10 opens the debug dialog and resets the count to
     * 0, so every tenth tap opens it again; otherwise the count lives as long as the fragment
     * instance.
     */
    private int versionClickCount = 0;
    /**
     * Same counting scheme for the info area: the tenth tap starts the USB log export and resets
     * the count.
     */
    private int infoClickCount = 0;
    /**
     * Kept as a field so the background data-version task can write its result into it on the UI
     * thread once the result is ready.
     */
    private TextView dataVersionView;
    public TextView checkUpdateButton;
    //检查中布局
    LinearLayout checkingLayout;
    //下载布局
    LinearLayout downloadingLayout;
    /**
     * These download widgets sit inside downloadingLayout. updateDownloadView sets the bar to the
     * loading value, writes the status text plus percentage into the label, and swaps the button
     * image between pause and restart.
     */
    public ProgressBar downloadProgress;
    public TextView downloadValue;
    public LinearLayout downloadButtonLayout;
    public ImageView downloadButton;
    /**
     * Root folder for the app's logs, built once when the fragment is constructed. The log paths
     * below are formed by appending a name directly onto this string.
     */
    private String dataRootDir = FileUtil.getMapBaseStorage(MapApplication.getContext()) + FileUtil.getDataRootPath();
    /**
     * Null until one of the two ten-tap handlers needs it. Both handlers then fill it from
     * gdtLogPath, which is its only assigned value.
     */
    private String gpsLogPath;
    private final String gdtLogPath = dataRootDir + "gdtbtlog";
    final String autoLogPath = dataRootDir + "autolog";
    /**
     * Plain file names, looked up in dataRootDir and copied under the same name into the USB
     * export folder.
     */
    private final String errorLogName = "autonavi_error_log.txt";
    private final String errorLogDebugName = "autonavi_error_log_debug.txt";
    private final String minimapLogName = "minimap.log";

    /**
     * Click handler for downloadButtonLayout. It pauses a running or queued download and resumes a
     * paused or failed one; any other status is ignored. The status is read from the manager at
     * click time.
     */
    @Override
    public void onClick(View v) {
        EDownLoadStatus status = AutoAppUpdateManager.getInstance()
                .getUpdateAppDto().getCurrentStatus();
        Logger.d("dfsu [AutoAboutFragment]  onClick :status = {?}",
                status.name());
        if (EDownLoadStatus.DOWNLOAD_LOADING == status
                || EDownLoadStatus.DOWNLOAD_WAITTING == status) {
            AutoAppUpdateManager.getInstance().doPauseDownLoadFile();
        } else if (EDownLoadStatus.DOWNLOAD_PAUSE == status
                || EDownLoadStatus.DOWNLOAD_ERROR == status) {
            AutoAppUpdateManager.getInstance().doContinueDownLoadFile();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The view is inflated without attaching it, because the container attaches it. Making the
        // root clickable lets it consume taps on empty parts of the page.
        View pageView = inflater.inflate(R.layout.auto_about, container, false);
        pageView.setClickable(true);
        return pageView;
    }

    @Override
    public void onViewCreated(View pageView, Bundle bundle) {
        super.onViewCreated(pageView, bundle);
        Logger.d("dfsu [AutoAboutFragment] onViewCreated : ...");

        // A check that was still marked as running when the page is created is cancelled, and its
        // status is set back to DOWNLOAD_CHECK. That status falls into the last branch of
        // updateDownloadView, so the page opens with the check button rather than the checking
        // layout.
        if (AutoAppUpdateManager.getInstance().getUpdateAppDto()
                .getCurrentStatus() == EDownLoadStatus.DOWNLOAD_CHECKING) {
            AutoAppUpdateManager.getInstance().getUpdateAppDto()
                    .setCurrentStatus(EDownLoadStatus.DOWNLOAD_CHECK);
            AutoAppUpdateManager.getInstance().doCacnleRequestUpdate();
        }

        //检查更新
        RelativeLayout updateLayout = (RelativeLayout) pageView
                .findViewById(R.id.auto_about_download_bar);
        checkUpdateButton = (TextView) updateLayout
                .findViewById(R.id.auto_2check_id);
        checkUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger.d("dfsu [AutoAboutFragment] initCheckApp mApp2CheckBtn click : ... ");

                // A usage event with the tap time is logged before the network test. The event is
                // therefore recorded even when the device is offline and no request is made.
                JSONObject log_P00023_B001 = new JSONObject();
                try {
                    log_P00023_B001.put("timeStamp", System.currentTimeMillis());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogManager.actionLogAuto("P00023", "B001", log_P00023_B001);
                // When offline, only a network error toast is shown and the update status is left
                // unchanged. When online, the request is handed to the update manager with the
                // "check" argument.
                boolean networkConnected = NetworkUtil.isNetworkConnected(CC.getApplication().getApplicationContext());

                //如果网络通畅
                if (networkConnected) {
                    AutoAppUpdateManager.getInstance().requestUpdate("check");
                } else {
                    String net_error_str = CC.getApplication().getResources()
                            .getString(com.autonavi.amapauto.R.string.ic_net_error_tipinfo);
                    ToastHelper.showToast(net_error_str);
                }
            }
        });
        //检查中布局
        checkingLayout = (LinearLayout) pageView
                .findViewById(R.id.auto_2checking_ll_id);
        //下载中布局
        downloadingLayout = (LinearLayout) pageView
                .findViewById(R.id.auto_downloading_ll_id);
        //下载进度条
        downloadProgress = (ProgressBar) pageView
                .findViewById(R.id.auto_progressbar_id);
        // downloadClickListener is a field initialised when the fragment is constructed. It is
        // already set here, even though it is declared further down the class.
        downloadProgress.setOnClickListener(downloadClickListener);
        downloadValue = (TextView) pageView
                .findViewById(R.id.auto_downloading_value_id);
        //下载按钮布局
        downloadButtonLayout = (LinearLayout) pageView
                .findViewById(R.id.auto_down_btn_ll_id);
        downloadButton = (ImageView) pageView
                .findViewById(R.id.auto_down_btn_id);
        // The button layout uses the fragment's own onClick to pause or resume directly. The
        // progress bar instead opens the option dialog of downloadClickListener.
        downloadButtonLayout.setOnClickListener(this);
        // Draws the layout for whatever status the manager already holds before any callback
        // arrives, for example a download left running from an earlier visit.
        updateDownloadView(AutoAppUpdateManager.getInstance().getUpdateAppDto());

        ViewUtil.setupView(pageView.findViewById(R.id.layout_auto_about));

        TextView aboutVersionView = (TextView) pageView.findViewById(R.id.auto_about_versionname);

        aboutVersionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                versionClickCount++;
                Logger.logWithTag("sdf", "[AutoAboutFragment] clickNum1 = {?}", versionClickCount);

                if (versionClickCount == 10) { //点击10次, 弹出调试选项
                    versionClickCount = 0;
                    // The gps log path is resolved before the dialog is built. gpsLogFile below is
                    // created from it, and whether that file exists sets the starting state of the
                    // gps log box.
                    if (TextUtils.isEmpty(gpsLogPath)) {
                        gpsLogPath = gdtLogPath;
                    }
                    // 获取上下文对象
                    Context context = AutoAboutFragment.this.getContext();
                    // 创建布局对象
                    View eggsView = LayoutInflater.from(context).inflate(R.layout.auto_eggs_choice_layout, null);
                    // The seven boxes are read only inside the confirm handler. Ticking them has
                    // no effect until the user confirms.
                    final CheckBox deviceInfoBox = (CheckBox) eggsView.findViewById(R.id
                            .auto_eggs_check1);
                    final CheckBox autloLogBox = (CheckBox) eggsView.findViewById(R.id
                            .auto_eggs_check2);
                    final CheckBox copyDbFileBox = (CheckBox) eggsView.findViewById(R.id
                            .auto_eggs_check3);
                    final CheckBox setFlowFileBox = (CheckBox) eggsView.findViewById(R.id
                            .auto_eggs_check4);
                    final CheckBox autoLogControlBox = (CheckBox) eggsView.findViewById(R.id
                            .auto_eggs_check5);
                    final CheckBox printGPSBox = (CheckBox) eggsView.findViewById(R.id
                            .auto_eggs_check6);
                    final CheckBox autoStorageCheck = (CheckBox) eggsView.findViewById(R.id
                            .auto_eggs_check7);
                    deviceInfoBox.setText("设备信息");
                    autloLogBox.setText("记录gpslog");
                    copyDbFileBox.setText("拷贝离线数据库到sd卡");
                    setFlowFileBox.setText("流量统计");
                    autoLogControlBox.setText("autolog开关");
                    printGPSBox.setText("打印gps点");
                    autoStorageCheck.setText("打开切后台上传离线日志");
                    final File gpsLogFile = new File(gpsLogPath);

                    // The gps log box starts checked exactly when the gps log directory already
                    // exists. Confirming without touching it therefore keeps the current state.
                    if (gpsLogFile.exists()) {
                        autloLogBox.setChecked(true);
                    } else {
                        autloLogBox.setChecked(false);
                    }
                    deviceInfoBox.setOnCheckedChangeListener(AutoAboutFragment.this);
                    autloLogBox.setOnCheckedChangeListener(AutoAboutFragment.this);
                    copyDbFileBox.setOnCheckedChangeListener(AutoAboutFragment.this);
                    setFlowFileBox.setOnCheckedChangeListener(AutoAboutFragment.this);
                    autoLogControlBox.setOnCheckedChangeListener(AutoAboutFragment.this);
                    printGPSBox.setOnCheckedChangeListener(AutoAboutFragment.this);
                    autoStorageCheck.setOnCheckedChangeListener(AutoAboutFragment.this);

                    Logger.logWithTag("sdf", "[AutoAboutFragment] getContext = {?}", AutoAboutFragment.this.getContext());
                    NodeAlertDialogFragment.Builder dlg = new NodeAlertDialogFragment.Builder(AutoAboutFragment.this.getContext())
                            .setView(eggsView)
                            .setPositiveButton(AutoAboutFragment.this.getContext().getString(com.autonavi.amapauto.R.string.alert_button_confirm), new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {

                                        @Override
                                        public void onClick(NodeAlertDialogFragment dialog) {

                                            // Device info and flow statistics each open a further
                                            // dialog, and only when their box is ticked at confirm
                                            // time.
                                            if (deviceInfoBox.isChecked()) {
                                                showDeviceInfo();
                                            }
                                            File autoLogFile = new File(autoLogPath);
                                            // One box controls two directories together. When
                                            // checked, the gps log and autolog directories are
                                            // created with mkdirs if missing. When unchecked, both
                                            // are deleted recursively through deleteFile, which
                                            // also removes any logs already collected in them.
                                            if (autloLogBox.isChecked()) {
                                                if (!gpsLogFile.exists()) {
                                                    gpsLogFile.mkdirs();
                                                }
                                                if (!autoLogFile.exists()) {
                                                    autoLogFile.mkdirs();
                                                }
                                            } else {
                                                if (gpsLogFile.exists()) {
                                                    deleteFile(gpsLogFile);
                                                }
                                                if (autoLogFile.exists()) {
                                                    deleteFile(autoLogFile);
                                                }
                                            }
                                            if (copyDbFileBox.isChecked()) {
                                                // The database copy runs as a background task with
                                                // default priority, so the file I/O stays off the UI
                                                // thread. Its toast reports the result when it
                                                // finishes.
                                                AutoAsyncExecutor.submit(new AutoAsyncTask(AutoPriority.DEFAULT, "copy db File", new Runnable() {
                                                    public void run() {
                                                        InputStream ins = null;
                                                        FileOutputStream out = null;
                                                        OfflineInitManager initManager = OfflineInitManager.getInstance();
                                                        String exter = AutoOfflineCityInfo.getRootPath();
                                                        File dbFile = new File(initManager.getOfflineDbPath());
                                                        if (dbFile.exists()) {
                                                            // The target is a fixed file name under the offline
                                                            // root path. An existing copy is deleted first;
                                                            // otherwise the parent folder is created if it is
                                                            // missing, so the output stream can open.
                                                            File dstFile = new File(exter + File.separator + "offlineDbV4.db");
                                                            if (dstFile.exists()) {
                                                                dstFile.delete();
                                                            } else if (!dstFile.getParentFile().exists()) {
                                                                dstFile.getParentFile().mkdirs();
                                                            }

                                                            // Both streams are closed in finally whether the
                                                            // copy succeeds or throws. An IOException is
                                                            // reported rather than rethrown, and no success
                                                            // toast is shown in that case.
                                                            try {
                                                                ins = new FileInputStream(dbFile);
                                                                out = new FileOutputStream(dstFile);
                                                                IOUtil.copy(ins, out);
                                                                ToastHelper.showLongToast("已拷贝离线数据库到sd卡根目录");
                                                            } catch (IOException e) {
                                                                AutoErrorReporter.report(e, "copyDBFile fail", true);
                                                            } finally {
                                                                IOUtil.closeQuietly(ins);
                                                                IOUtil.closeQuietly(out);
                                                            }

                                                        } else {
                                                            ToastHelper.showToast("离线数据库不存在");
                                                        }

                                                    }
                                                }));
                                            }

                                            if (setFlowFileBox.isChecked()) {
                                                showFlowStats();
                                            }

                                            // This switch only turns file logging on; an unticked
                                            // box leaves logging as it was. mkdir creates just the
                                            // last directory level, and the finally block enables
                                            // file logging and stores a new log name even if that
                                            // step throws.
                                            if (autoLogControlBox.isChecked()) {
                                                try {
                                                    File logDir = new File(autoLogPath);
                                                    if (!logDir.exists()) {
                                                        logDir.mkdir();
                                                    }
                                                } catch (Exception e) {
                                                    // 创建目录失败时仍然打开日志
                                                } finally {
                                                    MapSharePreference preference = new MapSharePreference(
                                                            MapSharePreference.SharePreferenceName.SharedPreferences);
                                                    Logger.init(CC.getApplication());
                                                    Logger.enableFileLog();
                                                    // The log name is the current time as 14 digits,
                                                    // from year down to seconds, stored in shared
                                                    // preferences under logName.
                                                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                                                    preference.putStringValue(MapSharePreference.SharePreferenceKeyEnum.logName,
                                                            format.format(new Date()));
                                                }
                                            }

                                            // Unlike the options above, gps printing and
                                            // background log upload are set on every confirm, so
                                            // an unticked box turns them off. The upload flag is a
                                            // static field on LogManager.
                                            if (printGPSBox.isChecked()) {
                                                Logger.setPrintGpsEnabled(true);
                                            } else {
                                                Logger.setPrintGpsEnabled(false);
                                            }

                                            if (autoStorageCheck.isChecked()) {
                                                LogManager.isUpLogBackground = true;
                                            } else {
                                                LogManager.isUpLogBackground = false;
                                            }
                                        }
                                    }
                            )
                            .setNegativeButton(AutoAboutFragment.this.getContext().getString(R.string.auto_info_dialog_cancel), new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                                @Override
                                public void onClick(NodeAlertDialogFragment dialog) {
                                }
                            })
                            .setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                    // The negative button's handler is empty, so cancelling applies none of the
                    // options.
                    CC.startAlertDialogFragment(dlg);
                }
                Logger.d("关于界面的LOGO被点击了，触发了埋点统计事件");
            }
        });

        // The version label shows "V " followed by the installed package's versionName. If the
        // package lookup fails, the label keeps the text from the layout.
        PackageManager pm = this.getContext().getPackageManager();
        String packName = this.getContext().getPackageName();
        try {
            PackageInfo info = pm.getPackageInfo(packName, 0);
            aboutVersionView.setText("V " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 数据版本号
        dataVersionView = (TextView) pageView
                .findViewById(R.id.auto_about_dataver);

        // This text shows at once. The worker below replaces it only when getDataVersion returns a
        // non-empty string, so an empty result, including one caused by an exception, leaves this
        // text in place.
        dataVersionView.setText("数据版本号 D201540325");
        AutoAsyncExecutor.execute(new Runnable() {
            public void run() {
                final String result = getDataVersion();
                if (result != null && result.length() > 0) {
                    // The worker may finish after the fragment has left its activity, so a null
                    // activity skips the update. The view field is checked again on the UI thread.
                    final Activity acti = getActivity();
                    if (acti != null) {
                        acti.runOnUiThread(new Runnable() {
                            public void run() {
                                if (dataVersionView != null) {
                                    dataVersionView.setText("数据版本号 D" + result);
                                }
                            }
                        });
                    }
                }
            }
        });

        // 渠道号
        TextView dicView = (TextView) pageView.findViewById(R.id.auto_about_channel);
        // Shows the channel value from NetworkParam.getDic, the same value listed as dic in the
        // device info dialog.
        dicView.setText("渠道号 " + NetworkParam.getDic());

        pageView.findViewById(R.id.auto_about_custom_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtil.isFastDoubleClick with a 500 ms window filters repeated taps. The URL
                // is read from the config helper under a fixed key and passed to the web view
                // fragment under auto_webview_url.
                if (!ClickUtil.isFastDoubleClick(500L)) {
                    // 跳转到"用户协议"界面
                    NodeFragmentBundle webViewBundle = new NodeFragmentBundle();
                    String url = ConfigerHelper.getInstance().getKeyValue("auto_serviceitem_url");
                    webViewBundle.putObject("auto_webview_url", url);
                    AutoAboutFragment.this.startFragment(AutoWebViewFragment.class, webViewBundle);
                }

            }
        });
        pageView.findViewById(R.id.auto_about_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the terms link, but with the help URL key.
                if (!ClickUtil.isFastDoubleClick(500L)) {
                    //用户帮助
                    NodeFragmentBundle webViewBundle = new NodeFragmentBundle();
                    String url = ConfigerHelper.getInstance().getKeyValue("auto_userhelp_url");
                    webViewBundle.putObject("auto_webview_url", url);
                    AutoAboutFragment.this.startFragment(AutoWebViewFragment.class, webViewBundle);
                }
            }
        });

        pageView.findViewById(R.id.auto_about_info_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ++infoClickCount;
                if (infoClickCount == 10) {
                    infoClickCount = 0;
                    // The export copies files, so it runs as a background task. Its toasts are the
                    // only feedback the user gets.
                    AutoAsyncExecutor.submit(new AutoAsyncTask(AutoPriority.DEFAULT, "auto_map_check_usb", new Runnable() {
                        public void run() {
                            String usbRoutePath;
                            // The USB path comes from the adapter only when the audio stream
                            // config has been initialized. Otherwise the path stays null, and the
                            // export ends with the prompt to insert a USB drive.
                            if (AudioStreamConfig.getInstance().initialized) {
                                usbRoutePath = AmapAutoAdapter.getInstance().getStringValue(13064);
                                AutoLogManager.getInstance().outputLog("AmapAutoAdapter getLogPath return {?}", usbRoutePath);
                            } else {
                                usbRoutePath = null;
                            }
                            if (TextUtils.isEmpty(gpsLogPath)) {
                                gpsLogPath = gdtLogPath;
                            }
                            boolean haveNonInternalStorage;
                            Logger.d("checkUsb usbRoutePath={?} mGpsLogPath ={?}", usbRoutePath, gpsLogPath);
                            // A drive counts as present only when the adapter returned a non-empty
                            // path and the storage manager reports that volume as mounted. The
                            // empty string that getVolumeState returns on failure never matches,
                            // so a failure is treated as no drive.
                            if (TextUtils.isEmpty(usbRoutePath)) {
                                haveNonInternalStorage = false;
                            } else {
                                String state = getVolumeState(usbRoutePath, CC.getApplication());
                                Logger.d("haveUsbDisk usbRoutePath = {?} state={?}", usbRoutePath, state);
                                if (Environment.MEDIA_MOUNTED.equals(state)) { //判断，是否有外接U盘
                                    haveNonInternalStorage = true;
                                } else {
                                    haveNonInternalStorage = false;
                                }

                            }
                            Logger.d("checkUsb usbRoutePath={?} mGpsLogPath ={?}", usbRoutePath, gpsLogPath);
                            if (haveNonInternalStorage) {
                                String outputDir = usbRoutePath;
                                // Output goes into an amapautolog folder under the USB path,
                                // created with mkdirs. The following check catches a failed
                                // mkdirs, or an existing plain file with that name.
                                outputDir = outputDir + "/amapautolog";

                                File dir = new File(outputDir);
                                Logger.d("checkUsb copyDir={?} ", outputDir);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                if (dir.exists() && dir.isDirectory()) {
                                    ToastHelper.showToast("拷贝文件到U盘，请稍候...");

                                    // Each of the three single log files is copied only if it
                                    // exists, keeping its name. copyFile is given the USB target
                                    // first and the local file second.
                                    File errorLog = new File(dataRootDir, errorLogName);
                                    if (errorLog.exists()) {
                                        FileOperateUtils.copyFile(new File(outputDir + File.separator + errorLogName), errorLog);
                                    }

                                    File errorDebugLog = new File(dataRootDir, errorLogDebugName);
                                    if (errorDebugLog.exists()) {
                                        FileOperateUtils.copyFile(new File(outputDir, errorLogDebugName), errorDebugLog);
                                    }

                                    File minimapLog = new File(dataRootDir, minimapLogName);
                                    if (minimapLog.exists()) {
                                        FileOperateUtils.copyFile(new File(outputDir, minimapLogName), minimapLog);
                                    }

                                    // Both log directories go to copyDirectory with isdel false.
                                    // Their files are copied to the USB folder and then their
                                    // contents are deleted, which leaves each local directory
                                    // empty but still in place.
                                    File gpslog = new File(gpsLogPath);
                                    if (gpslog.exists()) {
                                        copyDirectory(gpslog, new File(dir, gpslog.getName()), false);
                                    }

                                    File autolog = new File(autoLogPath);
                                    if (autolog.exists()) {
                                        copyDirectory(autolog, new File(dir, autolog.getName()), false);
                                    }

                                    ToastHelper.showLongToast("成功拷贝到：" + outputDir);

                                } else {
                                    ToastHelper.showToast("无法将文件拷贝到U盘...");
                                }
                            } else {
                                //提示插入U盘
                                ToastHelper.showLongToast("请插入U盘");
                            }
                        }
                    }));
                }
            }

        });

        // Registered last, after every view field that updateDownloadView uses has been bound, so
        // status callbacks find the views set.
        AutoAppUpdateManager.getInstance().setDownLoadStatusListener(this);
    }


    /**
     * Builds the data version for the city at the map centre. Part one is the smaller of the city
     * version and the check version when both are positive, or the check version alone when only
     * that one is positive. Part two is the offline map version, joined with a dash. For example,
     * versions 300 and 250 with map version 120 give "250-120"; a city version without a check
     * version gives just "120". Any exception, such as a missing map view, returns an empty
     * string.
     */
    private String getDataVersion() {
        String ret = "";

        try {
            AdminRegionManager adminManager = AdminRegionManager.getInstance();
            AdminRegion region = adminManager.getAdminRegion(
                    this.getMapContainer().getMapView().getMapCenter().getAdCode());

            if (region != null) {

                File cityVmapDir = new File(AutoOfflineCityInfo.getVmapPath(region.getPinyin()));
                int version = OfflineDataUtil.readCityVersion(cityVmapDir, region.getAdcode());
                String check_hwd_dir_path = region.getPinyin();
                File check_hwd_dir = new File(AutoOfflineCityInfo.getCheckHwdPath(check_hwd_dir_path));
                int updateVersion = OfflineDataUtil.readVersion(check_hwd_dir);

                if (version > 0 && updateVersion > 0) {
                    int minVersion = version < updateVersion ? version : updateVersion;
                    ret = ret + minVersion;
                } else if (updateVersion > 0) {
                    ret = ret + updateVersion;
                }

                //离线地图
                MapInterfaceFactory factory = MapInterfaceFactory.getInstance();
                // The map version is added only when it is positive, and the dash only when part
                // one is non-empty, so the string never starts with a dash.
                if (factory != null) {
                    version = OfflineDataUtil.readMapVersion(factory.getOfflineManager(), region.getRoute_name());
                    if (version > 0) {
                        if (ret.length() > 0) {
                            ret = ret + "-";
                        }
                        ret = ret + version;
                    }
                }
            }
        } catch (Exception ex) {
            ret = "";
            ex.printStackTrace();
        }

        return ret;
    }


    /**
     * Opens an option dialog for the progress bar. The option array is a field of this single
     * listener instance, so the first label is rewritten on a tap and persists between taps.
     */
    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        private String[] updateOptions = {"继续更新", "删除更新\n使用当前版本"};
        @Override
        public void onClick(View v) {
            final EDownLoadStatus currentStatus = AutoAppUpdateManager.getInstance()
                    .getUpdateAppDto().getCurrentStatus();
            // The first option reads pause while the download is queued or running, and continue
            // while it is paused. For any other status, the label from the previous tap stays.
            if (currentStatus == EDownLoadStatus.DOWNLOAD_WAITTING
                    || currentStatus == EDownLoadStatus.DOWNLOAD_LOADING) {
                updateOptions[0] = "暂停更新";
            } else if (currentStatus == EDownLoadStatus.DOWNLOAD_PAUSE) {
                updateOptions[0] = "继续更新";
            }

            AutoVoiceDlg.show(new AutoVoiceDlg.VoiceSelectListener() {
                @Override
                public void onVoiceSelected(int position, String voiceName) {

                    // Option 0 acts on the status captured when the dialog opened, not on the
                    // status at the moment of selection. Any other position cancels the download
                    // and deletes the temporary apk named by the dto.
                    if (position == 0) {
                        if (currentStatus == EDownLoadStatus.DOWNLOAD_WAITTING
                                || currentStatus == EDownLoadStatus.DOWNLOAD_LOADING) {
                            AutoAppUpdateManager.getInstance().doPauseDownLoadFile();
                        } else if (currentStatus == EDownLoadStatus.DOWNLOAD_PAUSE
                                || currentStatus == EDownLoadStatus.DOWNLOAD_ERROR) {
                            AutoAppUpdateManager.getInstance().doContinueDownLoadFile();
                        }
                    } else {
                        AutoAppUpdateManager.getInstance().doCancleDownLoadFile();
                        String saveToFile = AutoAppUpdateManager.getInstance().getUpdateAppDto().getSaveAppFileName();
                        AutoAppUpdateManager.getInstance().deleteDownloadedApkFileTemp(saveToFile);
                    }
                    Logger.d("{?} -> mModelClickListener auto_ns_navi_voice_ll : position = {?} ," +
                            "name = {?}", this, position, voiceName);
                }
            }, updateOptions);
        }
    };



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Posts the work to the UI thread so the status callbacks can call it from any thread. Exactly
     * one of three areas is visible: the checking layout while checking; the download layout for
     * loading, waiting, paused or failed; and the check button for every other status.
     */
    private void updateDownloadView(final UpdateAppDto dto) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                EDownLoadStatus status = dto.getCurrentStatus();
                Logger.d("dfsu [AutoAboutFragment] doChangeDownLoadStatus ：status = {?}", status);
                if (EDownLoadStatus.DOWNLOAD_CHECKING == status) {
                    //显示检查布局
                    checkUpdateButton.setVisibility(View.GONE);
                    checkingLayout.setVisibility(View.VISIBLE);
                    downloadingLayout.setVisibility(View.GONE);
                } else if (EDownLoadStatus.DOWNLOAD_LOADING == status
                        || EDownLoadStatus.DOWNLOAD_WAITTING == status
                        || EDownLoadStatus.DOWNLOAD_PAUSE == status
                        || EDownLoadStatus.DOWNLOAD_ERROR == status) {
                    //显示下载布局
                    checkUpdateButton.setVisibility(View.GONE);
                    checkingLayout.setVisibility(View.GONE);
                    downloadingLayout.setVisibility(View.VISIBLE);
                    // Inside this branch, the status and progress are read again from the
                    // manager's dto, not from the parameter. For example, a running download at 42
                    // shows the pause image and "下载更新中...42%", while a paused one shows the
                    // restart image and "更新暂停   42%".
                    UpdateAppDto dto = AutoAppUpdateManager.getInstance()
                            .getUpdateAppDto();
                    String statusText = "";
                    if (EDownLoadStatus.DOWNLOAD_WAITTING == dto
                            .getCurrentStatus()
                            || EDownLoadStatus.DOWNLOAD_LOADING == dto
                            .getCurrentStatus()) {
                        downloadButton
                                .setImageResource(R.drawable.auto_about_pause);
                        statusText = "下载更新中...";
                    } else if (EDownLoadStatus.DOWNLOAD_PAUSE == dto
                            .getCurrentStatus()
                            || EDownLoadStatus.DOWNLOAD_ERROR == dto
                            .getCurrentStatus()) {
                        downloadButton
                                .setImageResource(R.drawable.auto_about_restart);
                        statusText = "更新暂停   ";
                    }
                    Logger.d("dfsu [AutoAboutFragment] doChangeDownLoadStatus ：" +
                            " dto.getLoadingValue = {?}，", dto.getLoadingValue());
                    downloadProgress.setProgress(dto.getLoadingValue());
                    downloadValue.setText(statusText + dto.getLoadingValue() + "%");
                } else {
                    //显示检查更新
                    checkUpdateButton.setVisibility(View.VISIBLE);
                    checkingLayout.setVisibility(View.GONE);
                    downloadingLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Deletes depth first: files directly, and directories only after all their children, because
     * File.delete fails on a non-empty directory. A path that is neither a file nor a directory,
     * such as one that no longer exists, is left alone.
     */
    private void deleteFile(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if ((files == null) || (files.length == 0)) {
                file.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                file.delete();
            }
        }
    }

    // 设备信息
    private void showDeviceInfo() {
        // Collects device and build identifiers into a TreeMap so the lines come out sorted by
        // key. Ordering is case-sensitive, so InputMethodVersion comes first, followed by
        // amapAutoVersion, appver, autodiv, build and so on up to token.
        String div = NetworkParam.getDiv();
        String autoDiv = NetworkParam.getAutoDiv();
        String dic = NetworkParam.getDic();
        String diu = NetworkParam.getDiu();
        String mac = NetworkParam.getMac();
        String isn = NetworkParam.getIsn();
        String utdid = UTDevice.getUtdid(getContext());
        String deviceToken = NetworkParam.getDeviceToken(getContext());
        AudioStreamConfig config = AudioStreamConfig.getInstance();
        // The adapter version is an empty string unless the audio stream config is initialized and
        // holds a context.
        String adapterVersion = config.initialized && config.context != null
                ? config.context.getString(com.autonavi.amapauto.adapter.R.string.adapter_version)
                : new String();
        String isTestBuild = ConfigerHelper.getInstance().getIsTestBuild();
        AutoInputHelper.getInstance();
        // The input method manager is obtained only to read its version and is released straight
        // afterwards.
        InputMethodManager imManager = AutoInputHelper.obtainInputMethodManager(getActivity());
        String imVersion = imManager.getVersion();
        AutoInputHelper.releaseInputMethodManager(imManager);
        StringBuilder builder = new StringBuilder();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("div", div);
        map.put("autodiv", autoDiv);
        map.put("testBuild", isTestBuild);
        map.put("appver", CommonUtils.getAppVersionCode());
        map.put("build", CommonUtils.getAppVersionName());
        map.put("dic", dic);
        map.put("diu", diu);
        map.put("diu2", mac);
        map.put("diu3", isn);
        map.put("tid", utdid);
        map.put("token", deviceToken);
        map.put("amapAutoVersion", adapterVersion);
        map.put("InputMethodVersion", imVersion);
        // Each entry becomes one key=value line. A null value is appended as the text null.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
        }
        // Reuses the debug dialog layout, hiding its checkbox area and showing its scrolling text
        // view instead.
        View infoView = LayoutInflater.from(getContext()).inflate(R.layout.auto_eggs_choice_layout, null);
        infoView.findViewById(R.id.auto_eggs_check_layout).setVisibility(View.GONE);
        infoView.findViewById(R.id.auto_eggs_scrollview).setVisibility(View.VISIBLE);
        ((TextView) infoView.findViewById(R.id.auto_eggs_text)).setText(builder.toString());
        CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(getContext())
                .setView(infoView)
                .setPositiveButton(getContext().getString(R.string.auto_info_dialog_send),
                        new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public void onClick(NodeAlertDialogFragment dialog) {
                            }
                        })
                .setNegativeButton(getContext().getString(R.string.auto_info_dialog_cancel),
                        new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public void onClick(NodeAlertDialogFragment dialog) {
                            }
                        })
                .setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT));
    }

    // 最近7天流量统计
    private void showFlowStats() {
        // Updates the stored flow counters before reading them, passing 2 when Wi-Fi is connected
        // and 1 otherwise.
        AutoFlowStats.updateFlow(AutoFlowStats.isWifiConnected(CC.getApplication()) ? 2 : 1);
        StringBuffer buffer = new StringBuffer();
        // Builds one line per day, for today and the six days before it, newest first. The date is
        // formatted as year-month-day, and substring(5) drops the year, leaving month-day.
        for (int i = 0; i < 7; i++) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            date.setDate(date.getDate() - i);
            String day = format.format(date);
            buffer.append(day.substring(5));
            buffer.append(": ");
            float gprsFlow = 0.0F;
            float wifiFlow;
            try {
                // Byte counts are read as longs and stored in floats. If reading throws, WIFI
                // becomes 0 while GPRS keeps any value already read, so a missing wifi_flow still
                // shows the GPRS figure.
                JSONObject flow = AutoFlowStats.getFlowOfDay(day);
                gprsFlow = flow.getLong("gprs_flow");
                wifiFlow = flow.getLong("wifi_flow");
            } catch (JSONException e) {
                e.printStackTrace();
                wifiFlow = 0.0F;
            }
            buffer.append("GPRS");
            // Dividing bytes by 1048576, which is 1024 squared, prints megabytes with one decimal.
            // For example, 5242880 GPRS bytes and 1048576 WIFI bytes print GPRS5.0M, WIFI1.0M and
            // a total of 6.0M.
            buffer.append(String.format("%.1f", gprsFlow / 1048576.0F));
            buffer.append("M，");
            buffer.append("WIFI");
            buffer.append(String.format("%.1f", wifiFlow / 1048576.0F));
            buffer.append("M，合计");
            buffer.append(String.format("%.1f", (wifiFlow + gprsFlow) / 1048576.0F));
            buffer.append("M");
            buffer.append("\n");
        }
        View flowView = LayoutInflater.from(getContext()).inflate(R.layout.auto_eggs_choice_layout, null);
        flowView.findViewById(R.id.auto_eggs_check_layout).setVisibility(View.GONE);
        flowView.findViewById(R.id.auto_eggs_scrollview).setVisibility(View.VISIBLE);
        ((TextView) flowView.findViewById(R.id.auto_eggs_text)).setText(buffer.toString());
        CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(getContext())
                .setView(flowView)
                .setPositiveButton(getContext().getString(com.autonavi.amapauto.R.string.alert_button_confirm),
                        new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public void onClick(NodeAlertDialogFragment dialog) {
                            }
                        })
                .setNegativeButton(getContext().getString(R.string.auto_info_dialog_cancel),
                        new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public void onClick(NodeAlertDialogFragment dialog) {
                            }
                        })
                .setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Calls StorageManager.getVolumeState through reflection with one String parameter and returns
     * the state text, such as the value of Environment.MEDIA_MOUNTED for a mounted volume. Every
     * failure, including unexpected throwables, is logged or swallowed, and the method then
     * returns an empty string, which callers treat as not mounted.
     */
    private static String getVolumeState(String path, Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String value = "";
        try {
            Class<?> volumeStateClass = Class.forName("java.lang.String");
            Method isVolumePathMethod = sm.getClass().getMethod("getVolumeState", volumeStateClass);
            value = (String) isVolumePathMethod.invoke(sm, new Object[]{path});
        } catch (NoSuchMethodException e) {
            Logger.e("getVolumeState NoSuchMethodException error", e);
        } catch (ClassNotFoundException e) {
            Logger.e("getVolumeState ClassNotFoundException error", e);
        } catch (IllegalArgumentException e) {
            Logger.e("getVolumeState IllegalArgumentException error", e);
        } catch (IllegalAccessException e) {
            Logger.e("getVolumeState IllegalAccessException error", e);
        } catch (InvocationTargetException e) {
            Logger.e("getVolumeState InvocationTargetException error", e);
        } catch (Throwable e) {
            // 其他异常忽略, 返回空状态
        }
        return value;
    }

    /**
     * Moves the contents of src_dir into des_dir. Top-level files are copied first, then every
     * entry is deleted, and each subdirectory is first handled recursively with isdel true, so it
     * is removed as well. isdel only decides whether src_dir itself is deleted at the end; the
     * top-level call passes false and keeps it.
     */
    private void copyDirectory(File src_dir, File des_dir, boolean isdel) {
        if (!des_dir.exists()) {
            des_dir.mkdirs();
        }
        File[] files = src_dir.listFiles();
        for (File f : files) {
            if (f != null && f.isFile()) {
                FileOperateUtils.copyFile(new File(des_dir, f.getName()), f);
            }
        }

        // The second listing still sees the same entries, because nothing has been deleted yet.
        // Each file is deleted after its copy, and each subdirectory after its recursive move.
        File[] entries = src_dir.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                if (entry != null) {
                    if (entry.isDirectory()) {
                        copyDirectory(entry, new File(des_dir, entry.getName()), true);
                    }
                    entry.delete();
                }
            }
        }

        if (isdel) {
            src_dir.delete();
        }
    }


    /**
     * Status callback from the update manager. It only logs and then redraws through
     * updateDownloadView.
     */
    @Override
    public void onStatusChange(final UpdateAppDto dto) {
        Logger.d("dfsu [AutoAboutFragment] onStatusChange ：" +
                        " status = {?}，progress = {?}",
                dto.getCurrentStatus(), dto.getLoadingValue());

        updateDownloadView(dto);
    }


    /**
     * Any download or check error shows the network error toast, whatever the throwable is, and
     * then redraws the page for the dto's current status.
     */
    @Override
    public void onError(final UpdateAppDto dto, Throwable throwable) {
        String net_error_str = CC.getApplication().getResources()
                .getString(com.autonavi.amapauto.R.string.ic_net_error_tipinfo);
        ToastHelper.showLongToast(net_error_str);
        updateDownloadView(dto);
    }


}
