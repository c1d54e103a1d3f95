package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.settings.AndroidSystemSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Cloud adapter database and keys and system events: the adapter record kept for this device picks
 * the head unit's functions (USB path, USB mount and lamp broadcasts), and the system's broadcasts reach the
 * navigation side through them; the time broadcast tells it the clock and its format.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceAdapterJobTest.Natives.class, DeviceAdapterJobTest.LampNative.class,
        DeviceAdapterJobTest.TimeNative.class})
public class DeviceAdapterJobTest {

    /** What the navigation side was told, in order. */
    static final List<String> told = new ArrayList<>();

    @Implements(value = GAdaAndroid.class, isInAndroidSdk = false)
    public static class Natives {
        @Implementation
        protected static void nativeStorageActionChange(int action, String diskPath) {
            told.add("storage " + action + " " + diskPath);
        }
    }

    @Implements(value = AndroidProtocolExe.class, isInAndroidSdk = false)
    public static class LampNative {
        @Implementation
        protected static void nativeSetHeadLampStatus(int requestId, int status) {
            told.add("lamp " + requestId + " " + status);
        }
    }

    @Implements(value = AndroidSystemSetting.class, isInAndroidSdk = false)
    public static class TimeNative {
        @Implementation
        protected static void notifyTimeChange(String time, int timeType) {
            told.add("time " + timeType + " " + time);
        }
    }

    @Before
    public void clear() {
        told.clear();
    }

    @After
    public void forgetAdapterRecord() {
        DeviceAdapterManager manager = DeviceAdapterManager.getInstance();
        manager.release();
        manager.adapterData = null;
        manager.empty = true;
        manager.loader.adapterInfo = null;
        AdapterHistoryRecorder.getInstance().properties.clear();
        AndroidSystemSetting.unRegisterTimeChangeReceiver();
        ChannelManager.getInstance().channelId = null;
        ChannelManager.getInstance().setChannelResolver(null);
        ChannelManager.getInstance().setDelegate(new DefaultChannelImpl());
        JNIContext.appVersionName = null;
        AutoVersion.majorVersion = 0;
    }

    /** The adapter record an earlier start stored for this device; funcGroups holds one "#"-field per module. */
    private static void storedRecord(String funcGroups) {
        AdapterHistoryRecorder history = AdapterHistoryRecorder.getInstance();
        history.properties.setProperty("isAdapted", "true");
        history.properties.setProperty("fileVersion", "20200101");
        history.properties.setProperty("adapterItemId", "dev-1");
        history.properties.setProperty("funcGroups", funcGroups);
    }

    private static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storedRecordGivesThePreinstalledHeadUnitItsUsbPath() {
        Application app = RuntimeEnvironment.getApplication();
        // 4.6 loads the adapter data while the channel is resolved
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName =
                "4.6.0.20200410";
        storedRecord("1^0"); // common module: USB disk path function 0 (/storage/usb)
        ChannelManager.getInstance().channelId = null;
        ChannelManager.getInstance().setChannelResolver(new BusinessChannelCallback());
        ChannelManager.getInstance().initChannelId("C04010241010");

        assertTrue(DeviceAdapterManager.getInstance().isAdaptive());
        assertEquals(Collections.singletonList("/storage/usb"), ChannelManager.getInstance().getUsbUpdataPath());
    }

    /** A matched record that borrows the groups of a record the data lacks is still kept for the next start. */
    @Test
    public void matchedRecordWithoutItsHostIsStored() {
        DeviceAdapterLoader2 loader = new DeviceAdapterLoader2();
        DeviceAdapterItem item = loader.parseAdapterItem("dev-2#1#0##dev-9");

        loader.storeAdaptedInfo(20200101L, item, false);

        assertEquals("true", AdapterHistoryRecorder.getInstance().properties.getProperty("isAdapted"));
        assertEquals("dev-2", AdapterHistoryRecorder.getInstance().properties.getProperty("adapterItemId"));
    }

    /** The voice module's third attribute function gives music-stream prompts speech content. */
    @Test
    public void thirdVoiceAttributeFunctionGivesSpeechContent() {
        storedRecord("#####2^2"); // voice module (the 6th field): attribute function 2
        DeviceAdapterManager.getInstance().loadAdapterData(RuntimeEnvironment.getApplication(), true);

        AudioAttributes attributes = ((VoiceFuncGroup.AudioAttributeProvider) DeviceAdapterManager.getInstance()
                .getFunction(5, 2)).getCustomAudioAttribute(AudioManager.STREAM_MUSIC, null);

        assertEquals(AudioAttributes.CONTENT_TYPE_SPEECH, attributes.getContentType());
    }

    /** Keys and system events: USB mount and head lamp broadcasts of the head unit. */
    @Test
    public void usbMountAndLampBroadcastsReachTheNavigation() {
        // common module: USB broadcast function 0; vehicle module (the 8th field): lamp function 0
        storedRecord("2^0#######0^0");
        DeviceAdapterManager.getInstance().loadAdapterData(RuntimeEnvironment.getApplication(), true);

        send(new Intent("com.adayo.devmgr.action.STORAGE_MOUNT").putExtra("MountPath", "/mnt/udisk1"));
        send(new Intent("com.adayo.devmgr.action.STORAGE_UNMOUNT").putExtra("MountPath", "/mnt/udisk1"));
        send(new Intent("FLY.ANDROID.NAVI.MSG.SENDER").putExtra("FLY_DAYNIGHT_MODE", "MODE_NIGHT"));
        send(new Intent("FLY.ANDROID.NAVI.MSG.SENDER").putExtra("FLY_DAYNIGHT_MODE", "SOMETHING_ELSE"));

        assertEquals(Arrays.asList("storage 1 /mnt/udisk1", "storage -1 /mnt/udisk1", "lamp 0 0"), told);
    }

    /** Keys and system events: the time broadcast passes the clock in the format the user set. */
    @Test
    public void timeSetBroadcastTellsTheClockFormat() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), "time_12_24", "24");
        AndroidSystemSetting.registerTimeChangeReceiver();
        Settings.System.putString(app.getContentResolver(), "time_12_24", "12");
        send(new Intent(Intent.ACTION_TIME_CHANGED));

        assertEquals(2, told.size());
        assertTrue(told.get(0), told.get(0).matches("time 0 \\d\\d:\\d\\d"));
        assertTrue(told.get(1), told.get(1).matches("time 1 \\d\\d:\\d\\d"));
    }
}
