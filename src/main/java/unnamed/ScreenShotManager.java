package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The screenshot of the floating debug window (FxService): the window's screenshot button asks
 * {@link #instance} to capture the screen of its host activity at {@link #width} x
 * {@link #height}; the picture goes to a SaveScreenshotCallback, which saves it. The window's close
 * button clears {@link #instance}.
 */
public class ScreenShotManager {
    public static ScreenShotManager instance;

    /** Where the screenshot comes from: the activity shown and what captures it. */
    public interface Host {
        Activity getActivity();

        Capturer getCapturer();
    }

    /** Captures the screen at the size given; the picture goes to the callback. */
    public interface Capturer {
        void capture(int width, int height, CaptureCallback callback);
    }

    public interface CaptureCallback {
        void onCaptured(Bitmap bitmap);
    }

    public final Host host;
    /** Set after the first screenshot: from the second on, a tip says where it is saved. */
    public boolean tipShown;
    public int width;
    public int height;

    public ScreenShotManager(Host host) {
        this.host = host;
    }

    /** Makes the manager of the activity the one the floating window uses. */
    public static ScreenShotManager start(Activity activity) {
        instance = new ScreenShotManager(new ActivityHost(activity));
        return instance;
    }

    /** An activity as host: its window content is drawn into the picture. */
    static final class ActivityHost implements Host, Capturer {
        private final Activity activity;

        ActivityHost(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public Capturer getCapturer() {
            return this;
        }

        @Override
        public void capture(int width, int height, CaptureCallback callback) {
            View root = activity.getWindow().getDecorView();
            if (width <= 0 || height <= 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            callback.onCaptured(bitmap);
        }
    }

    /**
     * Saves a screenshot of the floating debug window as a JPEG in the app folder's screenshot
     * directory (screenshot_yyyyMMdd_HHmmss.jpg) and keeps its path in {@link #savedPath}.
     */
    public static class SaveScreenshotCallback implements ScreenShotManager.CaptureCallback {
        final ScreenShotManager manager;
        public String savedPath;

        public SaveScreenshotCallback(ScreenShotManager manager) {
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
}
