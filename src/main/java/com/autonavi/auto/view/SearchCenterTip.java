/*
 * A compound view that inflates the search-center tip layout into itself and shows one of three
 * button sets, chosen by an integer type. setType2 stores the type and toggles the visibility of
 * the five clickable rows. For type 1 it also asks SearchTipUtil which add variant to show. Every
 * click goes through onClick, which builds a JSON object with a page-from value derived from the
 * stored type, sends an action log, and then calls the matching OnTipActionListener method if a
 * listener is set. initViews must run before setType2 or setCollected, since both touch views it
 * looks up, and each constructor calls it.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SearchTipUtil;

public class SearchCenterTip extends LinearLayout implements View.OnClickListener {
    /** 标签 */
    private final String tag = "jdoe.SearchCenterT";
    /** 当前类型 */
    private int type = 0;
    /** 上下文对象 */
    private Context context;

    /** 收藏 */
    private LinearLayout collectLayout;
    /** 周边 */
    private LinearLayout aroundLayout;
    /** 导航 */
    private LinearLayout naviLayout;
    /** 中点 */
    private LinearLayout midpointLayout;
    /** 添加 */
    private LinearLayout addLayout;

    /** 收藏图标 */
    private ImageView collectImage;
    /** 添加图标 */
    private ImageView addImage;
    /** 添加文案 */
    private TextView addText;

    /** Tip事件监听器 */
    public OnTipActionListener listener;


    public SearchCenterTip(Context context) {
        super(context);
        this.context = context;
        // All three constructors end with this call, so the views and the default type-0 layout
        // exist as soon as the object is built.
        initViews();
    }

    public SearchCenterTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SearchCenterTip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * 设置是否已经收藏
     */
    public final void setCollected(boolean isCollected) {
        // Only the icon changes; the collect row's visibility and click handling are untouched, so
        // this can be called in any type.
        if (isCollected) {
            collectImage.setImageResource(R.drawable.search_tip_collected);
        } else {
            collectImage.setImageResource(R.drawable.search_tip_collect);
        }
    }

    /**
     * 设置当前类型，调整view布局
     * @param type 类型
     */
    public final void setType2(int type) {
        Log.i(tag, "setType() type = " + type);
        // Kept for onClick, which passes it to SearchTipUtil.getPageFrom when building the log
        // payload.
        this.type = type;
        // Types 0, 3 and 4 share one layout. A value that matches no branch changes no visibility
        // and leaves the rows as the previous call set them.
        if (this.type == 0
                || this.type == 3
                || this.type == 4) {
            // 显示collect,around,navi
            collectLayout.setVisibility(View.VISIBLE);
            aroundLayout.setVisibility(View.VISIBLE);
            naviLayout.setVisibility(View.VISIBLE);
            midpointLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
        } else if (this.type == 2) {
            // 只显示中点
            collectLayout.setVisibility(View.GONE);
            aroundLayout.setVisibility(View.GONE);
            naviLayout.setVisibility(View.GONE);
            midpointLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
        } else if (this.type == 1) {
            // 只显示添加
            collectLayout.setVisibility(View.GONE);
            aroundLayout.setVisibility(View.GONE);
            naviLayout.setVisibility(View.GONE);
            midpointLayout.setVisibility(View.GONE);
            // getAddType is read separately for each check below. If it returns none of 0x10, 0x11
            // or 0x12, the add text and icon keep their previous content.
            addLayout.setVisibility(View.VISIBLE);
            // 添加收藏
            if (SearchTipUtil.getAddType() == 0x10) {
                addText.setText(R.string.search_center_tip_add_addsave);
                addImage.setImageResource(R.drawable.search_tip_addfav);
            }
            // 公司
            if (SearchTipUtil.getAddType() == 0x12) {
                addText.setText(R.string.search_center_tip_add_company);
                addImage.setImageResource(R.drawable.search_tip_company);
            }
            // 家
            if (SearchTipUtil.getAddType() == 0x11) {
                addText.setText(R.string.search_center_tip_add_home);
                addImage.setImageResource(R.drawable.search_tip_home);
            }
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        // 装载view
        View centerTip = LayoutInflater.from(context).inflate(R.layout.search_center_tip, this);
        // 收藏
        collectLayout = (LinearLayout) centerTip.findViewById(R.id.search_center_tip_collect);
        // Every row uses this view as its listener, so onClick tells the rows apart by comparing
        // the clicked view with these fields.
        collectLayout.setOnClickListener(this);
        // 周边
        aroundLayout = (LinearLayout) centerTip.findViewById(R.id.search_center_tip_around);
        aroundLayout.setOnClickListener(this);
        // 导航
        naviLayout = (LinearLayout) centerTip.findViewById(R.id.search_center_tip_navi);
        naviLayout.setOnClickListener(this);
        // 中点
        midpointLayout = (LinearLayout) centerTip.findViewById(R.id.search_center_tip_midpoint);
        midpointLayout.setOnClickListener(this);
        // 添加
        addLayout = (LinearLayout) centerTip.findViewById(R.id.search_center_tip_add);
        addLayout.setOnClickListener(this);

        // collect
        collectImage = (ImageView) centerTip.findViewById(R.id.search_center_tip_collect_view);
        // add图标
        addImage = (ImageView) centerTip.findViewById(R.id.search_center_tip_add_image);
        // add文案
        addText = (TextView) centerTip.findViewById(R.id.search_center_tip_add_text);

        // The view starts in type 0, so the collect, around and navi rows show until a caller
        // picks another type.
        setType2(0);
    }
    
    @Override
    public void onClick(View v) {
        // Built before dispatch, so every row logs the same payload. If put throws a
        // JSONException, only the stack trace is printed and the log is still sent without the
        // pageFrom key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageFrom", SearchTipUtil.getPageFrom(getContext(),type));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Matching is by reference against the fields from initViews, so a click from any other
        // view logs nothing and calls nothing. Rows that setType2 set GONE receive no touch
        // clicks.
        if (v == collectLayout) {
            LogManager.actionLogAuto("P00037", "B005", jsonObject);
            // The action log is sent before the listener check, so a click with no listener set is
            // still logged.
            if (listener != null) {
                listener.onCollectClick();
            }
        } else if (v == aroundLayout) {
            LogManager.actionLogAuto("P00037", "B006", jsonObject);
            if (listener != null) {
                listener.onAroundClick();
            }
        } else if (v == naviLayout) {
            LogManager.actionLogAuto("P00037", "B007", jsonObject);
            if (listener != null) {
                listener.onNaviClick();
            }
        } else if (v == midpointLayout) {
            LogManager.actionLogAuto("P00037", "B007", jsonObject);
            if (listener != null) {
                listener.onMidpointClick();
            }
        } else if (v == addLayout) {
            LogManager.actionLogAuto("P00037", "B005", jsonObject);
            if (listener != null) {
                listener.onAddClick();
            }
        }
    }

    /**
     * 事件接口
     */
    public interface OnTipActionListener {
        /**
         * 收藏按钮点击事件
         */
        public void onCollectClick();

        /**
         * 周边按钮点击事件
         */
        public void onAroundClick();

        /**
         * 导航按钮点击事件
         */
        public void onNaviClick();
        
        /**
         * 中点搜索按钮点击事件
         */
        public void onMidpointClick();
        
        /**
         * 添加按钮点击事件
         */
        public void onAddClick();
    }
}
