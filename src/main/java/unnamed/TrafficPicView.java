package unnamed;

import android.graphics.Bitmap;

/**
 * A view that shows the picture of a traffic report (TrafficReportPicGetManager).
 */
public interface TrafficPicView {
    /** Shows (visible) or hides the part of the view with the id. */
    void setViewVisible(int id, boolean visible);

    /** The height the picture is shown at, in pixels. */
    int getImageHeight();

    void setPicBitmap(Bitmap bitmap);
}
