/*
 * Builds a day/night-skinned title bar by inflating a layout into itself, then adding an optional
 * default title from XML attributes, a right-hand slot for a caller's view, and a back button. The
 * constructors all go through initViews, which reads the attributes, positions the title in the
 * inner relative layout and applies the current skin once at the end. onMeasure forces a fixed
 * height, computed once into a static field shared by every instance. A back click calls the
 * registered BackClickListener or, without one, sends a synthetic back key press to the hosting
 * Activity.
 */
package com.autonavi.dhmi.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinLinearLayout;
import com.autonavi.skin.view.SkinRelativeLayout;
import com.autonavi.skin.view.SkinTextView;

import unnamed.ResUtils;
import unnamed.SkinManager;
import unnamed.SkinViewUtils;

public class TraceMenuTitleBarView extends SkinLinearLayout implements View.OnClickListener {

	protected static int titleBarState;

	/**
	 * Height measure spec shared by all instances; 0 means not yet computed, and the first
	 * onMeasure fills it in and keeps it for the life of the process.
	 */
	protected static int cachedHeightSpec;

	private SkinRelativeLayout titleBarLayout;

	private View backButton;

	private SkinRelativeLayout rightContainer;

	/**
	 * When left null, a back click is turned into a back key press sent to the hosting Activity
	 * instead.
	 */
	public BackClickListener backClickListener;

	private View cuttingLine;

	public interface BackClickListener {
		 void onBack();
	}

	public TraceMenuTitleBarView(final Context context) {
		super(context);
		this.initViews(null);
	}

