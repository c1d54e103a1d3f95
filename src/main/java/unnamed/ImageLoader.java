package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture from the network in the background and hands the bitmap to the caller on the
 * main thread.
 */
public final class ImageLoader {
    private static final int TIMEOUT_MS = 15000;

    /** Told how a load ended. */
    public interface Callback {
        void onFinish(Bitmap bitmap);

        void onError();

        void onCancel();
    }

    /** Same as Callback, under the names the navigation page uses. */
    public interface Listener {
        void onLoaded(Bitmap bitmap);

        void onError();

        void onCancel();
    }

    private ImageLoader() {
    }

    /**
     * Shows placeholderRes in view and then the image at url once it is loaded; on failure the
     * placeholder stays.
     */
    public static void load(final android.widget.ImageView view, String url, ImageOptions options, int placeholderRes) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        load(url, new Listener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public static void load(final String url, final Callback callback) {
        load(url, new Listener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                callback.onFinish(bitmap);
            }

            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    public static void load(final String url, final Listener listener) {
        if (TextUtils.isEmpty(url)) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onError();
                }
            });
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            listener.onLoaded(bitmap);
                        } else {
                            listener.onError();
                        }
                    }
                });
            }
        });
    }

    /** The picture at the address, or null when it cannot be loaded or decoded. */
    static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                byte[] data = out.toByteArray();
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
