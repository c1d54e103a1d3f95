/*
 * A volume panel built from a drag bar and a mute button, both driving the shared
 * AutoVolumeManager singleton. User input goes to the manager first (setVolume or setMute), and
 * updateUi then re-reads the manager's state to redraw the button and bar. Outside changes arrive
 * three ways: EventBus VolumeChangedEvent, onVolumeChanged called directly, and onMuteStateChanged
 * relayed through VolumeHandler. The constructor registers with EventBus, so release() must be
 * called when the view is discarded. Otherwise the bus keeps a reference to it.
 */
package com.autonavi.common.view;

import com.autonavi.common.utils.ToastHelper;

import unnamed.ModuleServiceAdapter;

import unnamed.StatisticsLogger2;

import unnamed.AppContextHolder2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.dhmi.drag.CustomDragBar;
import com.autonavi.skin.view.SkinTextView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import unnamed.AppContext;
import unnamed.DisplayUtil;
import unnamed.SkinManager;
import unnamed.HelpCategoryAdapterFactory;
import unnamed.HelpCategoryBtnContract;
import unnamed.ModuleRegistry;
import unnamed.SkinUtils;
import unnamed.VolumeState;
import unnamed.VolumeTipHelper;

/**
 * 音量控制控件
 */
public class AutoViewMapStatusBarDetailsVolumeDhmi extends LinearLayout implements HelpCategoryBtnContract, AutoVolumeManager.OnVolumeStateListener {
    /**
     * Optional and may stay null. It is called after every user change from the bar or the mute
     * button, always after the manager and the UI have been updated.
     */
    public VolumeListener listener;
    /**
     * Package-visible. Its onDragListener is assigned once in the constructor, and updateUi drives
     * its display.
     */
    CustomDragBar volumeBar;
    // 静音控制按钮
    private SkinTextView muteView;
	
    // 最小音量(静音)
    private int minVolume;

    // 基准音量
    private int baseVolume;
	/**
	 * The skin/category adapter returned by getAdpter. It is created at the end of the constructor
	 * and bound to this view.
	 */
	private HelpCategoryAdapterFactory adapter;

    /**
     * Set to null by release(). After that, onMuteStateChanged does nothing.
     */
    private VolumeHandler handler;

    @Override
    public HelpCategoryBtnContract.CategoryBtnAdapter getAdpter() {
        return adapter;
    }

    public interface VolumeListener {
        public  void onVolumeAdjusted();
    }

