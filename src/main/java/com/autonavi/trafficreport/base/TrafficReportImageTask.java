/*
 * Background job that decodes a report picture, scaled down toward a 16:9 box of maxHeight, then
 * passes it to the manager's loadCallback on the UI thread. It records the manager's requestCode
 * when created. On the UI thread it delivers only if that code is still current and the manager's
 * timeout mission is still pending. A stale bitmap is recycled instead, so a late decode never
 * overwrites a newer request or one that has already timed out.
 */
package com.autonavi.trafficreport.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import unnamed.Logger;
import unnamed.TaskRunner;
import unnamed.TimeoutMissionManager;

public final class TrafficReportImageTask implements Runnable {

    public TrafficReportImageTask(TrafficReportPicGetManager manager, String path, int maxHeight) {
        this.manager = manager;
        this.path = path;
        this.maxHeight = maxHeight;
        // Snapshot taken at construction; the UI step compares it with the manager's current
        // value.
        this.requestCode = manager.requestCode;
        checkMission = true;
    }

    final TrafficReportPicGetManager manager;

    final String path;

    final int maxHeight;

    final int requestCode;

    final boolean checkMission;


    @Override
    public final void run() {
        String imagePath = this.path;
        // With maxHeight 480 the box is 853×480, because integer division truncates 853.33.
        int imageRatioWidth = maxHeight * 16 / 9;
        int imageRatioHeight = maxHeight;

        int width = imageRatioWidth;
        int height = imageRatioHeight;

        //根据图片得到图片显示的一些信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image size; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);  // 设置为true，这个bitmap是空的，但已经设置了bitmap的一些属性
        // w holds the height and h the width. They are compared with height and width
        // respectively, so the check stays consistent.
        int w = options.outHeight; // 得到图片的宽 高
        int h = options.outWidth;

        int inSampleSize = 1;  // 默认不缩放
        if (w > height || h > width) {
            // Example: a 1920×1080 image gives round(1080/480)=2 and round(1920/853)=2, so
            // inSampleSize is 2. Taking the smaller ratio keeps the decoded image at least near
            // the box size.
            final int heightRatio = Math.round((float) w / (float) height);
            final int widthRatio = Math.round((float) h / (float) width);
            // 通过他们的比例关系算到底缩放为原来几分之一
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // May return null if the file cannot be decoded; the UI step then reports an error instead
        // of a bitmap.
        final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        TaskRunner.runOnUi(new Runnable() {
            @Override
            public final void run() {
                // If a newer request was made or the manager's current timeout mission is gone, the
                // bitmap is recycled and not delivered.
                if (requestCode != manager.requestCode
                        || !TimeoutMissionManager.getInstance().hasMission(manager.timeOutMissionId) && checkMission) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    Logger.debug("TrafficReportPicGetManager", " loadTrafficImage not ExistMission");
                    return;
                }
                // Removing the mission after a successful check means the timeout can no longer
                // fire an error for this request.
                TimeoutMissionManager.getInstance().removeMission(manager.timeOutMissionId);
                if (bitmap == null || bitmap.isRecycled()) {
                    manager.loadCallback.error(new Throwable("bitmap is null"), false);
                } else {
                    manager.loadCallback.callback(bitmap);
                }
            }
        });
    }

}
