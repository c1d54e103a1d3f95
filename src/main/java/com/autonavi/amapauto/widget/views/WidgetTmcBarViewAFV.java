/*
 * Draws the same kind of traffic bar with a single palette, rendering it into an offscreen bitmap
 * that onDraw copies under a rounded-rectangle clip. renderBuffer paints the segments, the
 * leftover strip and the cursor region into bufferBitmap. setCursorPos calls it at once, while
 * onDraw calls it only when the buffer is missing, recycled or of another size and otherwise
 * reuses what is there. New items from setItems therefore reach the screen only after setCursorPos
 * or a size change rebuilds the buffer.
 */
package com.autonavi.amapauto.widget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.amapauto.widget.jni.LightBarItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.LaneDimenRes;
import unnamed.NetworkUtils;
import unnamed.JNIContext;
import unnamed.ResourceUtils;

public class WidgetTmcBarViewAFV extends View {
    /**
     * Resolved once at class load; there are no separate day and night entries.
     */
    public static final int colorFallback;
    public static final int colorStatus5;
    public static final int colorStatus1;
    public static final int colorStatus2;
	public static final int colorStatus3;
	public static final int colorStatus4;
    public static final int colorPassed;
    public List<LightBarItem> items = new ArrayList<LightBarItem>();
    public boolean nightMode;

    public float cursorPos;
    public int totalLength;
    public Paint paint;

    public Canvas bufferCanvas;
    public Bitmap bufferBitmap;

    static {
        colorFallback = ResourceUtils.getColor2(LaneDimenRes.tmcUnknownAfvColor);
        colorStatus5= ResourceUtils.getColor2(LaneDimenRes.tmcStatus5Color);
        colorStatus1 = ResourceUtils.getColor2(LaneDimenRes.tmcStatus1AfvColor);
        colorStatus2 = ResourceUtils.getColor2(LaneDimenRes.tmcStatus2AfvColor);
		colorStatus3 = ResourceUtils.getColor2(LaneDimenRes.tmcStatus3AfvColor);
		colorStatus4 = ResourceUtils.getColor2(LaneDimenRes.tmcStatus4AfvColor);
        colorPassed = ResourceUtils.getColor2(LaneDimenRes.tmcPassedAfvColor);
    }

