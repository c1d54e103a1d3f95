/*
 * Steps the voice prompt volume through nine levels, 0 to 8, with plus and minus buttons and a bar
 * image. The level and the mute state are kept in shared preferences as a value from -32765 to
 * 32765 plus an isMuted flag. refresh reads them when the view is built. Each click changes the
 * level, then applyVolume hands the new value to the TTS engine and the value is written back.
 * Level 0 doubles as mute: reaching it mutes TTS, and stepping up from it unmutes.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;
import com.autonavi.map.util.MapSharePreference.SharePreferenceName;
import com.autonavi.minimap.R;
import com.autonavi.plugin.PluginManager;
import com.autonavi.plugin.PluginMsg;
import com.iflytek.tts.TtsService.Tts;
import com.iflytek.tts.TtsService.TtsManager;

/**
 * 调节音量view
 */
public class AutoAdjustVoiceView extends LinearLayout implements View.OnClickListener
{
    // 音量加
    private ImageView plusButton;

    // 音量减
    private ImageView minusButton;

    // 音量条
    private ImageView rateImage;

    // 保存sharePreference
    private MapSharePreference sharePreference;

    // 音量level
    private int volumeLevel;

    /**
     * Last value handed to TTS, in -32765..32765. A -1 read from preferences means nothing has
     * been stored yet.
     */
    private int volume = 0;

    /**
     * Mirrors the isMuted preference and is passed to TtsManager whenever it changes.
     */
    private boolean muted = false;

    private Context context;

    /**
     * Every constructor builds the views and then loads the stored volume, so the bar and the
     * buttons are right on first show.
     */
    public AutoAdjustVoiceView(Context context)
    {
        super(context);
        this.context = context;
        this.initViews();
        this.refresh();
    }

