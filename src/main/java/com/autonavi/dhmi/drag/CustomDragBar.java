/*
 * Builds a volume control from a minus button, a plus button and a SeekBar, and keeps all three in
 * step with one currentVolume level bounded by the minimum and maximum read from
 * AutoVolumeManager. Button clicks and user drags all pass through setVolume, which stores the
 * level and calls refreshState. refreshState enables or disables the buttons at the ends of the
 * range and moves the seek bar to match. Day and night looks are built in code as state-dependent
 * oval drawables. They are applied in day mode during construction and again each time the
 * registered skin adapter reports a day or night switch.
 */
package com.autonavi.dhmi.drag;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.skin.view.SkinFontTextView;

import unnamed.SkinAdaptable;
import unnamed.WebViewSkinAdapter;

/**
 * 音量调节控件的主文件
 *
 */
public class CustomDragBar extends LinearLayout implements SkinAdaptable {
    /**
     * 控件直径
     */
    float textViewHeight;

    /**
     * Width in pixels given to both text buttons; read from a dimension resource in the
     * constructor before applyTheme runs.
     */
    float textViewWidth;

    /**
     * 滑动块直径
     */
    float thumbWidth;

    /**
     * Height used by the thumb drawables; it must be set before getDayThumbDrawable or
     * getNightThumbDrawable is called, because both size their ovals from it.
     */
    float thumbHeight;

    /**
     * 音量减少键
     */
    private SkinFontTextView minusButton;

    /**
     * 音量增加键
     */
    private SkinFontTextView plusButton;

    /**
     * 拖动进度条
     */
    private SeekBar seekBar;

    /**
     * 当前音量级别
     */
    int currentVolume;

    /**
     * 最小音量级别
     */
    int minVolume;

    /**
     * 换肤适配器
     */
    private WebViewSkinAdapter adapter;

    /**
     * 音量调节的监听
     */
    private RegulationListener regulationListener;

    /**
     * 最大音量级别
     */
    int maxVolume;

    /**
     * Delegates with a default style of 0, so every instance takes the same setup path in the
     * three-argument constructor.
     */
    public CustomDragBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order of the steps matters: the volume bounds are needed before setMax and refreshState,
     * the child views must be found before listeners or drawables touch them, and the thumb sizes
     * must be read before applyTheme builds the thumb drawables.
     */
    public CustomDragBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The bounds are read once here and are not re-read by this view. The current level starts
        // at the minimum, not at a value from the manager.
        maxVolume = AutoVolumeManager.InstanceHolder.getInstance().maxVolume;
        minVolume = AutoVolumeManager.InstanceHolder.getInstance().minVolume;
        currentVolume = AutoVolumeManager.InstanceHolder.getInstance().minVolume;

