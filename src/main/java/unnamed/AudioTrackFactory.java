/*
 * Builds a streaming 16-bit PCM AudioTrack in one of three ways. A channel flag picks a vendor
 * path built from attributes and a format. An audio config flag picks the same attribute path.
 * Otherwise the legacy stream-type constructor is used.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * AudioTrack创建工厂
 *
 */
public abstract class AudioTrackFactory {

    public static AudioTrack createAudioTrack(int audioType, int streamType, int sampleRateInHz, int channelConfig, int bufferSizeInBytes) {
        Logger2.info("AudioTrackFactory", "createAudioTrack audioType:{?} defaultStreamType:{?} sampleRateInHz:{?} channelConfig:{?} bufferSizeInBytes:{?}",
                audioType, streamType, sampleRateInHz, channelConfig, bufferSizeInBytes);
        Logger2.info("AudioTrackFactory", "createAudioTrack channel : " + ChannelManager.getInstance().getDelegate().getClass());

        // The flag logged here is read from ConfigManager2. The branch at 59 reads
        // isUserHighVersionAudioApi from AutoAudioManager's config data instead, so the two values
        // can differ.
        Logger2.info("AudioTrackFactory", "createAudioTrack isUserHighVersionApi:{?} hasLollipop:{?}"
                , ConfigManager2.getInstance().getBoolean(ConfigManager2.useHighVersionAudioApiKey, false), hasLollipop());

        // The channel flag 10004 is checked first, so it wins over the audio config flag. Its
        // branch builds the same format and attributes as the next branch and differs only in the
        // log line.
        if (ChannelManager.getInstance().getBooleanValue(10004) && hasLollipop()) {
            Logger2.info("AudioTrackFactory", "createAudioTrack, create vendor AudioTrack");
            AudioFormat.Builder audioFormatBuilder = new AudioFormat.Builder();
            audioFormatBuilder.setSampleRate(sampleRateInHz);
            audioFormatBuilder.setChannelMask(channelConfig);
            audioFormatBuilder.setEncoding(AudioFormat.ENCODING_PCM_16BIT);
            AudioAttributes audioAttributes = AutoAudioManager.getInstance().buildAudioAttributes(audioType);
            // Session id 0 is AudioManager.AUDIO_SESSION_ID_GENERATE, so the platform assigns a
            // new audio session.
            return new AudioTrack(audioAttributes, audioFormatBuilder.build(), bufferSizeInBytes, AudioTrack.MODE_STREAM, 0);
        } else if (hasLollipop() && AutoAudioManager.getInstance().getAudioConfigData().isUserHighVersionAudioApi) {
            Logger2.info("AudioTrackFactory", "createAudioTrack, create Lollipop AudioTrack");
            AudioAttributes audioAttributes = AutoAudioManager.getInstance().buildAudioAttributes(audioType);
            //创建AudioFormat
            AudioFormat.Builder audioFormatBuilder = new AudioFormat.Builder();
            audioFormatBuilder.setChannelMask(channelConfig);
            audioFormatBuilder.setSampleRate(sampleRateInHz);
            audioFormatBuilder.setEncoding(AudioFormat.ENCODING_PCM_16BIT);
            return new AudioTrack(audioAttributes, audioFormatBuilder.build(), bufferSizeInBytes, AudioTrack.MODE_STREAM, 0);
        } else {
            Logger2.info("AudioTrackFactory", "createAudioTrack, create normal AudioTrack");
            // This path ignores audioType and routes only by streamType.
            return new AudioTrack(streamType, sampleRateInHz, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes, AudioTrack.MODE_STREAM);
        }
    }

    /**
     * 始终视为5.0及以上版本
     */
    public static boolean hasLollipop() {
        // Because this always returns true, the legacy branch runs only when both flags are false.
        return true;
    }
}
