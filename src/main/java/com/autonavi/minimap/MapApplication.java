/*
 * Records boot time, initialises logging, the map SDK interface and the app starter, then branches
 * on the process. A secondary process only sets a static flag. The process whose name matches the
 * package also sets up crash logging, toasts, audio configuration and the car channel, registers a
 * background worker that starts AutoBackgroundService, and initialises the input method system.
 * The static app reference set in onCreate backs getApplication and getContext. Static helpers
 * detect low storage from a threshold plus a test write, and pick an offline data root from saved,
 * inner or external paths.
 */
package com.autonavi.minimap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.auto.autostart.AutoBackgroundService;
import com.autonavi.common.impl.DebugLog;
import com.autonavi.common.tool.CrashLogUtil;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.common.utils.ScreenHelper;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.minimap.ime.InputMethodManager;
import unnamed.NetworkParam;
import com.autonavi.minimap.offline.util.OfflineDataFileUtil;
import com.autonavi.plugin.HostApplication;
import com.autonavi.plugin.core.ctx.Module;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import proguard.annotation.KeepName;

import unnamed.AppStartTime;
import unnamed.AppStarter;
import unnamed.AudioStreamConfig;
import unnamed.AutoBackgroundWorker;
import unnamed.BusinessChannelCallback;
import unnamed.ChannelManager;
import unnamed.CrashLogCallback;
import unnamed.Logger2;

public class MapApplication extends HostApplication {

	private boolean mAppIsLunchForeground = false;
	/**
	 * Becomes true only inside onCreate of a process that is not the main one, so in the main
	 * process it stays false.
	 */
	private static boolean isChildProcessInitOver = false;

	/**
	 * Assigned before super.onCreate, so the static accessors already return this instance while
	 * the host's own initialisation runs.
	 */
	private static HostApplication app;
	public static int recNum = 0;
	private boolean warnPluginInstalled = false;
	private Throwable initError;

	public static boolean isNotMainProcessInitOver() {
		return isChildProcessInitOver;
	}

	@KeepName
	public static Application getApplication() {return app;}

