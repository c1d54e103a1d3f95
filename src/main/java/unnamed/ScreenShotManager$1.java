package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves a screenshot of the floating debug window as a JPEG in the app folder's screenshot
 * directory (screenshot_yyyyMMdd_HHmmss.jpg) and keeps its path in {@link #savedPath}.
 */
public class ScreenShotManager$1 implements ScreenShotManager.CaptureCallback {
    final ScreenShotManager manager;
    public String savedPath;

    public ScreenShotManager$1(ScreenShotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCaptured(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        String name = "screenshot_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        String path = PathUtils.getAppRootPath() + "screenshot" + File.separator + name;
        if (ScreenShotHandler.saveImage(path, bitmap, false)) {
            savedPath = path;
        }
        Logger2.log("ScreenShotManager", "screen_shot {?}x{?} saved to {?}", Integer.valueOf(manager.width),
                Integer.valueOf(manager.height), savedPath);
        bitmap.recycle();
    }
}
