/*
 * Shows text messages as Android toasts from any thread. Every static entry point ends in
 * showToast. showToast lazily creates one shared ToastController, maps the gravity code to a
 * ToastPosition, and picks either the plain system toast or a custom view. The controller posts
 * the work to the main looper and inflates the custom layout. It keeps a soft reference to the
 * last custom toast so that toast can be cancelled before the next one is shown.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.SoftReference;

public abstract class ToastHelper {
    /**
     * Created on the first showToast call with the context from JNIContext, then reused for later
     * calls.
     */
    public static volatile ToastController sharedToast;

    public static class ToastController {
        /**
         * Static and bound to the main looper, so toasts are built and shown on the UI thread
         * whichever thread called.
         */
        public static Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Held softly, so the collector may clear it; a cleared reference just skips the cancel
         * step.
         */
        public SoftReference lastToast;
        public Context context;
        public LayoutInflater inflater;

        public ToastController(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Forwards to showMessage on the given controller, which must be non-null. The static
         * accessors below serve the anonymous Runnable.
         */
        public static void dispatch(ToastController instance, CharSequence msg, int duration, ToastPosition position, boolean useSystemToast, boolean useBackground) {
            instance.showMessage(msg, duration, position, useSystemToast, useBackground);
        }

        public static Context getContext(ToastController instance) {
            return instance.context;
        }

        public static LayoutInflater getInflater(ToastController instance) {
            return instance.inflater;
        }

        public static SoftReference getLastToast(ToastController instance) {
            return instance.lastToast;
        }

        public static SoftReference setLastToast(ToastController instance, SoftReference lastToast) {
            instance.lastToast = lastToast;
            return lastToast;
        }

        public final void showMessage(final CharSequence message, final int duration, final ToastPosition position, final boolean useSystemToast, final boolean useBackground) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The system toast uses the JNIContext context and ignores both position and
                    // background.
                    if (useSystemToast) {
                        Logger2.log("ToastHelper", "systemToast show");
                        Toast.makeText(JNIContext.getInstance().getContext(), message, duration).show();
                        return;
                    }
                    Toast toast = new Toast(ToastController.getContext(ToastController.this));
                    toast.setDuration(duration);
                    if (position != null) {
                        toast.setGravity(position.gravity, position.xOffset, position.yOffset);
                    }
                    View toastView = ToastController.getInflater(ToastController.this).inflate(R.layout.toast_view, null);
                    if (useBackground) {
                        toastView.setBackgroundResource(R.drawable.toast_background);
                    }
                    TextView tv = (TextView) toastView.findViewById(R.id.toast_text);
                    toast.setView(toastView);
                    tv.setText(message);
                    // lastToast is swapped under the controller's lock, so it refers to the most
                    // recently shown custom toast.
                    synchronized (ToastController.this) {
                        // Cancel the previous custom toast so only one is visible at a time
                        if (ToastController.getLastToast(ToastController.this) != null) {
                            if (ToastController.getLastToast(ToastController.this).get() != null) {
                                Logger2.log("ToastHelper", "softRefToast lastToast cancel");
                                ((Toast) ToastController.getLastToast(ToastController.this).get()).cancel();
                            }
                        }
                        ToastController.setLastToast(ToastController.this, new SoftReference(toast));
                        Logger2.log("ToastHelper", "auto systemToast show");
                        toast.show();
                    }
                }
            });
        }

        public static class ToastPosition {
            public int gravity;
            public int xOffset;
            public int yOffset;

            /**
             * For example, gravity 2 yields Gravity.TOP, while 0, 4 and 9 all yield
             * Gravity.BOTTOM. The offsets are stored unchanged.
             */
            public ToastPosition(int gravity, int xOffset, int yOffset) {
                // 1 = left, 2 = top, 3 = right, anything else = bottom
                switch (gravity) {
                    case 1:
                        this.gravity = Gravity.LEFT;
                        break;
                    case 2:
                        this.gravity = Gravity.TOP;
                        break;
                    case 3:
                        this.gravity = Gravity.RIGHT;
                        break;
                    default:
                        switch (gravity) {
                            case 4:
                                this.gravity = Gravity.BOTTOM;
                                break;
                            default:
                                this.gravity = Gravity.BOTTOM;
                                break;
                        }
                }
                this.xOffset = xOffset;
                this.yOffset = yOffset;
            }
        }
    }

    public static void showToast(CharSequence msg, int duration, boolean force, boolean useBackground, int gravity, int xOffset, int yOffset) {
        Logger2.log("ToastHelper", "showToast: message = {?}", msg);
        if (sharedToast == null) {
            sharedToast = new ToastController(JNIContext.getInstance().getContext());
        }
        ToastController.ToastPosition position = new ToastController.ToastPosition(gravity, xOffset, yOffset);
        // The non-short-circuit | always queries channel setting 10017. Either a true force or a
        // true setting selects the system toast.
        boolean useSystemToast = force | ChannelManager.getInstance().getBooleanValue(10017);
        Logger2.log("ToastHelper", "showToast, useSystemToast={?}", useSystemToast);
        ToastController.dispatch(sharedToast, msg, duration, position, useSystemToast, useBackground);
    }

    /** Same as showToast with all seven values. */
    public static void show(CharSequence msg, int duration, boolean force, boolean useBackground, int gravity, int xOffset, int yOffset) {
        showToast(msg, duration, force, useBackground, gravity, xOffset, yOffset);
    }

    /** A short custom toast at the bottom. */
    public static void show(CharSequence msg) {
        // Gravity code 4 maps to Gravity.BOTTOM with zero offsets, and no background resource is
        // applied.
        showToast(msg, Toast.LENGTH_SHORT, false, false, 4, 0, 0);
    }

    /**
     * showToast, showTip and showHint with one argument all give this same short bottom toast.
     */
    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showTip(CharSequence msg) {
        show(msg);
    }

    public static void showHint(CharSequence msg) {
        show(msg);
    }

    /** A long custom toast at the bottom. */
    public static void showLong(CharSequence msg) {
        showToast(msg, Toast.LENGTH_LONG, false, false, 4, 0, 0);
    }
}
