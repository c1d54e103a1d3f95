/*
 * Runs the launch-time check of the map data storage path as a stage machine on the main thread.
 * Each stage's view goes into one container through showView, and every timed step is a message to
 * FragmentHandler, which calls back into the fragment. If MapDataManager was not yet initialised,
 * the path search starts at once; otherwise a brief stage waits for a tap or a delay. A worker
 * thread lists storage paths and posts the result back. A valid stored path leads to old-data
 * deletion, then a space check, then activation validation. An invalid path is retried every 2 s
 * until maxRetryCount, and then a timeout stage asks the user what to do. The fields state,
 * checkPathValidCount and maxRetryCount are shared by the handler, the button listeners and the
 * external control callback.
 */
package com.autonavi.auto.init;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.module.adapter.internal.util.AdapterStorageUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppConfig2;
import unnamed.AppContextHolder;
import unnamed.AppEnv;
import unnamed.NoticeBroadcast;
import unnamed.ColorUtils;
import unnamed.ConstraintSetHelper;
import unnamed.FileDeleter;
import unnamed.FileUtil;
import unnamed.MapDataManager;
import unnamed.ModuleServiceAdapter;
import unnamed.OfflineCityList;
import unnamed.OfflineDataCallbacks;
import unnamed.OfflineModuleService;
import unnamed.PathInfo;
import unnamed.ServiceRegistry;
import unnamed.SkinManager;
import unnamed.StatisticsLogger;
import unnamed.ThreadUtils;

/**
 * 离线地图初始化控制类
 */
public class AutoLaunchProcessFragment extends BaseLaunchFragment implements OfflineDataCallbacks.ControlListener {

    private final static String TAG = "[launch].AutoLaunchProcessFragment";

    /**
     * 当前展示的阶段
     * '0': brief  简要提示,点击或延时后开始寻找存储目录
     * '10': directlyFindPath  直接寻找存储目录,无需提示等待
     * '11': findPathTimeout  寻找存储路径存在问题，出现提示框，需要用户选择
     * '20': noSpace 无存储空间,存储失败,请清理存储空间
     * '30': spaceWarning 存储空间不足,请清理存储空间,使用当前数据可能会导致软件异常或者闪退
     * '40': spaceCleaning 清理存储空间,显示释放的存储空间
     * '50': emptyPath 无可用的存储路径
     */
    public int state;

