/*
 * Hosts the engine map view under an opaque background image, with an optional renderer view
 * slotted between them on first request. Every other child view is placed either at fixed screen
 * offsets or anchored to a geographic point projected through the engine view. In layout, each
 * child's LayoutParams first yields a screen point. That point is shifted by offsets and a padding
 * correction, then moved by gravity before the child is placed. As the engine's widget listener,
 * the container also pushes zoom level, scale length and colour changes into the scale line view,
 * once one has been assigned.
 */
package com.autonavi.minimap.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.base.map.GMapScale;
import com.autonavi.gbl.map.MapWidgetListener;
import com.sydedex.minimap.map.gmap.GLMapView;

import unnamed.AppConfigManager;

/**
 * @ClassName: BaseMapContainer
 * @Description: 抽象地图容器类
 */
public abstract class BaseMapContainer extends FrameLayout implements MapWidgetListener {
    /**
     * Stays null until something outside this class assigns it; while null, refreshScaleLineView
     * and setScaleColor do nothing.
     */
    public ScaleLineView scaleLineView = null;
    /**
     * Reused working point for onLayout; for geo-anchored children it is replaced by the point the
     * engine view returns.
     */
    private Point layoutOffset = null; // 用于布局的偏移量
    public AutoMapView autoMapView = null;
    /**
     * 地图背景图
     */
    public ImageView backgroundView = null;
    /**
     * The minimap renderer's view of this container; made on first use and laid over the engine
     * view, under the background.
     */
    private GLMapView glMapView = null;

    /**
     * onMeasure and onLayout still measure and place views of this type while they are GONE,
     * unlike every other child.
     */
    final class PlaceholderImageView extends ImageView {
        protected PlaceholderImageView() {
            super(null);
        }
    }

    public BaseMapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the container's own LayoutParams, so the child starts as ABSOLUTE with LEFT|TOP
        // gravity and zero offsets, and onLayout pins it to the padded top-left corner at its
        // measured size.
        LayoutParams lp = new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        autoMapView = new AutoMapView(context, attrs);
        "test".equals((String) AppConfigManager.getInstance().configMap.get("net_condition"));
        addView(autoMapView, lp);
        backgroundView = new ImageView(context);
        LayoutParams back = new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backgroundView.setBackgroundColor(0xfff0eee8);
        // The background is left visible with an opaque fill, so it covers the map until
        // resetMapView(null) hides it.
        addView(backgroundView, back);

