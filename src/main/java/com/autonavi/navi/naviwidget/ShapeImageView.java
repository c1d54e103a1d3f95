/*
 * Replaces ImageView drawing with the drawable's bitmap clipped to the shape named by the
 * shape_type attribute: star, triangle, heart, bottomcor, or a circle for round and any other
 * value. Attributes are read once at construction. Each onDraw picks a radius from the view's
 * smaller side and, for round only, the border settings. It center-crops a copy of the bitmap to a
 * square scaled to twice the radius, masks it in an offscreen bitmap, and draws the result
 * centered. Border rings are drawn straight onto the view canvas.
 */
package com.autonavi.navi.naviwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.autonavi.amapauto.R;

import unnamed.NaviApp;

/**
 * 可创建各种形状imageview
 */
public class ShapeImageView extends ImageView {
    /**
     * Null when the attribute is unset; it is matched case-sensitively, and anything unmatched,
     * including round, gets the circular mask.
     */
    private String shapeType;
    private int borderSize = 0;
    private int inBorderColor = 0;
    private int outBorderColor = 0;
    /**
     * Sentinel for an unset border color; since -1 is the int for opaque white 0xFFFFFFFF, a white
     * border reads as unset.
     */
    private int noColor = -1;
    private Context context;
    /**
     * Corner radii used only by bottomcor; these 50 defaults are always overwritten in
     * initAttributes.
     */
    int xRadius = 50;
    int yRadius = 50;
    /**
     * Stored by onDraw and read by drawBorderCircle, which relies on onDraw having set them first.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    public ShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Border size defaults to 0 and colors to noColor, and the radii default to the
        // auto_dimen_10 resource unless xradius or yradius is set. recycle comes last because the
        // array cannot be read after it.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.shapeimageview);
        borderSize = attr.getDimensionPixelSize(R.styleable.shapeimageview_border_size, 0);
        inBorderColor = attr.getColor(R.styleable.shapeimageview_in_border_color, noColor);
        outBorderColor = attr.getColor(R.styleable.shapeimageview_out_border_color, noColor);
        shapeType = attr.getString(R.styleable.shapeimageview_shape_type);
        xRadius = (int) (NaviApp.application.getResources().getDimension(R.dimen.auto_dimen_10));
        yRadius = (int) (NaviApp.application.getResources().getDimension(R.dimen.auto_dimen_10));
        xRadius = (int)attr.getDimension(R.styleable.shapeimageview_xradius, xRadius);
        yRadius = (int)attr.getDimension(R.styleable.shapeimageview_yradius, yRadius);
        attr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }

        measure(0, 0);
        int radius = 0;
        // Nine-patch drawables and other non-bitmap drawables draw nothing.
        if (drawable.getClass() != NinePatchDrawable.class && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                // Working on a mutable ARGB_8888 copy leaves the drawable's own bitmap untouched
                // by the crop and scale below.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                //圆的半径是控件宽高中最小的一个的一半
                viewWidth = getWidth();
                viewHeight = getHeight();
                if ("round".equals(shapeType)) {
                    int viewRadius = (viewWidth < viewHeight) ? viewWidth : viewHeight;
                    // Example with both rings: a 100x80 view with borderSize 4 gives radius
                    // 40-8=32. Strokes of width 4 centered at 34 and 38 cover 32–36 and 36–40, so
                    // the outer ring meets the smaller side's edge and the image is 64 pixels
                    // across.
                    if (inBorderColor != noColor && outBorderColor != noColor) {
                        radius = viewRadius / 2 - borderSize * 2;
                        drawBorderCircle(canvas, radius + borderSize / 2, inBorderColor);
                        drawBorderCircle(canvas, radius + borderSize + borderSize / 2, outBorderColor);
                    } else if (inBorderColor != noColor && outBorderColor == noColor) {
                        // With one ring, the image shrinks by one border width, and the ring
                        // centered at radius + borderSize/2 fills the band just outside it.
                        radius = viewRadius / 2 - borderSize;
                        drawBorderCircle(canvas, radius + borderSize / 2, inBorderColor);
                    } else if (inBorderColor == noColor && outBorderColor != noColor) {
                        radius = viewRadius / 2 - borderSize;
                        drawBorderCircle(canvas, radius + borderSize / 2, outBorderColor);
                    } else {
                        radius = viewRadius / 2;
                    }
                } else {
                    radius = (viewWidth < viewHeight) ? viewWidth / 2 : viewHeight / 2;
                }

                //获取bitmap的宽高中的小的一个,图片不足的拉伸补充
                int fixbitmapsize = radius * 2;
                int BitmapWidth = bitmap.getWidth();
                int BitmapHeight = bitmap.getHeight();

                // Center-crop to a square of the shorter side; for example, 200x300 keeps rows
                // 50–249 as 200x200.
                if (BitmapHeight > BitmapWidth) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - bitmap.getWidth()) / 2, BitmapWidth, BitmapWidth);
                } else if (BitmapHeight < BitmapWidth) {
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0, BitmapHeight, BitmapHeight);
                }

                if (bitmap.getWidth() != fixbitmapsize || bitmap.getHeight() != fixbitmapsize) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, fixbitmapsize, fixbitmapsize, true);
                }

                // output starts fully transparent, so after the mask is drawn only the shape has
                // alpha.
                Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvasTemp = new Canvas(output);

                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                paint.setDither(true);

                canvasTemp.drawARGB(0, 0, 0, 0);

                if ("star".equals(shapeType)) {
                    //绘制正五角形
                    Path path = new Path();
                    // The star is centered at (radius·cos18°, radius) with outer radius radius,
                    // and V is the inner radius, about 0.382·radius. The path alternates outer and
                    // inner vertices from the top point. Its width is 2·radius·cos18° (about 95
                    // for radius 50), so it sits left of the square's center.
                    float V = (float) (radius * Math.sin((float) Math.PI / 10) / Math.cos((float) Math.PI / 5));
                    path.moveTo((float) (radius * Math.cos((float) Math.PI / 10)), 0);
                    path.lineTo((float) (radius * Math.cos((float) Math.PI / 10) + V * Math.sin((float) Math.PI / 5)),
                            (float) (radius - radius * Math.sin((float) Math.PI / 10)));
                    path.lineTo((float) (radius * Math.cos((float) Math.PI / 10) * 2), (float) (radius - radius * Math.sin((float) Math.PI / 10)));
                    path.lineTo((float) (radius * Math.cos((float) Math.PI / 10) + V * Math.cos((float) Math.PI / 10)),
                            (float) (radius + V * Math.sin((float) Math.PI / 10)));
                    path.lineTo((float) (radius * Math.cos((float) Math.PI / 10) + radius * Math.sin((float) Math.PI / 5)),
                            (float) (radius + radius * Math.cos((float) Math.PI / 5)));
                    path.lineTo((float) (radius * Math.cos((float) Math.PI / 10)), radius + V);
                    path.lineTo((float) (radius * Math.cos((float) Math.PI / 10) - radius * Math.sin((float) Math.PI / 5)),
                            (float) (radius + radius * Math.cos((float) Math.PI / 5)));
                    path.lineTo((float) (radius * Math.cos((float) Math.PI / 10) - V * Math.cos((float) Math.PI / 10)),
                            (float) (radius + V * Math.sin((float) Math.PI / 10)));
                    path.lineTo(0, (float) (radius - radius * Math.sin((float) Math.PI / 10)));
                    path.lineTo((float) (radius * Math.cos((float) Math.PI / 10) - V * Math.sin((float) Math.PI / 5)),
                            (float) (radius - radius * Math.sin((float) Math.PI / 10)));
                    path.close();
                    canvasTemp.drawPath(path, paint);
                } else if ("triangle".equals(shapeType)) {
                    Path path = new Path();
                    path.moveTo(0, 0);
                    path.lineTo(fixbitmapsize / 2, fixbitmapsize);
                    path.lineTo(fixbitmapsize, 0);
                    path.close();
                    canvasTemp.drawPath(path, paint);
                } else if ("heart".equals(shapeType)) {
                    Path path = new Path();
                    // Two quadratic curves from a notch at one fifth of the height to the bottom
                    // middle, pulled toward the top corners, form the two lobes.
                    path.moveTo(fixbitmapsize / 2, fixbitmapsize / 5);
                    path.quadTo((float) (fixbitmapsize), 0, fixbitmapsize / 2, (float) fixbitmapsize / 1);
                    path.quadTo(0, 0, fixbitmapsize / 2, fixbitmapsize / 5);
                    path.close();
                    canvasTemp.drawPath(path, paint);
                } else if ("bottomcor".equals(shapeType)) {
                    // This mask uses fixbitmapsize. Top corners stay square;
                    // bottom corners are rounded by xRadius and yRadius.
                    Path path = new Path();
                    path.moveTo(0, 0);
                    path.lineTo(fixbitmapsize, 0);
                    path.lineTo(fixbitmapsize, fixbitmapsize - yRadius);
                    RectF oval3 = new RectF(fixbitmapsize - xRadius * 2, fixbitmapsize - yRadius * 2, fixbitmapsize, fixbitmapsize);
                    // Each corner arc uses an oval of 2·xRadius by 2·yRadius. arcTo first joins
                    // the current point with a line, and close returns to the top-left.
                    path.arcTo(oval3, 0, 90);
                    path.lineTo(xRadius, fixbitmapsize);
                    RectF oval4 = new RectF(0, fixbitmapsize - yRadius * 2, 0 + xRadius * 2, fixbitmapsize);
                    path.arcTo(oval4, 90, 90);
                    path.close();
                    canvasTemp.drawPath(path, paint);

                } else {
                    // A circle filling the square, used for round, unset and unrecognized types.
                    canvasTemp.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
                }
                // SRC_IN keeps the bitmap only where the mask has alpha; the same paint is reused,
                // so the mode must be set after the mask is drawn.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvasTemp.drawBitmap(bitmap, 0, 0, paint);

                // Offsetting by half the view size minus radius centers the 2·radius image in the
                // view.
                canvas.drawBitmap(output, viewWidth / 2 - radius, viewHeight / 2 - radius, null);
            }
        }
    }

    /**
     * The stroke straddles radius, with half of borderSize on each side, around the view center
     * stored by onDraw.
     */
    private void drawBorderCircle(Canvas canvas, int radius, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderSize);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
    }
}
