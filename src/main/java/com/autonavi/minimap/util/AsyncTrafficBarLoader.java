package com.autonavi.minimap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.autonavi.gbl.common.path.DrivePathUtils;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.drive.model.LightBarItem;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.service.module.drive.ICarRouteResult;

import unnamed.ThreadUtils;

/**
 * Draws the traffic bar of a route (its stretches coloured by traffic: smooth, slow, jammed...)
 * off the main thread and puts it into an image view. Without traffic data the bar is one grey
 * stretch.
 */
public class AsyncTrafficBarLoader {
    private static final int DEFAULT_WIDTH = 300;
    private static final int DEFAULT_HEIGHT = 8;
    /** Colours by traffic status: 0 unknown, 1 smooth, 2 slow, 3 jammed, 4 blocked. */
    private static final int[] STATUS_COLORS = {0xFFB0B0B0, 0xFF2DB84D, 0xFFF7C40B, 0xFFE8393A, 0xFF9E1B1C};

    public AsyncTrafficBarLoader(Context context) {
    }

    public void load(final ICarRouteResult routeResult, final ImageView target) {
        if (routeResult == null || target == null) {
            return;
        }
        final int width = target.getWidth() > 0 ? target.getWidth() : DEFAULT_WIDTH;
        final int height = target.getHeight() > 0 ? target.getHeight() : DEFAULT_HEIGHT;
        target.setTag(routeResult);
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = draw(lightBarItems(routeResult), width, height);
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer load for the same view wins.
                        if (target.getTag() == routeResult) {
                            target.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static LightBarItem[] lightBarItems(ICarRouteResult routeResult) {
        PathResult pathResult = routeResult.getCalcRouteResult();
        if (pathResult == null) {
            return null;
        }
        int index = routeResult.getFocusRouteIndex();
        if (index < 0 || index >= pathResult.getPathCount()) {
            index = 0;
        }
        VariantPath path = pathResult.getPath(index);
        DrivePathAccessor accessor = DrivePathAccessor.obtain(path);
        return accessor == null ? null : DrivePathUtils.getLightBarItems(accessor);
    }

    static Bitmap draw(LightBarItem[] items, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        long total = 0;
        if (items != null) {
            for (LightBarItem item : items) {
                if (item != null && item.length > 0) {
                    total += item.length;
                }
            }
        }
        if (total <= 0) {
            paint.setColor(STATUS_COLORS[0]);
            canvas.drawRect(0, 0, width, height, paint);
            return bitmap;
        }
        float x = 0;
        for (LightBarItem item : items) {
            if (item == null || item.length <= 0) {
                continue;
            }
            float w = width * (float) item.length / total;
            int status = item.status >= 0 && item.status < STATUS_COLORS.length ? item.status : 0;
            paint.setColor(STATUS_COLORS[status]);
            canvas.drawRect(x, 0, x + w, height, paint);
            x += w;
        }
        return bitmap;
    }
}
