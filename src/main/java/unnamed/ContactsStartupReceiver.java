/*
 * Supplies device-specific values for a few keys and logs selected broadcasts, otherwise deferring
 * to the base delegate. The constructor takes the application context from the JNIContext
 * singleton. getStringValue returns a fixed storage path for two keys. onReceive logs the
 * illumination extra or an accessory-off event and ignores a third action. startup runs the base
 * startup, then logs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 开机事件
 */
public class ContactsStartupReceiver extends BasePreassembleDelegateImpl {
    public static final String TAG = "xv";
    public Context               appContext;

    public ContactsStartupReceiver() {
        super();
        // The context is read at construction, so JNIContext must already hold the application
        // before this object is created.
        this.appContext = JNIContext.getInstance().getApplication().getApplicationContext();
    }
    public Uri                   contactsUri = Uri.parse("content://com.android.contacts/raw_contacts");

    @Override
    public boolean getBooleanValue(int key) {
        return super.getBooleanValue(key);
    }

    public SurfaceViewPresentation[] mediaStorages = null;

    @Override
    public float getFloatValue(int key) {
        return super.getFloatValue(key);
    }

    @Override
    public int getIntValue(int key) {
        return super.getIntValue(key);
    }

    @Override
    public String getStringValue(int key) {
        switch (key) {
            // Both keys return the same path; every other key falls through to the base value.
            case 40004:
            case 40005:
                return "mnt/media_rw/internal_sd/0";
            default:
                return super.getStringValue(key);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // equals is called on the literal, so a null action matches no branch and is ignored
        // without an exception.
        if ("AUTONAVI_STANDARD_BROADCAST_RECV".equals(action)) {
            // A missing ILLUMI extra is logged as false.
            boolean isHeadLamp = intent.getBooleanExtra("ILLUMI", false);
            Logger2.info(TAG, "is head lamp = {?}", isHeadLamp);
        } else if ("com.device.accoff".equals(action)) {
            Logger2.info(TAG, "acc off");
        } else if ("ADAYO_STANDARD_BROADCAST_PRESENTATION".equals(action)) {
            // 暂不处理
        }
    }



    @Override
    public boolean startup() {
        // The base result is discarded, so this always reports true.
        super.startup();
        Logger2.info(TAG, "startup run");
        return true;
    }
}
