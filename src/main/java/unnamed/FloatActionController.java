/*
 * Process-wide switch for the floating-window service: callers get the shared instance from the
 * nested Holder and start or stop FloatWindowService with an explicit Intent bound to the given
 * Context. Both calls are synchronized on the instance and throw NullPointerException for a null
 * context. The enabled flag is only stored and returned and is not read by either call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.autonavi.autofloat.FloatWindowService;

public class FloatActionController {

    public boolean enabled;

    public static FloatActionController getInstance() {
        return Holder.getInstance();
    }

    /**
     * The constructor is public, so instances other than the Holder one can exist.
     */
    public FloatActionController() {
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    /**
     * 开启悬浮窗服务
     */
    public synchronized void startFloatService(Context ctx, Bundle extras) {
        Logger2.debug("FloatActionController", "AL开启服务悬浮窗 context：{?}", (ctx == null ? "is null" : "not null"));
        if (ctx != null) {
            Intent intent = new Intent(ctx, FloatWindowService.class);
            // Extras are optional, and with null the service starts with a bare Intent.
            if (extras != null) {
                intent.putExtras(extras);
            }
            ctx.startService(intent);
            return;
        }
        // Reached only for a null context, which gets an exception instead of being ignored.
        throw new NullPointerException("com.autonavi.autofloat.FloatActionController.startMonkServer(android.content.Context, android.os.Bundle) disallow an null context params");
    }

    /**
     * 关闭服务悬浮窗
     */
    public synchronized void stopFloatService(Context ctx) {
        Logger2.debug("FloatActionController", "AL关闭服务悬浮窗 context：{?}", (ctx == null ? "is null" : "not null"));
        if (ctx != null) {
            try {
                ctx.stopService(new Intent(ctx, FloatWindowService.class));
            } catch (SecurityException e) {
                Logger2.error("FloatActionController", "stopMonkServer occur a SecurityException!", e);
            }
        } else {
            throw new NullPointerException("com.autonavi.autofloat.FloatActionController.startMonkServer(android.content.Context, android.os.Bundle) disallow an null context params");
        }
    }

    public abstract static class Holder {
        /**
         * Built when Holder is first initialized, which is the first getInstance call.
         */
        public static final FloatActionController INSTANCE = new FloatActionController();

        public static FloatActionController getInstance() {
            return INSTANCE;
        }
    }


}