    /**
     * Holds the current stage view. showView empties it before adding the next one, so only one
     * stage is shown at a time.
     */
    private ConstraintLayout container;
    /**
     * Guards validateActivation. Several routes reach it (checkNextStep, MSG_VALIDATE_ACTIVATION
     * and the space-warning button), but compareAndSet lets startActivateValidate(false) run only
     * once per fragment instance.
     */
    private AtomicBoolean activating = new AtomicBoolean(false);
    /**
     * Captured in onCreate. onViewCreated uses it to choose between showing a stage first and
     * starting the path search directly.
     */
    private boolean initialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = MapDataManager.isInitialized();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the XML root are not applied.
        View rootView = inflater.inflate(R.layout.fragment_auto_launch_process, null);
        this.container = (ConstraintLayout) rootView.findViewById(R.id.ct_auto_launch_process);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registers this fragment as an offline-data callback so onOfflineDataControl can receive
        // external controls. onDestroy removes the same registration.
        super.onViewCreated(view, savedInstanceState);
        ((OfflineModuleService) ((ServiceRegistry) AppContextHolder.context).getService("module_service_offline"))
                .addCallbacks(new OfflineDataCallbacks[]{this});
        // The handler has to exist before any stage is shown, because showStage and
        // startPathSearch both post to it.
        handler = new FragmentHandler(this, Looper.getMainLooper());
        if (initialized) {
            // When isScreenSizeChangeCycles() is true, the stage stored in lastState is redrawn;
            // otherwise the flow restarts at the brief stage.
            if (isScreenSizeChangeCycles()) {
                showStage(lastState);
            } else {
                showStage(STATE_FIND_PATH_BRIEF);
            }
        } else {
            startPathSearch();
        }
    }

    @Override
    public void onDestroy() {
        // Flags the running deleter as cancelled and clears every message and runnable queued on
        // the handler so far, before unregistering the callback.
        if (deleter != null) {
            deleter.cancelled = true;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ((OfflineModuleService) ((ServiceRegistry) AppContextHolder.context).getService("module_service_offline"))
                .removeCallbacks(new OfflineDataCallbacks[]{this});

        super.onDestroy();
    }

    @Override
    public int getDysmorphismColor() {
        View rootView = getView();
        if (rootView != null) {
            final View bgView = rootView.findViewById(R.id.siv_bg_auto_launch_process);
            return ColorUtils.getColor(bgView);
        }

        // Integer.MAX_VALUE is returned when the view hierarchy no longer exists.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }


    /**
     * 展示不同视图
     *
     * @param stageView 显示的view
     */
    private void showView(View stageView) {
        // Replaces the container's content with stageView at MATCH_PARENT. The skin is applied to
        // stageView even when container is null.
        if (container != null) {
            container.removeAllViews();
        }
        if (container != null) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            container.addView(stageView, params);

            // Only display mode 1 gets explicit parent constraints. Other modes rely on the
            // MATCH_PARENT params set above.
            if (AppConfig2.ConfigHolder.getInstance().getDisplayMode() == 1) {
                // 将视图四边约束到父布局(start=6, end=7, top=3, bottom=4, parent=0),宽高随约束拉伸
                ConstraintSetHelper constraintSet = new ConstraintSetHelper();
                constraintSet.clone(container);
                constraintSet.connect(stageView.getId(), 6, 0, 6);
                constraintSet.connect(stageView.getId(), 7, 0, 7);
                constraintSet.connect(stageView.getId(), 3, 0, 3);
                constraintSet.connect(stageView.getId(), 4, 0, 4);
                constraintSet.constrainWidth(stageView.getId(), 0);
                constraintSet.constrainHeight(stageView.getId(), 0);
                constraintSet.applyTo(container);
            }
        }
        SkinManager.getInstance().apply(stageView);
    }

    /**
     * 根据制定的消息的what 重新开始校验流程
     */
    private static final class FragmentHandler extends Handler {

        /**
         * Held weakly so a queued message does not keep a destroyed fragment reachable.
         * handleMessage drops the message once the fragment has been collected.
         */
        private WeakReference<AutoLaunchProcessFragment> fragmentRef;

        FragmentHandler(AutoLaunchProcessFragment fragment, Looper main) {
            super(main);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(final Message msg) {
            final AutoLaunchProcessFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Every case runs on the main looper, so fragment fields and views are read and
            // written here without locking.
            switch (msg.what) {
                case MSG_FIND_USEFUL_PATH:
                    fragment.prepareCleanup(true);
                    break;
                case MSG_RETRY_PATH:
                    // 提示当前路径不可用,并重新分配存储路径
                    showPathUnavailable(fragment);
                    break;
                case MSG_RETRY_PATH_DELAY:
                    // 搜索并且提示存储路径存在
                    Logger.log(TAG, "retryToFindPath1 checkPathValidCount={?}", fragment.checkPathValidCount);
                    // Example with maxRetryCount 5 and shortRetryDelay 2000: failed checks 1 to 4
                    // each reschedule this message 2 s later, and the 5th failure schedules the
                    // timeout stage 1 s later. The count is never reset. After the continue button
                    // raises the limit to 20, checking resumes from the current count.
                    fragment.checkPathValidCount++;
                    if (MapDataManager.isMapDataPathValid()) {
                        HashMap optionsMap = new HashMap<>();
                        optionsMap.put("status", fragment.checkPathValidCount);
                        // Records the attempt number at which the path became valid.
                        StatisticsLogger.log("P00001", "B108", optionsMap);
                        fragment.prepareCleanup(true);
                        return;
                    } else {
                        if (fragment.checkPathValidCount < fragment.maxRetryCount) {
                            fragment.handler.sendEmptyMessageDelayed(MSG_RETRY_PATH_DELAY, fragment.shortRetryDelay);
                        } else {
                            fragment.handler.sendEmptyMessageDelayed(MSG_THE_JUDGMENT_AFTER_20TH_FAILURE, fragment.retryDelay);
                        }
                    }
                    break;
                case MSG_THE_JUDGMENT_AFTER_20TH_FAILURE:
                    // 多次查找失败,提示用户选择
                    fragment.showStage(STATE_FIND_PATH_TIMEOUT);
                    break;
                case MSG_DELAY_TO_CLEAN:
                    // 开始清理旧的地图数据
                    MapDataManager.saveMapDataPath();
                    fragment.deleteOldMapData();
                    break;
                case MSG_VALIDATE_ACTIVATION:
                    // 检验激活
                    fragment.validateActivation();
                    break;
                case MSG_DELETING_INCOMPATIBLE_DATA:
                    // 等待不兼容数据删除完成
                    if (fragment.deleter.getProgress() >= 100.0) {
                        // The map offers the ways to get the offline data again.
                        OfflineCityList.dataDeleted = true;
                        final View deletedView = LayoutInflater.from(fragment.getApplicationContext()).
                                inflate(R.layout.layout_auto_launch_incompatible_deleted_auto_launch_process, null);
                        TextView deletedText = (TextView) deletedView.findViewById(R.id.stv_text_auto_launch_incompatible_deleted);
                        // incompatibleBytes was summed before the deletion started, so the text
                        // reports the total size of the directories being removed.
                        deletedText.setText(fragment.getResources().getString(R.string.offline_delelte_incompatible_data) + FileUtil.formatSize(fragment.incompatibleBytes));
                        fragment.showView(deletedView);
                        fragment.handler.sendEmptyMessageDelayed(MSG_SHOWING_CLEANUP_RESULTS, fragment.retryDelay);
                    } else {
                        fragment.handler.sendEmptyMessageDelayed(MSG_DELETING_INCOMPATIBLE_DATA, fragment.retryDelay);
                    }
                    break;
                case MSG_SHOWING_CLEANUP_RESULTS:
                    // Reached one retryDelay after the deleted-size view appears.
                    fragment.checkNextStep();
                    break;
                case MSG_SHOWING_FREE_SPACE:
                    // Shows the freeSpaceBytes measured by measureFreeSpace before it deleted the
                    // directory, then queues activation validation 1 s later.
                    final View spaceView = LayoutInflater.from(fragment.getApplicationContext()).
                            inflate(R.layout.layout_auto_launch_space_cleaning_auto_launch_process, null);
                    TextView spaceText = (TextView) spaceView.findViewById(R.id.stv_text_auto_launch_space_cleaning);
                    spaceText.setText(fragment.getResources().getString(R.string.offline_init_release) +
                            FileUtil.formatSize(fragment.freeSpaceBytes) + fragment.getResources().getString(R.string.offline_init_space));
                    fragment.showView(spaceView);
                    fragment.handler.sendEmptyMessageDelayed(MSG_VALIDATE_ACTIVATION, fragment.retryDelay);
                    break;
                case MSG_BRIEF_TO_FIND_PATH:
                    // 仍停留在简要提示时开始查找路径
                    if (fragment.state == STATE_FIND_PATH_BRIEF) {
                        fragment.startPathSearch();
                    }
                    break;
                case MSG_ENSURE_PATH_START_FIND:
                    //判断之前存储的是否有
                    boolean emptyMapDataPath = (boolean) msg.obj;

                    if (emptyMapDataPath) {
                        // 没有可用的存储路径
                        fragment.showStage(STATE_EMPTY_PATH);
                        return;
                    }

                    Logger.log(TAG, "startFindPath isMapDataPathExistInPreference");

                    // Three outcomes. With no path stored in preferences, MSG_RETRY_PATH
                    // reallocates after 1 s. A stored, valid path goes straight to cleanup. A
                    // stored but invalid path enters the 2 s retry loop.
                    if (MapDataManager.isMapDataPathExistInPreference()) {
                        Logger.log(TAG, "startFindPath isMapDataPathPathValid");
                        // 地图路径是否可用
                        if (MapDataManager.isMapDataPathValid()) {
                            Logger.log(TAG, "startFindPath didFindMapDataPath");
                            // false skips the found-path notice, so the path is saved and old data
                            // is deleted immediately.
                            fragment.prepareCleanup(false);
                        } else {
                            Logger.log(TAG, "startFindPath WILL_RETRY_TO_FIND");
                            fragment.handler.sendEmptyMessageDelayed(MSG_RETRY_PATH_DELAY, fragment.shortRetryDelay);
                        }
                    } else {
                        fragment.handler.sendEmptyMessageDelayed(MSG_RETRY_PATH, fragment.retryDelay);
                    }
                    break;
                default:
                    break;

            }
        }

        /**
         * 当前路径不可用：需要提示地图存储详情-底图显示
         *
         * @param fragment 校验流程主页
         */
        private static void showPathUnavailable(AutoLaunchProcessFragment fragment) {
            // Shows the path-unavailable notice and queues the cleanup step for 1 s later. The
            // path is then reallocated on a worker thread, and nothing is posted back when that
            // finishes.
            StatisticsLogger.log("P00001", "B107");
            Logger.log(TAG, "当前路径不可用,正在为您重新分配存储路径  action ={?} --log by {?}", "pre", "for_test");
            // 展示当前路径不可用,正在为您重新分配存储路径
            View findPathView = LayoutInflater.from(fragment.getApplicationContext()).
                    inflate(R.layout.layout_auto_launch_find_path_auto_launch_process, null);
            TextView findPathText = (TextView) findPathView.findViewById(R.id.stv_text_auto_launch_find_path_main);
            findPathText.setText(fragment.getResources().getString(R.string.offline_init_current_path_unable));
            fragment.showView(findPathView);
            fragment.handler.sendEmptyMessageDelayed(MSG_DELAY_TO_CLEAN, fragment.retryDelay);

            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    AppEnv.sync();
                    MapDataManager.reallocateMapDataPath();
                }
            });
        }
    }


    /**
     * 开始查找路径校验
     */
    private void startPathSearch() {
        // 搜索存储路径
        showStage(STATE_DIRECTLY_FIND_PATH);

        // The searching view stays up for findPathTimeoutDelay (4 s). The storage paths are then
        // listed on a worker thread, so the disk queries do not block the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        final ArrayList<PathInfo> pathInfos = AdapterStorageUtil.getPathInfos(getApplicationContext());
                        final String innerStoragePath = AdapterStorageUtil.getInnerStoragePath();
                        // True only when there are no PathInfo entries and the inner storage path
                        // is also invalid. For example, zero entries with a valid inner path gives
                        // false, and the stored-path check runs.
                        final boolean emptyMapDataPath = (pathInfos.size() == 0 &&
                                !AdapterStorageUtil.isPathValid(innerStoragePath));

                        // The message comes from the handler's own pool, so sendMessage delivers
                        // it on the main looper, where views may be changed.
                        Message msg = handler.obtainMessage();
                        msg.obj = emptyMapDataPath;
                        msg.what = MSG_ENSURE_PATH_START_FIND;
                        handler.sendMessage(msg);
                    }
                });
            }
        }, findPathTimeoutDelay);
    }

    /**
     * 路径存在情况清理历史文件
     *
     * @param isPathValid 路径是否有效
     */
    private void prepareCleanup(boolean isPathValid) {
        // true shows the found-useful-path notice and defers the save-and-delete by retryDelay.
        // false saves and deletes at once.
        if (isPathValid) {
            // 提示已找到可用路径,稍后清理
            final View deletingView = LayoutInflater.from(getApplicationContext()).
                    inflate(R.layout.layout_auto_launch_incompatible_deleted_auto_launch_process, null);
            TextView deletedText = (TextView) deletingView.findViewById(R.id.stv_text_auto_launch_incompatible_deleted);
            deletedText.setText(getResources().getString(R.string.offline_init_find_useful_path));
            showView(deletingView);
            handler.sendEmptyMessageDelayed(MSG_DELAY_TO_CLEAN, retryDelay);
            return;
        }
        //开始清理
        MapDataManager.saveMapDataPath();
        deleteOldMapData();
    }

    /**
     * 删除之前的地图数据
     * 会显示 正在清理不兼容部分, 并且显示删除地图时候的内容
     */
    private void deleteOldMapData() {
        // Sizes are summed before any deletion starts, so the figure is not reduced by files the
        // deleter has already removed.
        final ArrayList<File> oldMapDataDirs = FileDeleter.findOldMapDataFiles(getApplicationContext());
        for (File oldPath : oldMapDataDirs) {
            incompatibleBytes += MapDataManager.getSize(oldPath);
        }
        Logger.log(TAG, " --toDeleteOldMapData files.size ={?} -- --log by {?}", oldMapDataDirs.size(), "for_test");
        // With nothing to delete, the flow goes straight to the space check. Otherwise the deleter
        // runs and MSG_DELETING_INCOMPATIBLE_DATA polls it every second.
        if (oldMapDataDirs.size() != 0) {
            deleter = new FileDeleter(oldMapDataDirs);
            deleter.start();
            View deletingView = LayoutInflater.from(getApplicationContext()).
                    inflate(R.layout.layout_auto_launch_find_path_auto_launch_process, null);
            TextView deletingText = (TextView) deletingView.findViewById(R.id.stv_text_auto_launch_find_path_main);
            deletingText.setText(getResources().getString(R.string.offline_init_deleting_unuseful_data));
            showView(deletingView);
            handler.sendEmptyMessageDelayed(MSG_DELETING_INCOMPATIBLE_DATA, retryDelay);
            return;
        }
        checkNextStep();
    }

    private void checkNextStep() {
        // No-space is tested before low-space, so a device where both hold gets the no-space
        // stage. Activation is validated only when neither holds.
        if (MapDataManager.isNoSpace()) {
            // 无足够可用空间, 无可用sdcard
            showStage(STATE_NO_SPACE);
        } else if (MapDataManager.isSpaceLow()) {
            // 可用空间不足,显示空间不足提示
            showStage(STATE_SPACE_WARNING);
        } else {
            // 显示检测激活
            validateActivation();
        }
    }

    private void measureFreeSpace() {
        // 统计并清理地图数据目录,完成后展示释放的空间
        this.showStage(STATE_SPACE_CLEANING);
        // The size is read before the delete, so freeSpaceBytes reflects what was removed. It is
        // written on the worker thread before the message that reads it is sent.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String mapDataPath = FileUtil.getMapDataPath();
                File file = new File(mapDataPath);
                freeSpaceBytes = MapDataManager.getSize(file);
                MapDataManager.delete(mapDataPath);
                handler.sendEmptyMessageDelayed(MSG_SHOWING_FREE_SPACE, retryDelay);
            }
        });
    }

    private void validateActivation() {
        // Only the first caller flips the flag and starts activation; later calls do nothing.
        if (activating.compareAndSet(false, true)) {
            startActivateValidate(false);
        }
    }

    /**
     * Stage codes stored in state. showStage switches on them, and onOfflineDataControl acts only
     * while state is 11.
     */
    private static final int STATE_FIND_PATH_BRIEF = 0;
    private static final int STATE_DIRECTLY_FIND_PATH = 10;
    private static final int STATE_FIND_PATH_TIMEOUT = 11;
    private static final int STATE_NO_SPACE = 20;
    private static final int STATE_SPACE_WARNING = 30;
    private static final int STATE_SPACE_CLEANING = 40;
    private static final int STATE_EMPTY_PATH = 50;
    /*** 找到可用路径,准备清理*/
    private static final int MSG_FIND_USEFUL_PATH = 100;
    /*** 解析完系统sdcard列表后反馈的消息*/
    private static final int MSG_ENSURE_PATH_START_FIND = 110;
    // 提示当前路径不可用并重新分配存储路径
    private static final int MSG_RETRY_PATH = 101;
    // 重试查找路径
    private static final int MSG_RETRY_PATH_DELAY = 102;
    /*** 多次失败后的判断*/
    private static final int MSG_THE_JUDGMENT_AFTER_20TH_FAILURE = 103;
    /** 开始清理旧的地图数据*/
    private static final int MSG_DELAY_TO_CLEAN = 104;
    /**
     * Queued 1 s after the freed-space view is shown.
     */
    private static final int MSG_VALIDATE_ACTIVATION = 108;
    /**
     * Queued briefDelay (7 s) after the brief stage is shown.
     */
    private static final int MSG_BRIEF_TO_FIND_PATH = 109;
    /**
     * 开始不兼容数据删除
     */
    private static final int MSG_DELETING_INCOMPATIBLE_DATA = 105;
    /**
     * 开始提示清理了后显示清理后得到的sdcard状态
     */
    private static final int MSG_SHOWING_CLEANUP_RESULTS = 106;
    /**
     * 显示释放的空间
     */
    private static final int MSG_SHOWING_FREE_SPACE = 107;

    /*** 目前地图不兼容数据的大小*/
    private long incompatibleBytes;
    // 清理释放的空间大小
    private long freeSpaceBytes;

    /**
     * 删除类
     */
    private FileDeleter deleter;

    /**
     * Created in onViewCreated on the main looper, and used by every timed step.
     */
    private FragmentHandler handler;
    /**
     * Assigned when the timeout view is built. onOfflineDataControl clicks these buttons and skips
     * any that are still null.
     */
    private View findPathRightButton;
    private View findPathLeftButton;
    private View iKnowButton;

    /**
     * Copy of the last stage passed to showStage. onViewCreated redraws it when
     * isScreenSizeChangeCycles() is true.
     */
    private int lastState = 0;

    /**
     * Gap of 1 s between most displayed steps.
     */
    private int retryDelay = 1000;
    /** 继续查找的延时时间*/
    private int shortRetryDelay = 2000;
    /*** 路径查找的最大重试次数*/
    private int maxRetryCount = 5;

    /**
     * Counts path-validity checks made by both the handler retry loop and the continue button. It
     * is compared with maxRetryCount and with 20.
     */
    private int checkPathValidCount = 0;
    /*** 开始查找路径前的延后时间*/
    private int findPathTimeoutDelay = 4000;
    private int briefDelay = 7000;

    @Override
    public final void onOfflineDataControl(final int control) {
        // Control codes map to clicks: 0 is the left continue button, 1 the right button and 2 the
        // acknowledge button; codes above 2 do nothing. For example, at state 11 with
        // checkPathValidCount at 20, control 0 returns early but control 2 clicks iKnowButton.
        Logger.log(TAG, "onOfflineDataControl control= {?}", control);
        // External control is accepted only on the timeout stage. From 20 attempts on only the
        // acknowledge control is accepted. Negative codes are ignored.
        if (control < 0) {
            return;
        }
        if (state != STATE_FIND_PATH_TIMEOUT) {
            return;
        }
        if (checkPathValidCount >= 20 && control != 2) {
            return;
        }
        switch (control) {
            case 0:
                if (findPathLeftButton != null) {
                    findPathLeftButton.performClick();
                }
                break;
            case 1:
                if (findPathRightButton != null) {
                    findPathRightButton.performClick();
                }
                break;
            case 2:
                if (iKnowButton != null) {
                    iKnowButton.performClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示制定阶段页面
     *
     * @param stage 阶段
     */
    private void showStage(int stage) {
        // state and lastState are set before any view is built, so even an unknown stage code is
        // recorded.
        state = stage;
        lastState = stage;
        View stageView = null;
        switch (stage) {
            case STATE_DIRECTLY_FIND_PATH:
                stageView = LayoutInflater.from(this.getApplicationContext()).
                        inflate(R.layout.layout_auto_launch_find_path_auto_launch_process, null);
                showView(stageView);
                break;
            case STATE_FIND_PATH_TIMEOUT:
                // 展示超时未查找到路径,请检查存储空间,临时点击忽略
                ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.context).getService("module_service_adapter");
                // A notice carrying the timeout text is broadcast through the adapter service
                // before either timeout variant is built.
                NoticeBroadcast m1 = new NoticeBroadcast();
                m1.content = this.getResources()
                        .getString(R.string.auto_launch_process_text_auto_launch_find_path_continue_timeout_main);
                moduleServiceAdapter.sendBroadcast(m1);
                // From 20 checks on, the single-button variant is shown. Its button starts cleanup
                // if the path is now valid. Otherwise it shows the unavailable notice, queues
                // cleanup and reallocates on a worker thread, as showPathUnavailable does.
                if (checkPathValidCount >= 20) {
                    final View findPathTimeoutView = LayoutInflater.from(this.getApplicationContext()).
                            inflate(R.layout.layout_auto_launch_find_path_continue_timeout_auto_launch_process, null);
                    iKnowButton = findPathTimeoutView.findViewById(R.id.cbm_iknow);
                    iKnowButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MapDataManager.isMapDataPathValid()) {
                                prepareCleanup(true);
                            } else {
                                // 地图路径不可用
                                StatisticsLogger.log("P00001", "B107");
                                Logger.log(TAG, "当前路径不可用,正在为您重新分配存储路径  action ={?} --log by {?}", "pre", "for_test");
                                final View findPathView = LayoutInflater.from(getApplicationContext()).
                                        inflate(R.layout.layout_auto_launch_find_path_auto_launch_process, null);
                                TextView findPathText = (TextView) findPathView.findViewById(R.id.stv_text_auto_launch_find_path_main);
                                findPathText.setText(getResources().getString(R.string.offline_init_current_path_unable));
                                showView(findPathView);
                                handler.sendEmptyMessageDelayed(MSG_DELAY_TO_CLEAN, retryDelay);

                                ThreadUtils.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppEnv.sync();
                                        MapDataManager.reallocateMapDataPath();
                                    }
                                });
                            }
                        }
                    });
                    showView(findPathTimeoutView);
                    return;
                }
                // Below 20 checks, the two-button variant is shown: the left button keeps
                // searching and the right button stops waiting.
                final View findPathTimeoutView = LayoutInflater.from(this.getApplicationContext()).
                        inflate(R.layout.layout_auto_launch_find_path_timeout_auto_launch_process, null);
                findPathLeftButton = findPathTimeoutView.findViewById(R.id.cbm_auto_launch_find_path_timeout_left);
                findPathLeftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switching to the searching stage first moves state away from 11, so
                        // external controls are ignored while the retry loop runs.
                        showStage(STATE_DIRECTLY_FIND_PATH);
                        // Raises the limit to 20. Example: at count 5, a tap makes it 6, and
                        // failing checks then repeat every 2 s up to 20. At 20 the single-button
                        // timeout variant appears.
                        maxRetryCount = 20;
                        // 继续查找路径
                        Logger.log(TAG, "retryToFindPath1 checkPathValidCount={?}", checkPathValidCount);
                        checkPathValidCount++;
                        if (MapDataManager.isMapDataPathValid()) {
                            HashMap optionsMap = new HashMap<>();
                            optionsMap.put("status", checkPathValidCount);
                            StatisticsLogger.log("P00001", "B108", optionsMap);
                            prepareCleanup(true);
                        } else {
                            if (checkPathValidCount < maxRetryCount) {
                                handler.sendEmptyMessageDelayed(MSG_RETRY_PATH_DELAY, shortRetryDelay);
                            } else {
                                handler.sendEmptyMessageDelayed(MSG_THE_JUDGMENT_AFTER_20TH_FAILURE, retryDelay);
                            }
                        }
                    }
                });

                findPathRightButton = findPathTimeoutView.findViewById(R.id.cbw_auto_launch_find_path_timeout_right);
                findPathRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.log(TAG, "超时导致的不再等了， line no ={?} --log by {?}", "384", "for_test");
                        // Stops waiting, with the same valid and invalid handling as the
                        // acknowledge button.
                        if (MapDataManager.isMapDataPathValid()) {
                            prepareCleanup(true);
                        } else {
                            // 地图路径不可用
                            StatisticsLogger.log("P00001", "B107");
                            Logger.log(TAG, "当前路径不可用,正在为您重新分配存储路径  action ={?} --log by {?}", "pre", "for_test");
                            final View findPathView = LayoutInflater.from(getApplicationContext()).
                                    inflate(R.layout.layout_auto_launch_find_path_auto_launch_process, null);
                            TextView findPathText = (TextView) findPathView.findViewById(R.id.stv_text_auto_launch_find_path_main);
                            findPathText.setText(getResources().getString(R.string.offline_init_current_path_unable));
                            showView(findPathView);
                            handler.sendEmptyMessageDelayed(MSG_DELAY_TO_CLEAN, retryDelay);

                            ThreadUtils.execute(new Runnable() {
                                @Override
                                public void run() {
                                    AppEnv.sync();
                                    MapDataManager.reallocateMapDataPath();
                                }
                            });
                        }
                    }
                });

                showView(findPathTimeoutView);
                break;
            case STATE_NO_SPACE:
                //空间不足,并且没有可用sdcard
                View noSpaceView = LayoutInflater.from(this.getApplicationContext()).
                        inflate(R.layout.layout_auto_launch_no_space_auto_launch_process, null);
                ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.context).getService("module_service_adapter");
                View view = noSpaceView.findViewById(R.id.cbm_auto_launch_no_space);
                // When the adapter flag is true, the button and its label are hidden and the
                // activity finishes after 5 s. Otherwise the activity finishes only when the user
                // taps the button.
                if (adapter.getBooleanValue(13098)) {
                    view.setVisibility(View.GONE);
                    noSpaceView.findViewById(R.id.stv_text_auto_launch_no_space_btn).setVisibility(View.GONE);
                    // The post goes through the fragment handler, so removing its messages at
                    // destroy cancels it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    }, 5000);

                } else {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().finish();
                        }
                    });
                }
                showView(noSpaceView);
                break;
            case STATE_SPACE_WARNING:
                // 存储空间不足提示
                ModuleServiceAdapter moduleServiceAdapter1 = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.context).getService("module_service_adapter");
                boolean b = moduleServiceAdapter1.getBooleanValue(13097);
                // When the flag is true, the warning offers two choices: left frees space, right
                // continues to activation. When false, space is freed right away without asking.
                if (b) {
                    final View warningView = LayoutInflater.from(this.getApplicationContext()).
                            inflate(R.layout.layout_auto_launch_space_warning_auto_launch_process, null);
                    View s = warningView.findViewById(R.id.cbm_auto_launch_space_warning_left);
                    s.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            measureFreeSpace();
                        }
                    });
                    warningView.findViewById(R.id.cbw_auto_launch_space_warning_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            validateActivation();
                        }
                    });
                    showView(warningView);
                } else {
                    measureFreeSpace();
                }
                break;
            case STATE_SPACE_CLEANING:
                // 正在清理存储空间
                View cleaningView = LayoutInflater.from(this.getApplicationContext()).
                        inflate(R.layout.layout_auto_launch_space_cleaning_auto_launch_process, null);
                showView(cleaningView);
                break;
            case STATE_EMPTY_PATH:
                // 无可用的存储路径
                stageView = LayoutInflater.from(this.getApplicationContext()).
                        inflate(R.layout.layout_auto_launch_null_path_auto_launch_process, null);
                stageView.findViewById(R.id.cbm_auto_launch_null_path_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Syncs AppEnv before finishing the activity.
                        AppEnv.sync();
                        getActivity().finish();
                    }
                });
                showView(stageView);
                break;
            case STATE_FIND_PATH_BRIEF:
                stageView = LayoutInflater.from(this.getApplicationContext()).
                        inflate(R.layout.layout_auto_launch_brief_auto_launch_process, null);
                // A tap starts the search at once. The delayed MSG_BRIEF_TO_FIND_PATH is then
                // ignored because state is no longer 0.
                stageView.findViewById(R.id.cbm_auto_launch_process).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startPathSearch();
                    }
                });
                showView(stageView);
                handler.sendEmptyMessageDelayed(MSG_BRIEF_TO_FIND_PATH, briefDelay);
                break;
            default:
                break;
        }

    }
}
