/*
 * Watches the car_status provider for a HeadLampStatusFunc. When the changed URI is exactly that
 * object's light_switch URI, it posts message 1 to the object's main-looper handler so the lamp
 * state is reread and forwarded there.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class LampStatusObserver extends ContentObserver {

    public final HeadLampStatusFunc outer;

    public LampStatusObserver(HeadLampStatusFunc outer, Handler handler) {
        super(handler);
        this.outer = outer;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        Logger2.log(LampStatusFuncRepository.getTag(), "QiruiT15_InteractionImpl onChange ContentObserver onChange URI = {?}", uri.toString());
        // Registration covers descendants, so changes to other rows under car_status also reach
        // onChange; they are logged and ignored.
        if (uri.equals(HeadLampStatusFunc.getLightSwitchUri(this.outer))) {
            Logger2.log(LampStatusFuncRepository.getTag(), "QiruiT15_InteractionImpl uri.equals URI_CARSTATUS_LIGHT_SWITCH");
            HeadLampStatusFunc.getHandler(this.outer).sendEmptyMessage(1);
        }
    }
}
