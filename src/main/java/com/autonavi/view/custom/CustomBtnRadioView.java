package com.autonavi.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinLinearLayout;
import com.autonavi.skin.view.SkinTextView;

import unnamed.SkinManager;

/**
 * Row of radio items of which one is selected. Tapping an item selects it and tells the
 * listener; {@link #setSelectedIndex(int)} selects without telling. Item texts come from the
 * radio_item_text attributes or from setItemTexts.
 */
public abstract class CustomBtnRadioView extends SkinLinearLayout implements View.OnClickListener {

    /** Told of the index the user selected. */
    public interface OnSelectListener {
        void onSelected(int index);
    }

    public OnSelectListener onSelectListener;
    private final SkinTextView[] items;
    private int selectedIndex = -1;

    protected CustomBtnRadioView(Context context, AttributeSet attrs, int defStyleAttr, int count) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomBtnRadioView);
        int[] textAttrs = {
                R.styleable.CustomBtnRadioView_radio_item_text1,
                R.styleable.CustomBtnRadioView_radio_item_text2,
                R.styleable.CustomBtnRadioView_radio_item_text3
        };
        items = new SkinTextView[count];
        for (int i = 0; i < count; i++) {
            SkinTextView item = new SkinTextView(context);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.custom_btn_radio_text_size));
            item.setBackground(R.drawable.custom_btn_radio_item_day_bg_selector,
                    R.drawable.custom_btn_radio_item_night_bg_selector);
            item.setTextColor(R.color.custom_btn_radio_item_day_textcolor_selector,
                    R.color.custom_btn_radio_item_night_textcolor_selector);
            String text = a.getString(textAttrs[i]);
            if (text != null) {
                item.setText(text);
            }
            item.setOnClickListener(this);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            items[i] = item;
        }
        a.recycle();
        SkinManager.getInstance().register(this);
    }

    /** Sets the item texts from string resources, in order. */
    protected void setTexts(int... textIds) {
        for (int i = 0; i < textIds.length && i < items.length; i++) {
            items[i].setText(textIds[i]);
        }
    }

    /** Selects the item without telling the listener. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == index);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == v) {
                setSelectedIndex(i);
                if (onSelectListener != null) {
                    onSelectListener.onSelected(i);
                }
                return;
            }
        }
    }
}
