package com.autonavi.amapauto.adapter.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;

import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.auto.LaunchActivity;
import com.autonavi.amapauto.business.devices.factory.autocar.FlyAudioInteractionImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AppContextHolder2;
import unnamed.FragmentContainerManager;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;

/**
 * Channel / device selection, aftermarket head units and default adapter behaviour: the
 * adapter service that the application registers starts the head unit's implementation for the device's channel
 * and takes audio focus for the stream its defaults name (the car channel: CarChannelJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterChannelJobTest {

    /**
     * The launcher starts the adapter (a fresh process has none running: the adapter of an earlier test's application
     * is shut down first), on the app's channel unless the device names its own.
     */
    private static ModuleServiceAdapter launch() throws InterruptedException {
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.serviceRegistry)
                .getService("module_service_adapter");
        ((AdapterResponseServiceImpl) adapter).shundown();
        assertNull(adapter.getStringValue(15111));
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        Robolectric.buildActivity(LaunchActivity.class).setup();
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        return adapter;
    }

    private static ModuleServiceAdapter launchOnDeviceChannel(String channel) throws Exception {
        // The device names its channel in amapautoadapter/channel.txt on the storage card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), "amapautoadapter/channel.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), channel.getBytes("UTF-8"));
        return launch();
    }

    @After
    public void removeChannelFile() {
        new File(Environment.getExternalStorageDirectory(), "amapautoadapter/channel.txt").delete();
    }

    @Test
    public void channelNamedOnTheDevicePicksItsHeadUnitImplementation() throws Exception {
        ModuleServiceAdapter adapter = launchOnDeviceChannel("C04010001005");
        assertEquals("C04010001005", adapter.getStringValue(15111));
        assertTrue(ConfigManager.getInstance().getProjectInteractionImpl() instanceof FlyAudioInteractionImpl);
    }

    @Test
    public void defaultAdapterRequestsFocusOnItsNavigationStream() throws Exception {
        ModuleServiceAdapter adapter = launch();
        AudioManager.OnAudioFocusChangeListener listener = focusChange -> { };
        int result = adapter.requestFocus(RuntimeEnvironment.getApplication(), listener, -1,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, result);
        ShadowAudioManager audio = shadowOf((AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE));
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.durationHint);
    }
}
