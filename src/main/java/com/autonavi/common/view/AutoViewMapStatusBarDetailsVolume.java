/*
 * Status-bar volume panel that lets the user step, drag or mute the shared volume, kept in the
 * range 0 to 8. Clicks on minus, plus and mute, and seek bar drags, all write through the
 * AutoVolumeManager singleton. After each write, updateViews redraws from that manager's state and
 * the optional listener is notified. Mute changes made elsewhere arrive through onMuteChanged and
 * are posted to VolumeHandler, which redraws and shows a toast on the handler's looper. A skin
 * adapter swaps the seek bar's progress drawable for night mode. release detaches from the manager
 * and empties the handler's context reference.
 */
package com.autonavi.common.view;

import unnamed.ServiceRegistry;

import unnamed.StatisticsLogger2;

import unnamed.AppContextHolder2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.skin.view.SkinTextView;
import com.iflytek.tts.TtsService.TtsManager;

import java.lang.ref.WeakReference;

import unnamed.AppContext;
import unnamed.ModuleServiceAdapter;
import unnamed.HelpCategoryAdapterFactory;
import unnamed.MuteState;
import unnamed.AppContextHolder;
import unnamed.SkinAdaptable;
import unnamed.SkinManager;
import unnamed.SkinUtils;
import unnamed.ToastUtil;

public class AutoViewMapStatusBarDetailsVolume extends LinearLayout implements SkinAdaptable, AutoVolumeManager.VolumeChangeListener {

    private ImageView minusButton;
    private ImageView plusButton;
    private SkinTextView muteButton;
    private SeekBar seekBar;
    /**
     * Set at the very end of the constructor, after the views are found, because its night-mode
     * override works on seekBar.
     */
    private HelpCategoryAdapterFactory adapter;

    @Override
    public SkinAdaptable.SkinAdapter getAdpter() {
        return adapter;
    }

    @Override
    public final void onMuteChanged(boolean isNightMode) {
        // handler is null after release, so late callbacks are dropped; the argument is not passed
        // on, and the handler re-reads mute state from the manager.
        if(handler != null) {
            handler.sendEmptyMessage(12306);
        }
    }
    @Override
    public final void onSettingChanged() {
        updateViews();
    }

    public interface OnVolumeChangeListener {
        public void onVolumeChanged();
    }

    /**
     * Optional; called after each user change from the buttons, seek bar or mute click, never from
     * updateViews or the handler.
     */
    public OnVolumeChangeListener listener;
    private VolumeHandler handler;

    public AutoViewMapStatusBarDetailsVolume(final Context context) {
        this(context, null);
    }

