/*
 * Starts the app: if the fragment manager service already reports a top activity, it forwards
 * straight to the map activity and finishes. Otherwise it shows a fill layout, then on a
 * background thread starts the adapter and either shows a launch-process fragment or initialises
 * the engine. The engine result arrives through launchCallback, which on success shows the warning
 * fragment or the map, and on failure shows a toast and finishes. Launch fragments talk back
 * through the LaunchHost methods replaceFragment, setCurrentFragment, initEngine and
 * startMapActivity. While currentFragment is set, back presses go to it and second-finger touches
 * are dropped.
 */
package com.autonavi.auto;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.autonavi.ae.data.DataService;
import com.autonavi.ae.gmap.GLMapEngine;
import com.autonavi.ae.guide.GuideService;
import com.autonavi.ae.pos.LocManager;
import com.autonavi.ae.route.RouteService;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.auto.init.AutoLaunchProcessFragment;
import com.autonavi.auto.init.AutoWarnFragment;
import com.autonavi.auto.init.BaseLaunchFragment;
import com.autonavi.common.ae.AEUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.minimap.R;
import com.autonavi.map.util.MapSharePreference;

import unnamed.AeInitCallback;
import unnamed.AppContextHolder2;
import unnamed.ChannelIdProvider;
import unnamed.BaseMapService;
import unnamed.DisplayUtil;
import unnamed.EngineBridge;
import unnamed.EngineLogConfig;
import unnamed.FragmentManagerService;
import unnamed.LaunchConfig;
import unnamed.Logger;
import unnamed.SearchService;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;

