/*
 * A round map button that shows the current view mode and a compass needle. The constructor
 * inflates a layout as a fixed square child and keeps its two image views. setVisualMode swaps the
 * mode icon (2D car, 3D car or 2D north-up) and shows a toast if asked. It then either rotates the
 * needle through the shared RotateTask or stops the needle's animation. mapVisualMode gives the
 * mode that follows a given one. The day and night background builders make the same four-state
 * oval drawable from different color resources, and measuring is pinned to one dimension resource.
 */
package com.autonavi.common.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.dhmi.custom_button.CustomCircularButtonOne;

import unnamed.ModuleServiceAdapter;
import unnamed.SkinManager;
import unnamed.AppContext;
import unnamed.Logger;
import unnamed.MainThreadExecutor;
import com.autonavi.common.utils.ToastHelper;
import unnamed.ModuleRegistry;
import unnamed.SkinUtils;

/**
* 视图模式按钮
*/
public class VisualModeView extends CustomCircularButtonOne {
	
	/**
	 * Both image views come from the inflated layout; setVisualMode and updateNorthAngle check
	 * them for null before use.
	 */
	private ImageView carButton;
	private ImageView northButton;
	
	public VisualModeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		final Resources res = context.getResources();
		final int mViewSize = res.getDimensionPixelSize(R.dimen.auto_dimen2_90);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is false so the view is added below with explicit square LayoutParams
		// instead of being attached with the layout's own.
		View mVisualModeView = inflater.inflate(R.layout.main_map_visual_mode, this, false);
		
		// Width and height use the same dimension as getCustomWidth, getCustomHeight and
		// onMeasure, so the child fills the square button.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mViewSize, mViewSize);
		addView(mVisualModeView, lp);
		