    public AutoViewMapStatusBarDetailsVolume(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoViewMapStatusBarDetailsVolume(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built before inflation; VolumeHandler uses the no-argument Handler constructor, so it is
        // bound to the looper of the thread running this constructor.
        handler = new VolumeHandler(context);
        LayoutInflater.from(context).inflate(R.layout.view_status_bar_details_volume, this);
        minusButton= (ImageView) findViewById(R.id.iv_status_bar_details_volume_minus);
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogger2.logAction("P00066", "B001");
                int volume = AutoVolumeManager.Holder.getInstance().getVolume();
                // Steps down by one but never below 0, e.g. volume 3 becomes 2; at 0, setVolume(0)
                // still runs and shows the mute toast again.
                setVolume(volume > 0 ? volume - 1 : volume);
            }
        });
        plusButton= (ImageView) findViewById(R.id.iv_status_bar_details_volume_plus);
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogger2.logAction("P00066", "B001");
                int volume = AutoVolumeManager.Holder.getInstance().getVolume();
                // Capped at 8, the seek bar maximum, e.g. 5 becomes 6 while 8 stays 8.
                setVolume(volume < 8 ? volume + 1 : volume);
            }
        });
        muteButton = (SkinTextView) findViewById(R.id.iv_status_bar_details_volume_mute);
        SkinManager.getInstance().applySkin(muteButton);
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogger2.logAction("P00066", "B002");
                // Mute state before the toggle; every branch below uses this old value.
                boolean isMute = AutoVolumeManager.Holder.getInstance().isMuted();
                AutoVolumeManager.Holder.getInstance().setMute(!isMute, true);

                int volume = AutoVolumeManager.Holder.getInstance().getVolume();
                //如果是静音，需要调节音量
                if(isMute && volume == 0){
                    AutoVolumeManager.Holder.getInstance().setVolume(1);
                }

                if(isMute){
                    // Only when unmuting, the TTS engine is given the current volume, which is 1
                    // in the case above.
                    TtsManager.getInstance().setVolumeParam(AutoVolumeManager.Holder.getInstance().getVolume());
                }
                MuteState.casualMuted = false;
                updateViews();
                // The toast reports the new state, the inverse of isMute.
                showMuteToast(!isMute);

                if(listener != null) {
                    listener.onVolumeChanged();
                }
            }
        });
        seekBar = (SeekBar) findViewById(R.id.sb_status_bar_details_volume);
        // Progress maps one to one onto volume levels 0 to 8.
        seekBar.setMax(8);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls made by updateViews arrive with fromUser false, so they do not
                // loop back into setVolume.
                if(fromUser) {
                    StatisticsLogger2.logAction("P00066", "B007");
                    setVolume(progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Initialises the manager if needed and draws the current state before the skin adapter
        // exists.
        initVolume();
         adapter = new HelpCategoryAdapterFactory(this,attrs){
                @Override
                public void onNightModeChanged(boolean b) {
                    super.onNightModeChanged(b);
                    int drawableId = b ? R.drawable.auto_status_bar_details_seekbar_night : R.drawable.auto_status_bar_details_seekbar;
                    Drawable progressDrawable = AutoViewMapStatusBarDetailsVolume.this.getResources().getDrawable(drawableId);
                    // The new drawable is given the old drawable's bounds so the track keeps its
                    // size without waiting for a layout pass.
                    Rect sourceRect = seekBar.getProgressDrawable().getBounds();
                    seekBar.setProgressDrawable(progressDrawable);
                    seekBar.getProgressDrawable().setBounds(sourceRect);
                }
            } ;
            adapter.bindView(this);
    }

    private void setVolume(int volume) {
        MuteState.casualMuted = false;
        // Moving to 0 is announced as mute; a nonzero level chosen while the manager still reports
        // mute is announced as restored, since mute is read before setVolume is called.
        if(volume == 0) {
            showMuteToast(true);
        } else if(AutoVolumeManager.Holder.getInstance().isMuted()) {
            showMuteToast(false);
        }
        AutoVolumeManager.Holder.getInstance().setVolume(volume);
        updateViews();
        if(listener != null) {
            listener.onVolumeChanged();
        }
    }

    public final void initVolume() {
        // The guard makes repeat calls only redraw.
        if(!AutoVolumeManager.Holder.getInstance().isInitSuccess()) {
            AutoVolumeManager.Holder.getInstance().initAutoVolume(true);
        }
        updateViews();
    }

    private static void showMuteToast(boolean muted) {
        // Every toast is gated by one boolean read from the module service adapter; when it is
        // false, mute changes happen without a toast.
        boolean b = ((ModuleServiceAdapter)((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).getBooleanValue(18004);
        if(b) {
            if (muted) {
                ToastUtil.show("已静音");
            } else {
                ToastUtil.show("已恢复播报");
            }
        }
    }

    public final void updateViews() {

        // When muted, the bar shows 0 whatever volume is stored, minus is disabled and plus stays
        // enabled.
        if(AutoVolumeManager.Holder.getInstance().isMuted()) {
            muteButton.setText(AppContextHolder.getResources().getString(R.string.icon_volume_OFF));
            SkinUtils.setTextColor(muteButton, R.color.auto_color_f05044_80, R.color.auto_color_f05044_80_night);
            SkinManager.getInstance().applySkin(muteButton);
            minusButton.setEnabled(false);
            plusButton.setEnabled(true);
            seekBar.setProgress(0);
        } else {
            muteButton.setText(AppContextHolder.getResources().getString(R.string.icon_volume));
            SkinUtils.setTextColor(muteButton, R.color.auto_color_586c7f_80, R.color.auto_color_586c7f_80_night);
            SkinManager.getInstance().applySkin(muteButton);
            // At the maximum of 8, plus is disabled; at 0 while unmuted, both buttons stay
            // enabled.
            if(AutoVolumeManager.Holder.getInstance().getVolume() == 8) {
                minusButton.setEnabled(true);
                plusButton.setEnabled(false);
                seekBar.setProgress(8);
            } else {
                minusButton.setEnabled(true);
                plusButton.setEnabled(true);
                seekBar.setProgress(AutoVolumeManager.Holder.getInstance().getVolume());
            }
        }
    }

    public final void release() {
        AutoVolumeManager.Holder.getInstance().removeListener(this);
        if(handler != null) {
            if (handler.contextRef != null) {
                // Once the reference is cleared, any message still queued returns early in
                // handleMessage.
                handler.contextRef.clear();
            }
            handler.contextRef = null;
            handler = null;
        }
    }

    /**
     * Non-static, so handleMessage can call updateViews on this view; the context is held weakly
     * and checked before each message.
     */
    final class VolumeHandler extends Handler {
        WeakReference<Context> contextRef;
        VolumeHandler(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = contextRef != null ? contextRef.get() : null;
            if (context == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                // The only message sent is the one from onMuteChanged: it reads the current mute
                // state, redraws, then shows a toast for that state.
                case 12306:{
                    boolean isMute = AutoVolumeManager.Holder.getInstance().isMuted();
                    updateViews();
                    showMuteToast(isMute);
                    break;
                }
            }
        }
    }
}
