/*
 * Moves road-map images between native code and two Java consumers. notifyRoadMapImg decodes a
 * RoadMapImgResponse from a Parcel, and notifyRoadMapImgImpl passes its bytes to floatHandler for
 * types 0 and 1 or to widgetHandler for type 2. sendRoadMapVisibleImpl serializes a visibility
 * request into a temporary Parcel for the native side. The bitmap helpers fit an image into a
 * target size without stretching and clip it with rounded bottom corners.
 */
package com.autonavi.amapauto.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcel;

import unnamed.AutoWidgetUtils;
import unnamed.DimenIds;
import unnamed.JNIContext;
import unnamed.Logger2;

/**
 * RoadMap图片的交互接口，图片分发给悬浮窗和widget
 */
public class RoadMapInteract {
    private static final String TAG = "RoadMapInteract";
    /**
     * Copied from AutoWidgetUtils.pixelCallback once, when the class initializes; a later change
     * to that field is not seen here.
     */
    public static RoadMapImgHandler widgetHandler;
    /**
     * Null until other code assigns it; float images are dropped while it is null.
     */
    public static RoadMapImgHandler floatHandler;

    static {
        widgetHandler = AutoWidgetUtils.pixelCallback;
    }

    public static void sendRoadMapVisibleImpl(RoadMapVisibleRequest roadMapVisibleRequest) {
        Logger2.log(TAG, "sendRoadMapVisibleImpl roadMapVisibleRequest:{?}", roadMapVisibleRequest);
        if (roadMapVisibleRequest == null) {
            return;
        }
        // The parcel is recycled as soon as the native call returns, so the native side must copy
        // what it needs.
        Parcel parcel = Parcel.obtain();
        roadMapVisibleRequest.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        sendRoadMapVisible(parcel);
        parcel.recycle();
    }

    /**
     * Decodes from offset 0 and recycles the parcel before dispatch, so handlers never touch it.
     */
    private static void notifyRoadMapImg(Parcel parcel) {
        parcel.setDataPosition(0);
        RoadMapImgResponse roadMapImgResponse = RoadMapImgResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        notifyRoadMapImgImpl(roadMapImgResponse);
    }

    /**
     * @return 将bitmap底部变圆角并且不拉伸，超出的部分裁剪
     */
    public static Bitmap getCustomRoundBitmap(Bitmap bitmap, int width, int height) {
        if (null == bitmap || bitmap.isRecycled()) {
            return null;
        }
        boolean zoomFlag = false;//是否缩放
        // Resizing goes through zoomImage, which letterboxes the image into exactly width by
        // height. The temporary bitmap it returns is passed to recycle after drawing, and the
        // caller's bitmap is never recycled here.
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = RoadMapInteract.zoomImage(bitmap, width, height);
            zoomFlag = true;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        int radius = JNIContext.getInstance().getContext().getResources().getDimensionPixelSize(DimenIds.roadMapCornerRadius);

        // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the two bottom
        // corners are rounded.
        float[] rids = new float[8];
        rids[0] = 0.0f;
        rids[1] = 0.0f;
        rids[2] = 0.0f;
        rids[3] = 0.0f;
        rids[4] = radius;
        rids[5] = radius;
        rids[6] = radius;
        rids[7] = radius;
        Paint paint = new Paint();
        // An alpha of 230 out of 255 draws the image at about 90% opacity.
        paint.setAlpha(230);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, output.getWidth(), output
                .getHeight()), rids, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.save();
        canvas.restore();
        if (zoomFlag) {
            RoadMapInteract.recycle(bitmap);
        }

        return output;
    }

    public static void notifyRoadMapImgImpl(RoadMapImgResponse roadMapImgResponse) {
        Logger2.log(TAG, "notifyRoadMapImgImpl roadMapImgResponse:{?}", roadMapImgResponse);
        if (roadMapImgResponse == null) {
            return;
        }
        // Any other type is ignored, as is an image whose handler is null.
        switch (roadMapImgResponse.type) {
            case 0://float
            case 1:
                if (floatHandler != null) {
                    floatHandler.handle(roadMapImgResponse.roadmap, roadMapImgResponse.width,
                            roadMapImgResponse.height);
                }
                break;
            case 2://widget
                if (widgetHandler != null) {
                    widgetHandler.handle(roadMapImgResponse.roadmap, roadMapImgResponse.width,
                            roadMapImgResponse.height);
                }
                break;
        }
    }

    private static native void sendRoadMapVisible(Parcel parcel);

    /**
     * Recycles only below API 26; on newer systems the bitmap is left to the garbage collector.
     */
    public static void recycle(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 按指定的宽高等比缩放图片，并居中绘制到指定大小的画布上
     */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeigth) {
        // 获取这个图片的宽和高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();

        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeigth) / height;
        // 缩放图片动作
        if(scaleWidth <= scaleHeight) {
            matrix.postScale(scaleWidth, scaleWidth);
        } else {
            matrix.postScale(scaleHeight, scaleHeight);
            // Keeps scaleWidth equal to the chosen ratio, because the offsets below use it for
            // both axes.
            scaleWidth = scaleHeight;
        }
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width,
                (int) height, matrix, true);

        Bitmap bitmap2 = Bitmap.createBitmap((int)newWidth, (int)newHeigth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        canvas.drawBitmap(resizeBitmap, (int)(newWidth - width * scaleWidth) / 2.0f, (int)(newHeigth - height * scaleWidth) / 2.0f, null);
        canvas.save();
        canvas.restore();

        return bitmap2;
    }

    /**
     * Receiver of decoded road-map pixels, along with their width and height.
     */
    public interface RoadMapImgHandler {
        /**
         * 地图图片返回接口
         */
        void handle(byte[] pixelData, int width, int height);
    }
}
