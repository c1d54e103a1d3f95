/*
 * Builds the bottom panel of the save-point map page, with a back button, navigate, save and
 * nearby buttons, and a name and address area, and forwards each button tap to an ActionListener
 * set by its owner. initViews inflates the layout, sizes the background to a share of the width
 * passed to the constructor and wires the click handlers. setCollectState picks the icon and label
 * for the save button from the point type (0 normal, 1 home, 2 company) and whether the point is
 * saved, choosing night icons from the theme when it is not saved.
 */
package com.autonavi.map.save.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.ThemeUtils;
import unnamed.ViewUtil;
import unnamed.SingleClickListener;
import unnamed.SkinManager;

public class SavePoiMenu extends RelativeLayout implements View.OnClickListener {

    private LinearLayout collectLayout;
    private ImageView backImage;
    SkinImageView collectIcon;
    TextView collectText;
    private LinearLayout aroundLayout;
    LinearLayout naviLayout;
    private LinearLayout contentLayout;
    TextView nameText;
    private TextView addressText;
    TextView distanceText;
    private View rootView;
    private Context context;
    private int width;
    /**
     * Must be set before any tap, because each click handler calls it without a null check.
     */
    ActionListener listener;

    /**
     * @param context 上下文对象
     * @param width   宽度，面板宽度按其比例计算
     */
    public SavePoiMenu(Context context, int width) {
        // The width must be given here, before initViews, because initViews reads it to size the
        // background.
        super(context);
        this.context = context;
        this.width = width;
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

    private void initViews() {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.main_save_poi_menu, this);
        ViewUtil.adaptLeftPanel(getContext(), findViewById(R.id.poi_save_panel));

        //大小
        int widthD = (int) (width * 0.375f);
        View backgroundImage = rootView.findViewById(R.id.poi_back_view);
        RelativeLayout.LayoutParams params = (LayoutParams) backgroundImage
                .getLayoutParams();
        params.width = widthD;
        backgroundImage.setLayoutParams(params);

        //返回按钮
        backImage = (ImageView) findViewById(R.id.back_img);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onBackClick();
            }
        });

        //导航按钮
        naviLayout = (LinearLayout) findViewById(R.id.include_navi);
        // SingleClickListener is used for navigation, while the other buttons use plain click
        // listeners and rely on the debouncing in the fragment.
        naviLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick(View view) {
                listener.onNaviClick();
            }
        });

        //收藏按钮
        collectLayout = (LinearLayout) findViewById(R.id.save_detail_tip_collect_view);
        collectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onCollectClick();
            }
        });
        collectIcon = (SkinImageView) collectLayout
                .findViewById(R.id.save_detail_tip_collect_image);
        collectText = (TextView) collectLayout.findViewById(R.id.save_detail_collect_text);
        // Starts with the "cancel favorite" label; setCollectState replaces it once the fragment
        // calls it.
        collectText.setText(R.string.poi_cancel_favourite);
        aroundLayout = (LinearLayout) findViewById(R.id.save_detail_tip_arround_view);
        aroundLayout.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onAroundClick();
            }
        });

        //文案
        contentLayout = (LinearLayout) findViewById(R.id.linear_layout_poi_contant);
        nameText = (TextView) findViewById(R.id.tv_poi_name);
        addressText = (TextView) findViewById(R.id.tv_poi_address);
        distanceText = (TextView) findViewById(R.id.tv_poi_distance);
    }

    public void setPoiInfo(String poiName, String address) {
        // A backspace character is appended to both the name and the address before they are
        // shown.
        nameText.setText(poiName + "\b");
        String pointTooCloseinfo = address;
        addressText.setText(pointTooCloseinfo + "\b");
    }

    public static void reset() {
    }

    public void setCollectText(String text) {
        collectText.setText(text);
    }

    /**
     * 收藏状态的icon和text设置
     *
     * @param state   是不是已收藏状态
     */
    public void setCollectState(int type, boolean state) {
        // In the saved state the type picks the home, company or generic saved icon, and the label
        // becomes "cancel favorite".
        if (true == state) {
            Object resImg;
            Object resText = getResources().getString(
                    R.string.poi_cancel_favourite);
            switch (type) {
                case 2:
                    resImg = R.drawable.auto_ic_fav_company;
                    break;
                case 1:
                    resImg = R.drawable.auto_ic_fav_home;
                    break;
                default:
                    resImg = R.drawable.auto_ic_haved_collect;
                    break;
            }
            setIconAndText(resImg, resText);
        } else {
            Object resImg;
            Object resText = getResources().getString(
                    R.string.auto_poi_menu_collection);
            // In the unsaved state the icon depends on the night theme, and the skin is reapplied
            // afterwards so the icon matches the current skin.
            switch (type) {
                case 2:
                    resImg = ThemeUtils.isNightMode() ? R.drawable.auto_ic_company_night: R.drawable.auto_ic_company;
                    break;
                case 1:
                    resImg = ThemeUtils.isNightMode() ? R.drawable.auto_ic_save_home_night : R.drawable.auto_ic_save_home;
                    break;
                default:
                    resImg = ThemeUtils.isNightMode() ? R.drawable.auto_ic_collect_night : R.drawable.auto_ic_collect;
                    break;
            }
            setIconAndText(resImg, resText);
            SkinManager.getInstance().applySkin(collectIcon);
        }
    }

    private void setIconAndText(Object icon, Object text) {
        if (icon != null) {
            ImageView img = collectIcon;
            // Callers in this class pass Integer drawable ids as the icon and String labels as the
            // text.
            if (icon instanceof Integer) {
                img.setImageResource((Integer) icon);
            }
            if (icon instanceof Bitmap) {
                img.setBackgroundDrawable(new BitmapDrawable((Bitmap) icon));
            }
            if (icon instanceof Drawable) {
                img.setBackgroundDrawable((Drawable) icon);
            }
        }
        if (text != null) {
            TextView view = collectText;
            if (text instanceof Integer) {
                view.setText(((Integer) text).intValue());
            }
            if (text instanceof String) {
                view.setText((String) text);
            }
            if (text instanceof CharSequence) {
                view.setText((CharSequence) text);
            } else {
                view.setText(String.valueOf(text));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public static interface ActionListener {
        void onBackClick();

        void onCollectClick();

        void onNaviClick();

        void onAroundClick();
    }

}
