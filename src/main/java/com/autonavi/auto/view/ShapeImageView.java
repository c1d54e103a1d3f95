/*
 * An ImageView that replaces normal drawing with a masked copy of its bitmap. The picture is
 * center-cropped to a square, scaled to the view's shorter side, and clipped to a circle, star,
 * triangle, heart or bottom-rounded square, chosen by a string attribute. readAttributes loads the
 * border width, two border colors, the shape name and the corner radii from XML, and onDraw reads
 * them on every pass. For the round shape, one or two rings are drawn straight onto the view
 * canvas first, and the image radius shrinks so the image sits inside them. Only BitmapDrawables
 * are drawn; nine-patches and other drawables leave the view blank.
 */
package com.autonavi.auto.view;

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

import com.autonavi.common.CC;
import com.autonavi.minimap.R;

public class ShapeImageView extends ImageView {
    /**
     * Ring stroke width in pixels. It stays 0 unless XML sets border_size.
     */
    private int borderSize = 0;
    private int inBorderColor = 0;
    private int outBorderColor = 0;
    private String shapeType;
    /**
     * Both border colors default to this value, and onDraw treats a color equal to it as unset. As
     * a result, an explicit opaque white border draws no ring.
     */
    private int defaultColor = 0xFFFFFFFF;
    /**
     * Corner radii for the bottomcor shape. These 50px values only survive when the Context-only
     * constructor skips readAttributes.
     */
    int xRadius = 50;
    int yRadius = 50;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private Context context;

