/*
 * Shows a panel for a saved place: every constructor inflates the same layout into this view and
 * binds its child views, and the back, navigate, collect and around controls each forward their
 * click to one shared OnMenuActionListener. Callers fill the public name and address text views
 * directly. They call updateCollectState to switch the collect icon, label and colors between the
 * saved and unsaved looks. After a change it tells FloatingViewManager to refresh the icon.
 */
package com.autonavi.map.favorite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.dhmi.custom_button.CustomMajorButton;
import com.autonavi.skin.view.SkinFontTextView;

import unnamed.DisplayUtil;
import unnamed.CruiseCongestionBinder;
import unnamed.FloatingViewManager;
import unnamed.SkinColorHelper;
import unnamed.ClickListener;

public class SavePoiMenu extends RelativeLayout {
    TextView collectText;
    SkinFontTextView collectIcon;
    private LinearLayout collectView;
    private SkinFontTextView backIcon;
    private CustomMajorButton naviButton;
    /**
     * Set only by the two-argument constructor; instances built from XML attributes keep 0.
     */
    private int type;
    private View rootView;
    public TextView poiNameText;

    public TextView poiAddressText;
    private TextView distanceText;
    private LinearLayout aroundView;
    private LinearLayout contentLayout;
    private Context context;
    /**
     * Context is stored before initViews runs, because the inflater is taken from this field.
     */
    public SavePoiMenu(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        initViews();
    }

    public SavePoiMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SavePoiMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }



    /**
     * Must run once per instance before any other method: updateCollectState and setCollectLabels
     * use the fields assigned here and would throw on null otherwise.
     */
    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the inflated layout to this view, and inflate then
        // returns this view itself, not a separate child.
        rootView = inflater.inflate(R.layout.main_save_poi_menu, this);
        CruiseCongestionBinder.bind(getContext(), findViewById(R.id.poi_save_panel));
        backIcon = (SkinFontTextView) findViewById(R.id.back_img);
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, not when the handler is set, so it
                // may be assigned after construction; while it is null, clicks do nothing.
                if(listener != null){
                    listener.onBackClick();
                }
            }
        });
        naviButton=(CustomMajorButton)findViewById(R.id.include_navi);
        naviButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                if(listener != null){
                    listener.onNavigateClick();
                }
            }
        });

        collectView = (LinearLayout) findViewById(R.id.save_detail_tip_collect_view);
        collectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onCollectClick();
                }
            }
        });
        // Looked up inside collectView, so these ids only need to be unique within that subtree.
        collectIcon = (SkinFontTextView) collectView.findViewById(R.id.save_detail_tip_collect_image);
        collectText = (TextView) collectView.findViewById(R.id.save_detail_collect_text);
        // Starts with the cancel-favourite label until updateCollectState sets the real state.
        collectText.setText(R.string.poi_cancel_favourite);
        aroundView = (LinearLayout) findViewById(R.id.save_detail_tip_arround_view);
        aroundView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onAroundClick();
                }
            }
        });
        contentLayout = (LinearLayout)findViewById(R.id.linear_layout_poi_contant);

        poiNameText =(TextView)findViewById(R.id.tv_poi_name);
        poiAddressText =(TextView)findViewById(R.id.tv_poi_address);
        distanceText=(TextView)findViewById(R.id.tv_poi_distance);

    }

    /**
     * collectTag picks the icon, collection picks the saved or unsaved look. For example, (2,
     * true) gives the collected company icon, the cancel-favourite label and the same color
     * resource for both color arguments. (2, false) gives the plain company icon, the collection
     * label and a separate night color. Any tag other than 1 or 2 falls back to the generic
     * collect icon.
     */
    public final void updateCollectState(int collectTag, boolean collection){
        if (collection) {
            String collectIconText;
            switch (collectTag) {
                case 1:
                    // Icon strings come from the application context, while the label below uses
                    // this view's resources.
                    collectIconText = DisplayUtil.getAppContext().getString(R.string.icon_home_collected);
                    break;
                case 2:
                    collectIconText = DisplayUtil.getAppContext().getString(R.string.icon_company_collected);
                    break;
                default:
                    collectIconText = DisplayUtil.getAppContext().getString(R.string.icon_collected);
                    break;
            }
            final String collectTextText = getResources().getString(R.string.poi_cancel_favourite);
            SkinColorHelper.setTextColors(collectIcon, R.color.auto_color_ff9b3a,R.color.auto_color_ff9b3a);
            setCollectLabels(collectIconText, collectTextText);
            // Runs after the text and colors change, so the refresh sees the new icon state.
            FloatingViewManager.getInstance().updateView(collectIcon);
        } else {
            String collectIconText;
            switch (collectTag) {
                case 1:
                    collectIconText = DisplayUtil.getAppContext().getString(R.string.icon_home_setting);
                    break;
                case 2:
                    collectIconText = DisplayUtil.getAppContext().getString(R.string.icon_company);
                    break;
                default:
                    collectIconText = DisplayUtil.getAppContext().getString(R.string.icon_collect_off);
                    break;
            }
            final String collectTextText = getResources().getString(R.string.auto_poi_menu_collection);
            SkinColorHelper.setTextColors(collectIcon,R.color.auto_color_586c7f,R.color.auto_color_586c7f_night);
            setCollectLabels(collectIconText, collectTextText);
            FloatingViewManager.getInstance().updateView(collectIcon);
        }
    }

    /**
     * Takes an Object so the label can come from more than one kind of value; the icon text is
     * always set.
     */
    private void setCollectLabels(final String iconText, final Object text) {
        collectIcon.setText(iconText);
        // A null label leaves the current text unchanged, while the icon is still updated.
        if (null != text) {
            TextView textView = collectText;
            if (text instanceof Integer) {
                textView.setText(((Integer) text).intValue());
            }
            if (text instanceof String) {
                textView.setText((String) text);
            }
            // Non-CharSequence values end up shown as their string form
            if (text instanceof CharSequence) {
                textView.setText((CharSequence) text);
            } else {
                textView.setText(String.valueOf(text));
            }
        }
    }
    /**
     * Public and unsynchronized; it is expected to be set from the same thread that handles the
     * clicks.
     */
    public SavePoiMenu.OnMenuActionListener listener;

    /**
     * Exactly one callback for each of the four clickable controls bound in initViews.
     */
    public interface OnMenuActionListener{
        void onBackClick();
        void onNavigateClick();
        void onCollectClick();
        void onAroundClick();

    }



}
