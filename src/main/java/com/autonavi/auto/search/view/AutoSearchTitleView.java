/*
 * Search page title bar configured from its XML attributes. The constructor inflates the title
 * layout and makes this view the click handler for the back area, switch-city text, title and
 * speech button. It shows or hides parts according to the styleable flags. Only a click on the
 * back area reaches the listener, as onBack.
 */
package com.autonavi.auto.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import unnamed.ClickUtil;

public class AutoSearchTitleView extends RelativeLayout implements View.OnClickListener {
    public Listener listener;
    public TextView titleText;
    private View backButton;
    private View backContainer;
    private Context context;
    private View bottomDivider;
    private View speechView;
    private TextView switchCityText;

    public interface Listener {
        void onBack();
    }

    public AutoSearchTitleView(Context context) {
        this(context, null);
    }

    public AutoSearchTitleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Both shorter constructors chain here, so every path inflates the layout and reads the
     * attributes. With no AttributeSet, every flag takes its default.
     */
    public AutoSearchTitleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        // Inflated without a parent and added as a child at the end, once its parts are
        // configured.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.auto_search_title_layout, null);
        this.backContainer = rootView.findViewById(R.id.btn_search_back);
        this.backButton = this.backContainer.findViewById(R.id.auto_search_back_btn);
        this.switchCityText = (TextView) rootView.findViewById(R.id.auto_search_switch_city);
        this.titleText = (TextView) rootView.findViewById(R.id.auto_search_text_title);
        this.speechView = rootView.findViewById(R.id.auto_speech_search);
        this.bottomDivider = rootView.findViewById(R.id.auto_search_title_bottom_divider);
        this.backContainer.setOnClickListener(this);
        this.switchCityText.setOnClickListener(this);
        this.titleText.setOnClickListener(this);
        this.speechView.setOnClickListener(this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.AutoSearchTitleView);
        // Defaults: the search glass icon and bottom divider are shown, the switch-city text and
        // speech button are hidden. A false need_search_glass removes all of the title's compound
        // drawables.
        if (!typedArray.getBoolean(R.styleable.AutoSearchTitleView_need_search_glass, true)) {
            this.titleText.setCompoundDrawables(null, null, null, null);
        }
        if (typedArray.getBoolean(R.styleable.AutoSearchTitleView_need_bottom_divider, true)) {
            this.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            this.bottomDivider.setVisibility(View.GONE);
        }
        String title = typedArray.getString(R.styleable.AutoSearchTitleView_title_text);
        // An empty or missing title_text keeps the layout's own title.
        if (!TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        }
        if (typedArray.getBoolean(R.styleable.AutoSearchTitleView_need_switch_city, false)) {
            this.switchCityText.setVisibility(View.VISIBLE);
        } else {
            this.switchCityText.setVisibility(View.GONE);
        }
        if (typedArray.getBoolean(R.styleable.AutoSearchTitleView_need_speech, false)) {
            this.speechView.setVisibility(View.VISIBLE);
        } else {
            this.speechView.setVisibility(View.GONE);
        }
        addView(rootView);
        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle();
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks that ClickUtil.isFastClick(100L) flags, clicks on any view but the back
        // area, and clicks while no listener is set.
        if (!ClickUtil.isFastClick(100L) && view != null && this.backContainer != null && this.backContainer == view && this.listener != null) {
            this.listener.onBack();
        }
    }
}