    public ShapeImageView(Context context) {
        super(context);
        // No attributes are read, so shapeType stays null and the image is drawn as a plain circle
        // with no rings.
        this.context = context;
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);

    }

    private void readAttributes(AttributeSet attrs) {
        // The returned TypedArray is recycled at the end, once every value has been read from it.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.shapeimageview);
        borderSize = arr.getDimensionPixelSize(R.styleable.shapeimageview_border_size, 0);
        inBorderColor = arr.getColor(R.styleable.shapeimageview_in_border_color, defaultColor);
        outBorderColor = arr.getColor(R.styleable.shapeimageview_out_border_color, defaultColor);
        shapeType = arr.getString(R.styleable.shapeimageview_shape_type);
        // The auto_dimen_10 size is the fallback used when XML gives no xradius or yradius. It is
        // read through the application's resources, not through this view's context.
        xRadius = (int) CC.getApplication().getResources().getDimension(R.dimen.auto_dimen_10);
        yRadius = (int) CC.getApplication().getResources().getDimension(R.dimen.auto_dimen_10);

        xRadius = (int) arr.getDimension(R.styleable.shapeimageview_xradius, xRadius);
        yRadius = (int) arr.getDimension(R.styleable.shapeimageview_yradius, yRadius);
        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }
        // Nothing is drawn until the view has been laid out with a non-zero width and height.
        if (this.getWidth() != 0 && this.getHeight() != 0) {
            this.measure(0, 0);
            // 九图不绘制
            if (drawable.getClass() == NinePatchDrawable.class || !(drawable instanceof BitmapDrawable)){
                // super.onDraw is never called, so for these drawables the view stays empty.
                return;
            }
            Bitmap b = ((BitmapDrawable) drawable).getBitmap();
            // A null or recycled bitmap also leaves the view empty.
            if (null == b || b.isRecycled()) {
                return;
            }
            // A new ARGB_8888 copy is made on every draw. The cropped and scaled bitmaps below
            // come from this copy, not from the drawable's own bitmap.
            Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true);
            viewWidth = this.getWidth();
            viewHeight = this.getHeight();
            // 画边框
            int radius = 0;
            if ("round".equals(this.shapeType)) {
                if (inBorderColor != defaultColor && outBorderColor != defaultColor) {
                    // With both rings, the inner ring is centered half a stroke outside the image
                    // and the outer ring one stroke further out. For a 100x80 view with borderSize
                    // 4: 80/2 - 8 = 32 for the image; the inner ring at 34 covers 32-36 and the
                    // outer ring at 38 covers 36-40, which fills the half-height exactly.
                    int borderRadius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderSize * 2;
                    drawRing(canvas, borderSize / 2 + borderRadius, inBorderColor);
                    drawRing(canvas, borderRadius + borderSize + borderSize / 2, outBorderColor);
                    radius = borderRadius;
                } else if (inBorderColor != defaultColor && outBorderColor == defaultColor) {
                    // With one ring and the same 80px shorter side and borderSize 4, the image
                    // radius is 36 and the ring at 38 covers 36-40.
                    radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderSize;
                    drawRing(canvas, radius + borderSize / 2, inBorderColor);
                } else if (inBorderColor == defaultColor && outBorderColor != defaultColor) {
                    radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderSize;
                    drawRing(canvas, radius + borderSize / 2, outBorderColor);
                } else {
                    radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2;
                }
            } else {
                // Shapes other than round ignore borderSize and the colors, and fill the shorter
                // side.
                radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2;
            }
            // border is the side of the square image. If the borders leave radius at 0 or below,
            // createScaledBitmap receives a non-positive size, which Android rejects with an
            // exception.
            int border = radius * 2;

            // 裁剪成正方形并缩放
            Bitmap squareBitmap;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Center crop: a 200x300 bitmap keeps rows 50-249 as a 200x200 square, and a 300x200
            // bitmap keeps columns 50-249.
            if (bitmapHeight > bitmapWidth) {
                squareBitmap = Bitmap.createBitmap(bitmap, 0, (bitmapHeight - bitmapWidth) / 2, bitmapWidth, bitmapWidth);
            } else if (bitmapHeight < bitmapWidth) {
                squareBitmap = Bitmap.createBitmap(bitmap, (bitmapWidth - bitmapHeight) / 2, 0, bitmapHeight, bitmapHeight);
            } else {
                squareBitmap = bitmap;
            }

            // Scaling is skipped when the square already measures border by border.
            if (squareBitmap.getWidth() != border || squareBitmap.getHeight() != border) {
                squareBitmap = Bitmap.createScaledBitmap(squareBitmap, border, border, true);
            }

            // Off-screen mask canvas, the same size as the scaled square.
            Bitmap output = Bitmap.createBitmap(squareBitmap.getWidth(), squareBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(output);

            // 将bitmap的轮廓作画布
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // The mask starts fully transparent, so only the shape drawn next has alpha for SRC_IN
            // to keep.
            canvas1.drawARGB(0, 0, 0, 0);

            if ("star".equals(this.shapeType)) {
                Path path = new Path();
                double angle = 0.3141592741012573;// 弧度
                double angle1 = angle * 2;
                float xMargin = (float) (radius * Math.sin(angle) / Math.cos(angle1));
                path.moveTo((float) (radius * Math.cos(angle)), 0);//点A
                path.lineTo((float) (radius * Math.cos(angle) + xMargin * Math.sin(angle1)), (float) (radius
                        - radius * Math.sin(angle)));// 点B
                path.lineTo((float) (radius * Math.cos(angle) * 2),
                        (float) (radius - radius * Math.sin(angle)));// 点C
                path.lineTo((float) (radius * Math.cos(angle) + xMargin * Math.cos(angle)), (float) (radius + xMargin
                        * Math.sin(angle)));// 点D
                path.lineTo((float) (radius * Math.cos(angle) + radius * Math.sin(angle1)), (float) (radius + radius
                        * Math.cos(angle1)));// 点E
                path.lineTo((float) (radius * Math.cos(angle)), radius + xMargin);// 点F
                path.lineTo((float) (radius * Math.cos(angle) - radius * Math.sin(angle1)), (float) (radius + radius
                        * Math.cos(angle1)));// 点G
                path.lineTo((float) (radius * Math.cos(angle) - xMargin * Math.cos(angle)), (float) (radius + xMargin
                        * Math.sin(angle)));// 点H
                path.lineTo(0, (float) (radius - radius * Math.sin(angle)));// 点I
                path.lineTo((float) (radius * Math.cos(angle) - xMargin * Math.sin(angle1)), (float) (radius
                        - radius * Math.sin(angle)));// 点J
                path.close();
                canvas1.drawPath(path, paint);
            } else if ("triangle".equals(this.shapeType)) {
                Path path = new Path();
                // The triangle points down: a full-width top edge with its apex at the bottom
                // center.
                path.moveTo(0, 0);
                path.lineTo(border / 2, border);
                path.lineTo(border, 0);
                path.close();
                canvas1.drawPath(path, paint);
            } else if ("heart".equals(this.shapeType)) {
                Path path = new Path();
                // Two quadratic curves run from (border/2, border/5) to the bottom center, pulled
                // toward the top-right and top-left corners, which forms the two lobes.
                path.moveTo(border / 2, border / 5);
                path.quadTo(border, 0, border / 2, border / 1.0F);
                path.quadTo(0, 0, border / 2, border / 5);
                path.close();
                canvas1.drawPath(path, paint);
            } else if ("bottomcor".equals(this.shapeType)) {
                // This shape uses border and xRadius/yRadius.
                // Only the two bottom corners are rounded.
                Path path = new Path();
                path.moveTo(0, 0);//左上
                path.lineTo(border, 0);//右上
                path.lineTo(border, border-yRadius);//右下
                // Each arc's oval is the 2*xRadius by 2*yRadius box in its corner. arcTo(oval, 0,
                // 90) runs clockwise from the oval's right point (border, border - yRadius) to its
                // bottom point. The second arc runs from 90 to 180 degrees and ends at (0, border
                // - yRadius), and close then returns the path to the top-left corner.
                RectF oval = new RectF(border - xRadius*2, border - yRadius*2,
                        border, border);//右下弧
                path.arcTo(oval, 0, 90);
                path.lineTo( xRadius, (border));//左下2;
                RectF oval2 = new RectF(0, border - yRadius*2, 0+xRadius*2, border);//左下弧
                path.arcTo(oval2, 90, 90);
                path.close();
                canvas1.drawPath(path, paint);
            } else {
                // Used for round, for a null shapeType and for any unknown name: a circle that
                // fills the square.
                canvas1.drawCircle(squareBitmap.getWidth() / 2, squareBitmap.getHeight() / 2, squareBitmap.getWidth() / 2, paint);
            }

            // SRC_IN keeps the bitmap only where the mask has alpha, so pixels outside the shape
            // stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas1.drawBitmap(squareBitmap, 0, 0, paint);
            // The image is centered in the view; for round shapes this places it inside the rings
            // already drawn on the same canvas.
            canvas.drawBitmap(output, viewWidth / 2 - radius, viewHeight / 2 - radius, null);
        }
    }

    /**
     * Draws a stroked circle around the view center. The stroke is borderSize wide and centered on
     * radius, so it extends half a stroke on each side.
     */
    private void drawRing(Canvas canvas, int radius, int color) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderSize);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
    }

}
