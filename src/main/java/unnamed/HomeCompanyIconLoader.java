package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;

/**
 * Draws the icon of the home/company widget: the route's traffic bar, one stretch per TMC segment
 * (width by its percent, colour by its status). Drawn on a background thread; the listener hears
 * of it on the main thread.
 */
public class HomeCompanyIconLoader {
    private static final int WIDTH_DP = 200;
    private static final int HEIGHT_DP = 8;
    /** Colours by traffic status: unknown, smooth, slow, jammed, badly jammed. */
    private static final int[] STATUS_COLORS = {
            Color.rgb(0x8E, 0xA8, 0xD8), Color.rgb(0x2D, 0xBF, 0x4A), Color.rgb(0xFF, 0xBA, 0x00),
            Color.rgb(0xE8, 0x23, 0x23), Color.rgb(0x9C, 0x12, 0x12)};

    private final Context context;

    public HomeCompanyIconLoader(Context context) {
        this.context = context;
    }

    public void loadIcon(final HomeCompanyDispatchData data, final HomeCompanyWidgetChecker.BitmapLoadListener listener) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = draw(data);
                ThreadUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (bitmap != null) {
                            listener.onLoadSuccess(bitmap);
                        } else {
                            listener.onLoadFailure();
                        }
                    }
                });
            }
        });
    }

    /** The traffic bar of the data's segments, or null when there are none. */
    public Bitmap draw(HomeCompanyDispatchData data) {
        if (data == null || data.routeTMCSegmentData == null || data.routeTMCSegmentData.length == 0) {
            return null;
        }
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        int width = Math.max(1, (int) (WIDTH_DP * density));
        int height = Math.max(1, (int) (HEIGHT_DP * density));
        float total = 0;
        for (TmcInfoData segment : data.routeTMCSegmentData) {
            if (segment != null) {
                total += segment.percent;
            }
        }
        if (total <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float left = 0;
        for (TmcInfoData segment : data.routeTMCSegmentData) {
            if (segment == null) {
                continue;
            }
            float right = left + width * segment.percent / total;
            int status = segment.status;
            paint.setColor(STATUS_COLORS[status >= 0 && status < STATUS_COLORS.length ? status : 0]);
            canvas.drawRect(left, 0, right, height, paint);
            left = right;
        }
        return bitmap;
    }
}
