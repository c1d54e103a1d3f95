/*
 * A menu view that inflates the POI menu layout into itself and configures three included button
 * rows (navigation, collection, search around), a POI text area, a close button and a clickable
 * center area. Everything is set up once in initViews, which both constructors call. Each included
 * row gets its background, icon and label; the navigation row ends up showing text only, and the
 * other two rows show icons only. The name, address and distance text views are looked up into
 * fields but are not filled here.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.minimap.R;

/**
 * 搜索POI Menu View
 */
public class SearchPoiMenu extends RelativeLayout implements View.OnClickListener {
    /** Log标签 */
    private final String tag = "jdoe.SearchPoiMenu";
    /** 类型 */
    private int type = 0;
    /** 搜索周边 */
    private RelativeLayout searchLayout;
    /**
     * The icon and label fields are package-private, unlike the row layouts, so other classes in
     * this package can reach them directly.
     */
    ImageView searchIcon;
    TextView searchText;
    /** 收藏 */
    private RelativeLayout collectionLayout;
    ImageView collectionIcon;
    TextView collectionText;
    /** 导航 */
    private RelativeLayout naviLayout;
    ImageView naviIcon;
    private TextView naviText;
    /** 中间menu: 搜索周边，收藏 */
    private LinearLayout searchAndCollectionLayout;
    /**
     * initViews looks this up but changes nothing on it, and the same holds for
     * searchAndCollectionLayout and bottomLine.
     */
    private View middleLine;
    /** POI内容 */
    private LinearLayout poiContentLayout;
    private ImageButton closeButton;
    private TextView poiNameText;
    private TextView poiAddressText;
    private TextView poiDistanceText;
    /** center layout */
    private View centerLayout;
    /** line */
    private View bottomLine;
    /** context */
    private Context context;

    /** Menu点击事件 */
    private OnPoiMenuListener listener;

    /**
     * 构造函数
     * @param context 上下文对象
     * @param attrs 属性集
     */
    public SearchPoiMenu(Context context, AttributeSet attrs) {
        // There is no Context-only constructor, so this view is always created with an
        // AttributeSet, as happens during layout inflation.
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * 构造函数
     * @param context 上下文对象
     * @param attrs 属性集
     * @param defStyle 类型
     */
    public SearchPoiMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // 装载view
        View searchPoiMenu = LayoutInflater.from(context).inflate(R.layout.main_search_poi_menu, this);
        // 导航
        naviLayout = (RelativeLayout) searchPoiMenu.findViewById(R.id.include_navi);
        naviLayout.setBackgroundResource(R.drawable.auto_poi_plant_route);
        // Only the navigation row gets an AvoidDoubleClickListener; the collection, search, close
        // and center views get plain OnClickListener instances.
        naviLayout.setOnClickListener(new AvoidDoubleClickListener() {
            
            @Override
            public void onViewClick(View v) {
                OnPoiMenuListener menuListener = listener;
            }
        });
        // The three included rows reuse the ids imageView_icon and tv_content. Each lookup
        // therefore starts from its own row; a lookup from the root would return the first
        // matching copy in the tree.
        naviIcon = (ImageView) naviLayout.findViewById(R.id.imageView_icon);
        // This line hides the navigation icon, and further down the collection and search labels
        // are hidden. Together these make navigation text only and the other two rows icon only.
        naviIcon.setVisibility(GONE);
        naviText = (TextView) naviLayout.findViewById(R.id.tv_content);
        naviText.setText(R.string.auto_poi_menu_navi);

        // middle line
        middleLine = searchPoiMenu.findViewById(R.id.poimenu_search_and_collection_middle_line);
        // 中间：搜索周边和收藏
        searchAndCollectionLayout = (LinearLayout) searchPoiMenu.findViewById(R.id.line_layout_search_and_collection);
        // 收藏
        collectionLayout = (RelativeLayout) searchPoiMenu.findViewById(R.id.include_collection);
        collectionLayout.setBackgroundResource(R.drawable.auto_poi_item_bg);
        collectionLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                OnPoiMenuListener menuListener = listener;
            }
        });
        collectionIcon = (ImageView) collectionLayout.findViewById(R.id.imageView_icon);
        // The icon is set as the background, not the image source, so it is stretched to the
        // ImageView's bounds.
        collectionIcon.setBackgroundResource(R.drawable.auto_poi_item_collection);
        collectionText = (TextView) collectionLayout.findViewById(R.id.tv_content);
        collectionText.setText(R.string.auto_poi_menu_collection);
        collectionText.setVisibility(GONE);
        // The one-argument setTextSize is in scaled sp units. The label is already GONE, so the
        // size only takes effect if it is shown again.
        collectionText.setTextSize(26);
        // 搜索周边
        searchLayout = (RelativeLayout) searchPoiMenu.findViewById(R.id.include_search);
        searchLayout.setBackgroundResource(R.drawable.auto_poi_item_bg);
        searchLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                OnPoiMenuListener menuListener = listener;
            }
        });
        searchIcon = (ImageView) searchLayout.findViewById(R.id.imageView_icon);
        searchIcon.setBackgroundResource(R.drawable.auto_poi_item_search);
        searchText = (TextView) searchLayout.findViewById(R.id.tv_content);
        searchText.setVisibility(GONE);
        searchText.setText(R.string.auto_poi_menu_search_around);

        // 关闭按钮
        closeButton = (ImageButton) searchPoiMenu.findViewById(R.id.ib_close);
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    OnPoiMenuListener menuListener = listener;
                }
            }
        });

        // poi内容布局
        poiContentLayout = (LinearLayout) searchPoiMenu.findViewById(R.id.linear_layout_poi_contant);
        //poi名称
        poiNameText = (TextView) searchPoiMenu.findViewById(R.id.tv_poi_name);
        //poi地址
        poiAddressText = (TextView) searchPoiMenu.findViewById(R.id.tv_poi_address);
        //poi距离
        poiDistanceText = (TextView) searchPoiMenu.findViewById(R.id.tv_poi_distance);

        // center layout
        centerLayout = searchPoiMenu.findViewById(R.id.linear_layout_center);
        centerLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    OnPoiMenuListener menuListener = listener;
                }
            }
        });
        // The center area gets the same item background as the collection and search rows.
        centerLayout.setBackgroundResource(R.drawable.auto_poi_item_bg);


        // line
        bottomLine = searchPoiMenu.findViewById(R.id.search_poi_menu_line);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        default:
            break;
        }
    }

    /**
     * POI搜索Menu监听器
     */
    public interface OnPoiMenuListener {
    }
}
