/*
 * Three-tab selector that works like radio buttons that can also be cleared: a tap toggles the
 * tapped tab and deselects the other two. Before the toggle, a tab whose tag is a
 * CarSceneData.TagBody is reported to sceneListener with its state from before the tap, and that
 * state is kept in lastSelected. After each accepted tap, updateEllipsize makes the selected tab
 * scroll as a marquee and cuts the others with an ellipsis.
 */
package com.autonavi.auto.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.function.carsenesearch.CarSceneData;

import unnamed.ClickUtil;

/**
 * 搜索结果中的“三级”分类
 */
public class SearchGrandSonTip extends LinearLayout {
    
    private View contentView;
    public TextView firstTab;
    public TextView secondTab;
    public TextView thirdTab;
    /**
     * Selection state of the tapped tab before its latest toggle, written only when sceneListener
     * was notified.
     */
    public boolean lastSelected = false;
    public SelectionChangeListener selectionListener;
    /**
     * Receives taps on tabs tagged with a CarSceneData.TagBody; without it, taps still toggle the
     * tabs but nothing is reported.
     */
    public SceneSelectListener sceneListener;
    
    /**
     * 单击
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            // A tap that ClickUtil.isFastDoubleClick flags within its 500 ms window is dropped, so
            // selection and ellipsize stay as they were.
            if (ClickUtil.isFastDoubleClick(500L)) {
                return;
            }
            if (v.getId() == R.id.car_scene_first) {
                Object tag = v.getTag();
                if (tag != null && (tag instanceof CarSceneData.TagBody) && sceneListener != null) {
                    // The listener gets the state before the toggle below: tapping an unselected
                    // first tab reports false and leaves it selected; tapping it again reports
                    // true and clears it.
                    lastSelected = firstTab.isSelected();
                    sceneListener.onSceneSelected((CarSceneData.TagBody) tag, firstTab.isSelected());
                }
                // Toggling this tab while forcing the other two off keeps at most one tab
                // selected.
                SearchGrandSonTip.this.firstTab.setSelected(!SearchGrandSonTip.this.firstTab.isSelected());
                SearchGrandSonTip.this.secondTab.setSelected(false);
                SearchGrandSonTip.this.thirdTab.setSelected(false);
            } else if (v.getId() == R.id.car_scene_second) {
                Object tag2 = v.getTag();
                if (tag2 != null && (tag2 instanceof CarSceneData.TagBody) && sceneListener != null) {
                    lastSelected = secondTab.isSelected();
                    sceneListener.onSceneSelected((CarSceneData.TagBody) tag2, secondTab.isSelected());
                }
                SearchGrandSonTip.this.firstTab.setSelected(false);
                SearchGrandSonTip.this.secondTab.setSelected(!SearchGrandSonTip.this.secondTab.isSelected());
                SearchGrandSonTip.this.thirdTab.setSelected(false);
            } else if (v.getId() == R.id.car_scene_third) {
                Object tag3 = v.getTag();
                if (tag3 != null && (tag3 instanceof CarSceneData.TagBody) && sceneListener != null) {
                    lastSelected = thirdTab.isSelected();
                    sceneListener.onSceneSelected((CarSceneData.TagBody) tag3, thirdTab.isSelected());
                }
                SearchGrandSonTip.this.firstTab.setSelected(false);
                SearchGrandSonTip.this.secondTab.setSelected(false);
                SearchGrandSonTip.this.thirdTab.setSelected(!SearchGrandSonTip.this.thirdTab.isSelected());
            }
            SearchGrandSonTip.this.updateEllipsize();
        }
    };

    
    public interface SelectionChangeListener {
        void onChanged(boolean selected);
    }

    public interface SceneSelectListener {
        void onSceneSelected(CarSceneData.TagBody sceneItem, boolean selected);
    }
    
    public SearchGrandSonTip(Context context) {
        this(context, null);
    }


    public SearchGrandSonTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    
    public SearchGrandSonTip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates into this view itself; the one click listener is shared by all three tabs and
        // tells them apart by view id.
        this.contentView = inflate(context, R.layout.auto_search_grandson_tip, this);
        this.firstTab = (TextView) contentView.findViewById(R.id.car_scene_first);
        this.secondTab = (TextView) contentView.findViewById(R.id.car_scene_second);
        this.thirdTab = (TextView) contentView.findViewById(R.id.car_scene_third);
        this.firstTab.setOnClickListener(this.clickListener);
        this.secondTab.setOnClickListener(this.clickListener);
        this.thirdTab.setOnClickListener(this.clickListener);
    }
    
    /**
     * 更新文字marquee效果
     */
    public final void updateEllipsize() {
        // A selected tab scrolls with a repeat limit of -1, which TextView treats as endless, and
        // an unselected tab gets a trailing ellipsis; a TextView runs its marquee only while
        // selected or focused, so this follows isSelected.
        if (this.firstTab.isSelected()) {
            this.firstTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            this.firstTab.setMarqueeRepeatLimit(-1);
        } else {
            this.firstTab.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (this.secondTab.isSelected()) {
            this.secondTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            this.secondTab.setMarqueeRepeatLimit(-1);
        } else {
            this.secondTab.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (this.thirdTab.isSelected()) {
            this.thirdTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            this.thirdTab.setMarqueeRepeatLimit(-1);
            return;
        }
        this.thirdTab.setEllipsize(TextUtils.TruncateAt.END);
    }
    
    
}
