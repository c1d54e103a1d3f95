/*
 * Draws a fixed earth image. initialize decodes the drawable, takes its pixel size as the view
 * size, and paints a scaled copy once into an offscreen ARGB_8888 bitmap. onDraw only copies that
 * cached bitmap to the screen, and setLayoutParams forces the layout size to match it.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.location.GpsSatellite;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.minimap.R;

public class AutoCompassView extends View {
	    private Bitmap cacheBitmap = null;
	    private Bitmap earthBitmap = null;
	    /**
	     * Pixel size of the earth drawable, used for the cache bitmap and for the layout params.
	     */
	    private int width = 0,height = 0;
	    Paint paint;
	    Canvas canvas = null;
	    float density;
	    int centerX;
	    GpsSatellite[] satellites;		
	    Context context;
	    public AutoCompassView(Context context,AttributeSet attrs) {
	        super(context,attrs);
	        this.context = context;
	        initialize();
	    }

	    /**
	     * Requires loadBitmap to succeed, since the decoded bitmap's width and height are read
	     * directly.
	     */
	    public final void initialize() {

	        earthBitmap = loadBitmap(context, R.drawable.ic_earth);
	        centerX = earthBitmap.getWidth()/2;

	        height = earthBitmap.getHeight();
	        width = earthBitmap.getWidth();
	        DisplayMetrics d = context.getResources().getDisplayMetrics();
	        density = d.density;
	        paint = new Paint();
	        paint.setAntiAlias(true);
	        paint.setColor(Color.WHITE);
	        paint.setStyle(Style.FILL);
	        cacheBitmap = Bitmap.createBitmap(width,height,Config.ARGB_8888);
	        
	        canvas = new Canvas();
	        canvas.setBitmap(cacheBitmap);
	        
	        // Decoded again without options and scaled to width and height, which are its own
	        // size, so it fills the cache starting at 0,0.
	        Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_earth);
	        Bitmap dstBitmap = Bitmap.createScaledBitmap(srcBitmap, width,height, true);
			canvas.drawBitmap(dstBitmap, null,new Rect(0, 0, width, height),null);
	    }

	    @Override
	    protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	        // Enables anti-aliasing and bitmap filtering on this draw call's canvas.
	        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
	        canvas.drawBitmap(cacheBitmap,0,0, null);
	    }

	    @Override
	    public void setLayoutParams(ViewGroup.LayoutParams p) {
	        // Overwrites whatever size was requested with the bitmap's pixel size.
	        p.width  = width;
	        p.height = height;
	        super.setLayoutParams(p);
	    }

	    /**
	     * Returns null when decoding throws an OutOfMemoryError or any Exception; inPurgeable is
	     * set on the decode options.
	     */
	    private static Bitmap loadBitmap(Context context, int id) {
	        Bitmap bitmap = null;
	        try {
	            BitmapFactory.Options options = new BitmapFactory.Options();
	            options.inPurgeable = true;
	            bitmap = BitmapFactory.decodeResource(context.getResources(), id, options);
	        } catch (OutOfMemoryError e) {
	        } catch (Exception e) {
	        }
	        return bitmap;
	    }
	}