		carButton = (ImageView) mVisualModeView.findViewById(R.id.ib_car_button);
		northButton = (ImageView) mVisualModeView.findViewById(R.id.ib_car_north);
	}

    public VisualModeView(Context context){
        this(context, null, 0);
    }

    public VisualModeView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * 视图模式: 0 为2D车图标, 2 为3D车图标, 1 为2D正北
     */
    public final void setVisualMode(int visualMode, boolean isShowToast, int angle) {
		Logger.debug("setVisualMode headMode = {?} carAngle = {?}", visualMode, angle);
		
		// A mode other than 0, 1 or 2 matches no branch, so only the log line runs.
		if(visualMode == 0){
			
			if(carButton != null) {
				// 透明白色
				carButton.setBackgroundColor(0x00FFFFFF);
				SkinUtils.setDayNightImage(carButton, R.drawable.auto_ic_2d_car, R.drawable.auto_ic_2d_car_night);
				SkinManager.getInstance().updateView(carButton);
			}
			
			// The needle turns against the car heading; for angle 30 it is set to 330.
			updateNorthAngle(angle);
			if(isShowToast) {
				ToastHelper.showToast(getResources().getString(R.string.auto_car_mode_2d_hand));
			}
			
		} else if(visualMode == 2) {
			
			if(carButton != null) {
				// Same transparent background as mode 0; the north-up branch below leaves the
				// background as it was.
				carButton.setBackgroundColor(0x00FFFFFF);
				SkinUtils.setDayNightImage(carButton, R.drawable.auto_ic_3d_car, R.drawable.auto_ic_3d_car_night);
				SkinManager.getInstance().updateView(carButton);
			}
			
			updateNorthAngle(angle);
			if(isShowToast) {
				ToastHelper.showToast(getResources().getString(R.string.auto_car_mode_3d_hand));
			}
			
		} else if(visualMode == 1) {
			
			if(carButton != null) {
				SkinUtils.setDayNightImage(carButton, R.drawable.auto_ic_2d_north, R.drawable.auto_ic_2d_north_night);
				SkinManager.getInstance().updateView(carButton);
			}
			
			if(northButton != null) {
				// In north-up mode the angle argument is ignored. Clearing the animation drops the
				// filled-after rotation, so the needle is drawn unrotated. RotateTask.lastAngle
				// keeps its old value, so the next rotation starts from the previous target.
				northButton.clearAnimation();
			}
			
			if(isShowToast) {
				ToastHelper.showToast(getResources().getString(R.string.auto_car_mode_2d_noth));
			}
		}
	}
	
	/**
	 * 计算下一个视图模式
	 */
	public static int mapVisualMode(int btnVisualMode) {
		// Gives the mode after btnVisualMode: 1 gives 0, 2 gives 1, and 0 gives 2 or 1 depending
		// on a stored setting. Any other input returns 0.
		int viewVisualMode = 0;
		
		if(btnVisualMode == 1) {
			viewVisualMode = 0;
		} else if(btnVisualMode == 0) {
			// Reads a boolean setting from the module service adapter; when true, the mode after 0
			// is 2, otherwise 1.
			boolean is3D = ((ModuleServiceAdapter) ((ModuleRegistry) AppContext.instance).getService("module_service_adapter")).getBooleanValue(12036);
			
			if(is3D) {
				viewVisualMode = 2;
			} else {
				viewVisualMode = 1;
			}
		} else if(btnVisualMode == 2) {
			viewVisualMode = 1;
		}
		
		return viewVisualMode;
	}
	
	/**
	 * One task instance is reused. setNorthAngle overwrites its target before posting, so if
	 * several posts are queued, each run uses the latest target.
	 */
	private RotateTask rotateTask = new RotateTask();
	
    final class RotateTask implements Runnable {

        /**
         * The start angle of the next animation; it is updated only after an animation starts, so
         * successive rotations chain from one target to the next.
         */
        private int lastAngle = 0;// 上次角度
        
        int targetAngle = 0;// 目标角度

        @Override
		public final void run() {
			northButton.clearAnimation();
			// Pivots on the view's own center (0.5 of its width and height).
			RotateAnimation ra = new RotateAnimation(lastAngle, targetAngle,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);// 旋转图片
			ra.setRepeatCount(0);
			ra.setDuration(200);
			ra.setInterpolator(new LinearInterpolator());
			// Keeps the needle at targetAngle after the 200 ms linear turn; without this it would
			// snap back to its unrotated pose.
			ra.setFillAfter(true);
			northButton.startAnimation(ra);
			// For example, lastAngle 0 and target 330 turn the needle through 330 degrees rather
			// than 30 backwards, since RotateAnimation interpolates the raw values.
			lastAngle = targetAngle;
		}
	}
	
    /**
     * 更新指北针角度
     * @param angle 目标角度
     */
	public final void setNorthAngle(int angle) {
		
		// Written on the caller's thread and read in run on the UI thread.
		rotateTask.targetAngle = angle;

		MainThreadExecutor.runOnUiThread(rotateTask);
	}
	
	private void updateNorthAngle(int angle) {
		if(northButton != null) {
			// For angle 90 this gives 270; angle 0 gives 360, which looks like 0, but a following
			// move to 350 then turns only 10 degrees.
			setNorthAngle(360 - angle);
		}
	}
	
	/**
	 * 夜间模式背景
	 */
	@Override
	protected final Drawable createNightBackground() {
		// The outer layer tGD is a transparent oval whose stroke is as wide as the inset, leaving
		// a clear ring around the colored body.
		Resources res = getContext().getResources();

	    int padding = res.getDimensionPixelSize(R.dimen.auto_dimen2_8);
	    int lineH = res.getDimensionPixelSize(R.dimen.btn_circular_line_height);

	    StateListDrawable statelist = new StateListDrawable();

	    int normalColor = res.getColor(R.color.transparent);
	    int lineColor = res.getColor(R.color.transparent);

	    GradientDrawable tGD = new GradientDrawable();
	    tGD.setShape(GradientDrawable.OVAL);
	    tGD.setColor(normalColor);
	    tGD.setStroke(padding, lineColor);

	    int fillColor = res.getColor(R.color.btn_circular1_night_bgcolor);
	    lineColor = res.getColor(R.color.btn_circular1_night_linecolor);

	    GradientDrawable bgGD = new GradientDrawable();
	    bgGD.setShape(GradientDrawable.OVAL);
	    bgGD.setColor(fillColor);
	    bgGD.setStroke(lineH, lineColor);

	    LayerDrawable normalBG = new LayerDrawable(new Drawable[]{tGD, bgGD});
	    // Insetting layer 1 by padding on every side shrinks the filled circle inside the
	    // transparent ring.
	    normalBG.setLayerInset(1, padding, padding, padding, padding);

	    GradientDrawable pressGD = new GradientDrawable();
	    pressGD.setShape(GradientDrawable.OVAL);
	    // The pressed look is the normal body plus this overlay, inset by the same amount so it
	    // covers exactly the body.
	    pressGD.setColor(getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));
	    pressGD.setStroke(lineH, getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));

	    LayerDrawable pressBG = new LayerDrawable(new Drawable[]{tGD, bgGD, pressGD});
	    pressBG.setLayerInset(1, padding, padding, padding, padding);
	    pressBG.setLayerInset(2, padding, padding, padding, padding);

	    fillColor = res.getColor(R.color.btn_circular1_night_bgcolor_knob);
	    lineColor = res.getColor(R.color.btn_circular1_night_linecolor_knob);

	    GradientDrawable knobGD = new GradientDrawable();
	    knobGD.setShape(GradientDrawable.OVAL);
	    knobGD.setColor(fillColor);
	    knobGD.setStroke(lineH, lineColor);

	    LayerDrawable knobBG = new LayerDrawable(new Drawable[]{tGD, knobGD});
	    knobBG.setLayerInset(1, padding, padding, padding, padding);

	    fillColor = res.getColor(R.color.btn_circular1_night_bgcolor_knob_press);
	    lineColor = res.getColor(R.color.btn_circular1_night_linecolor_knob_press);

	    GradientDrawable knobPressGD = new GradientDrawable();
	    knobPressGD.setShape(GradientDrawable.OVAL);
	    knobPressGD.setColor(fillColor);
	    knobPressGD.setStroke(lineH, lineColor);

	    LayerDrawable knobPressBG = new LayerDrawable(new Drawable[]{tGD, knobPressGD});
	    knobPressBG.setLayerInset(1, padding, padding, padding, padding);

	    // StateListDrawable uses the first entry that matches, so focused-and-pressed must come
	    // before focused-only and pressed-only.
	    statelist.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}, knobPressBG);
	    statelist.addState(new int[]{android.R.attr.state_focused}, knobBG);
	    statelist.addState(new int[]{android.R.attr.state_pressed}, pressBG);
	    // An empty state set matches every state, so it must be last as the fallback.
	    statelist.addState(new int[]{}, normalBG);
	    return statelist;
	}
	
	 /**
     * 日间模式背景
     */
	@Override
    protected final Drawable createDayBackground() {
    	// Same layer and state structure as createNightBackground, using the day color resources.
    	Resources res = getContext().getResources();

        int padding = res.getDimensionPixelSize(R.dimen.auto_dimen2_8);
        int lineH = res.getDimensionPixelSize(R.dimen.btn_circular_line_height);

        StateListDrawable statelist = new StateListDrawable();

        int normalColor = res.getColor(R.color.transparent);
        int lineColor = res.getColor(R.color.transparent);

        GradientDrawable tGD = new GradientDrawable();
        tGD.setShape(GradientDrawable.OVAL);
        tGD.setColor(normalColor);
        tGD.setStroke(padding, lineColor);

        int fillColor = res.getColor(R.color.btn_circular1_day_bgcolor);
        lineColor = res.getColor(R.color.btn_circular1_day_linecolor);

        GradientDrawable bgGD = new GradientDrawable();
        bgGD.setShape(GradientDrawable.OVAL);
        bgGD.setColor(fillColor);
        bgGD.setStroke(lineH, lineColor);

        LayerDrawable normalBG = new LayerDrawable(new Drawable[]{tGD, bgGD});
        normalBG.setLayerInset(1, padding, padding, padding, padding);

        GradientDrawable pressGD = new GradientDrawable();
        pressGD.setShape(GradientDrawable.OVAL);
        pressGD.setColor(getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));
        pressGD.setStroke(lineH, getColorWithAlpha(R.color.btn_plusblack, R.string.btn_alphaxs));

        LayerDrawable pressBG = new LayerDrawable(new Drawable[]{tGD, bgGD, pressGD});
        pressBG.setLayerInset(1, padding, padding, padding, padding);
        pressBG.setLayerInset(2, padding, padding, padding, padding);

        fillColor = res.getColor(R.color.btn_circular1_day_bgcolor_knob);
        lineColor = res.getColor(R.color.btn_circular1_day_linecolor_knob);

        GradientDrawable knobGD = new GradientDrawable();
        knobGD.setShape(GradientDrawable.OVAL);
        knobGD.setColor(fillColor);
        knobGD.setStroke(lineH, lineColor);

        LayerDrawable knobBG = new LayerDrawable(new Drawable[]{tGD, knobGD});
        knobBG.setLayerInset(1, padding, padding, padding, padding);

        fillColor = res.getColor(R.color.btn_circular1_day_bgcolor_knob_press);
        lineColor = res.getColor(R.color.btn_circular1_day_linecolor_knob_press);

        GradientDrawable knobPressGD = new GradientDrawable();
        knobPressGD.setShape(GradientDrawable.OVAL);
        knobPressGD.setColor(fillColor);
        knobPressGD.setStroke(lineH, lineColor);

        LayerDrawable knobPressBG = new LayerDrawable(new Drawable[]{tGD, knobPressGD});
        knobPressBG.setLayerInset(1, padding, padding, padding, padding);

        statelist.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}, knobPressBG);
        statelist.addState(new int[]{android.R.attr.state_focused}, knobBG);
        statelist.addState(new int[]{android.R.attr.state_pressed}, pressBG);
        statelist.addState(new int[]{}, normalBG);
        return statelist;
	}
	
	@Override
	protected final int getCustomWidth(int defaultWidthPixel) {
		// customWidth is an inherited field where 0 means unset, so the dimension is read once and
		// cached; defaultWidthPixel is not used.
		if (this.customWidth == 0) {
			this.customWidth = getDimensionPx(R.dimen.auto_dimen2_90);
		}
		return this.customWidth;
	}

	@Override
	protected final int getCustomHeight(int defaultHeightPixel) {
        if (this.customHeight == 0) {
        	this.customHeight = getDimensionPx(R.dimen.auto_dimen2_90);
        }
        return this.customHeight;
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    	// Replaces whatever the superclass measured, so the button is always the fixed square
    	// size, whatever the measure specs.
    	setMeasuredDimension(getDimensionPx(R.dimen.auto_dimen2_90), getDimensionPx(R.dimen.auto_dimen2_90));
    }
}
