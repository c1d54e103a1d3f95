/*
 * Shows a panel for a chosen place. It inflates add_poi_menu into itself, forwards back and
 * route-planning clicks to the AddPoiMenuListener, and exposes name and address text views that
 * updatePoi and updateText fill. listener must be assigned before the user can click, since both
 * click handlers call it without a null check.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.minimap.R;

public class AddPoiMenu extends RelativeLayout implements View.OnClickListener
{

    private Context context;

    // 路线规划按钮
    public RelativeLayout naviContainer;

    /**
     * Public and assigned directly by the owner; no setter exists.
     */
    public AddPoiMenuListener listener;

    // poi 信息
    public LinearLayout contentLayout;

    // poi的数据显示

    ImageView icon;

    public TextView distanceText;

    public AutoTextView poiNameText;

    public AutoTextView poiAddressText;

    public TextView contentText;

    private ImageButton backButton;

    /**
     * All three constructors store the context and build the child views, so every view field is
     * set once any of them returns.
     */
    public AddPoiMenu(Context context)
    {
        super(context);
        this.context = context;
        this.initViews();
    }

    public AddPoiMenu(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        this.initViews();
    }

    public AddPoiMenu(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    private void initViews()
    {
        // Inflating with this as the root attaches the layout as children, so findViewById on this
        // and on view searches the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.add_poi_menu, this);
        backButton = (ImageButton) findViewById(R.id.back_img);
        backButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                listener.onBackClick();
            }
        });

        // 路线规划按钮
        naviContainer = (RelativeLayout) findViewById(R.id.include_navi);
        naviContainer.setBackgroundResource(R.drawable.auto_poi_plant_route);
        // Route clicks arrive through onViewClick of AvoidDoubleClickListener, which forwards them
        // to listener.
        naviContainer.setOnClickListener(new AvoidDoubleClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                listener.onNaviClick();
            }
        });
        // Looked up inside naviContainer only, so the lookup cannot match a view with the same id
        // elsewhere in the menu.
        icon = (ImageView) naviContainer.findViewById(R.id.imageView_icon);
        icon.setVisibility(View.GONE);
        icon.setBackgroundResource(R.drawable.ic_start_on);

        contentText = (TextView) naviContainer.findViewById(R.id.tv_content);
        // Margins are cleared only when the text's layout params are LinearLayout params; any
        // other type is left unchanged.
        if (contentText.getLayoutParams() instanceof LinearLayout.LayoutParams)
        {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentText.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            contentText.setLayoutParams(params);
        }
        contentText.setTextColor(Color.WHITE);
        contentText.setText(R.string.auto_poi_menu_navi);

        contentLayout = (LinearLayout) view.findViewById(R.id.linear_layout_poi_contant);
        poiNameText = (AutoTextView) findViewById(R.id.tv_poi_name);
        poiAddressText = (AutoTextView) findViewById(R.id.tv_poi_address);
        distanceText = (TextView) findViewById(R.id.tv_poi_distance);
    }

    /**
     * 更新要显示的poi 信息
     * 
     * @param poi
     * @param distanceStr
     */
    public final void updatePoi(POI poi, String distanceStr)
    {
        // 名称
        Log.i("asmith.P", "update()  poi.getName() = " + poi.getName());
        // Both lines get a trailing "\b". The second line shows distanceStr, and distanceText is
        // not touched. poi must not be null, since the log line above already reads its name.
        poiNameText.setText(poi.getName() + "\b");
        poiAddressText.setText(distanceStr + "\b");

    }


    /**
     * Same as updatePoi, but with plain strings and the same trailing "\b".
     */
    public final void updateText(String poiName, String poiAddress)
    {
        // 名称
        poiNameText.setText(poiName + "\b");
        poiAddressText.setText(poiAddress + "\b");

    }

    @Override
    public void onClick(View v)
    {
        v.getId();
    }

    /**
     * Implemented by the owner to handle the two buttons. Calls arrive on the UI thread from the
     * click handlers.
     */
    public interface AddPoiMenuListener
    {
        /**
         * 路线规划按钮响应
         */
        public void onNaviClick();

        /**
         * 后退按钮
         */
        public void onBackClick();
    }

}
