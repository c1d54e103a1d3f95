package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.service.JsonProtocolService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Ext audio control: the car's volume (80013) waits for the navigation's background start, then sets the guidance stream. */
@RunWith(RobolectricTestRunner.class)
public class AudioControlJobTest {

    @Test
    public void carVolumeIsAppliedAfterBackgroundStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed app's version (the manifest carries none): protocol handling reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        AidlCallbacks binder = (AidlCallbacks) Robolectric.buildService(JsonProtocolService.class).create().get()
                .onBind(new Intent());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int stream = AutoAudioManager.getInstance().getStreamType();
        audio.setStreamVolume(stream, 2, 0);

        binder.receiveClientRequest("com.example.client",
                "{\"protocolId\":80013,\"requestAuthor\":\"com.example.client\",\"data\":{\"volumeLevel\":6}}");
        shadowOf(Looper.getMainLooper()).idle();

        // The navigation side reports its background start done (1).
        AndroidProtocolExe.sendAutoStatus(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, audio.getStreamVolume(stream));
    }

    @Test
    public void aFailedPromptIsFollowedByTheNextQueuedOne() {
        String[] prompts = {"/sdcard/a.wav", "/sdcard/b.wav", "/sdcard/c.wav"};
        for (String prompt : prompts) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(prompt), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        WavMediaPlayer player = new WavMediaPlayer(1);
        for (String prompt : prompts) {
            player.dispatchEvent(prompt, 100);
        }

        shadowOf(player.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);

        assertEquals(DataSource.toDataSource("/sdcard/b.wav"), shadowOf(player.mediaPlayer).getDataSource());
    }

    @Test
    public void theTrackOfAnEndedPromptIsReleased() {
        AutoTtsPlayer player = new AutoTtsPlayer();
        player.getCacheBuffer(16000);
        // What writePcm does for an utterance's first chunk.
        player.initAudioTrack();
        AudioTrack track = player.audioTrack;

        player.writePcm(0);

        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
    }
}
