/*
 * Delivers a font load outcome to a callback through the given Handler. dispatch posts the
 * typeface on success and the failure code otherwise, so the callback runs later from the
 * Handler's queue rather than inside dispatch.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

public class ResultDispatcher {
    public final FontFetcher.Callback callback;
    public final Handler handler;

    public ResultDispatcher(FontFetcher.Callback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void postTypeface(final Typeface typeface) {
        final FontFetcher.Callback callback = this.callback;
        // The callback runs on the Handler's looper thread after postTypeface has returned.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTypefaceReady(typeface);
            }
        });
    }

    public final void postCode(final int code) {
        final FontFetcher.Callback callback = this.callback;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(code);
            }
        });
    }

    public void dispatch(FontLoader.FontResult result) {
        if (result.isSuccess()) {
            this.postTypeface(result.typeface);
        } else {
            this.postCode(result.resultCode);
        }
    }
}