    public AutoViewMapStatusBarDetailsVolumeDhmi(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoViewMapStatusBarDetailsVolumeDhmi(Context context) {
        this(context, null);
    }

    /**
     * Base and minimum volume are copied from the manager only here, so later changes to them in
     * the manager are not seen by this view. The bar listener and mute click listener are
     * installed before initVolumeState, and initVolumeState calls updateUi, which needs both views
     * already found.
     */
    public AutoViewMapStatusBarDetailsVolumeDhmi(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        EventBus.getDefault().register(this);
        baseVolume = AutoVolumeManager.Holder.getInstance().baseVolume;
        minVolume = AutoVolumeManager.Holder.getInstance().minVolume;
        handler = new VolumeHandler(context);

        LayoutInflater.from(context).inflate(R.layout.view_status_bar_details_volume_dhmi, this);
        // 音量控制
        volumeBar = (CustomDragBar) findViewById(R.id.iv_status_bar_details_volume);
        // All three callbacks run the same sequence: log the event, clear VolumeState.suppressed,
        // pick a toast, set the volume, redraw, and notify the listener.
        volumeBar.onDragListener = new CustomDragBar.OnDragListener() {
            private boolean _volumeOFF() {
                return AutoVolumeManager.Holder.getInstance().isMute();
            }
            
            @Override
            public void onProgressSelected(int i) {
                StatisticsLogger2.logEvent("P00066", "B001");
                VolumeState.suppressed = false;
                // The mute state is read before setVolume, so it reflects the state before this
                // change. Example with minVolume 0: dragging to 0 shows the muted toast; dragging
                // to 5 while the manager is muted shows the restored toast; dragging to 5 while
                // not muted shows nothing.
                if (i == minVolume){
                    showMuteToast(true);
                }else if (_volumeOFF()) {
                    showMuteToast(false);
                }
                
                AutoVolumeManager.Holder.getInstance().setVolume(i);

                updateUi();
                if (listener != null) {
                    listener.onVolumeAdjusted();
                }
            }

            @Override
            public void onDragFinished(int i) {
                StatisticsLogger2.logEvent("P00066", "B001");
                VolumeState.suppressed = false;
                if (i == minVolume){
                    showMuteToast(true);
                }else if (_volumeOFF()) {
                    showMuteToast(false);
                }
                
                AutoVolumeManager.Holder.getInstance().setVolume(i);

                updateUi();
                if (listener != null) {
                    listener.onVolumeAdjusted();
                }
                
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // Only user-originated changes are applied. Changes reported with fromUser false
                // are ignored entirely.
                if (fromUser) {
                	StatisticsLogger2.logEvent("P00066", "B007");
                    VolumeState.suppressed = false;
                    if (progress == minVolume){
                        showMuteToast(true);
                    }else if (_volumeOFF()) {
                        showMuteToast(false);
                    }
                    AutoVolumeManager.Holder.getInstance().setVolume(progress);
                    updateUi();
                    if (listener != null) {
                        listener.onVolumeAdjusted();
                    }
                    
                }
            }
        };

        // 静音控制
        muteView = (SkinTextView) findViewById(R.id.iv_status_bar_details_volume_mute);
        SkinManager.getInstance().register(muteView);
        muteView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	StatisticsLogger2.logEvent("P00066", "B002");
                // The old state is kept in isMute, and the rest of the handler branches on it.
                // True means this click unmutes.
                boolean isMute = AutoVolumeManager.Holder.getInstance().isMute();
                
                //第一步：修改静音状态
                AutoVolumeManager.Holder.getInstance().setMute(!isMute);
                // Entered only when unmuting. If the stored volume is at the minimum, it is raised
                // to 1 before the tip is shown, so the tip shows 1.
                if (isMute) {
                    //第二步：取消静音时若音量为最小值，则将音量设为1
                    int index = AutoVolumeManager.Holder.getInstance().getVolume();
                    if (index == minVolume){
                        AutoVolumeManager.Holder.getInstance().setVolume(1);
                    }

                    // The current tip is dismissed first, so the new one shows the volume read
                    // after any raise to 1.
                    VolumeTipHelper.dismiss();
                    VolumeTipHelper.show(AutoVolumeManager.Holder.getInstance().getVolume());

                }

                VolumeState.suppressed = false;

                updateUi();
                // !isMute is the new state, so the toast matches what the click just did.
                showMuteToast(!isMute);
                if (listener != null) {
                    listener.onVolumeAdjusted();
                }
              
            }
        });

        // 初始化音量状态
        initVolumeState();

        adapter = new HelpCategoryAdapterFactory(this, attrs) {
            @Override
            protected void onModeChanged(boolean isDayMode) {
                super.onModeChanged(isDayMode);

            }
        };
        adapter.bind(this);
    }


    /**
     * Turns the manager on if it is off, then draws the current state. It is public and can be
     * called again to resync the view.
     */
    public void initVolumeState() {
        // 初始化音量状态
        if (!AutoVolumeManager.Holder.getInstance().isEnabled()){
            AutoVolumeManager.Holder.getInstance().setEnabled(true);
        }
        updateUi();
     }
    
    /**
     * Shows nothing unless boolean value 18004 from the module service adapter is true. When
     * shown, true gives the muted text and false gives the restored text.
     */
    private static void showMuteToast(boolean isMute) {
		if(((ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance).getModule("module_service_adapter")).getBooleanValue(18004)){
		    if (isMute) {
		        ToastHelper.showToast("已静音");
		    } else {
		        ToastHelper.showToast("已恢复播报");
		    }		    
		}
    }

    // 界面显示更新
    public void updateUi() {
        // 第一步：更新静音按钮
        boolean isMute = AutoVolumeManager.Holder.getInstance().isMute();
        // The muted branch shows the off icon and puts the bar in its muted look without touching
        // its progress. The other branch shows the normal icon and moves the bar to the stored
        // volume.
        if(isMute){
            muteView.setText(DisplayUtil.getAppContext().getString(R.string.icon_volume_OFF));
            // Skin            
            SkinUtils.setTextColor(muteView, R.color.auto_color_f05044_80, R.color.auto_color_f05044_80_night);
            SkinManager.getInstance().register(muteView);

            // 第二步：更新进度条
            volumeBar.showMuted();

        }else {
            muteView.setText(DisplayUtil.getAppContext().getString(R.string.icon_volume));
            // Skin            
            SkinUtils.setTextColor(muteView, R.color.auto_color_586c7f_80, R.color.auto_color_586c7f_80_night);
            SkinManager.getInstance().register(muteView);


            // 第二步：更新进度条
            int index = AutoVolumeManager.Holder.getInstance().getVolume();
            // A volume equal to baseVolume goes through resetProgress instead of setProgress. For
            // example, with baseVolume 0 a stored volume of 0 resets the bar, while 7 sets
            // progress 7.
            if (index == baseVolume) {
                volumeBar.resetProgress();
            } else {
                volumeBar.setProgress(index);
            }
        }
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread, so updateUi can touch views
     * directly here.
     */
    public void onEventMainThread(AutoVolumeManager.VolumeChangedEvent event) {
        updateUi();
    }

    @Override
    public void onMuteStateChanged(boolean start) {
        if (handler != null) {
            handler.sendEmptyMessage(12306);
        }
    }

    @Override
    public void onVolumeChanged() {
        updateUi();
    }

    /**
     * The handler's context reference is cleared before EventBus unregistration, so messages still
     * queued are dropped when handled.
     */
    public void release() {
        AutoVolumeManager.Holder.getInstance().removeListener(this);
        if (handler != null) {
            handler.release();
            handler = null;
        }
        
        EventBus.getDefault().unregister(this);
    }

    /**
     * An inner (non-static) class, so it can call the outer updateUi. The weak context reference
     * serves only as a liveness check.
     */
    final class VolumeHandler extends Handler {
        //弱引用窗口上下文
        WeakReference<Context> contextRef;
        
        VolumeHandler(Context context) {
            //初始化弱引用窗口上下文
            contextRef = new WeakReference<Context>(context);
        }

        //获取弱引用窗口上下文
        public Context getContext() {
            return contextRef != null ? contextRef.get() : null;
        }
        
        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the context has been collected or release() has cleared the
            // reference.
            if (getContext() == null) {
                return;
            }
            
            super.handleMessage(msg);

            if(12306 == msg.what){
                boolean isMute = AutoVolumeManager.Holder.getInstance().isMute();
                updateUi();
                showMuteToast(isMute);
            }
        }

        /**
         * After this, getContext returns null, so every later message is ignored.
         */
        public void release() {
            if (contextRef != null) {
                contextRef.clear();
            }
            contextRef = null;
        }

    }

}
