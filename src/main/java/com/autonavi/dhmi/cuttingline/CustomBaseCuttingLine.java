package com.autonavi.dhmi.cuttingline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinView;

import unnamed.SkinManager;

/**
 * 自定义的切线基类
 */
public class CustomBaseCuttingLine extends SkinView {
    /**
     * 宽
     */
    protected int lineWidth = 0;

    /**
     * 高
     */
    protected int lineHeight = 0;

    public CustomBaseCuttingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSkin();
    }

    public CustomBaseCuttingLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSkin();
    }

    /**
     * Both constructors call this, so every instance gets the day and night line colours and is
     * registered with SkinManager for theme switches.
     */
    private void initSkin() {
        setBackground(R.color.line_s_day_bgcolor, R.color.line_s_night_bgcolor);
        SkinManager.getInstance().register(this);
    }

    /**
         * 宽高交由子类的 adjustWidth / adjustHeight 处理后再测量
         *
         * @param widthMeasureSpec the width request
         *        {@link android.view.View.MeasureSpec} imposed by the parent
         *
         * @param heightMeasureSpec the height request
         *        {@link android.view.View.MeasureSpec} imposed by the parent
         */
     @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both values are MeasureSpecs, not pixel sizes. An override must return a spec, for
        // example one built with toExactMeasureSpec.
        final int newWidth = adjustWidth(widthMeasureSpec);
        final int newHeight = adjustHeight(heightMeasureSpec);
        super.onMeasure(newWidth, newHeight);
    }

    /**
     * 具体的子类中可以重写该方法，传递自定义的线的宽度
     * 如果子类重写了此方法，需要自行返回处理好的宽度
     *
     * @param widthMeasureSpec 收到父控件传递的宽度
     * @return 处理好的宽度
     */
    protected int adjustWidth(int widthMeasureSpec) {
        // By default the parent's spec passes through unchanged.
        return widthMeasureSpec;
    }

    /**
     * 具体的子类中可以重写该方法，传递自定义的线的高度
     * 如果子类重写了此方法，需要自行返回处理好的高度
     *
     * @param heightMeasureSpec 收到父控件传递的高度
     * @return 处理好的高度
     */
    protected int adjustHeight(int heightMeasureSpec) {
        return heightMeasureSpec;
    }

    /**
     * 将尺寸资源转换为 EXACTLY 模式的 MeasureSpec
     *
     * @param dimenId 宽度或者高度对应的id
     * @return 宽度或者高度的MeasureSpec.EXACTLY值
     */
    protected final int toExactMeasureSpec(int dimenId) {
        // getDimensionPixelSize rounds the dimension to whole pixels, and EXACTLY fixes the size.
        // A 1px line dimension therefore measures as exactly 1px whatever space the parent offers.
        return View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(dimenId), View.MeasureSpec.EXACTLY);

    }
}
