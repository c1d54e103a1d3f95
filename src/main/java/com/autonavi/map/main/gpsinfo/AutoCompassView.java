/*
 * Draws a compass-style sky plot: a fixed earth image with one icon per item, placed by the item's
 * azimuth and elevation. init decodes the earth image, which sets the view's width, height and
 * orbit radius, and creates an off-screen cache bitmap and canvas of that size. On each onDraw the
 * cache is cleared, the earth is redrawn, drawItems paints every entry of items onto it, and the
 * finished cache is copied to the screen canvas. The items list is read on every draw, so callers
 * change it and then request a redraw. setLayoutParams forces the layout size to the earth image
 * size.
 */
package com.autonavi.map.main.gpsinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompassItem;
import unnamed.ImageUtils;

public class AutoCompassView extends View {
    private int width;
    private int height;
    /**
     * Off-screen bitmap the size of the earth image; each onDraw rebuilds the whole picture here
     * and copies it to the screen in one call.
     */
    private Bitmap cacheBitmap = null;
    private Canvas cacheCanvas = null;
    private Paint paint;

    private Context context;
    private Bitmap earthBitmap = null;
    /**
     * Pixel radius for item placement; drawItems also uses it as both coordinates of the point
     * that items are placed around.
     */
    private int orbitRadius;
    List<CompassItem> items = new ArrayList<>();

    public AutoCompassView(Context context) {
        super(context);
        this.height = 0;
        this.width = 0;
        this.context = context;
        init();
    }

    public AutoCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.height = 0;
        this.width = 0;
        this.context = context;
        init();
    }

    public AutoCompassView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.height = 0;
        this.width = 0;
        this.context = context;
        init();
    }


    /**
     * Loads the earth image, takes the view size from it and pre-renders it into cacheBitmap;
     * onDraw redraws the earth and the items into the cache before copying it. The ic_earth
     * resource must decode for the size lookups to work.
     */
    public final void init() {
        earthBitmap = loadBitmap(context, R.drawable.ic_earth);
        // Half the earth width minus a dimension inset; for example, a 400 px wide image with a 28
        // px inset gives 172.
        orbitRadius = earthBitmap.getWidth() / 2 - getContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen2_28);
        height = earthBitmap.getHeight();
        // The size comes only from the image, and setLayoutParams later forces the view to this
        // size.
        width = earthBitmap.getWidth();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        cacheBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas();
        cacheCanvas.setBitmap(cacheBitmap);
        Bitmap scaledEarthBitmap = Bitmap.createScaledBitmap(earthBitmap, width, height, true);
        cacheCanvas.drawBitmap(scaledEarthBitmap, null, new Rect(0, 0, width, height), null);
    }

    private void drawItems() {
        CompassItem item;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            float d = item.azimuth;
            float c = item.elevation;
            // The filter enables anti-aliasing and bitmap filtering for every later draw on the
            // cache canvas, not just for this item.
            PaintFlagsDrawFilter timerwerawFilter = new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            cacheCanvas.setDrawFilter(timerwerawFilter);
            // Azimuth, in degrees, goes to Math.sin and Math.cos as radians. Elevation scales the distance
            // linearly from the point (orbitRadius, orbitRadius): 90 gives the full orbitRadius
            // and 0 gives no offset. For example, orbitRadius 172 and elevation 45 give 86.
            // Positive cos moves downward, because canvas y grows down.
            double x = orbitRadius + Math.sin(Math.toRadians(d)) * ((orbitRadius * c) / 90f);
            double y = orbitRadius + Math.cos(Math.toRadians(d)) * ((orbitRadius * c) / 90f);
            // The icon's top-left corner, not its centre, lands on (x, y).
            cacheCanvas.drawBitmap(ImageUtils.getBitmap(context,
                    GpsInfoFragment.getIconResId(item.iconType)),
                    (float) x, (float) y, paint);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);
        // Clearing first means nothing from the previous frame stays visible through transparent
        // parts of the earth image.
        cacheBitmap.eraseColor(Color.TRANSPARENT);
        cacheCanvas.drawBitmap(earthBitmap, null, new Rect(0, 0, width, height), null);
        // Items are drawn after the earth so their icons sit on top of it.
        drawItems();
        canvas.drawBitmap(cacheBitmap, 0, 0, null);

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Any width and height given in the layout are replaced by the earth image size; params
        // must not be null.
        params.width = width;
        params.height = height;
        super.setLayoutParams(params);
    }

    /**
     * Returns null when decoding throws, including OutOfMemoryError, because both are caught and
     * ignored.
     */
    private static Bitmap loadBitmap(Context context, int resId) {
        Bitmap b = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            b = BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }
        return b;
    }
}