        // Inflates the child layout into this LinearLayout. The three findViewById casts below
        // depend on that layout containing these ids with these types.
        LayoutInflater.from(context).inflate(R.layout.dhmi_dragbar_layout, this);
        minusButton = (SkinFontTextView) findViewById(R.id.iv_status_bar_details_volume_minus);
        plusButton = (SkinFontTextView) findViewById(R.id.iv_status_bar_details_volume_plus);
        seekBar = (SeekBar) findViewById(R.id.sb_status_bar_details_volume);
        // Only the maximum is set, so a progress value equals a volume level one-for-one. For
        // example, progress 7 means volume 7.
        seekBar.setMax(maxVolume);
        // Plus raises the level by one while it is below the maximum. setVolume runs even when
        // nothing changed, so at the maximum a click just reapplies the max state.
        plusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (currentVolume < maxVolume) {
                    currentVolume = currentVolume + 1;
                }
                setVolume(currentVolume);
            }
        });

        // Minus lowers the level by one while it is above the minimum, then refreshes the same
        // way. With min 0 and current 0, a click leaves 0 and reapplies the min state.
        minusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (currentVolume > minVolume) {
                    currentVolume = currentVolume - 1;
                }
                setVolume(currentVolume);
            }
        });
        // Only onProgressChanged does anything. Start and stop of a drag are ignored, so the level
        // follows the thumb continuously during the drag.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (regulationListener != null) {
                    // 监听接口没有回调方法，此处不做处理
                }
                // Progress changes made by the refreshState methods through setProgress arrive
                // here with fromUser false. Skipping them keeps setVolume from calling itself
                // again. Only drags by the user feed back into the volume.
                if (fromUser) {
                    setVolume(progress);
                }
            }
        });
        seekBar.setEnabled(true);
        // Applies the starting state. With min 0 and max 15, current is 0, so the minus button is
        // disabled and the plus button is enabled. If min equals max, the max branch is reached
        // first instead.
        refreshState();
        Resources resources = getContext().getResources();
        // Both buttons get the same width and height, so their oval backgrounds, which have no
        // fixed size, draw as circles filling the button bounds.
        textViewWidth = resources.getDimension(R.dimen.auto_dimen2_36);
        thumbWidth = resources.getDimension(R.dimen.auto_dimen2_24);
        textViewHeight = resources.getDimension(R.dimen.auto_dimen2_36);
        thumbHeight = resources.getDimension(R.dimen.auto_dimen2_24);
        minusButton.setWidth((int) textViewWidth);
        minusButton.setHeight((int) textViewHeight);
        plusButton.setWidth((int) textViewWidth);
        plusButton.setHeight((int) textViewHeight);
        // The first theme is always day. Night only appears once the skin adapter calls applySkin
        // with isNight true.
        applyTheme(true);
        // The anonymous adapter maps isNight to the opposite dayMode flag after the superclass has
        // done its own skin work. applyTheme therefore runs every time the skin changes.
        adapter = new WebViewSkinAdapter(this, attrs) {
            @Override
            public void applySkin(boolean isNight) {
                super.applySkin(isNight);
                if (isNight) {
                    applyTheme(false);
                } else {
                    applyTheme(true);
                }

            }
        };
        // Registers the adapter with this view so it receives skin switches; getAdpter exposes the
        // same instance.
        adapter.register(this);
    }


    /**
     * Each call builds fresh drawables for both buttons and the seek bar rather than reusing old
     * ones. The text colours get both the day and night resource ids whatever dayMode is.
     */
    private void applyTheme(boolean dayMode) {
        Resources resources = getContext().getResources();

        minusButton.setTextColor(R.drawable.dhmi_drag_text_day, R.drawable.dhmi_drag_text_night);
        plusButton.setTextColor(R.drawable.dhmi_drag_text_day, R.drawable.dhmi_drag_text_night);

        if (dayMode) {
            minusButton.setBackgroundDrawable(getDayButtonDrawable());
            plusButton.setBackgroundDrawable(getDayButtonDrawable());

            // The current track bounds are saved before the swap and put back on the new drawable.
            // This lets the replacement track draw at the same size straight away, instead of
            // waiting for the seek bar to lay it out again.
            Rect bounds = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(getDayProgressDrawable());
            seekBar.getProgressDrawable().setBounds(bounds);
            seekBar.setThumb(getDayThumbDrawable());
        } else {
            minusButton.setBackgroundDrawable(getNightButtonDrawable());
            plusButton.setBackgroundDrawable(getNightButtonDrawable());

            // Same bounds save and restore as in the day branch, using the night seek bar
            // drawable.
            Rect bounds = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(getNightProgressDrawable());
            seekBar.getProgressDrawable().setBounds(bounds);
            seekBar.setThumb(getNightThumbDrawable());
        }

    }

    /**
     * Loads the night track drawable from resources each time it is called; getDayProgressDrawable
     * does the same for the day one.
     */
    private Drawable getNightProgressDrawable() {
        return getContext().getResources().getDrawable(R.drawable.dhmi_seekbar_night);
    }

    private Drawable getDayProgressDrawable() {
        return getContext().getResources().getDrawable(R.drawable.dhmi_seekbar_day);
    }


    /**
     * The day thumb is a StateListDrawable of ovals sized by thumbWidth and thumbHeight. Its edge
     * width comes from a dimension resource, and its fills and strokes come from day colour
     * resources.
     */
    private Drawable getDayThumbDrawable() {
        Resources resources = getContext().getResources();
        int marginSize = resources.getDimensionPixelSize(R.dimen.btn_drag_btnline_height_bar);
        StateListDrawable stateListDrawable = new StateListDrawable();

        //branch  disable
        GradientDrawable gradientDrawableDisable = new GradientDrawable();
        gradientDrawableDisable.setColor(getColorWithAlpha(R.color.btn_drag_day_bgcolor_regulation_disabled, R.string.btn_alpham));
        gradientDrawableDisable.setStroke(marginSize, resources.getColor(R.color.btn_drag_day_linecolor_regulation_disabled));
        gradientDrawableDisable.setShape(GradientDrawable.OVAL);
        gradientDrawableDisable.setSize((int) thumbWidth, (int) thumbHeight);

        // branche  nomal
        GradientDrawable gradientDrawablenoram = new GradientDrawable();
        gradientDrawablenoram.setColor(resources.getColor(R.color.btn_drag_day_btnbgcolor_bar));
        gradientDrawablenoram.setStroke(marginSize, resources.getColor(R.color.btn_drag_day_btnlinecolor_bar));
        gradientDrawablenoram.setShape(GradientDrawable.OVAL);
        gradientDrawablenoram.setSize((int) thumbWidth, (int) thumbHeight);

        //branche pressed
        Drawable[] pressedArray = new Drawable[2];
        pressedArray[0] = gradientDrawablenoram;
        pressedArray[1] = new GradientDrawable();
        ((GradientDrawable) pressedArray[1]).setColor(getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));
        ((GradientDrawable) pressedArray[1]).setStroke(marginSize, getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));
        ((GradientDrawable) pressedArray[1]).setShape(GradientDrawable.OVAL);
        ((GradientDrawable) pressedArray[1]).setSize((int) thumbWidth, (int) thumbHeight);

        LayerDrawable layerDrawable = new LayerDrawable(pressedArray);

        //branche focused
        GradientDrawable gradientDrawableFocused = new GradientDrawable();
        gradientDrawableFocused.setSize((int) thumbWidth, (int) thumbHeight);
        gradientDrawableFocused.setColor(resources.getColor(R.color.btn_drag_day_btnbgcolor_bar_knob));
        gradientDrawableFocused.setStroke(marginSize, resources.getColor(R.color.btn_drag_day_btnlinecolor_bar_knob));
        gradientDrawableFocused.setShape(GradientDrawable.OVAL);


        // branche click
        GradientDrawable gradientDrawableClick = new GradientDrawable();
        gradientDrawableClick.setColor(resources.getColor(R.color.btn_drag_day_btnbgcolor_bar_knob_press));
        gradientDrawableClick.setStroke(marginSize, resources.getColor(R.color.btn_drag_day_btnlinecolor_bar_knob_press));
        gradientDrawableClick.setShape(GradientDrawable.OVAL);
        gradientDrawableClick.setSize((int) thumbWidth, (int) thumbHeight);


        // StateListDrawable uses the first entry whose states all match, so the order is
        // significant. Pressed plus focused gets the click oval. Focused alone gets the focused
        // oval. Pressed alone gets the darkened layer. The empty set at the end catches every
        // other state.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, gradientDrawablenoram);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_focused}, gradientDrawableClick);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gradientDrawableFocused);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
        stateListDrawable.addState(new int[]{}, gradientDrawablenoram);

        return stateListDrawable;
    }


    /**
     * The night thumb has the same layout and state order as the day thumb, but takes its fills
     * and strokes from the night colour resources. The shared translucent black pressed overlay is
     * the same.
     */
    private Drawable getNightThumbDrawable() {

        Resources resources = getContext().getResources();
        int marginSize = resources.getDimensionPixelSize(R.dimen.btn_drag_btnline_height_bar);
        StateListDrawable stateListDrawable = new StateListDrawable();
        //branch  disable
        GradientDrawable gradientDrawableDisable = new GradientDrawable();
        gradientDrawableDisable.setColor(getColorWithAlpha(R.color.btn_drag_night_bgcolor_regulation_disabled, R.string.btn_alpham));
        gradientDrawableDisable.setStroke(marginSize, resources.getColor(R.color.btn_drag_night_linecolor_regulation_disabled));
        gradientDrawableDisable.setShape(GradientDrawable.OVAL);
        gradientDrawableDisable.setSize((int) thumbWidth, (int) thumbHeight);

        // branche  nomal
        GradientDrawable gradientDrawablenoram = new GradientDrawable();
        gradientDrawablenoram.setColor(resources.getColor(R.color.btn_drag_night_btnbgcolor_bar));
        gradientDrawablenoram.setStroke(marginSize, resources.getColor(R.color.btn_drag_night_btnlinecolor_bar));
        gradientDrawablenoram.setShape(GradientDrawable.OVAL);
        gradientDrawablenoram.setSize((int) thumbWidth, (int) thumbHeight);

        //branche pressed
        Drawable[] pressedArray = new Drawable[2];
        pressedArray[0] = gradientDrawablenoram;
        pressedArray[1] = new GradientDrawable();
        ((GradientDrawable) pressedArray[1]).setColor(getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));
        ((GradientDrawable) pressedArray[1]).setStroke(marginSize, getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));
        ((GradientDrawable) pressedArray[1]).setShape(GradientDrawable.OVAL);
        ((GradientDrawable) pressedArray[1]).setSize((int) thumbWidth, (int) thumbHeight);

        LayerDrawable layerDrawable = new LayerDrawable(pressedArray);

        //branche focused
        GradientDrawable gradientDrawableFocused = new GradientDrawable();
        gradientDrawableFocused.setColor(resources.getColor(R.color.btn_drag_night_btnbgcolor_bar_knob));
        gradientDrawableFocused.setStroke(marginSize, resources.getColor(R.color.btn_drag_night_btnlinecolor_bar_knob));
        gradientDrawableFocused.setShape(GradientDrawable.OVAL);
        gradientDrawableFocused.setSize((int) thumbWidth, (int) thumbHeight);

        // branche click
        GradientDrawable gradientDrawableClick = new GradientDrawable();
        gradientDrawableClick.setColor(resources.getColor(R.color.btn_drag_night_btnbgcolor_bar_knob_press));
        gradientDrawableClick.setStroke(marginSize, resources.getColor(R.color.btn_drag_night_btnlinecolor_bar_knob_press));
        gradientDrawableClick.setShape(GradientDrawable.OVAL);
        gradientDrawableClick.setSize((int) thumbWidth, (int) thumbHeight);

        // Same first-match order as the day thumb. Keep the combined pressed and focused entry
        // above the single-state entries, or it would never be chosen.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, gradientDrawablenoram);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_focused}, gradientDrawableClick);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gradientDrawableFocused);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
        stateListDrawable.addState(new int[]{}, gradientDrawablenoram);

        return stateListDrawable;
    }


    /**
     * The day button background uses the same state scheme as the thumb, but without setSize, so
     * each oval scales to the button bounds. A disabled button shows its own oval, with alpha from
     * the btn_alpham string.
     */
    private Drawable getDayButtonDrawable() {
        Resources resources = getContext().getResources();
        int marginSize = resources.getDimensionPixelSize(R.dimen.btn_drag_line_height_regulation);
        StateListDrawable stateListDrawable = new StateListDrawable();

        //branch  disable
        GradientDrawable gradientDrawableDisable = new GradientDrawable();
        gradientDrawableDisable.setColor(getColorWithAlpha(R.color.btn_drag_day_bgcolor_regulation_disabled, R.string.btn_alpham));
        gradientDrawableDisable.setStroke(marginSize, resources.getColor(R.color.btn_drag_day_linecolor_regulation_disabled));
        gradientDrawableDisable.setShape(GradientDrawable.OVAL);

        //branche pressed
        Drawable[] pressedArray = new Drawable[2];
        pressedArray[0] = new GradientDrawable();
        ((GradientDrawable) pressedArray[0]).setColor(resources.getColor(R.color.btn_drag_day_bgcolor_regulation));
        ((GradientDrawable) pressedArray[0]).setStroke(marginSize, resources.getColor(R.color.btn_drag_day_linecolor_regulation));
        ((GradientDrawable) pressedArray[0]).setShape(GradientDrawable.OVAL);
        pressedArray[1] = new GradientDrawable();
        ((GradientDrawable) pressedArray[1]).setColor(getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));
        ((GradientDrawable) pressedArray[1]).setStroke(marginSize, getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));
        ((GradientDrawable) pressedArray[1]).setShape(GradientDrawable.OVAL);
        // The pressed layer draws the normal oval and then the translucent black oval over it, so
        // a pressed button looks like a darker normal button.
        LayerDrawable layerDrawable = new LayerDrawable(pressedArray);

        //branche focused
        GradientDrawable gradientDrawableFocused = new GradientDrawable();
        gradientDrawableFocused.setColor(resources.getColor(R.color.btn_drag_day_bgcolor_regulation_knob));
        gradientDrawableFocused.setStroke(marginSize, resources.getColor(R.color.btn_drag_day_linecolor_regulation_knob));
        gradientDrawableFocused.setShape(GradientDrawable.OVAL);

        // branche click
        GradientDrawable gradientDrawableClick = new GradientDrawable();
        gradientDrawableClick.setColor(resources.getColor(R.color.btn_drag_day_bgcolor_regulation_knob_press));
        gradientDrawableClick.setStroke(marginSize, resources.getColor(R.color.btn_drag_day_linecolor_regulation_knob_press));
        gradientDrawableClick.setShape(GradientDrawable.OVAL);

        // branche  nomal

        GradientDrawable gradientDrawablenoram = new GradientDrawable();
        gradientDrawablenoram.setColor(resources.getColor(R.color.btn_drag_day_bgcolor_regulation));
        gradientDrawablenoram.setStroke(marginSize, resources.getColor(R.color.btn_drag_day_linecolor_regulation));
        gradientDrawablenoram.setShape(GradientDrawable.OVAL);

        // Disabled is checked first, so at either end of the volume range the disabled button
        // shows the disabled oval, even while pressed or focused.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, gradientDrawableDisable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_focused}, gradientDrawableClick);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gradientDrawableFocused);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
        stateListDrawable.addState(new int[]{}, gradientDrawablenoram);

        return stateListDrawable;
    }


    /**
     * The night button background uses the same structure and state order as getDayButtonDrawable,
     * with night colour resources and the same edge width resource.
     */
    private Drawable getNightButtonDrawable() {

        Resources resources = getContext().getResources();
        int marginSize = resources.getDimensionPixelSize(R.dimen.btn_drag_line_height_regulation);
        StateListDrawable stateListDrawable = new StateListDrawable();

        //branch  disable
        GradientDrawable gradientDrawableDisable = new GradientDrawable();
        gradientDrawableDisable.setColor(getColorWithAlpha(R.color.btn_drag_night_bgcolor_regulation_disabled, R.string.btn_alpham));
        gradientDrawableDisable.setStroke(marginSize, resources.getColor(R.color.btn_drag_night_linecolor_regulation_disabled));
        gradientDrawableDisable.setShape(GradientDrawable.OVAL);

        //branche pressed
        Drawable[] pressedArray = new Drawable[2];
        pressedArray[0] = new GradientDrawable();
        ((GradientDrawable) pressedArray[0]).setColor(resources.getColor(R.color.btn_drag_night_bgcolor_regulation));
        ((GradientDrawable) pressedArray[0]).setStroke(marginSize, resources.getColor(R.color.btn_drag_night_linecolor_regulation));
        ((GradientDrawable) pressedArray[0]).setShape(GradientDrawable.OVAL);
        pressedArray[1] = new GradientDrawable();
        ((GradientDrawable) pressedArray[1]).setColor(getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));
        ((GradientDrawable) pressedArray[1]).setStroke(marginSize, getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));
        ((GradientDrawable) pressedArray[1]).setShape(GradientDrawable.OVAL);
        LayerDrawable layerDrawable = new LayerDrawable(pressedArray);

        //branche focused
        GradientDrawable gradientDrawableFocused = new GradientDrawable();
        gradientDrawableFocused.setColor(resources.getColor(R.color.btn_drag_night_bgcolor_regulation_knob));
        gradientDrawableFocused.setStroke(marginSize, resources.getColor(R.color.btn_drag_night_linecolor_regulation_knob));
        gradientDrawableFocused.setShape(GradientDrawable.OVAL);

        // branche click
        GradientDrawable gradientDrawableClick = new GradientDrawable();
        gradientDrawableClick.setColor(resources.getColor(R.color.btn_drag_night_bgcolor_regulation_knob_press));
        gradientDrawableClick.setStroke(marginSize, resources.getColor(R.color.btn_drag_night_linecolor_regulation_knob_press));
        gradientDrawableClick.setShape(GradientDrawable.OVAL);

        // branche  nomal
        GradientDrawable gradientDrawablenoram = new GradientDrawable();
        gradientDrawablenoram.setColor(resources.getColor(R.color.btn_drag_night_bgcolor_regulation));
        gradientDrawablenoram.setStroke(marginSize, resources.getColor(R.color.btn_drag_night_linecolor_regulation));
        gradientDrawablenoram.setShape(GradientDrawable.OVAL);

        // Disabled comes first here too, so the button that refreshState turns off at the min or
        // max shows the night disabled oval.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, gradientDrawableDisable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_focused}, gradientDrawableClick);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gradientDrawableFocused);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
        stateListDrawable.addState(new int[]{}, gradientDrawablenoram);

        return stateListDrawable;
    }

    /**
     * 带颜色的透明度
     *
     * @param typeColor 颜色资源id
     * @param alphaCode 透明度字符串资源id（0~1的小数）
     * @return 附加透明度后的颜色值
     */
    private int getColorWithAlpha(int typeColor, int alphaCode) {
        // The alpha string is parsed as a decimal and scaled to 0..255, with the cast truncating
        // toward zero. For example, "0.5" gives 127.5, which becomes 127. A string that is not a
        // number makes parseDouble throw NumberFormatException.
        int rgbaCode = (int) (Double.parseDouble(getResources().getString(alphaCode)) * 255);
        // Only the red, green and blue parts of the colour resource are kept. The resource's own
        // alpha is replaced by the value computed above.
        int colorCode = getContext().getResources().getColor(typeColor);
        return Color.argb(rgbaCode, Color.red(colorCode), Color.green(colorCode),
                Color.blue(colorCode));

    }

    /**
     * 设置音量
     */
    public final void setVolume(int volumeSize) {
        // The value is stored as given, with no clamping. Callers include the plus and minus
        // buttons and user drags on the seek bar.
        currentVolume = volumeSize;
        refreshState();
    }

    /**
     * 刷新控件状态
     */
    private void refreshState() {
        // With min 0 and max 15: a current of 7 selects the middle state, 15 selects max and 0
        // selects min. A value below min or above max matches no branch, so the buttons and
        // progress stay as they were.
        if (currentVolume < maxVolume && currentVolume > minVolume) {
            showMiddleState();
        } else if (currentVolume == maxVolume) {
            showMaxState();
        } else if (currentVolume == minVolume) {
            showMinState();
        }
    }

    /**
     * 音量到达最大值
     */
    private void showMaxState() {
        // Sets the level to the maximum, disables plus so it cannot go higher, keeps minus usable,
        // and moves the thumb to the end of the bar.
        currentVolume = maxVolume;
        minusButton.setEnabled(true);
        plusButton.setEnabled(false);
        seekBar.setProgress(maxVolume);
    }

    /**
     * 音量到达最小值
     */
    private void showMinState() {
        // The mirror of showMaxState: minus is disabled at the bottom of the range, and the
        // progress is set to minVolume.
        currentVolume = minVolume;
        minusButton.setEnabled(false);
        plusButton.setEnabled(true);
        seekBar.setProgress(minVolume);
    }

    /**
     * 音量正常状态
     */
    private void showMiddleState() {
        // Both buttons are enabled because the level can move either way. setProgress here does
        // not loop back, because the listener ignores non-user changes.
        plusButton.setEnabled(true);
        minusButton.setEnabled(true);
        seekBar.setProgress(currentVolume);
    }

    @Override
    public SkinAdapter getAdpter() {
        return adapter;
    }

    /**
     * Declares no methods, so a listener stored in regulationListener has nothing that can be
     * called on it.
     */
    public interface RegulationListener {

    }
}