        autoMapView.setMapWidgetListener(this);
    }

    /**
     * The minimap renderer's map view of this container. Created on first use and added above the
     * engine view, below the background image.
     */
    public GLMapView getMapView() {
        if (glMapView == null) {
            glMapView = new GLMapView(getContext());
            LayoutParams lp = new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Inserting right after the engine view keeps the background and any later overlays
            // drawn above the new view; with the constructor's two children it lands at index 1
            // and pushes the background to 2.
            int index = indexOfChild(autoMapView) + 1;
            addView(glMapView, index, lp);
        }
        return glMapView;
    }

    /** Centre of the map (level-20 pixel point), or null before the map has one. */
    public com.autonavi.gbl.map.glinterface.GLGeoPoint getCenterPoint() {
        // Goes through getMapView, so asking for the centre also creates and attaches the renderer
        // view if that has not happened yet; the width and height getters below do the same.
        com.autonavi.common.model.GeoPoint center = getMapView().getMapCenter();
        return center == null ? null : center.toGLGeoPoint();
    }

    /** Width of the map view in pixels, 0 until it has been laid out. */
    public int getMapViewWidth() {
        return getMapView().getWidth();
    }

    /** Height of the map view in pixels, 0 until it has been laid out. */
    public int getMapViewHeight() {
        return getMapView().getHeight();
    }

    public ScaleLineView getScaleLineView() {
        return scaleLineView;
    }

    /**
     * Shows the bitmap over the map in place of the GL view (a still map image, e.g. while the
     * screen is captured); null takes the image away and shows the live map again.
     */
    public void resetMapView(Bitmap bitmap) {
        if (bitmap != null) {
            backgroundView.setImageBitmap(bitmap);
            backgroundView.setVisibility(View.VISIBLE);
        } else {
            backgroundView.setImageBitmap(null);
            // GONE, rather than INVISIBLE, makes onMeasure and onLayout skip the image entirely.
            backgroundView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only padding and the background drawable's minimum size feed the measured size; children
        // are measured for their own layout but never enlarge the container. resolveSize returns
        // the spec size under EXACTLY and the smaller value under AT_MOST, so padding of 8 per
        // side under AT_MOST 1080 gives a width of 16.
        int w = 0;
        int h = 0;

        //Measure Child
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE || child instanceof PlaceholderImageView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }

        // Account for padding too
        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();

        // Check against our minimum height and width
        final Drawable drawable = getBackground();
        if (drawable != null) {
            h = Math.max(h, drawable.getMinimumHeight());
            w = Math.max(w, drawable.getMinimumWidth());
        }

        setMeasuredDimension(resolveSize(w, widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = super.getChildCount();
        int childLeft;
        int childTop;
        if (layoutOffset == null) {
            layoutOffset = new Point();
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE || child instanceof PlaceholderImageView) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // RELATIVE children follow the map: their anchor is the GeoPoint's current screen
                // position, recomputed on every layout pass.
                if (lp.positionType == LayoutParams.RELATIVE) {
                    GeoPoint pos = lp.geoPoint;
                    if (autoMapView != null)
                        layoutOffset = autoMapView.toScreenPoint(pos);
                    else {
                        // Without an engine view the anchor falls back to the top-left corner,
                        // before offsets.
                        layoutOffset = new Point(0, 0);
                    }
                    layoutOffset.x += lp.offsetX;
                    layoutOffset.y += lp.offsetY;

                    // 按组件所在纵向位置与屏幕中线的比例修正paddingBottom带来的偏移
                    int paddingBottom = child.getPaddingBottom();
                    if (paddingBottom != 0) {
                        int topY = layoutOffset.y;
                        float middleY = autoMapView.getHeight() / 2;
                        float ratio = autoMapView.getProjectedLength(paddingBottom, topY) / autoMapView.getProjectedLength(paddingBottom, (int) middleY);
                        int adjust = (int) ((1 - ratio) * paddingBottom);
                        layoutOffset.y -= adjust;
                    }

                } else {
                    if (lp.gravity == -1) {
                        // Only the no-argument LayoutParams constructor gives -1; such a child
                        // hands the whole container to FrameLayout's layout, which places every
                        // child by its own rules, including ones already placed earlier in this
                        // loop.
                        super.onLayout(changed, l, t, r, b);
                        continue;
                    }
                    layoutOffset.x = lp.offsetX;
                    layoutOffset.y = lp.offsetY;
                }
                // From here both position types are handled alike: gravity turns the reference
                // point into the child's top-left corner. A 100 by 40 child with
                // CENTER_HORIZONTAL|BOTTOM at (500, 300) gets left 450 and top 260 before padding;
                // NO_GRAVITY matches no case and keeps the point as the corner.
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                switch (lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                    case Gravity.CENTER_HORIZONTAL: {
                        layoutOffset.x -= width / 2;
                        break;
                    }
                    case Gravity.LEFT: {
                        break;
                    }
                    case Gravity.RIGHT: {
                        layoutOffset.x -= width;
                        break;
                    }
                }
                switch (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                    case Gravity.CENTER_VERTICAL: {
                        layoutOffset.y -= height / 2;
                        break;
                    }
                    case Gravity.TOP: {
                        break;
                    }
                    case Gravity.BOTTOM: {
                        layoutOffset.y -= height;
                        break;
                    }
                }
                // Positions are measured from inside the container's padding, so non-zero left or
                // top padding shifts every child, geo-anchored ones included.
                childLeft = getPaddingLeft() + layoutOffset.x;
                childTop = getPaddingTop() + layoutOffset.y;
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }
    }

    /**
     * @Package com.autonavi.minimap.map
     * @ClassName: LayoutParams
     * @Description: 标注layout控制类型
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        /**
         * RELATIVE places the child at a projected GeoPoint, ABSOLUTE at offsetX/offsetY; only the
         * GeoPoint constructor selects RELATIVE.
         */
        public final static int RELATIVE = 0; // 相对布局
        public final static int ABSOLUTE = 1; // 绝对布局

        public int positionType = ABSOLUTE; // 定位类型

        public GeoPoint geoPoint; // geo位置

        /**
         * Hides FrameLayout.LayoutParams.gravity, so FrameLayout's own layout reached through
         * super.onLayout never reads this field; only this class's onLayout does.
         */
        public int gravity = Gravity.NO_GRAVITY;

        /**
         * Added to the projected point for RELATIVE children, used as the point itself for
         * ABSOLUTE ones.
         */
        public int offsetX;
        public int offsetY;

        public LayoutParams(Context context, AttributeSet attribute) {
            super(context, attribute);
            gravity = Gravity.LEFT | Gravity.TOP;
        }

        public LayoutParams(GeoPoint point, int gravity) {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            positionType = RELATIVE;
            geoPoint = point;
            offsetX = 0;
            offsetY = 0;
            this.gravity = gravity;
        }

        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            gravity = Gravity.LEFT | Gravity.TOP;
        }

        public LayoutParams() {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The -1 marks the child for FrameLayout's layout in onLayout instead of the
            // offset-and-gravity placement.
            gravity = -1;
        }
    }


    /**
     * The engine's front-view and compass requests are accepted and ignored here.
     */
    @Override
    public void setFrontViewVisibility(int param, boolean isVisible) {

    }

    @Override
    public void paintCompass(int compessType) {

    }

    @Override
    public void fadeCompassWidget(int duration) {

    }

    @Override
    public void refreshScaleLineView(int scaleTextID) {
        if (scaleLineView != null) {
            ScaleLineView sv = scaleLineView;
            float newLevel = autoMapView.getPreciseLevel(AutoMapView.getEngineId());
            try {

                // Level changes of 0.01 or less are ignored without asking the engine for a new
                // length.
                if (Math.abs(sv.precisionLevel - newLevel) <= 0.01F) {
                    return;
                } else {
                    int length = GMapScale.getScaleLineLength(sv.mapView.getNativeInstance(), AutoMapView.getEngineId());
                    // A redraw needs the line to change by more than 5 pixels or the level by more
                    // than 0.5; otherwise only the length is stored and the old level kept, so
                    // small level steps add up against it. From a stored level of 15.0, a call at
                    // 15.3 with length 100 to 103 stores 103 without redrawing; a later call at
                    // 15.6 differs by 0.6 and redraws.
                    if (Math.abs(sv.scaleLineLength - length) > 5 || ((float) Math.abs(sv.precisionLevel - newLevel)) > 0.5) {
                        sv.scaleLineLength = length;
                        sv.precisionLevel = newLevel;
                        // postInvalidate queues the redraw on the UI thread, so it works from
                        // whatever thread the engine calls back on.
                        sv.postInvalidate();
                    } else {
                        sv.scaleLineLength = length;
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setScaleColor(int isOverzoom, int colorIndex, int selfDraw) {
        if (scaleLineView != null) {
            ScaleLineView sv = scaleLineView;
            // Both values are only stored for the scale view's next draw, which postInvalidate
            // requests.
            sv.colorIndex = colorIndex;
            sv.selfDraw = selfDraw;
            scaleLineView.postInvalidate();
        }
    }
}
