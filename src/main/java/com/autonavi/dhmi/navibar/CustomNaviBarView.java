package com.autonavi.dhmi.navibar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.skin.view.SkinLinearLayout;
import com.autonavi.view.custom.CustomNaviBarItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SkinManager;

/**
 * Tab bar: one {@link CustomNaviBarItemView} per tab added, the selected one marked; a tap
 * selects a tab and tells the listener.
 */
public class CustomNaviBarView extends SkinLinearLayout {

    /** Told of the tab the user selects. */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    public OnTabSelectedListener onTabSelectedListener;
    private final List<String> tabs = new ArrayList<>();
    private int selectedIndex;

    public CustomNaviBarView(Context context) {
        this(context, null);
    }

    public CustomNaviBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNaviBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        SkinManager.getInstance().register(this);
    }

    public final void addTab(String title) {
        tabs.add(title);
    }

    /** Builds the tab views for the tabs added, keeping the selection. */
    public final void notifyTabsChanged() {
        removeAllViews();
        if (selectedIndex >= tabs.size()) {
            selectedIndex = 0;
        }
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            CustomNaviBarItemView item = new CustomNaviBarItemView(getContext());
            item.setItemText(tabs.get(i));
            item.setSelected(i == selectedIndex);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedTab(index);
                    if (onTabSelectedListener != null) {
                        onTabSelectedListener.onTabSelected(index);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** Marks the tab selected. */
    public final void setSelectedTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public final int getSelectedTab() {
        return selectedIndex;
    }
}
