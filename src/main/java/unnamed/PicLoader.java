package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture for a page (the picture of a traffic event): in the background, then tells
 * its callback on the main thread. One download at a time: a new load replaces the callback of the
 * pending one; clearing {@link #callback} drops the result.
 */
public class PicLoader {
    private static final String TAG = "PicLoader";
    static final int TIMEOUT_MS = 10000;

    private final AutoNodeFragment fragment;
    /** Told of the result; null drops it. */
    public volatile PicLoadCallback callback;

    /** Told when a picture was downloaded, failed, or the download was cancelled. */
    public interface PicLoadCallback {
        void onCancel();

        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    public PicLoader(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    /** The address of the picture resized to the size in pixels. */
    public static String buildPicUrl(String url, int width, int height) {
        return PicViewerPresenter.buildPictureUrl(url, width, height);
    }

    public void load(final String url, final PicLoadCallback loadCallback) {
        this.callback = loadCallback;
        if (url == null || url.length() == 0) {
            deliver(loadCallback, null);
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    }
                } catch (Exception e) {
                    Logger.debug(TAG, "load failed {?}", e.toString());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                deliver(loadCallback, bitmap);
            }
        });
    }

    /** Stops caring for the pending download: its callback is told it was cancelled. */
    public void cancel() {
        final PicLoadCallback pending = callback;
        callback = null;
        if (pending != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pending.onCancel();
                }
            });
        }
    }

    private void deliver(final PicLoadCallback target, final Bitmap bitmap) {
        if (target == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (target != callback) {
                    return;
                }
                if (bitmap != null) {
                    target.onSuccess(bitmap);
                } else {
                    target.onFailure();
                }
            }
        });
    }

    public AutoNodeFragment getFragment() {
        return fragment;
    }
}
