package com.autonavi.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.skin.view.SkinTextView;

import unnamed.SkinAdaptable;
import unnamed.TextViewSkinAdapter;

/**
 * 自定义的文本View，封装了TextView，重载了setBackground和setTextColor方法，参数分别接受背景id和背景颜色id值。
 */
public class AmapTextView extends SkinTextView implements SkinAdaptable, SkinAdaptable.SkinAdaptListener {

    /**
     * skin 适配器
     */
    private TextViewSkinAdapter skinAdapter;

    /**
     * 实例化AmapTextView
     *
     * @param context 上下文
     */
    public AmapTextView(Context context) {
        super(context);
        // The single-argument constructor has no attributes, so the adapter is built from null.
        initAdapter(null);
    }

    /**
     * 实例化AmapTextView
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    public AmapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute set is passed on so the skin adapter can read the XML attributes.
        initAdapter(attrs);
    }

    /**
     * 实例化AmapTextView
     *
     * @param context      上下文
     * @param attrs        属性集合
     * @param defStyleAttr 默认样式Id
     */
    public AmapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter(attrs);
    }

    /**
     * 初始化skin适配器
     *
     * @param attrs 属性集合
     */
    private void initAdapter(AttributeSet attrs) {
        // The adapter must exist before any setBackground or setTextColor overload runs, because
        // those overloads call it without a null check.
        skinAdapter = new TextViewSkinAdapter(this, attrs);
        skinAdapter.bind(this);
    }

    /**
     * 获取适配器
     *
     * @return 适配器
     */
    @Override
    public SkinAdaptable.SkinAdapter getAdpter() {
        return skinAdapter;
    }

    /**
     * 根据背景的id值来设置背景。参数含义如下所述:
     *
     * @param id0 白天背景Id
     * @param id1 夜晚深色背景
     * @see android.view.View#setBackground(Drawable)
     */
    @Override
    public void setBackground(int id0, int id1) {
        // Only the ids are handed to the skin adapter; the adapter chooses between the day id and
        // the night id.
        skinAdapter.setBackground(id0, id1);
    }

    /**
     * 设置字体颜色。参数含义如下所述:
     *
     * @param id0 白天字体颜色Id
     * @param id1 夜晚字体颜色Id
     * @see android.widget.TextView#setTextColor(int)
     */
    @Override
    public void setTextColor(int id0, int id1) {
        skinAdapter.setTextColor(id0, id1);
    }

    /**
     * 设置Hint颜色
     *
     * @param id0 白天字体提示颜色Id
     * @param id1 夜晚字体提示颜色Id
     */
    @Override
    public void setHintTextColor(int id0, int id1) {
        skinAdapter.setHintTextColor(id0, id1);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
    }

    @Override
    public void setMaxLines(int lines) {
        super.setMaxLines(lines);
    }

    /**
     * 按基准字号换算后设置字号
     * @param size
     *            the raw size to use when calculating the pixel size.
     *
     */
    @Override
    public void setTextSize(float size) {
        if(0 < this.baseTextSize){
            size = size/this.baseTextSize;
            if(this.baseTextSize != this.targetTextSize){
                size = size/ (this.baseTextSize / this.targetTextSize);
            }
        }
        super.setTextSize(size);
    }
    private float baseTextSize;
    private float targetTextSize;
}