    public WidgetTmcBarViewAFV(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Same order as the day/night variant: status 10 returns the passed color before the network
     * check, offline returns the fallback, online maps 0 to the fallback and 1 to 5 to their
     * colors, other values to the passed color.
     */
    public final int colorForStatus(int status) {

        if (status == 10) {
            return colorPassed;
        }

        if (!NetworkUtils.isNetworkConnected(JNIContext.getInstance().getContext())) {
            return colorFallback;
        }

        switch (status) {
            case 0:
                return colorFallback;
            case 1:
                return colorStatus1;
            case 2:
                return colorStatus2;
            case 3:
                return colorStatus3;
            case 4:
                return colorStatus4;
            case 5:
                return colorStatus5;
            default:
                return colorPassed;
        }
    }

    /**
     * A single lazily created Paint whose color is replaced on every call, shared by all drawing
     * in renderBuffer.
     */
    public final Paint paintWithColor(int color) {

        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(color);
        return paint;
    }

    public void refresh() {
        invalidate();
    }

    /**
     * Copies the list and length but does not re-render the buffer or invalidate.
     */
    public void setItems(List<LightBarItem> items, int totalLength) {

        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        this.totalLength = totalLength;
    }


    /**
     * With stretch true the input comes back unchanged. Otherwise a shader scales the source to
     * outWidth by outHeight, a rounded rectangle inset by strokeWidth and with corner radius round
     * is filled with it on a new ARGB bitmap, and a positive strokeWidth adds a black outline on
     * the same rectangle.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, int outWidth, int outHeight, int round, int strokeWidth, boolean stretch) {
        if(stretch) return bitmap;
        if(bitmap == null) return null;
        float height = bitmap.getHeight();
        float scaleW = 1.0f*outWidth/bitmap.getWidth();
        // Example: a 20 by 100 source drawn to 40 by 200 gives scales of 2.0 and 2.0.
        float scaleH = 1.0f*outHeight/height;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleW, scaleH);

        Bitmap outBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);


        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bs = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bs.setLocalMatrix(matrix);
        paint.setShader(bs);

        // Inset by strokeWidth on every side, and the border is stroked on this same rectangle.
        RectF rect = new RectF(strokeWidth, strokeWidth, outWidth - strokeWidth, outHeight-strokeWidth);

        canvas.drawRoundRect(rect, round, round, paint);

        //为图片加边框
        if(strokeWidth > 0){
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(Color.BLACK);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(rect, round, round, borderPaint);
        }
        return outBitmap;
    }

    public final void renderBuffer(){
        Logger2.log("WidgetTmcBarViewAFV", "drawTMC enter");
        int width = getWidth();
        int height = getHeight();

        // Before layout the size is zero; Bitmap.createBitmap rejects zero dimensions, so nothing
        // is allocated or drawn.
        if(width == 0 || height == 0) return;

        if (items == null || items.size() == 0) {
            return;
        }

        if (items == null) {
            return;
        }

        int startHeight =  0;
        int size = items.size();
        // Same scale as the other bar: height 300 and totalLength 1500 give 0.2 px per unit.
        float e = height * 1.0f/(totalLength * 1.0f);
        LightBarItem barItem;
        float bottom , top;

        // Allocated at the first non-zero size and again whenever the view size changes, otherwise
        // reused. Each pass paints over the previous content rather than clearing it.
        if(bufferBitmap == null
                || bufferBitmap.getWidth() != width || bufferBitmap.getHeight() != height){
            bufferBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(bufferBitmap);
        }

        // Last item at the top, item 0 lowest; each rectangle overwrites the matching strip of the
        // previous pass.
        for (int i = size - 1; i >= 0; i--) {
            barItem = items.get(i);
            int lightHeight = Math.round(barItem.length * e);

            bottom = startHeight + lightHeight;
            top = bottom - lightHeight;

            bufferCanvas.drawRect(0, top, width, bottom, paintWithColor(colorForStatus(barItem.status)));
            startHeight += lightHeight;
            Logger2.log("WidgetTmcBarViewAFV", " 绘制路况 top :{?} bottom:{?} mCursorPos:{?} status:{?}", top, startHeight, cursorPos,barItem.status);
        }

        // Covers any rounding shortfall with item 0's color, the segment drawn lowest.
        if (startHeight < height) {
            bottom = height;

            bufferCanvas.drawRect(0, startHeight, width, bottom, paintWithColor(colorForStatus(items.get(0).status)));
            Logger2.log("WidgetTmcBarViewAFV", " 绘制路况 top :{?} bottom:{?} mCursorPos:{?}", height, startHeight, cursorPos);
        }


        // Gray out the part from the cursor to the bottom
        if (height > cursorPos) {
            // cursorStatus only feeds the log; the region itself is painted with the fixed
            // cursorColor literal, not with colorForStatus.
            int cursorStatus = 10;
            bottom = height;
            top = cursorPos;
            int cursorColor = -14342875;
            bufferCanvas.drawRect(0, top, width, bottom, paintWithColor(cursorColor));
            Logger2.log("WidgetTmcBarViewAFV", " 走过的路置灰 top :{?} bottom:{?}  status:{?}, color:{?},trueColor:{?}", cursorPos, height, cursorStatus, colorForStatus(cursorStatus), cursorColor);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        if (items == null || items.size() == 0) {
            return;
        }

        if (items == null) {
            return;
        }

        // The array holds an x and y radius for each corner in the order top-left, top-right,
        // bottom-right, bottom-left, all set to the view width.
        float rt = width;float rb = width;float lb = width;float lt=width;
        float[] roundRadius = new float[] { lt,lt,rt,rt,rb,rb,lb,lb };
        Path path = new Path();
        // Clip drawing to a rounded rectangle
        path.addRoundRect(new RectF(0, 0, width, height), roundRadius, Path.Direction.CW);
        // The clip covers everything drawn after it, including the buffer copy below.
        canvas.clipPath(path);

        // The buffer is rebuilt only when it cannot be used as is; otherwise the last result of
        // renderBuffer, such as one made by setCursorPos, is shown.
        if(bufferBitmap==null || bufferBitmap.isRecycled()
                || bufferBitmap.getWidth() != width || bufferBitmap.getHeight() != height){
            renderBuffer();
            // renderBuffer returns early at zero width or height, so the buffer can still be null
            // here.
            if(bufferBitmap==null || bufferBitmap.isRecycled()) return;

            Logger2.log("WidgetTmcBarViewAFV", "bufferBitmap allocation:{?}", bufferBitmap.getAllocationByteCount());

            // stretch is true, so toRoundedBitmap hands back the buffer unchanged and it is drawn
            // at the origin under the rounded clip.
            canvas.drawBitmap(toRoundedBitmap(bufferBitmap, width, height, width, 0, true),0,0,null);

        }
        else{
            Logger2.log("WidgetTmcBarViewAFV", "bufferBitmap allocation:{?}", bufferBitmap.getAllocationByteCount());

            canvas.drawBitmap(toRoundedBitmap(bufferBitmap, width, height, width, 0, true),0,0,null);
        }
    }

    /**
     * Rebuilds the buffer at once but does not invalidate, so the result shows at the next onDraw;
     * before layout renderBuffer does nothing.
     */
    public void setCursorPos(float position) {

        cursorPos = position;
        renderBuffer();
    }

    /**
     * Only invalidates; the buffer is not rebuilt, so onDraw shows the current buffer.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        refresh();
    }
}