	@KeepName
	public static Context getContext() {
		// getApplication returns null until onCreate assigns app, so calling this earlier throws a
		// NullPointerException.
		return getApplication().getApplicationContext();
	}
	@Override
	public boolean isDebug() {
		return false;
	}
	@Override
	public boolean verifyPluginFile(File file) {
		// Returns false for any file without inspecting it; the same holds for the dex variant
		// below.
		return false;
	}
	@Override
	public boolean verifyPluginDexFile(File file) {
		return false;
	}
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs once the base context is attached and before onCreate, so it precedes all other
		// initialisation in this class.
		MultiDexUtil.install(this);
	}
	@Override
	public void onCreate() {
		// The boot time is stamped first, so the measured startup includes super.onCreate and
		// everything after it.
		AppStartTime.appBootBeginTime = System.currentTimeMillis();
		Logger2.log("Timelogs MapApplication.onCreate start: {?}" + AppStartTime.appBootBeginTime);
		app = this;
		super.onCreate();
		Logger2.init(getApplicationContext());
		
		// 地图SDK接口初始化
		MapInterfaceFactoryImpl.init();
		// 应用启动器初始化
		AppStarter.init();

		Logger2
				.log("MapApplication.onCreate myPID = {?}", Process.myPid());
		// Only the process whose name equals the package name and whose PID matches this one takes
		// the full branch; every other process just sets the flag.
		if (!isRunningProcess(this, getPackageName())) {
			// 非主进程，仅标记初始化完成
			isChildProcessInitOver = true;
		} else {
			Logger2.log("MapApplication.onCreate continue");

			// 崩溃日志抓取
      CrashLogUtil.initCrashLog(new CrashLogCallback());
			CrashLogUtil.setOnInstallErrorListener(new OnInstallErrorListenerImpl());
			CrashLogUtil.setIsEnableOOM(true);

			ToastHelper.init(MapApplication.this);
			// init receives the dictionary from NetworkParam.getDic and runs before setAutoState
			// on the same singleton.
			AudioStreamConfig.getInstance().init(getApplicationContext(),
					NetworkParam.getDic());
			AudioStreamConfig.getInstance().setAutoState(AmapAutoState.START);
			// 车机通道：按渠道号选出车型通道并启动，监听音量变化和来电
			ChannelManager.getInstance().setChannelResolver(new BusinessChannelCallback());
			// The resolver is set before init and startup, so ChannelManager already has it when
			// it chooses a channel.
			ChannelManager.getInstance().init(this);
			ChannelManager.getInstance().startup();
			// 后台任务：启动后台服务，由它跑引擎的各个生命周期
			AutoBackgroundWorker.getInstance().setWorker(new AutoBackgroundWorker.BackgroundWorker() {
				@Override
				public void run() {
					startService(new Intent(MapApplication.this, AutoBackgroundService.class));
				}
			});

			// 输入法切换
			InputMethodManager.initInputMethodSystem(getApplicationContext(),
					FileUtil.getMapBaseStorage(getApplicationContext())
							+ FileUtil.getDataRootPath());
		}
	}

  @SuppressLint("NewApi")
  private void openStrictMode() {
	}

	/**
	 * Returns on the first running process whose name matches case-insensitively: true only if its
	 * PID is this one, otherwise false. It is also false when no name matches. Example: the
	 * package process has PID 1200 and this PID is 1300, so the result is false.
	 */
	private boolean isRunningProcess(Context context, String processname) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List procList = am.getRunningAppProcesses();
		int currentPid = Process.myPid();
		Iterator iterator = procList.iterator();

		while (iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) iterator
					.next();

			if (processInfo.processName
					.equalsIgnoreCase(processname)) {
				// Comparison stops at the first name match, so later entries with the same name
				// are never checked.
				return processInfo.pid == currentPid;
			}
		}
		return false;
	}

	@Override
	public void onHostInitialised(boolean arg0) {

	}

	@Override
	public void onModulesLoaded(Map<String, Module> arg0) {

	}

	@Override
	public void onPluginsLoadError(Throwable e, boolean arg1) {

	}

	/**
	 * 弹出插件加载异常的说明
	 */
	private void openPluginsLoadErrorDialog(Activity activity) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View alertView = inflater.inflate(com.autonavi.amapauto.R.layout.node_alert_dialog_fragment,
				null);
		TextView alertTitle = (TextView) alertView
				.findViewById(com.autonavi.amapauto.R.id.alertTitle);
		TextView message = (TextView) alertView.findViewById(com.autonavi.amapauto.R.id.message);
		ImageView icon = (ImageView) alertView.findViewById(com.autonavi.amapauto.R.id.icon);
		Button cancelButton = (Button) alertView.findViewById(com.autonavi.amapauto.R.id.button1);
		Button okButton = (Button) alertView.findViewById(com.autonavi.amapauto.R.id.button2);
		View driverleft = alertView.findViewById(com.autonavi.amapauto.R.id.btDriver_left);
		Button other = (Button) alertView.findViewById(com.autonavi.amapauto.R.id.button3);
		View driverright = alertView.findViewById(com.autonavi.amapauto.R.id.btDriver_right);

		driverright.setVisibility(View.GONE);
		other.setVisibility(View.GONE);
		driverleft.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		okButton.setVisibility(View.VISIBLE);
		okButton.setText(com.autonavi.amapauto.R.string.alert_button_confirm);

		message.setText(R.string.warn_plugin_install_error);
		icon.setVisibility(View.GONE);
		alertTitle.setText(R.string.plugin_install_error);

		AlertDialog alert = new AlertDialog.Builder(activity).create();
		try {
			// A failure in show is only logged, and the window is still configured afterwards.
			// setContentView comes after show on the dialog's window.
			alert.show();
		} catch (Throwable th) {
			DebugLog.error(th);
		}
		Window window = alert.getWindow();
		window.setContentView(alertView);
		window.setGravity(Gravity.CENTER);
		Resources resources = getResources();
		// Falls back to 5 dip when resources are unavailable; the dialog width is the screen width
		// minus this padding in pixels.
		int padding = ScreenHelper.dip2px(activity, 5);
		if (resources != null) {
			padding = resources
					.getDimensionPixelSize(R.dimen.alert_dialog_padding);
		}
		// Example: a 1280 px wide screen with a 20 px padding dimension gives a 1260 px wide
		// dialog whose height wraps its content.
		window.setLayout(ScreenHelper.getScreenSize(activity).width
				- padding,
				LayoutParams.WRAP_CONTENT);
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
	}

	private static final String DEFAULT_UPLOAD_URL = "http://page.example/service-page/android/upload";
	/**
	 * 5 * 1024 * 1024 = 5,242,880 bytes, the usable-space threshold.
	 */
	private static final int MINI_FREE_SPACE = 5 * 1024 * 1024;

	/**
	 * 可用空间小于5M或写入测试文件失败时，说明已经空间不足了
	 */
	public static boolean isDataFreeSpaceLow(File file) {
		// The test write only runs when the threshold check passes. A file with 4 MB usable
		// returns true without touching disk, while 100 MB falls through to checkDataNoSpace. That
		// test always writes to the app files directory, whatever file was passed in.
		boolean spaceCriticalLow = file.getUsableSpace() < MINI_FREE_SPACE;
		if (!spaceCriticalLow) {
			spaceCriticalLow = checkDataNoSpace();
		}
		return spaceCriticalLow;
	}

	/**
	 * Writes 1024 zero bytes to a scratch file and reports low space only when the thrown error's
	 * text contains the no-space message. Any other failure, or a successful write, returns false.
	 */
	private static boolean checkDataNoSpace() {
		boolean lowSpace = false;
		File file = new File(getApplication().getFilesDir(), "checkNoSpace.txt");

		BufferedOutputStream bos = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opened with append false, so each check overwrites the scratch file rather than
			// growing it.
			bos = new BufferedOutputStream(new FileOutputStream(file, false));
			byte bs[] = new byte[1024];
			bos.write(bs);
			bos.flush();
		} catch (Throwable e) {
			e.printStackTrace();
			lowSpace = e.toString().contains("No space left on device");
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

		try {
			// The scratch file is deleted on both the success and the failure path, so the check
			// leaves nothing behind.
			file.delete();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return lowSpace;
	}

	/**
	 * Acts only when no current offline storage is saved yet. A saved map base DB path wins;
	 * otherwise the inner and external SD paths are probed.
	 */
	private static void initOfflinePath() {
		if (TextUtils.isEmpty(OfflineDataFileUtil
				.getCurrentOfflineDataStorage(MapApplication.getContext()))) {
			String mapBase = OfflineDataFileUtil
					.getMapBaseDBStorage(MapApplication.getContext());
			if (!TextUtils.isEmpty(mapBase)) {
				OfflineDataFileUtil.setCurrentOfflineDataStorage(
						MapApplication.getContext(), mapBase);
			} else {
				boolean isSetInner = false;
				String innerRoot = FileUtil
						.getInnerSDCardPath(MapApplication.getContext());
				// A usable inner path becomes both the map base and the current storage.
				if (OfflineDataFileUtil.checkPathIsCanUse(innerRoot)) {
					OfflineDataFileUtil.setMapBaseDBStorage(
							MapApplication.getContext(), innerRoot);
					OfflineDataFileUtil.setCurrentOfflineDataStorage(
							MapApplication.getContext(), innerRoot);
					isSetInner = true;
				}
				String exterRoot = FileUtil
						.getExterSDCardPath(MapApplication.getContext());
				// A usable external path is always recorded as the external storage, but becomes
				// current only when inner was not set. Example: if both are usable, inner is
				// current and external is saved separately.
				if (OfflineDataFileUtil.checkPathIsCanUse(exterRoot)) {
					OfflineDataFileUtil.setOfflineDataExternalSDCardStorage(
							MapApplication.getContext(), exterRoot);
					if (!isSetInner)
						OfflineDataFileUtil.setCurrentOfflineDataStorage(
								MapApplication.getContext(), exterRoot);
				}
			}
		}
	}
}
