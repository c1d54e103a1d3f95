package com.autonavi.auto.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.POI;
import com.autonavi.dhmi.custom_button.CustomMajorButton;
import com.autonavi.skin.view.SkinFontTextView;

import com.autonavi.common.utils.AvoidDoubleClickListener;
import unnamed.CruiseCongestionBinder;
import unnamed.DisplayUtil;

/**
 * POI panel with back and navigate actions. A page that picks a point sets menuClickListener:
 * navigate then confirms the point and back cancels. Otherwise both click handlers call listener
 * without a null check, so it must be set before the panel is shown.
 */
public class AddPoiMenu extends RelativeLayout implements View.OnClickListener {
    public TextView nameText;
    public TextView addressText;
    public CustomMajorButton navButton;
    public Listener listener;
    public OnMenuClickListener menuClickListener;
    /** What the action does (e.g. set as home) and its icon. */
    public TextView actionText;
    public ImageView iconView;
    /** The distance row, hidden by pages where it says nothing. */
    public View detailView;
    private SkinFontTextView backButton;
    private LinearLayout contentLayout;
    private Context context;
    private TextView distanceText;
    private int width;

    /**
     * The width passed here sizes the content column. The XML constructors leave width at 0, so
     * the column keeps the width from the layout file.
     */
    public AddPoiMenu(Context context, int contentWidth) {
        super(context);
        this.context = context;
        this.width = contentWidth;
        initView();
    }

    public AddPoiMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
    }

    public AddPoiMenu(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.add_poi_menu, this);
        CruiseCongestionBinder.bind(getContext(), findViewById(R.id.add_menu_panel));
        // The content column takes 37.5% of the given width. For example, 1280 gives (int) 480.0 =
        // 480 px.
        int i = (int) (((float) this.width) * 0.375f);
        View contentColumn = rootView.findViewById(R.id.linear_layout_poi_contant);
        // The cast requires the column's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        LayoutParams layoutParams = (LayoutParams) contentColumn.getLayoutParams();
        if (this.width > 0) {
            layoutParams.width = i;
        }
        contentColumn.setLayoutParams(layoutParams);
        this.backButton = (SkinFontTextView) findViewById(R.id.back_img);
        this.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (AddPoiMenu.this.menuClickListener != null) {
                    AddPoiMenu.this.menuClickListener.onCancel();
                    return;
                }
                AddPoiMenu.this.listener.onBack();
            }
        });
        this.navButton = (CustomMajorButton) findViewById(R.id.include_navi);
        this.navButton.setIconText(DisplayUtil.getContext().getString(R.string.icon_add));
        this.navButton.setTitleText(DisplayUtil.getContext().getString(R.string.auto_poi_menu_navi));
        this.navButton.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public final void onViewClick(View view) {
                if (AddPoiMenu.this.menuClickListener != null) {
                    AddPoiMenu.this.menuClickListener.onConfirm();
                    return;
                }
                AddPoiMenu.this.listener.onNavigate();
            }
        });
        this.contentLayout = (LinearLayout) findViewById(R.id.linear_layout_poi_contant);
        this.nameText = (TextView) findViewById(R.id.tv_poi_name);
        this.addressText = (TextView) findViewById(R.id.tv_poi_address);
        this.distanceText = (TextView) findViewById(R.id.tv_poi_distance);
        this.detailView = this.distanceText;
        this.actionText = (TextView) findViewById(R.id.tv_poi_action);
        this.iconView = (ImageView) findViewById(R.id.iv_poi_action_icon);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * A null argument becomes "null" through string concatenation. Each value gets a trailing
     * backspace character.
     */
    public final void setPoiInfo(String name, String address) {
        this.nameText.setText(name + "\b");
        this.addressText.setText(address + "\b");
    }

    /** Shows the point's name and the given address. */
    public final void setPoi(POI poi, String address) {
        setPoiText(poi.getName(), address);
    }

    public final void setPoiText(String name, String address) {
        this.nameText.setText(name);
        this.addressText.setText(address);
    }

    /** Told when the picked point is confirmed (navigate) or the pick is cancelled (back). */
    public interface OnMenuClickListener {
        void onConfirm();

        void onCancel();
    }

    public interface Listener {
        void onNavigate();

        void onBack();
    }
}
