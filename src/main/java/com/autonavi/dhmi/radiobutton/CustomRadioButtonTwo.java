package com.autonavi.dhmi.radiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinLinearLayout;
import com.autonavi.skin.view.SkinTextView;

import unnamed.SkinManager;

/**
 * Row of radio items, one checked at a time: a tap checks an item and tells the listener.
 */
public class CustomRadioButtonTwo extends SkinLinearLayout {

    /** Told of the item the user checks. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(int index);
    }

    public OnCheckedChangeListener onCheckedChangeListener;
    private int checkedIndex;

    public CustomRadioButtonTwo(Context context) {
        this(context, null);
    }

    public CustomRadioButtonTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRadioButtonTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        SkinManager.getInstance().register(this);
    }

    /** Adds an item with the text; the first one starts checked. */
    public final void addItem(String text) {
        final int index = getChildCount();
        SkinTextView item = new SkinTextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.custom_btn_radio_text_size));
        item.setTextColor(R.color.custom_btn_radio_item_day_textcolor_selector, R.color.custom_btn_radio_item_night_textcolor_selector);
        item.setBackground(R.drawable.custom_btn_radio_item_day_bg_selector, R.drawable.custom_btn_radio_item_night_bg_selector);
        item.setSelected(index == checkedIndex);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(index);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(index);
                }
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** Checks the item. */
    public final void setChecked(int index) {
        checkedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public final int getCheckedIndex() {
        return checkedIndex;
    }
}