    public AutoAdjustVoiceView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        this.initViews();
        this.refresh();
    }

    public AutoAdjustVoiceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.initViews();
        this.refresh();
    }

    private void initViews()
    {
        // 实例化sharePreference
        sharePreference = new MapSharePreference(SharePreferenceName.SharedPreferences);

        View view = LayoutInflater.from(context).inflate(R.layout.auto_adjust_voice_view, this);

        // 初始化相关view
        plusButton = (ImageView) view.findViewById(R.id.iv_auto_ns_broadcast_adjust_voice_plus);
        // 增加响应
        plusButton.setOnClickListener(this);
        minusButton = (ImageView) view.findViewById(R.id.iv_auto_ns_broadcast_adjust_voice_minus);
        // 减少相应
        minusButton.setOnClickListener(this);

        rateImage = (ImageView) view.findViewById(R.id.iv_auto_ns_broadcast_adjust_voice_rate);

    }

    /**
     * On first run the defaults are written: level 8, value 32765, not muted.
     */
    public final void refresh()
    {
        // 音量设置
        volume = sharePreference.getIntValue(SharePreferenceKeyEnum.volume, -1);
        if (volume == -1)
        {
            volumeLevel = 8;
            sharePreference.putIntValue(SharePreferenceKeyEnum.volume, 32765);
            sharePreference.putBooleanValue(SharePreferenceKeyEnum.isMuted, false);
            applyVolume(volumeLevel);
        } else
        {
            // Converts the stored value back to a level from 0 to 8, rounding to the nearest level.
            // For example, -24574 gives (8191*8+32765)/65530 = 1. The ends are pinned explicitly.
            // The sum peaks at 557005, well within int.
            volumeLevel = ((volume + 32765) * 8 + 32765) / 65530;
            if (volume == -32765) volumeLevel = 0;
            else if (volume == 32765) volumeLevel = 8;
        }
        // When muted, TTS gets level 0 while volumeLevel keeps the stored level. The bar image
        // still follows volumeLevel, because applyVolume picks the image from the field and not
        // from its argument.
        muted = sharePreference.getBooleanValue(SharePreferenceKeyEnum.isMuted, false);
        if (muted)
        {
            applyVolume(0);
        } else
        {
            applyVolume(volumeLevel);
        }
        // Writes back the flag just read, or false if none was stored, so the preference always
        // exists after refresh.
        sharePreference.putBooleanValue(SharePreferenceKeyEnum.isMuted, muted);
        TtsManager.setMute(muted);
        // Button states are set only at the ends. Level 8 disables plus, and level 0 disables
        // minus and shows the mute toast; levels 1 to 7 leave both buttons unchanged.
        if (volumeLevel == 8)
        {
            plusButton.setEnabled(false);
            minusButton.setEnabled(true);
        } else if (volumeLevel == 0)
        {
            minusButton.setEnabled(false);
            plusButton.setEnabled(true);
            // 静音弹出提示信息
            ToastHelper.showToast(context.getString(R.string.auto_setting_adjust_voice_mute));
        }
    }

    /**
     * 更新音量条并设置TTS音量，返回对应的音量值
     */
    private int applyVolume(int level)
    {
        // 音量条
        ImageView levelImage = rateImage;
        // This starting value keeps the full bar for any volumeLevel outside 0..8.
        int levelImageFile = R.drawable.auto_ns_broadcast_adjust_voice_rate_8;
        // The image comes from the volumeLevel field; the level argument only drives the TTS
        // value.
        switch (volumeLevel)
        {
            case 0:
                levelImageFile = R.drawable.auto_ns_broadcast_adjust_voice_rate_0;
                break;
            case 1:
                levelImageFile = R.drawable.auto_ns_broadcast_adjust_voice_rate_1;
                break;
            case 2:
                levelImageFile = R.drawable.auto_ns_broadcast_adjust_voice_rate_2;
                break;
            case 3:
                levelImageFile = R.drawable.auto_ns_broadcast_adjust_voice_rate_3;
                break;
            case 4:
                levelImageFile = R.drawable.auto_ns_broadcast_adjust_voice_rate_4;
                break;
            case 5:
                levelImageFile = R.drawable.auto_ns_broadcast_adjust_voice_rate_5;
                break;
            case 6:
                levelImageFile = R.drawable.auto_ns_broadcast_adjust_voice_rate_6;
                break;
            case 7:
                levelImageFile = R.drawable.auto_ns_broadcast_adjust_voice_rate_7;
                break;
            case 8:
                levelImageFile = R.drawable.auto_ns_broadcast_adjust_voice_rate_8;
                break;
        }
        levelImage.setImageResource(levelImageFile);
        // 最小setLevel
        int minLevel = 0;
        // 最大setLevel
        int maxLevel = 8;
        // Clamping keeps an out-of-range level from producing a value beyond either end.
        if (level < minLevel)
        {
            level = minLevel;
        } else if (level > maxLevel)
        {
            level = maxLevel;
        }
        // Linear map with pinned ends. Level 4 gives 4 * 65530 / 8 - 32765 = 0, and level 7 gives
        // 57338 - 32765 = 24573 after integer division. The largest product, 7 * 65530, fits
        // easily in an int.
        volume = level == 0 ? -32765 : level == 8 ? 32765 : (level * 65530 / 8 - 32765);

        if (level == 0)
        {
            volume = -32765;
        } else if (level == 8)
        {
            volume = 32765;
        } else
        {
            volume = (level * 65530 / 8 - 32765);
        }
        // The result is stored in the volume field and also returned, so callers can persist
        // exactly what TTS received.
        Tts.JniSetParam(1284, volume);
        return volume;
    }

    /**
     * Asks the host, through a plugin message, to play the raw navi_adjust_voice resource. Nothing
     * is sent at level 0.
     */
    private void playWarningSound()
    {
        if (volumeLevel == 0)
        {
            // slience, play nothing
            return;
        }
        int id = R.raw.navi_adjust_voice;
        PluginMsg msg = new PluginMsg("com.autonavi.amapauto", "playNaviWarningSound");
        msg.put("id", id);
        PluginManager.sendMsg(msg, null);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.iv_auto_ns_broadcast_adjust_voice_plus)
        {
            // Stepping up from level 0 first clears mute and re-enables minus, so unmuting happens
            // before the new value is applied.
            if (volumeLevel < 8)
            {
                if (volumeLevel == 0)
                {
                    minusButton.setEnabled(true);
                    minusButton.setImageResource(R.drawable.auto_ns_volume_adjust_minus_btn);
                    muted = false;
                    sharePreference.putBooleanValue(SharePreferenceKeyEnum.isMuted, muted);
                    TtsManager.setMute(muted);
                }
                volumeLevel++;
                volume = applyVolume(volumeLevel);
                // The stored value is the TTS value, not the level; refresh converts it back.
                sharePreference.putIntValue(SharePreferenceKeyEnum.volume, volume);
                playWarningSound();
                if (volumeLevel == 8)
                {
                    plusButton.setEnabled(false);
                }
            }
        } else if (id == R.id.iv_auto_ns_broadcast_adjust_voice_minus)
        {
            // Minus re-enables plus when leaving level 8. Reaching 0 mutes TTS and sends a
            // clearPlay plugin message. For example, minus at level 1 stores -32765 and plays no
            // sample, because volumeLevel is then 0.
            if (volumeLevel > 0)
            {
                if (volumeLevel == 8)
                {
                    plusButton.setEnabled(true);
                }
                volumeLevel--;
                if (volumeLevel == 0)
                {
                    minusButton.setEnabled(false);
                    muted = true;
                    sharePreference.putBooleanValue(SharePreferenceKeyEnum.isMuted, muted);
                    TtsManager.setMute(muted);
                    PluginManager.sendMsg(new PluginMsg("com.autonavi.amapauto", "clearPlay"), null);
                }
                volume = applyVolume(volumeLevel);
                sharePreference.putIntValue(SharePreferenceKeyEnum.volume, volume);
                playWarningSound();
            }
        }
    }

}
