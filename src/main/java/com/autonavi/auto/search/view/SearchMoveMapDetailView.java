/*
 * A compound view that inflates the move-map detail layout, holds a short POI summary (name,
 * address, distance) and a tip bar with collect and around buttons. Each of the three constructors
 * runs initViews, which wires both buttons to this view's onClick and ties the scroll button bar
 * to the scroll view. onClick forwards button taps to a MoveMapDetailListener. setCollected
 * switches the collect icon and label between saved and unsaved, picking the day or night icon.
 */
package com.autonavi.auto.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.framework.widget.BaseScrollView;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.minimap.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.DayNightUtils;
import unnamed.VoiceSelectionHelper;

public class SearchMoveMapDetailView extends LinearLayout implements View.OnClickListener {

    private LinearLayout collectView;
    private LinearLayout aroundView;
    private RelativeLayout tipView;
    private SkinImageView collectImage;
    private TextView collectText;
    private BaseScrollView scrollView;
    private GeneralScrollBtnBar scrollBtnBar;
    /**
     * Package-private and never assigned in this class, so it must be set from outside; while it
     * is null, taps on collect or around are ignored.
     */
    MoveMapDetailListener listener;
    private final String detailTag = "jdoe.SearchDetailT";
    private int state = 0;
    Context context;
    TextView poiNameView;
    TextView addressView;
    TextView distanceView;

    public SearchMoveMapDetailView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SearchMoveMapDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SearchMoveMapDetailView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.context = context;
        initViews();
    }

    /**
     * Inflates into this view itself, so every findViewById below searches the freshly inflated
     * children; each lookup assumes the layout contains that id.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.search_movemap_detail_view, this);
        tipView = (RelativeLayout)findViewById(R.id.search_detail_tip);
        collectView = (LinearLayout)findViewById(R.id.search_detail_tip_collect_view);
        collectView.setOnClickListener(this);
        aroundView = (LinearLayout)findViewById(R.id.search_detail_tip_arround_view);
        aroundView.setOnClickListener(this);

        collectImage = (SkinImageView)findViewById(R.id.search_detail_tip_collect_image);
        collectText = (TextView)findViewById(R.id.search_detail_tip_collect_text);

        poiNameView = (TextView)findViewById(R.id.search_single_poiname);
        addressView = (TextView)findViewById(R.id.search_single_address);
        distanceView = (TextView)findViewById(R.id.search_single_distance);
        scrollView = (BaseScrollView)findViewById(R.id.auto_move_detail_scrollview);
        scrollBtnBar = (GeneralScrollBtnBar)findViewById(R.id.auto_from_around_scroll_bar);
        // Binds the button bar to the scroll view once, at construction; the content of this view
        // does not change later inside this class.
        scrollBtnBar.attachScrollView(scrollView);
    }

    @Override
    public void onClick(View v) {
        // Tells the two tip buttons apart by identity; a click from any other view does nothing.
        if (v == collectView) {
            if (listener != null) {
                listener.onCollectClick();
            }
        }
        else if (v == aroundView) {
            if (listener != null) {
                listener.onAroundClick();
            }
        }
    }

    public interface MoveMapDetailListener {
        void onAroundClick();
        void onCollectClick();
    }

    /**
     * Collected shows the saved icon with the cancel label; not collected shows the day or night
     * add icon with the collect label, chosen from the current day/night mode.
     */
    public final void setCollected(boolean collected) {
        if (collected) {
            collectImage.setImageResource(R.drawable.auto_ic_haved_collect);
            collectText.setText(R.string.poi_cancel_favourite);
        } else {
            if (DayNightUtils.isNight()) {
                collectImage.setImageResource(R.drawable.auto_ic_collect_night);
            } else {
                collectImage.setImageResource(R.drawable.auto_ic_collect);
            }
            collectText.setText(R.string.auto_poi_menu_collection);
        }
        // Runs after either branch so that the icon just set also gets the current day/night
        // treatment.
        VoiceSelectionHelper.getInstance().applyDayNight(collectImage, DayNightUtils.isNight(), false);
    }

    /**
     * Removes the whole tip bar, collect and around buttons included, from layout.
     */
    public final void hideTip() {
        tipView.setVisibility(View.GONE);
    }
}