public class LaunchActivity extends FragmentActivity implements BaseLaunchFragment.LaunchHost {
    /**
     * The listener stays registered until onDestroy, so the density rate is saved again on every
     * global layout of the header view, not only the first.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            int mHeaderViewHeight = mHeaderView.getMeasuredHeight();
            // 保存屏幕密度比例
            DisplayUtil.saveAppDensityDpiRate(mHeaderView, getApplicationContext());
            Logger.logWithTag("tag_wuxd", "LaunchActivity saveAppDensityDpiRate mHeaderViewHeight={?} = ",
                    new Object[]{Integer.valueOf(mHeaderViewHeight)});
        }
    };
    private View mHeaderView;
    private SharedPreferences preferences;
    public BaseLaunchFragment currentFragment;
    public AeInitCallback launchCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the density set here is already in effect during the
        // superclass's own creation work.
        DisplayUtil.setupDensity(this);
        super.onCreate(savedInstanceState);
        Logger.logWithTag("LaunchActivity", "LaunchActivity onCreate", new Object[0]);
        // 已有页面在运行时直接进入地图
        Activity topActivity = ((FragmentManagerService) ((ServiceRegistry) AppContextHolder2.serviceRegistry)
                .getService("fragment_manager_service")).getTopActivity();
        Logger.logWithTag("LaunchActivity", "checkStartType :{?}", new Object[]{topActivity});
        // A non-null top activity means a page of the app is already running. On this path
        // mHeaderView stays null, which onDestroy checks for.
        if (topActivity != null) {
            startMapActivity();
        } else {
            setContentView(R.layout.auto_usb_fill_activity);
            this.mHeaderView = findViewById(R.id.auto_usb_fragment_id);
            this.mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);

            // Holds isSplashNeedShow, which is read once the engine has initialised.
            this.preferences = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
            // Shared by the direct AEUtil.init call below and by initEngine, so both ways of
            // starting the engine end in the same success and failure handling.
            this.launchCallback = new AeInitCallback() {
                @Override
                public final void onInitFinished(final boolean success) {
                    // 在后台线程打印引擎版本日志
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            // Version lines are written only when init succeeded and
                            // EngineLogConfig.enabled is set. An exception from any version call
                            // is logged and skips the lines after it.
                            if (success) {
                                try {
                                    if (EngineLogConfig.enabled) {
                                        Logger.log("Gversion <li>定位引擎: {?} </li>", new Object[]{LocManager.getVersion()});
                                        Logger.log("Gversion <li>引导引擎: {?} </li>", new Object[]{GuideService.getEngineVersion()});
                                        Logger.log("Gversion <li>规划引擎: {?} </li>", new Object[]{RouteService.getEngineVersion(), RouteService.getRouteVersion()});
                                        Logger.log("Gversion <li>数据引擎: {?} </li>", new Object[]{DataService.getEngineVersion()});
                                        Logger.log("Gversion <li>搜索引擎: {?} </li>", new Object[]{((SearchService) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_search")).getEngineVersion()});
                                        Logger.log("Gversion <li>渲染引擎: {?} </li>", new Object[]{GLMapEngine.nativeGetMapEngineVersion(LaunchActivity.this.mainEngineId())});
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.logError("打印引擎日志失败：", e, new Object[0]);
                                }
                            }
                        }
                    });
                    // Posted to the UI thread because this part changes fragments, shows a toast
                    // or finishes the activity.
                    LaunchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            if (success) {
                                // A missing key reads as false, so on a first run the warning
                                // fragment is shown. When the flag is true the warning is skipped
                                // and the map opens at once.
                                boolean isNeedShow = LaunchActivity.this.preferences.getBoolean("isSplashNeedShow", false);
                                if (!isNeedShow) {
                                    LaunchActivity.this.showFragment(new AutoWarnFragment(), null);
                                } else {
                                    LaunchActivity.this.startMapActivity();
                                }
                            } else {
                                Logger.logWithTag("yyc", "OnAE8InitCallBack fail !!!", new Object[0]);
                                ToastHelper.showToast("导航初始化失败！");
                                // Without a successful init there is nothing to move on to, so the
                                // launch screen closes.
                                LaunchActivity.this.finish();
                            }
                        }
                    });
                }
            };
            // Startup work runs off the UI thread. showFragment posts its transaction back to the
            // UI thread, so it may be called from here.
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Logger.log("LaunchActivity.onCreate myPID = {?}", Integer.valueOf(android.os.Process.myPid()));
                        Logger.log("{?} onCreate versionName = {?} elapsedRealtime = {?}", LaunchActivity.this, LaunchActivity.this.getPackageManager().getPackageInfo(LaunchActivity.this.getPackageName(), 0).versionName, Long.valueOf(SystemClock.elapsedRealtime()));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // EngineBridge.init runs before the adapter startup and before either path
                    // into engine init.
                    EngineBridge.init();
                    // The running check keeps a later launch from starting the adapter a second
                    // time.
                    if (!AmapAutoAdapter.getInstance().isRunning()) {
                        AmapAutoAdapter.getInstance().startup(LaunchActivity.this.getApplicationContext(), ChannelIdProvider.getChannelId());
                    }
                    // When the launch-process fragment is shown, engine init is not started here;
                    // it is left to the host's initEngine, which uses the same launchCallback.
                    if (LaunchConfig.shouldShowLaunchProcess()) {
                        AutoLaunchProcessFragment launchProcessFragment = new AutoLaunchProcessFragment();
                        LaunchActivity.this.showFragment(launchProcessFragment, null);
                    } else {
                        AEUtil.init(LaunchActivity.this.launchCallback);
                    }
                }
            });

            // Runs on the UI thread while the background work above may still be going. The
            // full_screen flag defaults to true, so the window is full screen unless the
            // preference was stored as false.
            MapSharePreference mapSharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
            boolean isFullScreen = mapSharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.full_screen, true);
            if (isFullScreen) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logWithTag("LaunchActivity", "LaunchActivity onDestroy", new Object[0]);
        // mHeaderView is set only on the non-redirect path of onCreate, so activities that
        // forwarded straight to the map skip the removal.
        if (this.mHeaderView != null) {
            // removeOnGlobalLayoutListener exists only from API 16, so older systems need the
            // deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                //for in Android os below 4.1
                this.mHeaderView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
            } else {
                this.mHeaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            }
        }
    }

    /**
     * A null fragment is ignored. Arguments are attached on the calling thread, while the
     * transaction is posted to the UI thread, so this may be called from the background startup
     * thread.
     */
    private void showFragment(final Fragment fragment, Bundle bundle) {
        if (fragment != null) {
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // If the container view is absent, the fill layout is set again so that
                    // replace has a target id.
                    if (LaunchActivity.this.findViewById(R.id.auto_usb_fragment_id) == null) {
                        Logger.log("auto_usb_fragment_id not eixst ,set auto_usb_fill_activity", new Object[0]);
                        LaunchActivity.this.setContentView(R.layout.auto_usb_fill_activity);
                    }
                    FragmentTransaction transaction = LaunchActivity.this.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.auto_usb_fragment_id, fragment);
                    // commitAllowingStateLoss does not throw when the activity state has already
                    // been saved, which can happen when this runs late from a background thread.
                    // In that case the change may be lost on restore.
                    transaction.commitAllowingStateLoss();
                }
            });
        }
    }

    @Override
    public final void replaceFragment(Fragment fragment, Bundle bundle) {
        // Launch fragments swap themselves through this host method, which uses the same UI-thread
        // posting.
        showFragment(fragment, bundle);
    }

    @Override
    public final void setCurrentFragment(BaseLaunchFragment baseLaunchFragment) {
        // Once set, this fragment receives back presses and blocks second-finger touches. The
        // activity itself never clears it.
        this.currentFragment = baseLaunchFragment;
    }

    @Override
    public final void initEngine() {
        // This is the same entry as the direct call in onCreate, so the result reaches
        // launchCallback either way.
        AEUtil.init(this.launchCallback);
    }

    @Override
    public final void startMapActivity() {
        // startmapactivity
        BaseMapService baseMapService = (BaseMapService) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("automodule_service_basemap");
        // The launching intent's data URI, which may be null, is handed on to the map activity.
        Uri parseIntentDataAndType = getIntent().getData();
        Logger.logWithTag("LaunchActivity", "startMapActivity uri:{?}", new Object[]{parseIntentDataAndType});
        baseMapService.startMapActivity(parseIntentDataAndType);
        // The launch activity finishes after handing off, whether this was called from onCreate,
        // from the engine callback or by a launch fragment.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While a launch fragment is set, back is consumed and passed to that
        // fragment instead of closing the activity.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.currentFragment == null || !(this.currentFragment instanceof BaseLaunchFragment)) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        this.currentFragment.onBackKeyPressed();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Checking the masked action also catches second fingers with a
        // non-zero pointer index. While a launch fragment is set, a second touch is dropped.
        if (this.currentFragment != null && (motionEvent.getAction() == MotionEvent.ACTION_POINTER_DOWN || motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)) {
            return true;
        }
        // Other touches, and all touches while no launch fragment is set, are dispatched normally.
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * The id of the main map's render engine, for the engine version log line: the engine of the
     * main map view when one is created, else 1, the id the first map engine gets.
     */
    private int mainEngineId() {
        BaseMapService baseMapService = (BaseMapService) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("automodule_service_basemap");
        unnamed.MapView mapView = baseMapService != null ? baseMapService.getMapView() : null;
        return mapView != null ? mapView.getEngineId() : 1;
    }
}