	public TraceMenuTitleBarView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.initViews(attrs);
	}

	public TraceMenuTitleBarView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initViews(attrs);
	}

	/**
	 * Runs once per constructor; with null attrs (code-only construction) the cutting line keeps
	 * its layout default and no default title is added.
	 */
	private void initViews(final AttributeSet attrs) {
		LayoutInflater.from(this.getContext()).inflate(R.layout.trace_menu_title_bar_layout, this);
		this.getResources();

		this.titleBarLayout = (SkinRelativeLayout) this.findViewById(R.id.title_bar);
		this.backButton = this.findViewById(R.id.title_bar_back);

		this.backButton.setOnClickListener(this);

		this.cuttingLine = this.findViewById(R.id.title_bar_cuttingline);
		// The cutting line defaults to visible when the attribute is absent; INVISIBLE still keeps
		// its space in the layout.
		if (attrs != null) {
			final TypedArray titlebarAttrs = this.getContext().obtainStyledAttributes(attrs, R.styleable.dhmiSkin);
			final boolean needShowCuttingLine = titlebarAttrs.getBoolean(
					R.styleable.dhmiSkin_titlebarNeedShowCuttingLine, true);
			this.cuttingLine.setVisibility(needShowCuttingLine ? View.VISIBLE : View.INVISIBLE);
			titlebarAttrs.recycle();
		}

		// 默认标题栏文字
		if (attrs != null) {
			// Read from a second TypedArray, which is recycled at the end of this block whether or
			// not a title was added.
			TypedArray attrArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.dhmiSkin);
			final String defaultTitle = attrArray.getString(R.styleable.dhmiSkin_titlebarDefaultTitleText);
			if (!TextUtils.isEmpty(defaultTitle)) {
				SkinTextView tv = new SkinTextView(this.getContext());
				tv.setText(defaultTitle);
				// 颜色
				final int defaultTextColor = attrArray.getResourceId(
						R.styleable.dhmiSkin_titlebarDefaultTitleTextColor4Skin, -1);
				int defaultTextGolor4Night = attrArray.getResourceId(
						R.styleable.dhmiSkin_titlebarDefaultTitleTextColor4Night, -1);
				// -1 marks an unset colour attribute; a missing night colour falls back to the day
				// colour, and with no day colour both come from the default title colour
				// resources.
				if (defaultTextColor != -1) {
					if (defaultTextGolor4Night == -1) defaultTextGolor4Night = defaultTextColor;
					tv.setTextColor(defaultTextColor, defaultTextGolor4Night);
				} else {
					SkinViewUtils.setTextColor(tv, R.color.title_bar_title_color, R.color.title_bar_title_color_night);
				}

				// 字体
				final float defaultTextSize = attrArray.getDimension(R.styleable.dhmiSkin_titlebarDefaultTitleTextSize, -1);
				// getDimension returns pixels, so the size is set in px; -1 marks an unset
				// attribute and selects the 30-size default dimension.
				if (defaultTextSize != -1) {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
				} else {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.auto_font_size_30));
				}

				// 对齐
				final boolean isAlignLeft = attrArray.getBoolean(R.styleable.dhmiSkin_titlebarDefaultTitleTextAlignLeft, false);
				// 左边距
				final int marginLeft = attrArray.getDimensionPixelOffset(R.styleable.dhmiSkin_titlebarDefaultTitleTextMarginLeft, -1);
				final boolean isAlignRight = attrArray.getBoolean(R.styleable.dhmiSkin_titlebarDefaultTitleTextAlignRight, false);
				// 右边距
				final int marginRight = attrArray.getDimensionPixelOffset(R.styleable.dhmiSkin_titlebarDefaultTitleTextMarginRight, -1);

				// 加到容器中
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				// Left alignment wins over right when both flags are set; with neither the title
				// is centred. Each margin is applied only when its attribute was given, e.g.
				// alignRight with marginRight 24px sets only a 24px right margin.
				if (isAlignLeft) {
					params.addRule(RelativeLayout.ALIGN_LEFT);
					if (marginLeft != -1) {
						params.setMargins(marginLeft, 0, 0, 0);
					}
				} else if (isAlignRight) {
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					if (marginRight != -1) {
						params.setMargins(0, 0, marginRight, 0);
					}
				} else {
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				}

				// The title goes into the inner title_bar layout, so the RelativeLayout rules
				// above are resolved against it.
				this.titleBarLayout.addView(tv, params);
			}
			attrArray.recycle();
		}

		this.rightContainer = (SkinRelativeLayout) this.findViewById(R.id.title_bar_rightcontainer);

		// Sets the day/night background pair first so that the applySkin call right after paints
		// this view and its children in the current mode.
		this.setBackground(R.drawable.dhmi_title_bar_bg, R.drawable.dhmi_title_bar_bg_night);
		SkinManager.getInstance().applySkin(this, true);
	}

	public final void hideCuttingLine() {
		this.cuttingLine.setVisibility(View.INVISIBLE);
	}

	/**
	 * Replaces whatever the right container held with the given view, centred; a null view leaves
	 * the existing content untouched.
	 */
	public final void setRightView(final View view) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		if (view != null) {
			this.rightContainer.removeAllViews();
			this.rightContainer.addView(view, params);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Width is passed through unchanged while height is always EXACTLY the custom title bar
		// height, so layout_height in XML has no effect.
		if (TraceMenuTitleBarView.cachedHeightSpec == 0) {
			final int height = R.dimen.custom_title_bar_height;
			TraceMenuTitleBarView.cachedHeightSpec = MeasureSpec.makeMeasureSpec(ResUtils.getDimensionPixelSize(this.getContext(), height), MeasureSpec.EXACTLY);
		}

		super.onMeasure(widthMeasureSpec, TraceMenuTitleBarView.cachedHeightSpec);
	}

	@Override
	public void onClick(final View v) {

		// The fallback dispatches a down then an up back key, a full press, and casts the context
		// to Activity, so without a listener this view must live directly in an Activity.
		if (v == this.backButton) {
			if (backClickListener != null) {
				backClickListener.onBack();
			} else {
				KeyEvent downKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK);
				((Activity)(this.getContext())).dispatchKeyEvent(downKeyEvent);
				KeyEvent upKeyEvent = new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK);
				((Activity)(this.getContext())).dispatchKeyEvent(upKeyEvent);
			}
		}
	}
}
